/*
 * Column list bean. start fails only without "data" and otherwise prepares each item. Unlike the
 * other list items, these build their article request from article_id instead of from a page url.
 */
package com.sina.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The 水煮娱 column from the zhuanlan host: {"total":"30","data":[{"article_id":..,"title":..,
 * "img":..}]}. Items open as zhuanlan articles.
 */
public class Sina_Shuizhuyu extends Sina_Bean {

	String total;
	@SerializedName("data")
	public List<Sina_ShuizhuyuItem> mList;

	@Override
	public void start(String json) {
		if (mList == null) {
			this.setState(CODE_ERROR);
			return;
		}
		// An empty list succeeds with no rows.
		for (Sina_ShuizhuyuItem item : mList) {
			item.start();
		}
		this.setState(CODE_SUCESS);
	}

	public String getTotal() {
		return total;
	}

	public static class Sina_ShuizhuyuItem extends Sina_News {
		String article_id;
		String title;
		String img;
		String comment_channel;

		/**
		 * super.start is not called here, so the url-derived fields are never set. setZhuanlan
		 * marks the item for the column reader instead.
		 */
		public void start() {
			setZhuanlan(true);
			setNewsID(article_id);
			setCommentID(article_id);
			// The fallback channel is "zl".
			setChannel(comment_channel == null ? "zl" : comment_channel);
			setGroup("0");
			setBinder_type(img != null && !img.equals("") ? Sina_News.BINDER_TYPE_IMG1_TB : Sina_News.BINDER_TYPE_TITLE);
			setBinder_img1(img);
			setBinder_title(title);
			// The row shows an empty time.
			setBinder_time("");
			// For example article_id 88 gives ...show.json?article_id=88. The news url on the next
			// line copies this, so opening the item requests the same address.
			setBinder_url(String.format("http://api.zhuanlan.galvevio.com.cn/api/article/show.json?article_id=%s", article_id));
			setNews_url_(getBinder_url());
		}

		public String getArticle_id() {
			return article_id;
		}

		public String getTitle() {
			return title;
		}

		public String getImg() {
			return img;
		}
	}
}
