/*
 * Plays video requested by the article page. A list with exactly one video plays inline in the
 * activity's default video container, placed using the JSON the page sent. A list of any other
 * size opens VideoActivity instead.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import com.sina.news.article.bean.JsPlayVideo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;

import java.util.List;

import com.sina.news.article.util.ArticleGsonHelper;

class VideoPlayRunnable implements Runnable {

    final ArticleContentActivity activity;
    final List videoList;
    final String videoJson;

    VideoPlayRunnable(ArticleContentActivity activity, List videoList, String videoJS) {
        this.activity = activity;
        this.videoList = videoList;
        this.videoJson = videoJS;
    }

    @Override
    public void run() {
        VDVideoListInfo videoInfo = activity.buildVDVideoListInfo(videoList);
        if (videoInfo.getVideoListSize() == 1) {
            // The screen-mode and container setup runs only while mVDVideoViewLayout is still
            // null, so later inline plays skip it.
            if (activity.mVDVideoViewLayout == null) {
                activity.initSwitchScreenMode();
                activity.setVideoContainer(activity.mActivity, activity.mDefaultVideoContainer);
            }

            JsPlayVideo playVideo = ArticleGsonHelper.parse(videoJson, JsPlayVideo.class);
            // The coordinates parsed from videoJson are set before the container's layout params
            // are built on the next line, so those params can use them.
            activity.initVideoCoordinate(playVideo);
            activity.mDefaultVideoContainer.setLayoutParams(activity.buildDefultVideoLayoutParams());
            activity.mDefaultVideoContainer.setVisibility(View.VISIBLE);
            activity.mVDVideoView.open(activity.mContext, videoInfo);
            activity.mVDVideoView.play(0);//默认播放第一个
        } else {
            // Lists of any other size, including an empty list, are passed unchanged to
            // VideoActivity.
            VideoActivity.start(activity.mContext, videoList);
        }
    }
}
