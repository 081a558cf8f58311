/*
 * Parses the special-topic list. After a zero result.status code, each element of result.data
 * becomes a SpecialItem holding only id and picture. The whole list is stored, even when it is
 * empty. The other SpecialItem fields are not set by this parser.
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
 * 专题列表数据解析
 */

public class SpecialListUIDataAdapter implements UIDataAdapter {

	private static final String TAG = "SpecialListUIDataAdapter";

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
			// A nonzero code returns early with the server msg and no data set.
			if (statuscode != 0) {
				String errorMsg = tempObject.getString("msg");
				uiData.setErrorMsg(errorMsg);
				Log.e(TAG, errorMsg);
				return uiData;
			}

			JSONArray dataArray = object.getJSONArray("data");
			List<SpecialItem> specialItemList = new ArrayList<SpecialItem>();
			for (int i = 0; i < dataArray.length(); i++) {
				SpecialItem item = new SpecialItem();
				object = dataArray.getJSONObject(i);
				// Both keys are required. A missing one throws and leaves the whole list unset.
				item.id = object.getString("id");
				item.picture = object.getString("picture");
				specialItemList.add(item);
			}
			// An empty data array yields an empty list here, not an unset data set.
			uiData.setDataSet(specialItemList);
		} catch (JSONException e) {
			// 出现了异常,解析失败!
			Log.e(TAG, e.getMessage());
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		return uiData;
	}

}
