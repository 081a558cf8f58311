/*
 * Parses a JSON movie-detail response into a UIData whose data set is one MovieItem. Unlike the
 * other adapters it reads no status object: a top-level "total" above 0 means success. Only the
 * first element of movie_list is used. Null or empty input returns null. With total 0 or below,
 * the UIData holds the raw text but has no data set and no error message.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.MovieItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieItemUIDataAdapter implements UIDataAdapter {
	private static String TAG = MovieItemUIDataAdapter.class.getSimpleName();
	
	@Override
	public UIData parseRawDataToUIData(String jsonString) {
		
		UIData data = new UIData();
		if (jsonString == null || jsonString.equals("")) {
			data = null;
		} else {
			try {

				data.setOrigString(jsonString);
				
				JSONObject json = new JSONObject(jsonString);
				// A missing total throws and takes the catch branch.
				int total = json.getInt("total");
				if (total > 0) {
					MovieItem movieItem = new MovieItem();
					JSONArray jsonArray = json.getJSONArray("movie_list");
					// Any later elements of movie_list are ignored.
					JSONObject movieObj = jsonArray.getJSONObject(0);
					
					// Every key below is required, so one missing key throws and the item is
					// dropped without being stored. getString gives numeric values back as text.
					movieItem.setActors(movieObj.getString("actorcontent"));
					movieItem.setWritter(movieObj.getString("writercontent"));
					movieItem.setProducer(movieObj.getString("producercontent"));
					movieItem.setSmallPic(movieObj.getString("small_picture"));
					movieItem.setReward(movieObj.getString("reward"));
					movieItem.setNameEN(movieObj.getString("entitle"));
					movieItem.setType(movieObj.getString("class"));
					movieItem.setPremiereArea(movieObj.getString("premierearea"));
					movieItem.setDirector(movieObj.getString("directorcontent"));
					movieItem.setLang(movieObj.getString("lang"));
					movieItem.setIntro(movieObj.getString("intro"));
					movieItem.setStills(movieObj.getString("stills"));
					movieItem.setId(movieObj.getString("id"));
					movieItem.setNameCH(movieObj.getString("title"));
					movieItem.setNationality(movieObj.getString("nationality"));
					movieItem.setArea(movieObj.getString("area"));
					movieItem.setLevel(movieObj.getString("level"));
					movieItem.setClerk(movieObj.getString("clerk"));
					movieItem.setCompany(movieObj.getString("company"));
					movieItem.setLength(movieObj.getString("length"));
					movieItem.setPremiere(movieObj.getString("premiere"));
					movieItem.setPublishDate(movieObj.getString("publish"));
					movieItem.setPremiereContent(movieObj.getString("premierecontent"));
					movieItem.setDetailUrl(movieObj.getString("detail_url"));
					
					data.setDataSet(movieItem);
				}
			} catch (JSONException e) {
				Log.e(TAG, e.getMessage());
				// Only the org.json not-an-object message is turned into the network-failure text.
				if (e.getMessage().contains(
						"cannot be converted to JSONObject")) {
					data.setErrorMsg("连接失败,请检查网络配置");
				}
			}
		}
		return data;
	}
}
