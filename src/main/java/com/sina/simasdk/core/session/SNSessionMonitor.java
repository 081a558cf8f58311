/*
 * Decides whether the app is in the foreground by tracking resumed activities, and reports session
 * start and end to a weakly held listener. start() creates the activity set and fires the first
 * session start. onResume and onPause then add and remove activities. When the set empties, a
 * check 500 ms later marks the app as in the background and ends the session. The next resume
 * while in the background checks the process importance and starts a new session. Each session
 * start clears the id, and getSessionId lazily makes a new UUID, so the old id stays readable
 * until the app returns to the foreground.
 */
package com.sina.simasdk.core.session;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.sina.simasdk.utils.SNLogUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.UUID;

public class SNSessionMonitor {
    // 单例
    private static SNSessionMonitor sessionInstance = new SNSessionMonitor();

    public static SNSessionMonitor getInstance() {
        return sessionInstance;
    }

    // 当前应用是否处在后台(活跃的activity数量为0时的状态)
    private boolean mIsOnBackground = false;

    // 标示一次session id
    private String mstrSessionId = null;
    /**
     * Stays null until start(), and its nullness also serves as the started flag: onResume and
     * onPause do nothing before start(). stop() never resets it, so a second start() does not run
     * again.
     */
    HashSet<Activity> mActivitySet = null;

    /**
     * Held weakly so the monitor does not keep the listener alive; once it is collected,
     * getListener() returns null and notifications are skipped.
     */
    private WeakReference<SNSessionListener> mListener = null;

    private SNSessionMonitor() {

    }

    /**
     * Because notifySessionStart nulls the id, the first call after each session start yields a
     * fresh UUID, and later calls in the same session return that same value.
     */
    public String getSessionId() {
        if (mstrSessionId == null) {
            generateSessionId();
        }
        return mstrSessionId;
    }


    public void generateSessionId() {
        mstrSessionId = UUID.randomUUID().toString();
    }

    /**
     * session开始监听
     *
     * @param listener session监听器
     */
    public void start(SNSessionListener listener) {
        if (mActivitySet == null) {
            mActivitySet = new HashSet<>();
            if (listener != null) {
                mListener = new WeakReference<>(listener);
            }
            // Runs even with a null listener, because it is also what clears the session id for
            // the new session.
            notifySessionStart();
        }
    }

    public void stop() {
        notifySessionEnd();
        mListener = null;
    }

    @Nullable
    private SNSessionListener getListener() {
        return mListener == null ? null : mListener.get();
    }

    private void notifySessionStart() {
        SNSessionListener listener = getListener();
        mstrSessionId = null; //为了实现每次从后台回到前台都会生成一个新的sessionid，而要确保从前台到后台切换的时候，这次的sessionid还是有用的
        if (listener != null) {
            listener.onSessionStart();
        }
    }

    private void notifySessionEnd() {
        SNSessionListener listener = getListener();
        if (listener != null) {
            listener.onSessionEnd();

        }
    }

    /**
     * session前后台监听
     *
     * @param activity 活跃的界面(activity)
     */
    public void onResume(Activity activity) {
        if (mActivitySet != null) {
            mActivitySet.add(activity);
            // Only a resume that comes after a confirmed background switch can start a new
            // session; ordinary resumes between activities do not.
            if (mIsOnBackground) {
                checkIsOnForeground();
            }
        }
    }

    public void onPause(final Activity activity) {
        if (mActivitySet != null) {
            mActivitySet.remove(activity);

            if (mActivitySet.isEmpty()) {
                // new Handler() binds to the calling thread's Looper, so onPause must be called on
                // a Looper thread such as the main thread.
                Handler mHandler = new Handler();
                // The delay absorbs activity switches. If A pauses and the set empties, then B
                // resumes within 500 ms, the set is non-empty when run() checks it, so no session
                // end fires.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mActivitySet.isEmpty()) {//延迟后当前是活跃界面activity数量为0
                            checkIsOnBackground();
                        }
                    }
                }, 500);  //延迟500ms后再确认是否进入后台

            }
        }
    }

    /**
     * 监测进入前台
     */
    private boolean checkIsOnForeground() {
        // Both conditions must hold. If the system does not report foreground importance, the flag
        // stays true, no session starts, and this returns false.
        if (mIsOnBackground && SNLogUtils.isAppOnForeground()) {//当前在后台
            mIsOnBackground = false;
            notifySessionStart();
        }
        return !mIsOnBackground;
    }

    /**
     * 监测是否进入后台
     */
    final boolean checkIsOnBackground() {
        // The flag makes this run once per stay in the background, so repeated delayed checks fire
        // onSessionEnd only once until the next foreground switch.
        if (!mIsOnBackground) {
            mIsOnBackground = true;
            notifySessionEnd();
        }
        return mIsOnBackground;
    }

    public interface SNSessionListener {
        public void onSessionStart();

        public void onSessionEnd();
    }


}
