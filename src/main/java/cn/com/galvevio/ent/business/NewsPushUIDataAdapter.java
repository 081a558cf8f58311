/*
 * Parses a push-notification response into a list of NewsPushItem. Status 0 means items follow in
 * result.data. Status 2 means there is no more data, and the method returns without a data set.
 * Any other code stores the server msg. Each array entry must supply title, an integer type and
 * value.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.NewsPushItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送数据解析
 */
public class NewsPushUIDataAdapter implements UIDataAdapter {

	private static final String TAG = "NewsPushUIDataAdapter";

	@Override
	public UIData parseRawDataToUIData(String origString) {

		UIData uiData = new UIData();
		// Null or empty input returns null instead of a UIData.
		if (origString == null || origString.equals(""))
			return null;
		try {
			uiData.setOrigString(origString);
			JSONObject object = new JSONObject(origString);
			object = object.getJSONObject("result");

			JSONObject tempObject = object.getJSONObject("status");
			int statuscode = tempObject.getInt("code");
			uiData.setStatusCode(statuscode);
			if (statuscode != 0
					&& statuscode != 2) {
				String errorMsg = tempObject.getString("msg");
				uiData.setErrorMsg(errorMsg);
				Log.e(TAG, errorMsg);
				return uiData;
			}

			// 如果后台没数据了的话
			if (statuscode == 2) {
				// Code 2 is already stored above. Callers detect the end of data by this code
				// together with an unset data set.
				uiData.setStatusCode(2);
				return uiData;
			}

			JSONArray dataArray = object.getJSONArray("data");

			List<NewsPushItem> itemList = new ArrayList<NewsPushItem>();
			for (int i = 0; i < dataArray.length(); i++) {
				NewsPushItem item = new NewsPushItem();
				object = dataArray.getJSONObject(i);
				item.title = object.getString("title");
				item.type = object.getInt("type");
				item.value = object.getString("value");
				itemList.add(item);
			}

			// The list is assigned only after every entry parses. One bad entry drops all of them.
			uiData.setDataSet(itemList);

		} catch (JSONException e) {
			// 出现了异常,解析失败!
			Log.e(TAG, e.getMessage());
		}
		return uiData;
	}

}
