/*
 * Stand-in for the video SDK's AsyncTask (com.sina.sinavideo, not in the tree): the SDK's own copy of
 * the platform AsyncTask; the platform class does the work.
 */
package com.sina.sinavideo.sdk.utils;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
