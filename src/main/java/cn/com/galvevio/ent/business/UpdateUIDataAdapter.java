/*
 * Reads an app-version response, a flat JSON object, into a VersionInfo. Unlike the other
 * adapters, there is no status check and origString is not stored on the UIData.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新返回数据解析
 */
public class UpdateUIDataAdapter implements UIDataAdapter {

	private static String TAG = "UpdateUIDataAdapter";

	@Override
	public UIData parseRawDataToUIData(String origString) {
		UIData uiData = new UIData();
		if (origString == null || origString.equals(""))
			return null;
		try {
			JSONObject object = new JSONObject(origString);
			VersionInfo versionInfo = new VersionInfo();
			versionInfo.version = object.getString("version");
			versionInfo.client = object.getString("client");
			// isForce must be numeric. getInt throws on any other value, which leaves the data set
			// unset, as does any missing key above or below.
			versionInfo.isForce = object.getInt("isForce");
			versionInfo.url = object.getString("url");
			uiData.setDataSet(versionInfo);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		return uiData;
	}

}
