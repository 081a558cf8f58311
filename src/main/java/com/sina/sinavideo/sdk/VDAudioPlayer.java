/*
 * Wraps an audio player created inside the loaded plugin and forwards every call to it unchanged.
 * The first constructor call fetches DLProxyVDAudioPlayer from PluginManager, which busy-waits
 * until plugin loading has ended. It caches that proxy in a static field shared by all instances,
 * and each instance then gets its own remote core from it.
 */
package com.sina.sinavideo.sdk;

import android.content.Context;

import com.sina.sinavideo.coreplayer.IVDAudioPlayer;
import com.sina.sinavideo.dynamicload.DLProxyVDAudioPlayer;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;

public class VDAudioPlayer {
    /**
     * Remote player created per instance in the constructor and never replaced; all public methods
     * forward to it.
     */
    private IVDAudioPlayer core = null;
    /**
     * Shared by every instance and filled by the first constructor call;
     * PluginManager.getInstance(context) keeps only the first context it ever receives.
     */
    private static DLProxyVDAudioPlayer StaticProxy = null;

    private final String TAG = "VDAudioPlayer";

    public VDAudioPlayer(Context context) {
        if (StaticProxy == null) {
            StaticProxy = PluginManager.getInstance(context)
                    .getDLProxyVDAudioPlayer();
        }
        // Each VDAudioPlayer gets its own remote instance, even though the proxy that creates it
        // is shared.
        core = StaticProxy.createRemoteInstance(context);

    }

    public void init() {
        core.init();
    }

    public void initAudio() {
        core.initAudio();
    }

    public void open(Context context, VDVideoListInfo listInfo) {
        // Both open overloads, for a list or a single video, pass their arguments straight to the
        // remote core with no checks here.
        core.open(context, listInfo);

    }

    public void open(Context context, VDVideoInfo videoInfo) {
        core.open(context, videoInfo);

    }

    public void reOpen(Context context, VDVideoListInfo listInfo) {
        core.reOpen(context, listInfo);
    }

    public void play(int index) {
        core.play(index);

    }

    public void play(int index, long seek) {
        core.play(index, seek);

    }

    public void release(boolean clearlastframe) {
        core.release(clearlastframe);
    }

    public void start() {
        core.start();
    }

    public void pause() {
        core.pause();
    }

    public void resume() {
        core.resume();
    }

    public void stop() {
        core.stop();
    }

    public VDVideoInfo getCurrentVideo() {
        return core.getCurrentVideo();
    }

    public void seekTo(long progress) {
        core.seekTo(progress);
    }

    public void dragSoundSeekTo(int progress) {
        core.dragSoundSeekTo(progress);
    }

    public boolean getIsPlaying() {
        return core.getIsPlaying();
    }

    public int getPlayerStatus() {
        return core.getPlayerStatus();
    }

    public void setCompletionListener(VDVideoExtListeners.OnVDVideoCompletionListener arg0) {
        // Listeners go to the remote core as they are, so the callbacks come from the plugin's
        // player.
        core.setCompletionListener(arg0);
    }

    public void setPreparedListener(VDVideoExtListeners.OnVDVideoPreparedListener arg0) {
        core.setPreparedListener(arg0);
    }

    public void setErrorListener(VDVideoExtListeners.OnVDVideoErrorListener arg0) {
        core.setErrorListener(arg0);
    }

    /**
     * 设置播放信息回调监听
     * 
     * @param listener
     */
    public void setInfoListener(VDVideoExtListeners.OnVDVideoInfoListener listener) {
        core.setInfoListener(listener);
    }

    /**
     * 设置播放进度更新回调接口
     * 
     * @param listener
     */
    public void setOnProgressUpdateListener(VDVideoExtListeners.OnProgressUpdateListener listener) {
        core.setOnProgressUpdateListener(listener);
    }

    public VDVideoListInfo getListInfo() {
        return core.getListInfo();
    }

    public void setVLive(String flag) {
        core.setVLive(flag);
    }

    
}
