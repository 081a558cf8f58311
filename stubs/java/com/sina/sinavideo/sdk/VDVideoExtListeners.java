/*
 * Stand-in for the video SDK's VDVideoExtListeners (com.sina.sinavideo, not in the tree): the listener interfaces of the player and the recorder.
 */
package com.sina.sinavideo.sdk;

import com.sina.sinavideo.sdk.data.VDRecorderProgram;
import com.sina.sinavideo.sdk.data.VDRecorderToken;
import com.sina.sinavideo.sdk.data.VDVideoInfo;

public interface VDVideoExtListeners {

    interface OnVDVideoCompletionListener {
        void onVDVideoCompletion(VDVideoInfo info, int status);
    }

    interface OnVDVideoPlaylistListener {
        void onPlaylistClick(VDVideoInfo info, int index);
    }

    interface OnVDVideoPreparedListener {
        void onVDVideoPrepared(VDVideoInfo info);
    }

    interface OnVDVideoErrorListener {
        boolean onVDVideoError(VDVideoInfo info, int what, int extra);
    }

    interface OnVDVideoInfoListener {
        void onVDVideoInfo(VDVideoInfo info, int status);
    }

    interface OnProgressUpdateListener {
        void onProgressUpdate(long current, long duration);
    }

    interface OnVDRecorderAuthorListener {
        void onAuthorResult(VDRecorderToken token, int errorCode, String message);
    }

    interface OnVDCreateRecorderProgramListener {
        void onCreateProgramResult(VDRecorderProgram program, int errorCode, String message);
    }

    interface OnVDDeleteRecorderProgramListener {
        void onDeleteProgramResult(VDRecorderProgram program, int errorCode, String message);
    }

    interface OnVDUpdateRecorderProgramListener {
        void onUpdateProgramResult(VDRecorderProgram program, int errorCode, String message);
    }

    interface OnVDStartRecorderProgramListener {
        void onStartProgramResult(VDRecorderProgram program, int errorCode, String message);
    }

    interface OnVDCreateRecorderStreamListener {
        void onCreateStreamResult(VDRecorderProgram program, int errorCode, String message);
    }

    interface OnVDRecordOverListener {
        void onRecordOver(VDRecorderProgram program);
    }
}
