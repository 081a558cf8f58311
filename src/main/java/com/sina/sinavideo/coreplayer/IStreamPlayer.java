/*
 * Contract for a stream player backend. It starts a server, takes parameters, builds a player with
 * program details and a StreamPlayerCallback, and answers play link and URL queries by pid, vid or
 * definition before being released.
 */
package com.sina.sinavideo.coreplayer;

import java.util.HashMap;

public interface IStreamPlayer {
    interface StreamPlayerCallback {
        /**
         * Receives the play string together with its pid and vid and returns a string to the
         * player.
         */
        public String callBack(String makingPlaystr, String pid, String vid);
    }

    long startServer();

    void releaseStreamPlayer();

    void setStreamParams(final HashMap<String, String> params);

    void newStreamPlayer(String programInfo, String key, String program,
                         String udid, StreamPlayerCallback callback);

    String getProgramInfo(String vid);

    void asyncRtmpGetRealPlayUrl(String pid, String definition);

    String getPlaylink(String pid);

    String getStreamUrl(String vid);

    int getLastCallbackError();


    String getRtmpScenes();

    String getRtmpCurScene();

    String getRtmpCurDefinition();

    String getRtmpUrlDefinition(String pid);

    String getRtmpRealPlayUrl();

    String getLpsUrlDefinition(String pid);

    String getLpsPlayUrl(String liveStreamId, String definition);

    String getRecordPlayUrl(String url);
}
