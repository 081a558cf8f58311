/*
 * Reports whether a Weibo post succeeded and stores a Boolean as the data set. A response with no
 * error value counts as success with status 200. Otherwise the status becomes error_code, which
 * must then be present for parsing to finish.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboPostUIDataAdapter implements UIDataAdapter {

	@Override
	public UIData parseRawDataToUIData(String origString) {
		UIData uiData = new UIData();
		if (origString == null || origString.equals(""))
			return null;
		try {
			uiData.setOrigString(origString);
			JSONObject object = new JSONObject(origString);
			boolean isSuccess = false;
			// isNull treats a missing key and JSON null alike as no error.
			if (object.isNull("error")) {
				isSuccess = true;
				uiData.setStatusCode(200);
			} else {
				isSuccess = false;
				// 分享失败
				uiData.setErrorMsg("分享失败");
				uiData.setErrorMsg(null);
				uiData.setStatusCode(object.getInt("error_code"));
			}
			uiData.setDataSet(isSuccess);
		} catch (JSONException e) {
			Log.e("WeiboPostUIDataAdapter", e.getMessage());
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		return uiData;
	}
}
