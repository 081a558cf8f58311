/*
 * Closes the event activity's join dialog on click, and does nothing when the dialog was never
 * created or is already hidden.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class EventDialogDismissListener implements android.view.View.OnClickListener {

    final EventDetailsActivity activity;

    EventDialogDismissListener(EventDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.joinDialog != null && this.activity.joinDialog.isShowing()) {
            this.activity.joinDialog.dismiss();
        }

    }
}
