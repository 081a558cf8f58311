/*
 * Wraps a live-streaming recorder layout from the plugin layer in the same way. The constructor
 * fetches a static proxy once, creates a remote core, and adds it as the only child. Instance
 * methods forward unchanged to that core: streaming starts with startRecord, and the host passes
 * its own lifecycle through resume and pause. The static createRecorderApi uses a separate proxy
 * obtained without a context and does not depend on any view instance.
 */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sina.sinavideo.coreplayer.IRecorderApi;
import com.sina.sinavideo.coreplayer.IVDRecorderViewGroup;
import com.sina.sinavideo.dynamicload.DLProxyRecorderViewGroup;
import com.sina.sinavideo.sdk.data.VDRecorderProgram;
import com.sina.sinavideo.sdk.data.VDRecorderToken;

/**
 * 直播推流视图
 * <p/>
 * 通过 startRecord(token, program) 开始推流，
 * 在Activity生命周期中调用对应的 resume()/pause()。
 */

public class VDRecorderViewGroup extends FrameLayout {
    /**
     * Fetched on first construction and reused by every later instance, whatever context that
     * instance was given.
     */
    private static DLProxyRecorderViewGroup StaticProxy;
    private IVDRecorderViewGroup core;
    private final String TAG = "VDRecorderView";
    private Context mContext = null;

    public VDRecorderViewGroup(Context context) {
        super(context);
        if (StaticProxy == null) {
            StaticProxy = PluginManager.getInstance(context).getDLProxyRecorderViewGroup();
        }
        core = StaticProxy.createRemoteInstance(context);

        // The cast requires the remote core to be a View; it becomes this frame's only child.
        addView((View) core);
    }

    public VDRecorderViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (StaticProxy == null) {
            StaticProxy = PluginManager.getInstance(context).getDLProxyRecorderViewGroup();
        }
        core = StaticProxy.createRemoteInstance(context, attrs);

        addView((View) core);
    }

    public VDRecorderViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (StaticProxy == null) {
            StaticProxy = PluginManager.getInstance(context).getDLProxyRecorderViewGroup();
        }
        core = StaticProxy.createRemoteInstance(context, attrs, defStyle);

        addView((View) core);
    }


    /**
     * start record
     * @param token 推流码
     * @param program
     */
    public void startRecord(VDRecorderToken token, VDRecorderProgram program) {
        // Token and program go to the core as given; this wrapper does not check them.
        core.startRecord(token,program);
    }


    /**
     * 获取推流核心引擎，用于调用他的推流控制功能
     * @return  推流主控引擎
     */
    public static IRecorderApi createRecorderApi() {
        // Needs no view or context. Each call goes to the proxy again, and nothing here caches the
        // result.
        return PluginManager.getInstance().getDLProxyRecorderApi().createRemoteInstance();
    }

    /**
     * 恢复播放
     */
    public void resume() {
        core.resume();
    }


    /**
     * 提供用户手动进入后台接口
     */
    public void pause() {
        core.pause();
    }

    public void setOnRecordOverListener(VDVideoExtListeners.OnVDRecordOverListener onRecordOverListener) {
        core.setOnRecordOverListener(onRecordOverListener);
    }


    /**
     * 设置主播信息，此时为直播显示前资料
     * @param headIcon 主播头像
     * @param name 主播名字
     */
    public void setRecorderInfo(Drawable headIcon, String name) {
        core.setRecorderInfo(headIcon,name);
    }

    /**
     * Overload that takes a custom view in place of a drawable avatar; both overloads go straight
     * to the core.
     */
    public void setRecorderInfo(View v, String name) {
        core.setRecorderInfo(v,name);
    }


    /**
     * 同时将观看人数设置到控制界面上
     * @param num
     */
    public void setAudienceCount(int num) {
        core.setAudienceCount(num);
    }

}
