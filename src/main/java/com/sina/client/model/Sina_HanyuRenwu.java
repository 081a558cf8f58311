/*
 * Bean for a list part holding several named blocks. start fails only without "data"; otherwise it
 * runs start on every row of every block, so each row fills its Sina_News fields before a screen
 * reads the block it needs.
 */
package com.sina.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A /client/list part (人物志, 娱乐有料, 大咖面对面): {"total":"25","data":[{"name":..,"list":[...]},
 * {"name":..,"list":[...]}]}. The screens list the rows of the second block.
 */
public class Sina_HanyuRenwu extends Sina_Bean {

	String total;
	@SerializedName("data")
	public List<Sina_HanyuRenwuData> mList;

	@Override
	public void start(String json) {
		if (mList == null) {
			this.setState(CODE_ERROR);
			return;
		}
		// Every block's rows are started, not only the second block's. A block without "list" is
		// skipped.
		for (Sina_HanyuRenwuData data : mList) {
			if (data.mList != null) {
				for (Sina_HanyuRenwuData.Sina_HanyuRenwuDataItem item : data.mList) {
					item.start();
				}
			}
		}
		this.setState(CODE_SUCESS);
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public static class Sina_HanyuRenwuData {
		String name;
		@SerializedName("list")
		public List<Sina_HanyuRenwuDataItem> mList;

		public String getName() {
			return name;
		}

		public static class Sina_HanyuRenwuDataItem extends Sina_News {
			String id;
			String title;
			String url;
			String img;
			String comment_channel;

			public void start() {
				super.start(url);
				// In the first branch, sid 12 and id 345 give the news id
				// "slidenews-album-12-345"; otherwise the item id is used.
				if (slidesSid != "" && slidesId != "") {
					setNewsID(String.format("slidenews-album-%s-%s", slidesSid, slidesId));
				} else {
					setNewsID(id);
				}
				// The comment id always equals the news id chosen above.
				setCommentID(getNewsID());
				// A missing comment_channel falls back to "yl".
				setChannel(comment_channel == null ? "yl" : comment_channel);
				setGroup("0");
				setNews_url_(url);
				// Row type, in order: an image group shows as IMG3, a non-empty img as IMG1_TB,
				// and anything else as a title-only row.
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

			public String getUrl() {
				return url;
			}
		}
	}
}
