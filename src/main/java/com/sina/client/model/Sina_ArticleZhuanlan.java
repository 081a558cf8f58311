/*
 * Column article bean. Only the first entry of "data" is checked and prepared by start, which
 * requires its content and makes a missing comments text empty.
 */
package com.sina.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A zhuanlan article: {"data":[{"title":..,"content":"<html>","pubDate":"<epoch seconds>",
 * "comments":"<html of hot comments, may be empty>"}]}; the first entry is shown.
 */
public class Sina_ArticleZhuanlan extends Sina_Bean {

	@SerializedName("data")
	public List<Sina_ArticleZhuanlanItem> mList;

	@Override
	public void start(String json) {
		// Fails when the list is null, when it is empty, or when entry 0 has no content. Later
		// entries are never looked at.
		if (mList == null || mList.size() == 0 || mList.get(0).content == null) {
			this.setState(CODE_ERROR);
			return;
		}
		// An empty string stands for "no hot comments", so callers can test the length instead of
		// testing for null.
		if (mList.get(0).comments == null) {
			mList.get(0).comments = "";
		}
		this.setState(CODE_SUCESS);
	}

	public static class Sina_ArticleZhuanlanItem {
		String title;
		String content;
		String pubDate;
		String comments;

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getPubDate() {
			return pubDate;
		}

		public void setPubDate(String pubDate) {
			this.pubDate = pubDate;
		}

		public String getComments() {
			return comments;
		}
	}
}
