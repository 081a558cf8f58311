/*
 * Builds a PicAlbum from a photo-album list response. Here status and data sit at the top level of
 * the JSON, not under a result object. A nonzero status code returns the server message. Otherwise
 * each element of data becomes a PicAlbumItem filled through its setters, and the finished list is
 * wrapped in the album before it is stored.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.PicAlbum;
import cn.com.galvevio.ent.bean.PicAlbumItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组图数据转换器
 */
public class PicAlbumUIDataAdapter implements UIDataAdapter {

	private static String TAG = "PicAlbumUIDataAdapter";

	@Override
	public UIData parseRawDataToUIData(String origString) {
		UIData uiData = new UIData();
		// Null or empty input returns null instead of a UIData.
		if (origString == null || origString.equals(""))
			return null;
		try {
			uiData.setOrigString(origString);

			JSONObject mainObject = new JSONObject(origString);
			PicAlbum album = new PicAlbum();

			JSONObject tempObject = mainObject.getJSONObject("status");
			int statuscode = tempObject.getInt("code");
			uiData.setStatusCode(statuscode);
			if (statuscode != 0) {
				String errorMsg = tempObject.getString("msg");
				uiData.setErrorMsg(errorMsg);
				Log.e(TAG, errorMsg);
				return uiData;
			}

			JSONArray dataArray = mainObject.getJSONArray("data");
			ArrayList<PicAlbumItem> itemList = new ArrayList<PicAlbumItem>();
			PicAlbumItem item = null;
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject bigObject = (JSONObject) dataArray.get(i);
				item = new PicAlbumItem();
				item.setCreatetime(bigObject.getString("createtime"));
				// id and sid must be integers or numeric strings, while img_count is kept as a
				// string.
				item.setId(bigObject.getInt("id"));
				item.setImgCount(bigObject.getString("img_count"));
				item.setImgUrl(bigObject.getString("img_url"));
				item.setName(bigObject.getString("name"));
				item.setSid(bigObject.getInt("sid"));
				item.setUrl(bigObject.getString("url"));
				itemList.add(item);
			}
			// An empty data array still produces an album holding an empty list.
			album.setAlbumList(itemList);
			uiData.setDataSet(album);
		} catch (JSONException e) {
			// 出现了异常,解析失败!
			Log.e(TAG, e.getMessage());
			// When the text is not a JSON object, this error message replaces any server message.
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		return uiData;
	}

}
