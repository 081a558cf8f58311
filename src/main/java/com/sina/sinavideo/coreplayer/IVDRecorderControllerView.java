/*
 * Contract for a recorder view controller: attach a recorder view, start recording with a token
 * and program, pause, resume or stop, and report completion to a listener.
 */
package com.sina.sinavideo.coreplayer;

import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.data.VDRecorderProgram;
import com.sina.sinavideo.sdk.data.VDRecorderToken;

public interface IVDRecorderControllerView {

    void setOnRecordOverListener(final VDVideoExtListeners.OnVDRecordOverListener listener);

    void setRecorderView(IMediaRecorderView2 recorderView);

    void startRecord(VDRecorderToken recorderToken, VDRecorderProgram program);

    void stopRecord();

    void pause();

    void resume();
}
