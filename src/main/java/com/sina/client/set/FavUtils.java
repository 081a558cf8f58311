/*
 * Keeps the user's favourite news as one JSON array string in GlobeSet. Each add or remove reads,
 * changes and rewrites the whole list.
 */
package com.sina.client.set;

import com.sina.client.Sina_Application;
import com.sina.client.model.Sina_News;

import java.util.ArrayList;
import java.util.List;

import jq.mini.ui.JQ_GsonHelper;
import jq.mini.ui.JQ_ToastUtil;

public class FavUtils {
	/**
	 * 保存收藏
	 * 
	 * @param news
	 */
	public static void toFav(Sina_News news) {
		// Returns at once for null news or when Sina_Application.exsitNews reports this ID, so no
		// toast is shown and nothing is written.
		if(news == null || Sina_Application.exsitNews(news.getNewsID())){
			return;
		}
		List<Sina_News> mNews = new ArrayList<Sina_News>();
		String re2 = JQ_GsonHelper.createJsonString(news);
		String favs = GlobeSet.getUserFav();
		String json;

		// An empty string is GlobeSet's default, meaning nothing has been saved yet, so a one-item
		// list is started instead of parsing.
		if (favs.equals("")) {
			mNews.add(news);
			json = JQ_GsonHelper.createJsonString(mNews);
			GlobeSet.setUserFav(json);

		} else {
			mNews = JQ_GsonHelper.getListObject(favs, Sina_News.class);
			// Inserting at index 0 keeps the newest favourite first.
			mNews.add(0, news);
			json = JQ_GsonHelper.createJsonString(mNews);
			GlobeSet.setUserFav(json);
		}
		JQ_ToastUtil.showToast("收藏成功");

	}

	public static void removeFav(String id) {
		List<Sina_News> mNews = new ArrayList<Sina_News>();
		String favs = GlobeSet.getUserFav();
		if (!favs.equals("")) {
			mNews = JQ_GsonHelper.getListObject(favs, Sina_News.class);
			for (int i = 0; i < mNews.size(); i++) {
				if (mNews.get(i).getNewsID().equals(id)) {
					mNews.remove(i);
					JQ_ToastUtil.showToast("取消收藏");
				}
			}

		}
		// The list is written back even when no ID matched or when no favourites were stored.
		String json = JQ_GsonHelper.createJsonString(mNews);
		GlobeSet.setUserFav(json);

	}

}
