/*
 * Album bean. start fails without "list" and fills in an empty album when "album" is missing.
 * binder_id is carried only through its accessors, so the caller can match the answer back to its
 * row.
 */
package com.sina.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One album from the slide host's /image: {"album":{"title":..,"intro":..},"list":[{"title":..,
 * "img_url":..}]}. binder_id names the list row that asked for it.
 */
public class Sina_ImageGroup extends Sina_Bean {

	@SerializedName("album")
	public Sina_ImageGroupAlbum mAlbum;
	@SerializedName("list")
	public List<Sina_ImageGroupItem> mList;
	private String binder_id;

	@Override
	public void start(String json) {
		// An empty list still succeeds; only a missing list is an error.
		if (mList == null) {
			this.setState(CODE_ERROR);
			return;
		}
		if (mAlbum == null) {
			// The replacement album has a null title and an empty intro.
			mAlbum = new Sina_ImageGroupAlbum();
		}
		this.setState(CODE_SUCESS);
	}

	public String getBinder_id() {
		return binder_id;
	}

	public void setBinder_id(String binder_id) {
		this.binder_id = binder_id;
	}

	public static class Sina_ImageGroupAlbum {
		String title;
		/**
		 * An intro that starts as "" keeps getIntro from giving null on an album built here.
		 */
		String intro = "";

		public String getTitle() {
			return title;
		}

		public String getIntro() {
			return intro;
		}
	}

	public static class Sina_ImageGroupItem {
		String title;
		String img_url;

		public String getTitle() {
			return title;
		}

		public String getImg_url() {
			return img_url;
		}
	}
}
