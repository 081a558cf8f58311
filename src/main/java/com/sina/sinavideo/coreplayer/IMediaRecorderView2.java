/*
 * Contract through which the host drives a camera recording view created from a plugin by
 * DLProxyMediaRecorderView2. It covers the preview and recording lifecycle, camera switching,
 * flash, focus and zoom, output path and quality, and reading back preview sizes, audio volume,
 * render status and stream speed.
 */
package com.sina.sinavideo.coreplayer;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.sina.sinavideo.sdk.data.VDRecorderQuality;

import java.util.List;

public interface IMediaRecorderView2 {
    double getAudioVolume();

    int getCurrentCameraId();

    Camera.Size getPreviewSize();

    int getRenderStatus();

    long getStreamNetSpeed();

    List<Camera.Size> getSupportedSize();

    boolean isFlashOn();

    boolean isPreviewing();

    boolean isRecording();

    void onFrameAvailable(SurfaceTexture surfaceTexture);

    void onPause();

    void onResume();

    void onZoomChange(int i, boolean z, Camera camera);

    void setAutoFocus();

    void setFlashMode(boolean z);

    void setMediaRecorderListener(MediaRecorderListener mediaRecorderListener);

    void setOutputPath(String str);

    void setQuality(VDRecorderQuality vDRecorderQuality);

    void startPreview();

    void startRecording();

    void stopPreview();

    void stopRecording();

    void changeCamera();

    void changeCamera(int i);

    void zoomIn();

    void zoomOut();
}
