/*
 * Parses a JSON focus-picture response into a UIData whose data set is a list of MovieItem. Null
 * or empty input gives null. Otherwise result.status.code is stored. Code 0 maps each element of
 * the result.data array to a MovieItem, and other codes set an error message.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.MovieItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieFocusUIDataAdapter implements UIDataAdapter{
	private static String TAG = MovieFocusUIDataAdapter.class.getSimpleName();

	@Override
	public UIData parseRawDataToUIData(String jsonString) {
		UIData data = new UIData();
		if (jsonString == null || jsonString.equals("")) {
			data = null;
		} else {
			try {
				data.setOrigString(jsonString);
				
				JSONObject json = new JSONObject(jsonString);
				JSONObject resultObj = json.getJSONObject("result");
				JSONObject statusObj = resultObj.getJSONObject("status");
				int statusCode = statusObj.getInt("code");
				data.setStatusCode(statusCode);
				if (statusCode == 0) {
					List<MovieItem> movieFocusList = new ArrayList<MovieItem>();
					
					JSONArray jsonArray = resultObj.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = (JSONObject) jsonArray.get(i);
						MovieItem movieItem = new MovieItem();
						
						// movieid, img and title are all required; a missing one throws and
						// discards the whole list.
						movieItem.setId(item.getString("movieid"));
						movieItem.setSmallPic(item.getString("img"));
						// The title goes into intro, not into the name field.
						movieItem.setIntro(item.getString("title"));
						movieFocusList.add(movieItem);
					}
					data.setDataSet(movieFocusList);
				}
				else {
					String msg = statusObj.getString("msg");
					// msg is read before this check, so a missing msg throws even for code 2. The
					// log always shows the server text, even when code 2 shows the fixed not-found
					// text.
					if (statusCode == 2) {
						data.setErrorMsg("没找到焦点图");
					} else {
						data.setErrorMsg(msg);
					}
					Log.e(TAG, msg);
				}
			}catch (JSONException e) {
				Log.e(TAG,e.getMessage());
				// Only this org.json not-an-object message becomes the network-failure text; other
				// parse errors leave the error message empty.
				if(e.getMessage().contains("cannot be converted to JSONObject")){
					data.setErrorMsg("连接失败,请检查网络配置");
				}
			}
		}
		return data;
	}
}
