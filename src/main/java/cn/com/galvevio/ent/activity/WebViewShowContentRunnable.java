/*
 * Delayed task that switches the web page's progress layout to its content view once loading has
 * finished.
 */
package cn.com.galvevio.ent.activity;

class WebViewShowContentRunnable implements Runnable{
    final WebViewChromeClientImpl chromeClient;

    WebViewShowContentRunnable(WebViewChromeClientImpl chromeClient){
        this.chromeClient=chromeClient;
    }

    @Override
    public void run() {
        chromeClient.activity.mProgressLayout.showContent();
    }
}
