/*
 * Scrolls the main activity's side ScrollView fully to its bottom with FOCUS_DOWN when run.
 */
package cn.com.galvevio.ent.activity;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable    {

    final MainActivity activity;

    ScrollToBottomRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mSideSv.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
