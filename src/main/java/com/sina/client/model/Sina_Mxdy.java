/*
 * Search result bean. start parses the result text as a JSON object, reads its optional count,
 * turns its "list" text into items and then runs start on each item, so that every item fills its
 * Sina_News fields. Any parse failure ends in CODE_ERROR.
 */
package com.sina.client.model;

import java.util.List;

import jq.mini.ui.JQ_GsonHelper;

import org.json.JSONObject;

/**
 * Search results for a name (star subscriptions and search): {"result":{"count":"120","list":[
 * {"id":..,"title":..,"url":..,"img":..,"comment_channel":..}]}}, the result also accepted as a
 * JSON string.
 */
public class Sina_Mxdy extends Sina_Bean {

	/**
	 * Holds the result object as JSON text, which start parses.
	 */
	String result;
	String count;
	public List<Sina_Mxdy_Item> mList;

	@Override
	public void start(String json) {
		try {
			JSONObject lists = new JSONObject(result);
			// A missing count leaves count null rather than failing.
			count = lists.optString("count", null);
			// getString throws when "list" is missing, and the catch sets CODE_ERROR. A null
			// result from the helper is checked just below.
			mList = JQ_GsonHelper.getListObject(lists.getString("list"), Sina_Mxdy_Item.class);
			if (mList == null) {
				this.setState(CODE_ERROR);
				return;
			}
			for (Sina_Mxdy_Item item : mList) {
				item.start();
			}
			this.setState(CODE_SUCESS);
		} catch (Exception e) {
			this.setState(CODE_ERROR);
		}
	}

	public String getResult() {
		return result;
	}

	public String getCount() {
		return count;
	}

	/**
	 * The outer {"result": ...} of a search answer, the result kept as text.
	 */
	public static class Sina_Mxdy_Result {
		String result;

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}
	}

	public static class Sina_Mxdy_Item extends Sina_News {
		String id;
		String title;
		String url;
		String img;
		String comment_channel;

		public void start() {
			super.start(url);
			// The first branch builds the album thread id, for example sid 12 and id 345 give
			// "slidenews-album-12-345"; the comment id copies whichever news id was chosen.
			if (slidesSid != "" && slidesId != "") {
				setNewsID(String.format("slidenews-album-%s-%s", slidesSid, slidesId));
			} else {
				setNewsID(id);
			}
			setCommentID(getNewsID());
			setChannel(comment_channel == null ? "yl" : comment_channel);
			setGroup("0");
			setNews_url_(url);
			// The row type is IMG3 for an image group, IMG1_TB when img is non-empty, and
			// title-only otherwise. The channel falls back to "yl" above.
			if (isImageGroup) {
				setBinder_type(Sina_News.BINDER_TYPE_IMG3);
			} else if (img != null && !img.equals("")) {
				setBinder_type(Sina_News.BINDER_TYPE_IMG1_TB);
			} else {
				setBinder_type(Sina_News.BINDER_TYPE_TITLE);
			}
			setBinder_img1(img);
			setBinder_title(title);
			setBinder_url(String.format("http://api.sina.cn/cms/article.json?web_url=%s&type=linkon&video=1&recommend=1", url));
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getImg() {
			return img;
		}
	}
}
