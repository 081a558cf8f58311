/*
 * Stand-in for the video SDK's IVDAudioPlayer (com.sina.sinavideo, not in the tree): the audio player of the plugin.
 */
package com.sina.sinavideo.coreplayer;

import android.content.Context;

import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;

public interface IVDAudioPlayer {
    void init();

    void initAudio();

    void open(Context context, VDVideoListInfo listInfo);

    void open(Context context, VDVideoInfo videoInfo);

    void reOpen(Context context, VDVideoListInfo listInfo);

    void play(int index);

    void play(int index, long seek);

    void release(boolean clearLastFrame);

    void start();

    void pause();

    void resume();

    void stop();

    VDVideoInfo getCurrentVideo();

    void seekTo(long progress);

    void dragSoundSeekTo(int progress);

    boolean getIsPlaying();

    int getPlayerStatus();

    void setCompletionListener(VDVideoExtListeners.OnVDVideoCompletionListener listener);

    void setPreparedListener(VDVideoExtListeners.OnVDVideoPreparedListener listener);

    void setErrorListener(VDVideoExtListeners.OnVDVideoErrorListener listener);

    void setInfoListener(VDVideoExtListeners.OnVDVideoInfoListener listener);

    void setOnProgressUpdateListener(VDVideoExtListeners.OnProgressUpdateListener listener);

    VDVideoListInfo getListInfo();

    void setVLive(String flag);
}
