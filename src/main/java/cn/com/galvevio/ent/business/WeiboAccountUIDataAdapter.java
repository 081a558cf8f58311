/*
 * Parses a Weibo user-info response into WeiboAccountInfo. Whether error_code holds a value
 * decides the branch. On error, the code becomes the UIData status and the info is marked
 * unsuccessful. Otherwise the profile fields are read. The info object is stored as the data set
 * in both cases.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.WeiboAccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博账户返回数据解析
 */
public class WeiboAccountUIDataAdapter implements UIDataAdapter {

	private static String TAG = "WeiboAccountUIDataAdapter";

	@Override
	public UIData parseRawDataToUIData(String origString) {
		UIData uiData = new UIData();
		if (origString == null || origString.equals(""))
			return null;
		try {
			uiData.setOrigString(origString);
			JSONObject object = new JSONObject(origString);
			WeiboAccountInfo accountInfo = new WeiboAccountInfo();
			// 此字段用于判断是否发生错误,true为失败,false为成功
			if (!object.isNull("error_code")) {
				accountInfo.isSuccess = false;
				uiData.setStatusCode(object.getInt("error_code"));
			} else {
				// On success the status code is left unset, and every profile key below is
				// required.
				accountInfo.isSuccess = true;
				accountInfo.id = object.getString("id");
				accountInfo.name = object.getString("name");
				accountInfo.screen_name = object.getString("screen_name");
				accountInfo.description = object.getString("description");
				accountInfo.profile_image_url = object
						.getString("profile_image_url");
			}
			uiData.setDataSet(accountInfo);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		return uiData;
	}

}
