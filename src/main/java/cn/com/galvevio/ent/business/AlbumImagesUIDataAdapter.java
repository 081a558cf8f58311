/*
 * Parses an album-image JSON reply into a UIData whose data set is an AlbumImages holding the
 * totals, a shortened title, the short name and one AlbumImageItem per entry of data.item. The
 * status code is copied into the UIData before branching. On code 0 the filled data set is
 * returned; otherwise only the status message is stored. A JSONException leaves a partly filled
 * UIData, which gets a network error message only when the parser reports that the text could not
 * be converted to a JSONObject.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.AlbumImageItem;
import cn.com.galvevio.ent.bean.AlbumImages;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumImagesUIDataAdapter implements UIDataAdapter{
	private static String TAG = "AlbumImagesUIDataAdapter";

	@Override
	public UIData parseRawDataToUIData(String jsonStr) {

		UIData uiData = new UIData();
		// Null or empty input returns null rather than an empty UIData, so callers must null-check
		// the result before reading a status code.
		if(jsonStr==null || jsonStr.equals(""))
			return null;
		
		try{
		    uiData.setOrigString(jsonStr);
			JSONObject json = new JSONObject(jsonStr);  
			
			AlbumImages albumImages = new AlbumImages();  

			JSONObject stateObj = json.getJSONObject("status");
			int statusCode = stateObj.getInt("code");
			uiData.setStatusCode(statusCode);
			if (statusCode==0){
				
				albumImages.setTotal(json.getInt("total"));
				albumImages.setCount(json.getInt("count"));
				
				JSONObject albumInfo = json.getJSONObject("album");				
				// The raw name goes through BeautyPicCenter.getPicTitle, so anything before the
				// full-width colon is dropped and long titles are cut with "...".
				albumImages.setTitle(BeautyPicCenter.getPicTitle(albumInfo.getString("name")));
				albumImages.setShortName(albumInfo.getString("short_name"));

				JSONArray itemArray = json.getJSONObject("data").getJSONArray("item");				
				ArrayList<AlbumImageItem> imagesList = new ArrayList<AlbumImageItem>();
				
				for(int i=0; i<itemArray.length(); i++){
					JSONObject item = (JSONObject) itemArray.get(i);
					AlbumImageItem imgItem = new AlbumImageItem();
					imgItem.setId(item.getInt("id"));
					imgItem.setImgUrl(item.getString("img_url"));
					imgItem.setTitle(item.getString("title"));
					imgItem.setUrl(item.getString("url"));
					imagesList.add(imgItem);
				}
				// The data set is attached only after every item parsed; one bad item throws
				// inside the loop and no images are stored.
				albumImages.setImageList(imagesList);
				uiData.setDataSet(albumImages);
				return uiData;
			}
			else{
				String errorMsg = stateObj.getString("msg");
				uiData.setErrorMsg(errorMsg);
				Log.e(TAG, errorMsg);
			}
				
		}
		catch( JSONException e){
			Log.e(TAG, e.getMessage());
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		return uiData;
		
	}
	

}
