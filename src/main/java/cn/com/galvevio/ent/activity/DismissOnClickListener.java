/*
 * Click handler that only dismisses the dialog it was built with; onClick never reads the stored
 * event activity.
 */
package cn.com.galvevio.ent.activity;

import android.app.Dialog;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener    {

    final EventDetailsActivity activity;
    final Dialog dialog;

    DismissOnClickListener(EventDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
