/*
 * Forwards any click it receives to the activity's showDetailRecord, without looking at which view
 * was clicked.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class StarOnLineNotifyClickListener implements View.OnClickListener {

        final StarOnLineNotifyActivity activity;

        StarOnLineNotifyClickListener(StarOnLineNotifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showDetailRecord();
        }
    }
