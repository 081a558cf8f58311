/*
 * List bean for the prize activities. start fails only when "data" is missing; otherwise it has
 * every item copy its own fields into the Sina_News fields that list rows and the comment screen
 * read.
 */
package com.sina.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The prize activities of /entnews/action: {"data":[{"id":..,"title":..,"url":..,"image":..,
 * "comment_channel":..}]}.
 */
public class Sina_BoxActivity extends Sina_Bean {

	@SerializedName("data")
	public List<Sina_BoxActivityItem> mList;

	@Override
	public void start(String json) {
		if (mList == null) {
			this.setState(CODE_ERROR);
			return;
		}
		// An empty list still succeeds, giving no rows.
		for (Sina_BoxActivityItem item : mList) {
			item.start();
		}
		this.setState(CODE_SUCESS);
	}

	public static class Sina_BoxActivityItem extends Sina_News {
		String id;
		String title;
		String url;
		String image;
		String comment_channel;

		public void start() {
			// super.start runs first, so the values set below are the ones kept.
			super.start(url);
			setNewsID(id);
			setCommentID(id);
			// The news id and the comment id are both the item id, and the channel falls back to
			// "yl" when the item has none.
			setChannel(comment_channel == null ? "yl" : comment_channel);
			setGroup("0");
			setNews_url_(url);
			setBinder_type(Sina_News.BINDER_TYPE_IMG1_TB);
			setBinder_img1(image);
			setBinder_title(title);
			// The item url is inserted as is after web_url=, for example url X gives
			// ...article.json?web_url=X&type=linkon&video=1&recommend=1.
			setBinder_url(String.format("http://api.sina.cn/cms/article.json?web_url=%s&type=linkon&video=1&recommend=1", url));
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getImage() {
			return image;
		}

		public String getUrl() {
			return url;
		}
	}
}
