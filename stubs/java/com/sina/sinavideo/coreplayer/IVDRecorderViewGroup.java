/*
 * Stand-in for the video SDK's IVDRecorderViewGroup (com.sina.sinavideo, not in the tree): the recorder view of the
 * plugin.
 */
package com.sina.sinavideo.coreplayer;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.data.VDRecorderProgram;
import com.sina.sinavideo.sdk.data.VDRecorderToken;

public interface IVDRecorderViewGroup {
    void startRecord(VDRecorderToken token, VDRecorderProgram program);

    void resume();

    void pause();

    void setOnRecordOverListener(VDVideoExtListeners.OnVDRecordOverListener listener);

    void setRecorderInfo(Drawable headIcon, String name);

    void setRecorderInfo(View v, String name);

    void setAudienceCount(int num);
}
