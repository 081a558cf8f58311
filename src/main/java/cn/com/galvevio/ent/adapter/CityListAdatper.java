/*
 * Backs a ListView with Android's built-in simple_list_item_1 rows, reusing recycled rows, and
 * swaps in a new city list through updateCityList.
 */
package cn.com.galvevio.ent.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.galvevio.ent.db.model.City;

import java.util.List;

/**
 * 城市列表适配器: one row with the name of each city, in the list's order.
 */
public class CityListAdatper extends BaseAdapter {

	private Activity activity;
	private List<City> cityList;

	public CityListAdatper(Activity activity, List<City> cityList) {
		this.activity = activity;
		this.cityList = cityList;
	}

	@Override
	public int getCount() {
		// The list must not be null; neither the constructor nor updateCityList substitutes an
		// empty one.
		return cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow a city across updateCityList calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is offered; a reused row just gets its text
			// replaced below.
			convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(cityList.get(position).name);
		return convertView;
	}

	/**
	 * Shows the given list, which the adapter uses directly.
	 */
	public void updateCityList(List<City> cityList) {
		this.cityList = cityList;
		notifyDataSetChanged();
	}
}
