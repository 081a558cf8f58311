/*
 * Article bean filled from the "data" object. start checks the parsed result: it reports an error
 * when there is no data or no content, and otherwise replaces missing fields with empty values, so
 * readers of Sina_Article_Data can use every field without null checks. The nested image and video
 * types keep each entry's picture with its alt text or stream address.
 */
package com.sina.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An article from the article API: {"data":{"title":..,"source":..,"pubDate":"<epoch seconds>",
 * "content":"<html with <!--{IMG_n}--> marks>","comments":"<channel>:<id>_...","imgs":[{"pic":..,
 * "alt":..}],"videos":[{"pic":..,"urls5":..}]}}.
 */
public class Sina_Article extends Sina_Bean {

	/**
	 * Holds the whole "data" object; it stays null when the answer has no such key.
	 */
	@SerializedName("data")
	Sina_Article_Data mArticle_Data;

	@Override
	public void start(String json) {
		// Content is the one required field. Without it the article cannot be shown, so the state
		// becomes CODE_ERROR and no defaults are applied.
		if (mArticle_Data == null || mArticle_Data.content == null) {
			this.setState(CODE_ERROR);
			return;
		}
		// Title, source and date become "", and imgs and mVideos become empty lists, before the
		// success state is set.
		if (mArticle_Data.title == null) {
			mArticle_Data.title = "";
		}
		if (mArticle_Data.source == null) {
			mArticle_Data.source = "";
		}
		if (mArticle_Data.pubDate == null) {
			mArticle_Data.pubDate = "";
		}
		if (mArticle_Data.imgs == null) {
			mArticle_Data.imgs = new ArrayList<Sina_Article_Data.Sina_Article_Data_Imgs>();
		}
		if (mArticle_Data.mVideos == null) {
			mArticle_Data.mVideos = new ArrayList<Sina_Article_Data.Sina_Article_Data_Videos>();
		}
		this.setState(CODE_SUCESS);
	}

	public Sina_Article_Data getmArticle_Data() {
		return mArticle_Data;
	}

	public static class Sina_Article_Data {
		String title;
		String source;
		String pubDate;
		String content;
		String comments;
		public List<Sina_Article_Data_Imgs> imgs;
		/**
		 * The JSON key "videos" is read into mVideos, while imgs keeps its own key name.
		 */
		@SerializedName("videos")
		public List<Sina_Article_Data_Videos> mVideos;

		public String getTitle() {
			return title;
		}

		public String getSource() {
			return source;
		}

		public String getPubDate() {
			return pubDate;
		}

		/**
		 * This setter and setContent let a screen rewrite the parsed value in place after start.
		 */
		public void setPubDate(String pubDate) {
			this.pubDate = pubDate;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getComments() {
			return comments;
		}

		public static class Sina_Article_Data_Imgs {
			String pic;
			String alt;

			public String getPic() {
				return pic;
			}

			public String getAlt() {
				return alt;
			}
		}

		public static class Sina_Article_Data_Videos {
			String pic;
			String urls5;

			public String getPic() {
				return pic;
			}

			public String getUrls5() {
				return urls5;
			}
		}
	}
}
