/*
 * Stand-in for the video SDK's VDVideoListInfo (com.sina.sinavideo, not in the tree): a play list.
 */
package com.sina.sinavideo.sdk.data;

import java.util.ArrayList;
import java.util.List;

public class VDVideoListInfo {
    private final List<VDVideoInfo> mVideoList = new ArrayList<VDVideoInfo>();

    public void addVideoInfo(VDVideoInfo info) {
        mVideoList.add(info);
    }

    public int getVideoListSize() {
        return mVideoList.size();
    }

    /**
     * The item at index, or null when the index is outside the list.
     */
    public VDVideoInfo getVideoInfo(int index) {
        return index >= 0 && index < mVideoList.size() ? mVideoList.get(index) : null;
    }
}
