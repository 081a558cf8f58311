/*
 * Parses a cinema-search reply by reading "cinema_list" into a List<Cinema> with id, name, address
 * and the "news" field stored as description. No status field is read, so the status code is never
 * set here; success shows only as a data set being present.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.Cinema;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CinemaSearchUIDataAdapter implements UIDataAdapter {
	private static final String TAG = "CinemaSearchUIDataAdapter";
	
	@Override
	public UIData parseRawDataToUIData(String jsonStr) {
		UIData uiData = new UIData();
		if (jsonStr == null || jsonStr.equals("")) {
			return null;
		}
		
		try{
		    uiData.setOrigString(jsonStr);
			JSONObject  json = new JSONObject (jsonStr);

			JSONArray listObj = json.getJSONArray("cinema_list");
			List<Cinema> cinemaList;
			// Both branches give a new list, so an empty cinema_list yields an empty list rather
			// than none; that separates "no results" from a parse failure, where the data set is
			// never set.
			if (listObj.length()>0) {
				cinemaList = new ArrayList<Cinema>();
				for (int i = 0; i < listObj.length(); i++) {
					Cinema cinema = new Cinema();
					JSONObject itemObj = listObj.getJSONObject(i);
					cinema.id = itemObj.getString("cinema_id");
					cinema.name = itemObj.getString("name");
					cinema.description = itemObj.getString("news");
					cinema.address = itemObj.getString("address");
					cinemaList.add(cinema);
				}
			}
			else {
				cinemaList = new ArrayList<Cinema>();
			}
			uiData.setDataSet(cinemaList);
				
		}catch(JSONException e) {
			Log.e(TAG, e.getMessage());
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		
		return uiData;
	}

}
