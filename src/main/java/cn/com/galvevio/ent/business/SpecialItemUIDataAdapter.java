/*
 * Parses a single special-topic page. The result.status code is checked, then each element of
 * result.data is mapped to a SpecialItem with its title, staff credits, picture and web URL. The
 * whole array is parsed, but only the first item is stored as the data set. Callers therefore
 * receive one SpecialItem, not a list.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.SpecialItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个专题页数据解析
 */

public class SpecialItemUIDataAdapter implements UIDataAdapter {

	private static final String TAG = "SpecialItemUIDataAdapter";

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
			// Any code other than 0 returns early with the server msg and no data set.
			if (statuscode != 0) {
				String errorMsg = tempObject.getString("msg");
				uiData.setErrorMsg(errorMsg);
				Log.e(TAG, errorMsg);
				return uiData;
			}

			JSONArray dataArray = object.getJSONArray("data");
			List<SpecialItem> specialItemList = new ArrayList<SpecialItem>();
			// Every element must parse, even though only the first is kept. A bad later element
			// throws and discards the first as well.
			for (int i = 0; i < dataArray.length(); i++) {
				SpecialItem item = new SpecialItem();
				object = dataArray.getJSONObject(i);
				item.author_editor = object.getString("author_editor");
				item.cameraman = object.getString("cameraman");
				item.chief_editor = object.getString("chief_editor");
				item.description = object.getString("description");
				item.designer = object.getString("designer");
				item.exec_editor = object.getString("exec_editor");
				item.id = object.getString("id");
				item.picture = object.getString("picture");
				item.produce = object.getString("produce");
				item.producer = object.getString("producer");
				// The JSON key is sub_title, and its value is stored in the field spelled
				// sub_tittle.
				item.sub_tittle = object.getString("sub_title");
				item.supervisor = object.getString("supervisor");
				item.title = object.getString("title");
				item.videoman = object.getString("videoman");
				item.weburl = object.getString("weburl");
				specialItemList.add(item);
			}
			// With an empty data array, status 0 is recorded but the data set stays unset, so
			// callers must check for missing data even on success.
			if (!specialItemList.isEmpty()) {
				uiData.setDataSet(specialItemList.get(0));
			}
		} catch (JSONException e) {
			// 出现了异常,解析失败!
			Log.e(TAG, e.getMessage());
			// When the text is not a JSON object, the error message reports a connection failure.
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		return uiData;
	}

}
