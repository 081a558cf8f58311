/*
 * Drives the countdown label on EventDetailsActivity: message 0x01 shows the time until the
 * event's start, 0x02 the time until its end, and each handled message re-sends itself one second
 * later.
 */
package cn.com.galvevio.ent.activity;

import android.os.Handler;
import android.os.Message;

import cn.com.galvevio.ent.utils.DateUtils;

class CountdownHandler extends Handler {
    final EventDetailsActivity activity;

    CountdownHandler(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x01:
                // The loop stops once the activity is finishing or eventInfo is null; e.g. a 0x01
                // handled at t is queued again for t+1000 ms. Other what codes are ignored.
                if ((!activity.isFinishing()) && (activity.eventInfo != null)){
                    activity.mDaoJiShiTv.setText("距离活动开始还有" + DateUtils.formatElapsedSince(activity.eventInfo.start_time));
                    activity.handler.sendEmptyMessageDelayed(0x01, 1000);
                }
                break;

            case 0x02:
                if ((!activity.isFinishing()) && (activity.eventInfo != null)){
                    activity.mDaoJiShiTv.setText("距活动结束还剩" + DateUtils.formatElapsedSince(activity.eventInfo.end_time));
                    activity.handler.sendEmptyMessageDelayed(0x02, 1000);
                }
                break;
        }
    }
}
