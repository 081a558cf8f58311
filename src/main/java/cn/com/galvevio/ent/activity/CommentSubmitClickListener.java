/*
 * Submits the address form on EventDetailsActivity: a click shows progress, builds parameters from
 * the event id, the selected province and city and the typed text, then enqueues setAddress.
 */
package cn.com.galvevio.ent.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.com.galvevio.ent.api.RequestParams;

import java.util.Map;

class CommentSubmitClickListener implements View.OnClickListener {
    final EventDetailsActivity activity;
    final EditText text;
    final Dialog dialog;

    CommentSubmitClickListener(EventDetailsActivity activity, EditText text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingProgress();
        String reason = text.getText().toString();
        Map<String, String> params = RequestParams.buildAddressParams(activity.eventId, activity.provinceName, activity.cityName, reason);
        // The callback gets this listener so it can reach the activity and close this dialog once
        // the request succeeds.
        activity.apiService.setAddress(params).enqueue(new CommentSubmitCallback(this, true));
    }
}
