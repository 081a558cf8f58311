/*
 * Defers the activity's launch step: nothing happens until a caller invokes run, and each run
 * invokes it again.
 */
package cn.com.galvevio.ent.activity;

/**
 * Runnable that calls JumpIntentActivity.launchMain when run.
 */
class JumpIntentRunnable implements Runnable {
    final JumpIntentActivity activity;

    JumpIntentRunnable(JumpIntentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.launchMain();
    }
}
