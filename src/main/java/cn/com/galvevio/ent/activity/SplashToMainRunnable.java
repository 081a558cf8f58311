/*
 * Leaves the splash screen by starting MainActivity and finishing SplashActivity, so Back from the
 * main screen does not return to the splash.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;

class SplashToMainRunnable implements Runnable {
    final SplashActivity activity;

    SplashToMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
