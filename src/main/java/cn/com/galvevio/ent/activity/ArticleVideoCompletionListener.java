/*
 * Listener the video player calls when a clip finishes playing; its handler is empty, so
 * completion leaves the article screen unchanged.
 */
package cn.com.galvevio.ent.activity;

import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.data.VDVideoInfo;

class ArticleVideoCompletionListener implements VDVideoExtListeners.OnVDVideoCompletionListener {
    final ArticleContentActivity activity;

    ArticleVideoCompletionListener(ArticleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVDVideoCompletion(VDVideoInfo vdVideoInfo, int i) {

    }
}
