/*
 * Turns a JSON headline response into a UIData whose data set is a HeadLineNews with a focus list
 * and a news list. parseRawDataToUIData returns null for null or empty input. Otherwise it stores
 * the raw text and copies result.status.code into the status code. Only when that code is 0 does
 * it walk result.data.focus.item and then result.data.news.item. Any other code copies status.msg
 * into the error message. A JSONException is logged and returns the UIData only partly filled.
 * keysArray is filled only by the String constructor.
 */
package cn.com.galvevio.ent.business;

import android.util.Log;

import cn.com.galvevio.ent.bean.Focus;
import cn.com.galvevio.ent.bean.HeadLineNews;
import cn.com.galvevio.ent.bean.News;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadlineUIDataAdapter implements UIDataAdapter {

	/**
	 * Starts as an empty array, so the no-argument constructor and a failed parse both leave it
	 * empty, never null.
	 */
	public JSONArray keysArray = new JSONArray();
	public String TAG = getClass().getName();

	public HeadlineUIDataAdapter() {

	}
	
	/**
	 * The keys text must be a JSON array. On a JSONException the error is logged and keysArray
	 * keeps its empty default.
	 */
	public HeadlineUIDataAdapter(String keys) {

		try {
			this.keysArray = new JSONArray(keys);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
		}
	}


	@Override
	public UIData parseRawDataToUIData(String jsonString) {

		UIData data = new UIData();
		HeadLineNews headlineData;
		// Null or empty input gives a null result, so callers must null-check before reading
		// status or data.
		if (jsonString == null || jsonString.equals("")) {
			data = null;
		} else {
			try {
				// The raw text is stored before parsing starts, so it is kept even when a later
				// step throws.
				data.setOrigString(jsonString);
				JSONObject resultObj = new JSONObject(jsonString);
				resultObj = resultObj.getJSONObject("result");
				headlineData = new HeadLineNews();
				JSONObject statusObj = resultObj.getJSONObject("status");
				int statusCode = statusObj.getInt("code");
				data.setStatusCode(statusCode);
				// Only code 0 counts as success; every other value takes the error-message branch.
				if (statusCode == 0) {
					JSONObject dataObj = resultObj.getJSONObject("data");
					// 解析 "focus" 数据
					ArrayList<Focus> focusList = new ArrayList<Focus>();
					JSONObject focusObj = dataObj.getJSONObject("focus");
					JSONArray focusArray = focusObj.getJSONArray("item");
					// Every focus item needs title, pic and url. One missing key throws, which
					// ends the whole parse before setDataSet, so neither list reaches the UIData.
					for (int j = 0; j < focusArray.length(); j++) {
						Focus focus = new Focus();
						JSONObject itemObj = focusArray.getJSONObject(j);
						focus.setTitle(itemObj.getString("title"));
						focus.setPic(itemObj.getString("pic"));
						focus.setUrl(itemObj.getString("url"));
						focusList.add(focus);
					}
					headlineData.setFocus(focusList);
					// 解析 "news" 数据
					ArrayList<News> newsList = new ArrayList<News>();
					JSONObject newsObj = dataObj.getJSONObject("news");
					JSONArray newsArray = newsObj.getJSONArray("item");
					for (int j = 0; j < newsArray.length(); j++) {
						JSONObject newsItem = (JSONObject) newsArray.get(j);
						News news = new News();
						news.setTitle(newsItem.getString("title"));
						news.setPic(newsItem.getString("pic"));
						news.setUrl(newsItem.getString("url"));
						// 去掉json串中多余的 %0D%0A (换行)
						String desc = newsItem.getString("desc");
						// replaceAll takes a regex, and the CR LF pair matches itself, so "a\r\nb"
						// becomes "ab". A lone \r or \n is kept.
						desc = desc.replaceAll("\r\n", "");
						news.setDesc(desc);
						// optJSONObject returns null when "comment" is absent or not an object.
						// Such items keep the News defaults for all comment fields.
						JSONObject commentObj = newsItem.optJSONObject("comment");
						if (commentObj != null) {
							String comment = commentObj.getString("comment");
							// Only the exact text "yes" sets comment to true; "Yes" or any other
							// value gives false.
							if (comment.equals("yes")) {
								news.setComment(true);
							} else {
								news.setComment(false);
							}
							news.setCommentId(commentObj.getString("commentid"));
							news.setTotalCount(commentObj.getLong("total_count"));
							news.setQreplyCount(commentObj.getLong("qreply_count"));
							news.setShowCount(commentObj.getLong("show_count"));
						}
						newsList.add(news);
					}
					headlineData.setNews(newsList);
					data.setDataSet(headlineData);
				} else {

					// A non-zero status must still carry msg, or the JSONException branch runs
					// instead.
					String msg = statusObj.getString("msg");
					data.setErrorMsg(msg);
					Log.e(TAG, msg);
				}
			} catch (JSONException e) {
				Log.e(TAG, e.getMessage());

				// This text is what org.json reports when the response is not a JSON object, such
				// as a non-JSON body, and it is turned into a network-failure message. Other JSON
				// errors leave the error message unset.
				if (e.getMessage().contains("cannot be converted to JSONObject")) {
					data.setErrorMsg("连接失败,请检查网络配置");
				}
			}
		}
		return data;
	}
}
