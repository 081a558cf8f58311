/*
 * Swaps dialogs on click: it closes the dialog given at construction, then shows the activity's
 * joinDialog if that field is set at click time.
 */
package cn.com.galvevio.ent.activity;

import android.app.Dialog;
import android.view.View;

class DialogShowListener implements View.OnClickListener {
    final EventDetailsActivity activity;
    final Dialog dialog;

    DialogShowListener(EventDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (activity.joinDialog != null) {
            activity.joinDialog.show();
        }
    }
}
