/*
 * A FrameLayout that hosts a recorder controller view from the loaded plugin and forwards calls to
 * it. Each constructor fetches the shared static DLProxyRecorderControllerView on first use, which
 * waits in PluginManager until plugin loading has ended. It creates a remote core with the same
 * arguments the layout system passed in and adds it as a child. The ISetWidgetAuthor and
 * ISetWidgetChats methods cast the core to those interfaces, so the plugin object must implement
 * both.
 */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sina.sinavideo.coreplayer.IMediaRecorderView2;
import com.sina.sinavideo.coreplayer.IRecorderApi;
import com.sina.sinavideo.coreplayer.ISetWidgetAuthor;
import com.sina.sinavideo.coreplayer.ISetWidgetChats;
import com.sina.sinavideo.coreplayer.IVDChatInfo;
import com.sina.sinavideo.coreplayer.IVDRecorderControllerView;
import com.sina.sinavideo.dynamicload.DLProxyRecorderControllerView;
import com.sina.sinavideo.sdk.data.VDRecorderProgram;
import com.sina.sinavideo.sdk.data.VDRecorderToken;

import java.util.List;

/** 录制预览视图-直播间 */
public class VDRecorderControllerView extends FrameLayout implements
        ISetWidgetAuthor, ISetWidgetChats {

    private final String TAG = "VDRecorderView";
    /**
     * Remote controller view created from the proxy; it is added as a child and cast to the widget
     * interfaces on each call.
     */
    private IVDRecorderControllerView core;
    /**
     * Shared proxy fetched by whichever constructor runs first; getDLProxyRecorderControllerView
     * spins until plugin loading has ended, so that first construction can block.
     */
    private static DLProxyRecorderControllerView StaticProxy = null;
    private Context mContext = null;

    public VDRecorderControllerView(Context context) {
        super(context);
        if (StaticProxy == null) {
            StaticProxy = PluginManager.getInstance(context)
                    .getDLProxyRecorderControllerView();
        }
        core = StaticProxy
                .createRemoteInstance(context);
        // The cast requires the remote core to be a View, and that view fills this FrameLayout.
        addView((View) core);
    }

    public VDRecorderControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (StaticProxy == null) {
            StaticProxy = PluginManager.getInstance(context)
                    .getDLProxyRecorderControllerView();
        }
        core = StaticProxy
                .createRemoteInstance(context, attrs);
        addView((View) core);
    }

    public VDRecorderControllerView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        if (StaticProxy == null) {
            StaticProxy = PluginManager.getInstance(context)
                    .getDLProxyRecorderControllerView();
        }
        core = StaticProxy
                .createRemoteInstance(context, attrs, defStyle);
        addView((View) core);
    }

    /**
     * 获取录制器，可用于设置等操作。
     * 
     * @return IRecorderApi
     */
    public static IRecorderApi createRecorderApi() {
        // Uses the context-free getInstance, so PluginManager must already have been created. The
        // proxy getter waits for loading, and each call returns a new remote recorder.
        return PluginManager.getInstance().getDLProxyRecorderApi()
                .createRemoteInstance();
    }

    public void setRecorderView(IMediaRecorderView2 mRecorderView) {
        core.setRecorderView(mRecorderView);
    }

    /**
     * @param token
     *            推流token
     * @param program
     *            推流参数
     */
    public void startRecord(VDRecorderToken token, VDRecorderProgram program) {
        // Token and program go to the remote core unchanged.
        core.startRecord(token, program);
    }

    /** 在界面显示时需要调用 */
    public void resume() {
        core.resume();
    }

    /** 在界面不显示时需要调用 */
    public void pause() {
        core.pause();
    }

    /** 主播退出，推流结束回调 */
    public void setOnRecordOverListener(
            VDVideoExtListeners.OnVDRecordOverListener onRecordOverListener) {
        core.setOnRecordOverListener(onRecordOverListener);
    }

    @Override
    public void setName(String _name) {
        ((ISetWidgetAuthor)core).setName(_name);
        
    }

    @Override
    public void setCount(int _conunt) {
        ((ISetWidgetAuthor)core).setCount(_conunt);
    }

    @Override
    public void setProfile(Drawable mdrawable) {
        ((ISetWidgetAuthor)core).setProfile(mdrawable);
        
    }

    @Override
    public void setProfileView(View profile) {
        ((ISetWidgetAuthor)core).setProfileView(profile);
        
    }

    @Override
    public void startAutoUpdateCount(String joinStr, String interRoomID, String pullUrl) {
        ((ISetWidgetAuthor)core).startAutoUpdateCount(joinStr, interRoomID, pullUrl);
        
    }

    @Override
    public void setChatList(List<IVDChatInfo> list) {
        ((ISetWidgetChats)core).setChatList(list);
        
    }

    @Override
    public void addChatList(boolean hasScroll, List<IVDChatInfo> list) {
        ((ISetWidgetChats)core).addChatList(hasScroll, list);
        
    }

    @Override
    public List<IVDChatInfo> getChatList() {
        // Returns whatever list the remote core holds.
        return ((ISetWidgetChats)core).getChatList();
    }
}
