/*
 * Runs the event page's registration countdown by posting itself a message once a second. Message
 * 1 shows the time until registration opens, from apply_start. Message 2 shows the time left until
 * it closes, from apply_end. Each tick reschedules the same what-code through the activity's
 * countdownHandler. Other codes are ignored.
 */
package cn.com.galvevio.ent.activity;

import android.os.Handler;
import android.os.Message;

import cn.com.galvevio.ent.utils.DateUtils;

class EventCountdownHandler extends Handler {


    final EventDetailsActivity activity;

    EventCountdownHandler(EventDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The next tick is posted only inside this check, so the loop ends once the
                // activity is finishing or has no eventInfo.
                if (!activity.isFinishing() && activity.eventInfo != null) {
                    activity.mDaoJiShiTv.setText("距离报名开始还有" + DateUtils.formatElapsedSince(activity.eventInfo.apply_start));
                    activity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            case 2:
                if (!activity.isFinishing() && activity.eventInfo != null) {
                    activity.mDaoJiShiTv.setText("距报名结束还剩" + DateUtils.formatElapsedSince(activity.eventInfo.apply_end));
                    activity.countdownHandler.sendEmptyMessageDelayed(2, 1000);
                }
                break;
        }
    }
}
