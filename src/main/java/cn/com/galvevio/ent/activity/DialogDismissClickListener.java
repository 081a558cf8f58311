/*
 * Click handler that closes the one dialog passed in at construction, leaving the activity's
 * joinDialog untouched.
 */
package cn.com.galvevio.ent.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final EventDetailsActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(EventDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
