/*
 * Links the province and city spinners: picking a province records its name, loads that province's
 * cities into the city adapter and resets the given spinner to its first entry.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final EventDetailsActivity activity;
    final Spinner spinner;

    ProvinceSelectedListener(EventDetailsActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes provinceNames, so that array must match the province spinner's item
        // order.
        activity.provinceName = activity.provinceNames[position];
        String[] cities = activity.cityNamesByProvince.get(activity.provinceName);
        activity.cityAdapter.updateItems(cities);
        spinner.setSelection(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
