/*
 * Tags log lines with the caller's file name and prefixes them with [method:line], finding the
 * caller by the stack frame just above the logging method. isLogEnabled returns false, so every
 * log method returns without building a stack trace or writing anything.
 */
package cn.com.galvevio.ent.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Shared static scratch fields, filled by captureCaller and read straight after by the same
     * log call.
     */
    static int callerLine;
    static String callerMethod;
    static String callerFile;

    private LogUtils() {
    }

    /**
     * Single switch checked by all six log methods.
     */
    public static boolean isLogEnabled() {
        return false;
    }

    private static String buildLogMessage(String message) {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append(callerMethod);
        sb.append(":");
        sb.append(callerLine);
        sb.append("]");
        sb.append(message);
        return sb.toString();
    }

    /**
     * ste comes from a Throwable created inside the log method, so index 0 is that method and
     * index 1 is whoever called it.
     */
    private static void captureCaller(StackTraceElement[] ste) {
        callerFile = ste[1].getFileName();
        callerMethod = ste[1].getMethodName();
        callerLine = ste[1].getLineNumber();
    }

    public static void logError(String message) {
        if (isLogEnabled()) {
            StackTraceElement[] ste = new Throwable().getStackTrace();
            captureCaller(ste);
            Log.e(callerFile, buildLogMessage(message));
        }
    }

    public static void logInfo(String message) {
        if (isLogEnabled()) {
            StackTraceElement[] ste = new Throwable().getStackTrace();
            captureCaller(ste);
            Log.i(callerFile, buildLogMessage(message));
        }
    }

    public static void logDebug(String message) {
        if (isLogEnabled()) {
            StackTraceElement[] ste = new Throwable().getStackTrace();
            captureCaller(ste);
            Log.d(callerFile, buildLogMessage(message));
        }
    }

    public static void logVerbose(String message) {
        if (isLogEnabled()) {
            StackTraceElement[] ste = new Throwable().getStackTrace();
            captureCaller(ste);
            Log.v(callerFile, buildLogMessage(message));
        }
    }

    public static void logWarn(String message) {
        if (isLogEnabled()) {
            StackTraceElement[] ste = new Throwable().getStackTrace();
            captureCaller(ste);
            Log.w(callerFile, buildLogMessage(message));
        }
    }

    public static void logWtf(String message) {
        if (isLogEnabled()) {
            StackTraceElement[] ste = new Throwable().getStackTrace();
            captureCaller(ste);
            Log.wtf(callerFile, buildLogMessage(message));
        }
    }
}
