/*
 * Runnable that has Glide download the image at url into its file cache and hand the resulting
 * File to the supplied target.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.MyApp;

class ArticleImageLoadRunnable implements Runnable {
    final ArticleContentActivity activity;

    final String url;
    final com.bumptech.glide.request.target.SimpleTarget<java.io.File> target;

    ArticleImageLoadRunnable(ArticleContentActivity activity, String url, com.bumptech.glide.request.target.SimpleTarget<java.io.File> target) {
        this.activity = activity;
        this.url = url;
        this.target = target;
    }

    @Override
    public void run() {
        // Using the application instance rather than the activity ties the request to the app's
        // lifetime, so stopping the activity does not cancel it.
        com.bumptech.glide.Glide.with(MyApp.getInstance()).load(url).downloadOnly(target);
    }
}
