/*
 * Holds the rolling news beans. Sina_Rool_Comment parses the result text into count, total and a
 * list of items, and runs start on each item so that every item fills its Sina_News fields.
 * Sina_Rool_Weiwen inherits the whole flow without change.
 */
package com.sina.client.model;

import java.util.List;

import jq.mini.ui.JQ_GsonHelper;

import org.json.JSONObject;

/**
 * Beans of the 滚动资讯 tabs, all from /news/news_list: {"result":{"data":[...],"count":..,"total":..}},
 * the result also accepted as a JSON string. Same shape as Sina_Beauty.
 */
public class Sina_Rool {

	/**
	 * Parses the result text the same way as Sina_PhotosNormal. Only the element type and the
	 * field name mItems differ.
	 */
	public static class Sina_Rool_Comment extends Sina_Bean {
		private static final String DATA = "data";
		private static final String COUNT = "count";
		private static final String TOTAL = "total";
		String result;
		String total;
		String count;
		String data;
		public List<Sina_Rool_BaguaItem> mItems;

		@Override
		public void start(String json) {
			try {
				// A null or non-JSON result, or a missing "data", throws and ends in CODE_ERROR
				// through the catch.
				JSONObject lists = new JSONObject(result);
				data = lists.getString(DATA);
				count = lists.optString(COUNT, null);
				total = lists.optString(TOTAL, null);
				// A null list from the helper is an error, while an empty list succeeds with no
				// rows.
				mItems = JQ_GsonHelper.getListObject(data, Sina_Rool_BaguaItem.class);
				if (mItems == null) {
					this.setState(CODE_ERROR);
				} else {
					for (Sina_Rool_BaguaItem item : mItems) {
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

		public void setTotal(String total) {
			this.total = total;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		/**
		 * One news_list entry; start() fills the Sina_News fields as Sina_BeautyItem does.
		 */
		public static class Sina_Rool_BaguaItem extends Sina_News {
			String id;
			String title;
			String url;
			String comment_channel;
			String img;
			String media_name;

			public void start() {
				super.start(url);
				// Both ids take the album form in this branch, for example sid 12 and id 345 give
				// "slidenews-album-12-345". Otherwise both ids are the item id.
				if (slidesSid != "" && slidesId != "") {
					setNewsID(String.format("slidenews-album-%s-%s", slidesSid, slidesId));
					setCommentID(getNewsID());
				} else {
					setNewsID(id);
					setCommentID(id);
				}
				// The channel is copied as is, with no fallback, so a missing comment_channel
				// stays null.
				setChannel(comment_channel);
				setGroup("0");
				setNews_url_(url);
				if (isImageGroup) {
					setBinder_type(Sina_News.BINDER_TYPE_IMG3);
				} else {
					// IMG3 for an image group, IMG1_TB when img is non-empty, and a title-only row
					// otherwise.
					if (getImg() != null && !getImg().equals("")) {
						setBinder_type(Sina_News.BINDER_TYPE_IMG1_TB);
					} else {
						setBinder_type(Sina_News.BINDER_TYPE_TITLE);
					}
				}
				setBinder_img1(getImg());
				setBinder_title(title);
				// The item url goes as is after web_url=, for example url X gives
				// ...article.json?web_url=X&type=linkon&video=1&recommend=1.
				setBinder_url(String.format("http://api.sina.cn/cms/article.json?web_url=%s&type=linkon&video=1&recommend=1", url));
			}

			public String getId() {
				return id;
			}

			public String getTitle() {
				return title;
			}

			public String getUrl() {
				return url;
			}

			public String getComment_channel() {
				return comment_channel;
			}

			public String getImg() {
				return img;
			}

			public void setImg(String img) {
				this.img = img;
			}

			public String getMedia_name() {
				return media_name;
			}
		}
	}

	/**
	 * The lists built by getRool_Comment and getRool_Weiwen; the tabs read them as
	 * Sina_Rool_Comment.
	 */
	public static class Sina_Rool_Weiwen extends Sina_Rool_Comment {
	}
}
