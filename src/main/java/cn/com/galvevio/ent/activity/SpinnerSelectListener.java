/*
 * Keeps the event activity's cityName equal to the item selected in the city spinner, which
 * EventApplyClickListener sends with an application. Clearing the selection leaves the last value
 * in place.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements android.widget.AdapterView.OnItemSelectedListener {

    final EventDetailsActivity activity;

    SpinnerSelectListener(EventDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.cityName = (String) parent.getAdapter().getItem(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
