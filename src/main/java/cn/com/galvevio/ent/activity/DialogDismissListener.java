/*
 * Click handler that closes the activity's joinDialog, read at click time; a null or already
 * hidden dialog is left alone.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final EventDetailsActivity activity;

    DialogDismissListener(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((activity.joinDialog != null) && (activity.joinDialog.isShowing())){
            activity.joinDialog.dismiss();
        }
    }
}
