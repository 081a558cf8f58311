/*
 * Contract for recorder operations on the server side: authorizing a user, creating, updating,
 * starting and deleting recorder programs, and creating streams. Each of these reports its outcome
 * asynchronously through its own listener type from VDVideoExtListeners instead of a return value.
 * All of them except authorizeRecorder take a VDRecorderToken, and most also take a
 * VDRecorderProgram. getProgramStreamCount is the only synchronous query, returning an int for a
 * given program.
 */
package com.sina.sinavideo.coreplayer;

import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.data.VDRecorderProgram;
import com.sina.sinavideo.sdk.data.VDRecorderToken;

public interface IRecorderApi {

    void authorizeRecorder(String uid, String token, String username,
                           String seccode, final String localIp, final String tokenType,
                           final VDVideoExtListeners.OnVDRecorderAuthorListener listener);

    void createRecorderProgram(VDRecorderToken recorderToken, String pid,
                               String name, String definition, final String location,
                               final VDVideoExtListeners.OnVDCreateRecorderProgramListener listener);

    void deleteRecorderProgram(VDRecorderToken recorderToken, VDRecorderProgram program,
                               final VDVideoExtListeners.OnVDDeleteRecorderProgramListener listener);

    void updateRecorderProgram(VDRecorderToken recorderToken, VDRecorderProgram program,
                               String pid, String vid, final String startTime,
                               final VDVideoExtListeners.OnVDUpdateRecorderProgramListener listener);

    void startRecorderProgram(VDRecorderToken recorderToken, VDRecorderProgram program,
                              final VDVideoExtListeners.OnVDStartRecorderProgramListener listener);

    void createRecorderStream(VDRecorderToken recorderToken, VDRecorderProgram program,
                              String pid, final VDVideoExtListeners.OnVDCreateRecorderStreamListener listener);

    int getProgramStreamCount(VDRecorderProgram program);
}
