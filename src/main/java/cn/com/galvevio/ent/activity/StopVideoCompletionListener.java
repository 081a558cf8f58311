/*
 * When the video player reports that a video has finished playing, calls
 * ArticleContentActivity.stopVideo; the video info and return code are not examined.
 */
package cn.com.galvevio.ent.activity;

import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.data.VDVideoInfo;

class StopVideoCompletionListener implements VDVideoExtListeners.OnVDVideoCompletionListener {
    final ArticleContentActivity activity;

    StopVideoCompletionListener(ArticleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVDVideoCompletion(VDVideoInfo info, int ret) {
        this.activity.stopVideo();
    }
}
