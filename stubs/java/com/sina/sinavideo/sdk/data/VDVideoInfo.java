/*
 * Stand-in for the video SDK's VDVideoInfo (com.sina.sinavideo, not in the tree): one video of a play list.
 */
package com.sina.sinavideo.sdk.data;

public class VDVideoInfo {
    public String mTitle;
    public String mPlayUrl;
    public String mVMSProgram_id;
    public boolean mIsLive;
    public boolean mIsParsed;

    public String getVideoUrl() {
        return mPlayUrl;
    }

    public void setVideoUrl(String url) {
        mPlayUrl = url;
    }
}
