/*
 * Parses "city_list" into City objects holding id and name, wraps them in a CityListData and
 * returns it in a UIData. No status field is read.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.CityListData;
import cn.com.galvevio.ent.db.model.City;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListUIDataAdapter implements UIDataAdapter {
	@Override
	public UIData parseRawDataToUIData(String jsonStr) {
		UIData uiData = new UIData();
		if (jsonStr == null || jsonStr.equals("")) {
			return null;
		}
		
		try{
		    uiData.setOrigString(jsonStr);
			JSONObject  json = new JSONObject (jsonStr);

			CityListData cityListData = new CityListData();
			
			JSONArray cityListObj = json.getJSONArray("city_list");
			List<City>  cityList = new ArrayList<City>();
			for(int i = 0; i < cityListObj.length(); i++) {
				City city = new City();
				JSONObject cityObj = cityListObj.getJSONObject(i);
				city.id = cityObj.getString("city_id");
				city.name = cityObj.getString("city_name");
				cityList.add(city);
			}
			// If any city lacks city_id or city_name, the exception skips this step and no data
			// set is stored.
			cityListData.setGropList(cityList);
			uiData.setDataSet(cityListData);
			return uiData;
		}catch(Exception e) {
			Log.e("CityListUIDataAdapter", e.getMessage());
		}
		return uiData;
	}
}
