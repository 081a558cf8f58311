/*
 * Wraps a recorder view supplied through the plugin layer. Each constructor gets a shared proxy,
 * asks it for a remote core, and adds that core as this layout's only child, so the core is what
 * appears on screen. Every public method then forwards straight to the core with the same
 * arguments and returns its result unchanged, so preview, zoom, focus, flash, camera switching,
 * recording and status queries behave as the core defines them. The proxy sits in a static field,
 * fetched on first construction and reused afterwards. The core is fixed at construction and never
 * replaced.
 */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sina.sinavideo.coreplayer.IMediaRecorderView2;
import com.sina.sinavideo.coreplayer.MediaRecorderListener;
import com.sina.sinavideo.dynamicload.DLProxyMediaRecorderView2;
import com.sina.sinavideo.sdk.data.VDRecorderQuality;

import java.util.List;

/**
 * 录像视图，所有调用转发给插件中的核心实例
 */

public class VDRecorderView extends FrameLayout {

    /**
     * Shared by every instance. It stays null until the first constructor runs, then keeps the
     * proxy obtained with that first context, even for later views built with other contexts.
     */
    private static DLProxyMediaRecorderView2 StaticProxy;
    /**
     * Set once in the constructor and never reassigned. It must also be a View, because it is cast
     * and added as a child.
     */
    private IMediaRecorderView2 core;

    public VDRecorderView(Context context) {
        super(context);
        if (StaticProxy == null) {
            StaticProxy = PluginManager.getInstance(context).getDLProxyMediaRecorderView2();
        }
        core = StaticProxy.createRemoteInstance(context);

        // The cast requires the remote instance to be a View; any other type fails construction
        // with a ClassCastException.
        addView((View) core);
    }

    public VDRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (StaticProxy == null) {
            StaticProxy = PluginManager.getInstance(context).getDLProxyMediaRecorderView2();
        }
        // The layout attributes go to the core as well as to this frame, so XML settings reach the
        // real view.
        core = StaticProxy.createRemoteInstance(context, attrs);

        addView((View) core);
    }

    public VDRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (StaticProxy == null) {
            StaticProxy = PluginManager.getInstance(context).getDLProxyMediaRecorderView2();
        }
        // The default style is passed on too, matching the three-argument FrameLayout constructor.
        core = StaticProxy.createRemoteInstance(context, attrs, defStyle);

        addView((View) core);
    }


    /**
     * View has no onResume of its own, so nothing calls this automatically; the host must forward
     * its lifecycle here and to onPause.
     */
    public void onResume() {
        core.onResume();
    }

    public void onPause() {
        core.onPause();
    }

    public void onFrameAvailable(SurfaceTexture texture) {
        core.onFrameAvailable(texture);
    }

    /**
     * 设置录像输出路径
     *
     * @param path
     */
    public void setOutputPath(String path) {
        core.setOutputPath(path);
    }

    /**
     * 设置质量
     *
     * @param quality
     */
    public void setQuality(VDRecorderQuality quality) {
        core.setQuality(quality);
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setMediaRecorderListener(MediaRecorderListener listener) {
        core.setMediaRecorderListener(listener);

    }

    /**
     * 获取相机预览状态
     *
     * @return
     */
    public boolean isPreviewing() {
        return core.isPreviewing();
    }

    /**
     * 开始预览
     */
    public void startPreview() {
        core.startPreview();
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        core.stopPreview();
    }

    /**
     * 放大系数<br/>
     * <p/>
     * 放大一个步进
     */
    public void zoomIn() {
       core.zoomIn();
    }

    /**
     * 缩小系数<br/>
     * <p/>
     * 缩小一个步进
     */
    public void zoomOut() {
      core.zoomOut();
    }

    /**
     * 自动focus<BR/>
     * <p/>
     * 对焦
     */
    public void setAutoFocus() {
      core.setAutoFocus();
    }

    /**
     * 缩放变化
     *
     * @param zoom        目标系数
     * @param stateChange 状态说明
     * @param camera      相机对象
     */
    public void onZoomChange(int zoom, boolean stateChange, Camera camera) {
     // Values pass through as given. This wrapper neither checks the zoom value nor uses the
     // camera object itself.
     core.onZoomChange(zoom,stateChange,camera);
    }

    /**
     * 设置闪光灯
     *
     * @param type false off true on
     */
    public void setFlashMode(boolean type) {
    core.setFlashMode(type);
    }

    /**
     * 翻转摄像头
     */
    public void changeCamera() {
      core.changeCamera();
    }

    /**
     * 设置使用的摄像头类型
     *
     * @param type Camera.CameraInfo.CAMERA_FACING_FRONT or Camera.CameraInfo.CAMERA_FACING_BACK.
     */
    public void changeCamera(int type) {
        // Unlike the no-argument overload, this names the facing explicitly; the int goes to the
        // core unchecked.
        core.changeCamera( type);
    }

    /**
     * 获取当前闪光灯工作状态
     *
     * @return
     */
    public boolean isFlashOn() {
        return core.isFlashOn();
    }

    /**
     * 开始录像
     */
    public void startRecording() {
        core.startRecording();
    }

    /**
     * 结束录像
     */
    public void stopRecording() {
       core.stopRecording();
    }

    /**
     * 获取摄像头支持的预览尺寸
     *
     * @return
     */
    public List<Camera.Size> getSupportedSize() {
        // Returned exactly as the core gives it; this wrapper makes no copy.
        return core.getSupportedSize();
    }

    /**
     * 获取推流网速
     *
     * @return
     */
    public long getStreamNetSpeed() {
        return core.getStreamNetSpeed();
    }

    /**
     * 返回预览尺寸
     *
     * @return
     */
    public Camera.Size getPreviewSize() {
        return  core.getPreviewSize();
    }

    /**
     * 获取当前的摄像头ID
     *
     * @return
     */
    public  int getCurrentCameraId() {
        return  core.getCurrentCameraId();
    }

    public  double getAudioVolume() {
        return core.getAudioVolume();
    }
    /**
     * 获取核心实例
     * @return
     */
    public IMediaRecorderView2 getRemoteCore() {
        // Exposes the same object the wrapper forwards to, so calls made on it directly act on
        // this view's recorder.
        return core;
    }

    /**
     * 获取视频渲染状态
     * @return
     */
    public int getRenderStatus() {
        return core.getRenderStatus();
    }

    /**
     * 判断是否正在录制
     * @return
     */
    public boolean isRecording() {
      return   core.isRecording();
    }


}
