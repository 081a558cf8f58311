/*
 * Converts a news-detail JSON response into a UIData holding one NewsContent. The text is parsed
 * and reduced to its result object, and the status code is copied first; a nonzero code ends
 * parsing with the server message. Otherwise only the first element of result.data is read: flat
 * string fields, an optional image list, then the nested video, comment and pages objects. Each
 * nested object is reached by fetching data[0] again, because the single working variable is moved
 * down into each child. Any JSONException leaves the UIData with whatever was set before it and no
 * data set.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.Image;
import cn.com.galvevio.ent.bean.NewsContent;
import cn.com.galvevio.ent.bean.PageInfo;
import cn.com.galvevio.ent.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情数据转换器
 *
 */
public class NewsConentUIDataAdapter implements UIDataAdapter {

	private static String TAG = "NewsConentUIDataAdapter";

	@Override
	public UIData parseRawDataToUIData(String origString) {

		UIData uiData = new UIData();
		// Null or empty input returns null, not a UIData, so callers must check for null before
		// reading a status or data.
		if (origString == null || origString.equals(""))
			return null;
		try {
			uiData.setOrigString(origString);
			JSONObject object = new JSONObject(origString);
			object = object.getJSONObject("result");

			NewsContent newsContent = new NewsContent();

			JSONObject tempObject = object.getJSONObject("status");
			int statuscode = tempObject.getInt("code");
			uiData.setStatusCode(statuscode);
			// Any code other than 0 counts as failure. The msg field must exist there, or
			// getString throws and the catch block runs instead.
			if (statuscode != 0) {
				String errorMsg = tempObject.getString("msg");
				uiData.setErrorMsg(errorMsg);
				Log.e(TAG, errorMsg);
				return uiData;
			}

			JSONArray dataArray = object.getJSONArray("data");
			// Only the first entry is used. An empty data array throws here, so no NewsContent is
			// set.
			object = dataArray.getJSONObject(0);

			newsContent.author = object.getString("author");
			newsContent.channelId = object.getString("channel-id");
			newsContent.column = object.getString("column");
			newsContent.content = object.getString("content");
			newsContent.contentType = object.getString("type");
			newsContent.createDatetime = object.getString("createdatetime");
			newsContent.id = object.getString("id");

			// add image
			JSONArray imageArray = object.getJSONArray("images");
			// The images key is required, but an empty array leaves newsContent.images unassigned
			// rather than holding an empty list.
			if (imageArray.length() > 0) {
				List<Image> imageList = new ArrayList<Image>();
				for (int i = 0; i < imageArray.length(); i++) {
					Image image = new Image();
					JSONObject imageObject = imageArray.getJSONObject(i);
					image.title = imageObject.getString("title");
					image.url = imageObject.getString("url");
					imageList.add(image);
				}
				newsContent.images = imageList;
			}
			// end add image

			newsContent.keywords = object.getString("keywords");
			newsContent.level = object.getString("level");
			newsContent.media = object.getString("media");
			newsContent.mendDatetime = object.getString("menddatetime");
			newsContent.shortTitle = object.getString("short_title");
			newsContent.subject = object.getString("subject");
			newsContent.title = object.getString("title");
			newsContent.type = object.getString("type");
			newsContent.url = object.getString("url");
			String weibo = object.getString("weibo");
			// Only the exact string yes sets the flag. Any other value, including YES or an empty
			// string, gives false.
			if (weibo.equals("yes")) {
				newsContent.weibo = true;
			} else {
				newsContent.weibo = false;
			}
			// add video info
			VideoInfo videoInfo = new VideoInfo();
			// From here, object points at the video child, so the comment and pages sections below
			// fetch data[0] again before descending.
			object = object.getJSONObject("video");
			videoInfo.androidUrl = object.getString("android_url");
			videoInfo.ipad = object.getString("ipad");
			videoInfo.length = object.getString("length");
			videoInfo.normal = object.getString("normal");
			videoInfo.thumb = object.getString("thumb");
			videoInfo.url = object.getString("url");
			videoInfo.vid = object.getString("vid");
			newsContent.video = videoInfo;

			// add comment info
			object = dataArray.getJSONObject(0);
			object = object.getJSONObject("comment");
			newsContent.totalComment = object.getString("total_count");
			newsContent.comment = object.getString("comment");
			newsContent.commentId = object.getString("commentid");
			// show_count is read as a long while total_count stays a string. Android's getLong
			// also accepts a numeric string such as "12".
			newsContent.showCount = object.getLong("show_count");

			// add page info
			object = dataArray.getJSONObject(0);
			object = object.getJSONObject("pages");
			PageInfo pageInfo = new PageInfo();
			// The pages object itself is required, but total and pos fall back to 0 when absent.
			pageInfo.total = object.optInt("total");
			pageInfo.pos = object.optInt("pos");
			// add urls
			JSONArray urlsArray = object.optJSONArray("urls");
			List<String> urls = new ArrayList<String>();
			// A missing or non-array urls value yields an empty list, never null.
			if (urlsArray != null) {
				for (int i = 0; i < urlsArray.length(); i++) {
					urls.add(urlsArray.getString(i));
				}
			}
			pageInfo.urls = urls;
			// add to content
			newsContent.pages = pageInfo;

			// The data set is attached only after every section has parsed, so a failure anywhere
			// above leaves it unset.
			uiData.setDataSet(newsContent);
		} catch (JSONException e) {
			// 出现了异常,解析失败!
			Log.e(TAG, e.getMessage());
			// Android's org.json puts this phrase in the message when the response text is not a
			// JSON object. The error message that callers get then reports a connection failure
			// and asks the user to check network settings.
			if (e.getMessage().contains("cannot be converted to JSONObject")) {
				uiData.setErrorMsg("连接失败,请检查网络配置");
			}
		}
		return uiData;
	}

}
