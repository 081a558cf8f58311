/*
 * Parses a Weibo OAuth token response into WeiboLoginBean, choosing the error or success branch by
 * whether error_code holds a value. On error the bean keeps the code, the short error and the
 * description. On success it keeps the token, the uid and the expiry values. The bean is stored
 * either way, and the UIData status code is never set here.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.WeiboLoginBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博登录返回数据解析
 */
public class WeiboLoginUIDataAdapter implements UIDataAdapter {

	private static String TAG = "WeiboLoginUIDataAdapter";

	@Override
	public UIData parseRawDataToUIData(String origString) {
		UIData uiData = new UIData();
		if (origString == null || origString.equals(""))
			return null;
		try {
			uiData.setOrigString(origString);
			JSONObject object = new JSONObject(origString);
			WeiboLoginBean loginBean = new WeiboLoginBean();
			// 此字段用于判断是否发生错误,true为登录失败,false为登录成功
			if (!object.isNull("error_code")) {
				loginBean.isSuccess = false;
				loginBean.errorCode = object.getInt("error_code");
				// In the error branch, error and error_description are both required alongside
				// error_code.
				loginBean.error = object.getString("error");
				loginBean.error_description = object
						.getString("error_description");
			} else {
				loginBean.isSuccess = true;
				loginBean.access_token = object.getString("access_token");
				// expires_in and remind_in must be numeric, because getLong throws otherwise and
				// the whole bean is lost.
				loginBean.expires_in = object.getLong("expires_in");
				loginBean.uid = object.getString("uid");
				// refresh_token is optional and becomes an empty string when absent.
				loginBean.refresh_token = object.optString("refresh_token");
				loginBean.remind_in = object.getLong("remind_in");
			}
			uiData.setDataSet(loginBean);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		return uiData;
	}

}
