/*
 * Parses a comment-submission reply nested under "result". It reads status.code and, on code 0,
 * the comment's content, encoding, id, language and time into a CommentResultInfo.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.CommentResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentResultUIDataAdapter implements UIDataAdapter {
	private static final String TAG = "CommentResultUIDataAdapter";
	
	@Override
	public UIData parseRawDataToUIData(String jsonStr) {
		UIData uiData = new UIData();
		if (jsonStr == null || jsonStr.equals("")) {
			return null;
		}
		
		try {
		    uiData.setOrigString(jsonStr);
		    
			JSONObject json = new JSONObject(jsonStr);
			// The outer object is replaced by its "result" member, so status and every field below
			// are read relative to it.
			json = json.getJSONObject("result");
			
			CommentResultInfo comResultInfo = new CommentResultInfo();
			
			// 处理result部分
			JSONObject statusObj = json.getJSONObject("status");
			
			int statusCode = statusObj.getInt("code");
			uiData.setStatusCode(statusCode);
			// A non-zero code only logs msg; unlike the album adapter no error message is put on
			// the UIData, so callers must check the status code themselves.
			if (statusCode != 0) {
				// 错误日志
				String errorMsg = statusObj.getString("msg");
				Log.e(TAG, errorMsg);
			}
			else {
				if (statusCode == 0) {
					comResultInfo.content = json.getString("content");
					comResultInfo.encoding = json.getString("encoding");
					
					comResultInfo.id = json.getString("id");
					comResultInfo.language = json.getString("language");
					
					comResultInfo.time = json.getString("time");
				}
				// The data set is stored only on code 0; a missing field throws before this line
				// and leaves it unset.
				uiData.setDataSet(comResultInfo);
			}
			
		}catch( JSONException e){
			Log.e(TAG, e.getMessage());
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		
		return uiData;
	}

}
