/*
 * Stand-in for the video SDK's VDVideoView (com.sina.sinavideo, not in the tree): the player view. It plays
 * nothing: it keeps the play list it was given and the play state its calls leave it in, and
 * reports prepared, playing and stopped to the listeners registered on it.
 */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;

public class VDVideoView extends FrameLayout {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PREPARED = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_STOPPED = 4;
    public static final int STATUS_RELEASED = 5;

    private VDVideoListInfo mListInfo;
    private int mCurrentIndex = -1;
    private int mStatus = STATUS_IDLE;
    private VDVideoExtListeners.OnVDVideoPreparedListener mPreparedListener;
    private VDVideoExtListeners.OnVDVideoInfoListener mInfoListener;

    public VDVideoView(Context context) {
        super(context);
    }

    public VDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VDVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * There is no picture, so no container to show it in.
     */
    public void setVDVideoViewContainer(ViewGroup container) {
    }

    /**
     * Nothing plays to the end, so there is no next item to ask for.
     */
    public void setPlaylistListener(VDVideoExtListeners.OnVDVideoPlaylistListener listener) {
    }

    /**
     * Nothing plays to the end, so there is no completion to report.
     */
    public void setCompletionListener(VDVideoExtListeners.OnVDVideoCompletionListener listener) {
    }

    public void setPreparedListener(VDVideoExtListeners.OnVDVideoPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setInfoListener(VDVideoExtListeners.OnVDVideoInfoListener listener) {
        mInfoListener = listener;
    }

    /**
     * Play starts only on a play call here.
     */
    public void setAutoPlayStart(boolean autoPlayStart) {
    }

    /**
     * There is no picture, so no full-screen mode.
     */
    public void setIsFullScreen(boolean isFullScreen) {
    }

    public void open(Context context, VDVideoListInfo listInfo) {
        mListInfo = listInfo;
        mCurrentIndex = -1;
        mStatus = STATUS_IDLE;
    }

    /**
     * Plays the item at index of the list given to open. An index outside the list does nothing.
     */
    public void play(int index) {
        VDVideoInfo info = mListInfo == null ? null : mListInfo.getVideoInfo(index);
        if (info == null) {
            return;
        }
        mCurrentIndex = index;
        // Prepared and then playing are both reported before this call returns, one straight after
        // the other, whereas the SDK's player reports prepared only once the stream has loaded.
        setStatus(STATUS_PREPARED, info);
        if (mPreparedListener != null) {
            mPreparedListener.onVDVideoPrepared(info);
        }
        setStatus(STATUS_PLAYING, info);
    }

    public void play(VDVideoListInfo listInfo, int index) {
        open(getContext(), listInfo);
        play(index);
    }

    public void onStart() {
    }

    public void onResume() {
        if (mStatus == STATUS_PAUSED) {
            setStatus(STATUS_PLAYING, getCurrentVideo());
        }
    }

    public void onPause() {
        if (mStatus == STATUS_PLAYING) {
            setStatus(STATUS_PAUSED, getCurrentVideo());
        }
    }

    public void onStop() {
    }

    public void stop() {
        if (mStatus == STATUS_PLAYING || mStatus == STATUS_PAUSED || mStatus == STATUS_PREPARED) {
            setStatus(STATUS_STOPPED, getCurrentVideo());
        }
    }

    public void release(boolean clearLastFrame) {
        stop();
        mStatus = STATUS_RELEASED;
    }

    /**
     * The stand-in has no keys of its own to handle.
     */
    public boolean onVDKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public VDVideoInfo getCurrentVideo() {
        return mListInfo == null ? null : mListInfo.getVideoInfo(mCurrentIndex);
    }

    private void setStatus(int status, VDVideoInfo info) {
        mStatus = status;
        if (mInfoListener != null) {
            mInfoListener.onVDVideoInfo(info, status);
        }
    }
}
