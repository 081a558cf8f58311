/*
 * Parses a nearby-cinema JSON reply into a UIData whose data set is a List<Cinema>, each with
 * address, coordinates, distance, bus line and a nested list of Film entries. Success is marked by
 * "succ" equal to 1, unlike the album adapter's status.code of 0. Any other value stores the
 * "desc" text as the error message. Parse failures leave a partly filled UIData, flagged with a
 * connection error only when the reply could not be read as a JSON object.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.Cinema;
import cn.com.galvevio.ent.bean.Film;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CinemaNearbyUIDataAdapter implements UIDataAdapter {
	private static String TAG = "CinemaNearbyUIDataAdapter";
	
	@Override
	public UIData parseRawDataToUIData(String jsonStr) {
		UIData uiData = new UIData();
		
		//测试是否有数据，没有数据就返回null
		if(jsonStr==null || jsonStr.equals(""))
			return null;

		try{
            uiData.setOrigString(jsonStr);
		    
			JSONObject  json = new JSONObject (jsonStr);

			//确保succ返回的int值
			int statusCode = json.getInt("succ");
			// The code is stored before branching, so callers can read it on failure too.
			uiData.setStatusCode(statusCode);

			if (statusCode == 1)
			{
				JSONArray itemArray = json.getJSONArray("data");
				List<Cinema> cinemaList = new ArrayList<Cinema>();

				// Every field read uses a getter that throws when the field is missing, so one
				// incomplete cinema or film aborts the whole list.
				for(int i=0; i<itemArray.length(); i++) {
					
					//添加元素
					Cinema cinema = new Cinema();
					JSONObject item = (JSONObject) itemArray.get(i);
					cinema.id = item.getString("cinema_id");
					cinema.name = item.getString("name");
					cinema.fullName = item.getString("full_name");
					cinema.iaskId = item.getString("iask_map_id");
					cinema.busLine = item.getString("bus_line");
					cinema.latitude = item.getDouble("latitude");
					cinema.longitude = item.getDouble("longitude");
					cinema.distance = item.getDouble("distance");
					cinema.address = item.getString("address");
					
					List<Film> filmList = new ArrayList<Film>();
					// film_list must be present for every cinema; an empty array gives an empty
					// film list.
					JSONArray filmListJson = item.getJSONArray("film_list");
					for(int j=0; j<filmListJson.length(); j++) {
						JSONObject filmItem = filmListJson.getJSONObject(j);
						Film film = new Film();
						
						film.id = filmItem.getString("film_id");
						film.name = filmItem.getString("film_name");
						film.publishDate = filmItem.getString("publish_date");
						film.sDate = filmItem.getString("s_date");
						
						filmList.add(film);
					}
					cinema.filmList = filmList;
					
					cinemaList.add(cinema);
				}
				
				// The list is attached only after all cinemas parsed, so a failure never leaves a
				// partial list.
				uiData.setDataSet(cinemaList);
				return uiData;
				
			}else{
				//错误日志
				String errorMsg = json.getString("desc");
				uiData.setErrorMsg(errorMsg);
				Log.e(TAG, errorMsg);
			}
		}catch( JSONException e){
			Log.e(TAG, e.getMessage());
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		return uiData;
	}
}
