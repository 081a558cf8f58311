/*
 * Static entry points, each forwarding to a shared singleton: configuration, logger registration
 * and the uid go to SNLogManagerCore, activity resume and pause and stop go to SNSessionMonitor,
 * and the logger name comes from SIMALogger. initWithParams is the call that registers the SIMA
 * logger and starts the session monitor.
 */
package com.sina.simasdk;

import android.app.Activity;
import android.content.Context;

import com.sina.simasdk.core.SIMALogger;
import com.sina.simasdk.core.SNLogManagerCore;
import com.sina.simasdk.core.session.SNSessionMonitor;

public class SNLogManager {

    public static boolean initWithParams(Context ctx, SIMAConfig config) {
        return SNLogManagerCore.getInstance().initWithParams(ctx, config);
    }

    public static void updateConfig(SIMAConfig config) {
        SNLogManagerCore.getInstance().updateConfig(config);
    }

    public static void onActivityResumed(Activity activity) {
        SNSessionMonitor.getInstance().onResume(activity);
    }

    public static void onActivityPaused(Activity activity) {
        SNSessionMonitor.getInstance().onPause(activity);
    }

    public static boolean addLogger(ISNLogger logger) {
        return SNLogManagerCore.getInstance().addLogger(logger);
    }

    /**
     * Stops only the session monitor. Unlike SNLogManagerCore.stop, it leaves the registered
     * loggers in place.
     */
    public static void stop() {
        SNSessionMonitor.getInstance().stop();
    }

    @Deprecated
    public static void setUid(String uid) {
        SNLogManagerCore.getInstance().setUid(uid);
    }

    public static String getSIMALoggerName() {
        return SIMALogger.getInstance().getName();
    }
}
