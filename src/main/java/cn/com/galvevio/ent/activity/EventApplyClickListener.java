/*
 * Sends the event application form. A click shows the loading progress and reads the input text.
 * That text is sent with the activity's eventId and with the province and city names last chosen
 * in the spinners. The reply goes to EventApplyCallback, which dismisses this listener's dialog on
 * success.
 */
package cn.com.galvevio.ent.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.com.galvevio.ent.api.RequestParams;

import java.util.Map;

class EventApplyClickListener implements android.view.View.OnClickListener {

    final EventDetailsActivity activity;
    final EditText input;
    final Dialog dialog;

    EventApplyClickListener(EventDetailsActivity activity, EditText input, Dialog dialog){

        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.showLoadingProgress();
        String apply = this.input.getText().toString();
        // provinceName is set by SpinnerCategorySelectListener and cityName by
        // SpinnerSelectListener, so both hold the last selection made.
        Map<String, String> params = RequestParams.buildAddressParams(this.activity.eventId, this.activity.provinceName, this.activity.cityName, apply);
        this.activity.apiService.setAddress(params).enqueue(new EventApplyCallback(this, true));
    }
}
