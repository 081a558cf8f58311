/*
 * Turns a search response into a list of NewsSearchBean, one per entry in result.list. A nonzero
 * status code stops with the server message. Otherwise each entry must carry every field read with
 * getString, and only imgurl2 may be absent. A single malformed entry aborts the whole list, since
 * the data set is assigned after the loop.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.NewsSearchBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索数据解析
 */

public class NewsSearchUIDataAdapter implements UIDataAdapter {

	private static final String TAG = "NewsSearchUIDataAdapter";

	@Override
	public UIData parseRawDataToUIData(String origString) {
		UIData uiData = new UIData();
		// Null or empty input returns null rather than a UIData.
		if (origString == null || origString.equals(""))
			return null;
		try {
			uiData.setOrigString(origString);
			JSONObject object = new JSONObject(origString);
			object = object.getJSONObject("result");

			JSONObject tempObject = object.getJSONObject("status");
			int statuscode = tempObject.getInt("code");
			uiData.setStatusCode(statuscode);
			if (statuscode != 0) {
				String errorMsg = tempObject.getString("msg");
				uiData.setErrorMsg(errorMsg);
				Log.e(TAG, errorMsg);
				return uiData;
			}

			List<NewsSearchBean> itemlist = new ArrayList<NewsSearchBean>();
			NewsSearchBean bean = null;
			JSONObject jso = null;
			JSONArray listArray = object.getJSONArray("list");
			for (int i = 0; i < listArray.length(); i++) {
				// The cast expects every list element to be a JSON object. Any other element type
				// throws ClassCastException, which the JSONException handler below does not catch.
				jso = (JSONObject) listArray.get(i);
				bean = new NewsSearchBean();
				bean.calchint = jso.getString("calchint");
				bean.datetime = jso.getString("datetime");
				bean.imgurl = jso.getString("imgurl");
				// optString returns an empty string when imgurl2 is missing, so entries without a
				// second image still parse.
				bean.imgurl2 = jso.optString("imgurl2");
				bean.intro = jso.getString("intro");
				bean.kl = jso.getString("kl");
				bean.media = jso.getString("media");
				bean.originTitle = jso.getString("origin_title");
				bean.shortTitle = jso.getString("short_title");
				bean.sl_list = jso.getString("sl_list");
				bean.title = jso.getString("title");
				// type must be numeric, or a numeric string that getInt can coerce.
				bean.type = jso.getInt("type");
				bean.url = jso.getString("url");
				itemlist.add(bean);
			}

			uiData.setDataSet(itemlist);

		} catch (JSONException e) {
			// 搜索出现了异常,解析失败!
			Log.e(TAG, e.getMessage());
			// org.json uses this phrase when the text is not a JSON object. The error message that
			// callers get then reports a connection failure.
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		return uiData;
	}

}
