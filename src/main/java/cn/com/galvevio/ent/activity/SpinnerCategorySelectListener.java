/*
 * Links the province spinner to the city spinner. Choosing a province stores its name and refills
 * the city adapter with that province's cities from cityNamesByProvince. It then moves the city
 * spinner back to its first entry.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class SpinnerCategorySelectListener implements AdapterView.OnItemSelectedListener {
    final EventDetailsActivity activity;
    final Spinner spinner;

    SpinnerCategorySelectListener(EventDetailsActivity activity, Spinner spinner){
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes provinceNames directly, so that array must follow the province
        // spinner's item order.
        this.activity.provinceName = this.activity.provinceNames[position];
        String[] cityNames = this.activity.cityNamesByProvince.get(this.activity.provinceName);
        this.activity.cityAdapter.updateItems(cityNames);
        // Going back to index 0 keeps the old city position from being carried over into the new
        // province's list.
        this.spinner.setSelection(0);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
