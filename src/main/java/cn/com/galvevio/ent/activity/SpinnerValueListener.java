/*
 * Records the city chosen in a spinner as the activity's cityName, reading the item text from the
 * spinner's adapter at the selected index; clearing the selection leaves it unchanged.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.AdapterView;

class SpinnerValueListener implements AdapterView.OnItemSelectedListener {
    final EventDetailsActivity activity;

    SpinnerValueListener(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        activity.cityName = (String) adapterView.getAdapter().getItem(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
