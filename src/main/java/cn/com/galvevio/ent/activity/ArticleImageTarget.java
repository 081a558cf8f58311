/*
 * Glide target that receives an image downloaded as a file and hands its local file URL to the
 * article browser, keyed by one of two remote URLs chosen at construction.
 */
package cn.com.galvevio.ent.activity;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

import cn.com.galvevio.ent.utils.LogUtils;

class ArticleImageTarget extends SimpleTarget<File> {

    final ArticleContentActivity activity;
    final boolean useSecondUrl;
    final String primaryUrl;
    final String secondaryUrl;

    /**
     * b picks the key: false passes primaryUrl to loadImage and true passes secondaryUrl.
     */
    ArticleImageTarget(ArticleContentActivity activity,boolean b,String primaryUrl,String secondaryUrl){
        this.activity=activity;
        this.useSecondUrl=b;
        this.primaryUrl=primaryUrl;
        this.secondaryUrl=secondaryUrl;
    }

    @Override
    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
        String picPath = "file://" + resource.getAbsolutePath();
        LogUtils.logInfo("picPath:" + picPath);
        if (!useSecondUrl) {
            activity.mBrowser.loadImage(primaryUrl, picPath);
        } else {
            activity.mBrowser.loadImage(secondaryUrl, picPath);
        }
    }
}
