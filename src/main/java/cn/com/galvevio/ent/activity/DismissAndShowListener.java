/*
 * Click handler that dismisses the given dialog and then shows the event activity's join dialog,
 * skipping that second step while joinDialog is null.
 */
package cn.com.galvevio.ent.activity;

import android.app.Dialog;
import android.view.View;

class DismissAndShowListener implements View.OnClickListener    {

    final EventDetailsActivity activity;
    final Dialog dialog;

    DismissAndShowListener(EventDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.joinDialog != null) {
            activity.joinDialog.show();
        }
    }
}
