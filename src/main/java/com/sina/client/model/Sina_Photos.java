/*
 * Holds the album list beans. Sina_PhotosNormal parses the result text, keeps count and total as
 * text, and runs start on each item. Each item marks the album's thread and row layout.
 * Sina_PhotosTop10 reuses all of this unchanged.
 */
package com.sina.client.model;

import java.util.List;

import jq.mini.ui.JQ_GsonHelper;

import org.json.JSONObject;

/**
 * Beans of the 美图大赏 tabs. /slide/album and /top_news/top both answer
 * {"result":{"data":[...],"count":..,"total":..}} (the result also accepted as a JSON string).
 */
public class Sina_Photos {

	public static class Sina_PhotosNormal extends Sina_Bean {
		private static final String DATA = "data";
		private static final String COUNT = "count";
		private static final String TOTAL = "total";
		String result;
		String total;
		String count;
		String data;
		public List<Sina_PhotosNormalItem> mList;

		@Override
		public void start(String json) {
			try {
				// A null or non-JSON result throws here and ends in CODE_ERROR through the catch.
				JSONObject lists = new JSONObject(result);
				// "data" is required and read as text, while count and total are optional and
				// become null when absent.
				data = lists.getString(DATA);
				count = lists.optString(COUNT, null);
				total = lists.optString(TOTAL, null);
				mList = JQ_GsonHelper.getListObject(data, Sina_PhotosNormalItem.class);
				if (mList == null) {
					this.setState(CODE_ERROR);
				} else {
					// An empty data array succeeds with no items.
					for (Sina_PhotosNormalItem item : mList) {
						item.start();
					}
					this.setState(CODE_SUCESS);
				}
			} catch (Exception e) {
				this.setState(CODE_ERROR);
			}
		}

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public String getTotal() {
			return total;
		}

		public String getCount() {
			return count;
		}

		/**
		 * One album. Its url is an album page (slide host), so start() marks it an image group
		 * with its sid and id, and its thread is "slidenews-album-sid-id".
		 */
		public static class Sina_PhotosNormalItem extends Sina_News {
			String id;
			String title;
			String img_url;
			String url;
			String comment_channel;

			public void start() {
				super.start(url);
				// When this branch is taken, the news id and the comment id both become the album
				// form, for example sid 12 and id 345 give "slidenews-album-12-345".
				if (slidesSid != "" && slidesId != "") {
					setNewsID(String.format("slidenews-album-%s-%s", slidesSid, slidesId));
					setCommentID(getNewsID());
				} else {
					setNewsID(id);
					setCommentID(id);
				}
				// The fallback channel here is "tj", not the "yl" used by the news lists.
				setChannel(comment_channel == null ? "tj" : comment_channel);
				setGroup("0");
				setNews_url_(url);
				// No title-only row is possible: an item that is not an image group still gets the
				// single-image layout, even without img_url.
				setBinder_type(isImageGroup ? Sina_News.BINDER_TYPE_IMG3 : Sina_News.BINDER_TYPE_IMG1_TB);
				setBinder_img1(img_url);
				setBinder_title(title);
				// The binder url is the item url itself, not wrapped in an article.json request as
				// the news lists do.
				setBinder_url(url);
			}

			public String getId() {
				return id;
			}

			public String getTitle() {
				return title;
			}

			public String getImg_url() {
				return img_url;
			}

			public String getUrl() {
				return url;
			}
		}
	}

	/**
	 * The day's top ten albums, read by the Top10 tab as a Sina_PhotosNormal.
	 */
	public static class Sina_PhotosTop10 extends Sina_PhotosNormal {
	}
}
