/*
 * Parses the headline feed: start reads the focus and list arrays from the response, decodes them
 * into HeadLine and HeadlineItem objects, and runs each object's start() so its Sina_News ids and
 * binder fields are filled before the state is set to CODE_SUCESS. Both item classes map their
 * fields identically, with channel fixed to yl and group to 0.
 */
package com.sina.client.model;

import java.util.List;

import jq.mini.ui.JQ_GsonHelper;
import jq.mini.ui.JQ_Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Sina_HeadLine extends Sina_Bean {

	/**
	 * mHeads holds the focus array and mHeadlineItems the list array; both are assigned by start.
	 */
	public List<HeadLine> mHeads;
	private static final String HEAD = "focus";

	public List<HeadlineItem> mHeadlineItems;
	private static final String HEAD_ITEM = "list";
	
	@Override
	public void start(String json) {
		
		try {
			System.out.println("Sina_HeadLine.start()-->"+json);
			JSONObject lists = new JSONObject(json); 
			// getString throws JSONException when a key is absent, which the catch turns into
			// CODE_ERROR.
			String headJson = lists.getString(HEAD);
			String headItemJson = lists.getString(HEAD_ITEM);
			if (headJson==null || headItemJson==null) {
				this.setState(CODE_ERROR);
				return;
			}
			mHeads=JQ_GsonHelper.getListObject(headJson, HeadLine.class);
			mHeadlineItems=JQ_GsonHelper.getListObject(headItemJson, HeadlineItem.class);
			if (mHeads==null || mHeadlineItems==null) {
				this.setState(CODE_ERROR);
				return;
			}
			
			// Items are started before success is set, so a caller that sees sucess() finds the
			// display fields already filled.
			for (HeadLine line : mHeads) {
				line.start();
			}
			for (HeadlineItem line : mHeadlineItems) {
				line.start();
			}
			
			this.setState(CODE_SUCESS);
			// Logs only the focus entries.
			for (HeadLine headLine : mHeads) {
				
				JQ_Log.log_e(this, headLine.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.setState(CODE_ERROR);
			return;
		}
		// Reached only on success; every failure path returns before the base hook.
		super.start(json);
	}
	
	/**
	 * Clears only mHeads and relies on a successful start, since mHeads is assigned only there.
	 */
	public void end() {
		super.end();
		mHeads.clear();
	};
	
	public static class HeadlineItem extends Sina_News
	{
		private String url; 
		private String cmntid;
		private String title;
		private String image;
		
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getCmntid() {
			return cmntid;
		}
		public void setCmntid(String cmntid) {
			this.cmntid = cmntid;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		/**
		 * With cmntid comos-abc, getCommentIdString afterwards yields yl:comos-abc:0. The
		 * Sina_News URL check runs first because it receives this item before isImageGroup is
		 * read.
		 */
		public void start() {
			start(url);
			setNewsID(cmntid);
			setCommentID(cmntid);
			setChannel("yl");
			setGroup("0");
			// Image groups use the three-image layout, a non-empty image the image-with-text
			// layout, anything else title-only.
			if (isImageGroup) {
				setBinder_type(Sina_News.BINDER_TYPE_IMG3);
			}else {
				if (getImage()!=null && !getImage().equals("")) {
					setBinder_type(Sina_News.BINDER_TYPE_IMG1_TB);
				}else {
					setBinder_type(Sina_News.BINDER_TYPE_TITLE);
				}
			}
			setNews_url_(url);
			setBinder_img1(getImage());
			setBinder_title(title);
			setBinder_url(String.format("http://api.sina.cn/cms/article.json?web_url=%s&type=linkon&video=1&recommend=1", url));
			}
		@Override
		public String toString() {
			return "HeadLine [url=" + url + ", cmntid=" + cmntid + ", title="
					+ title + ", image=" + image + "]";
		}
	}
	
	/**
	 * Same fields and mapping as HeadlineItem, used for the focus entries.
	 */
	public static class HeadLine extends Sina_News
	{
		/*{"url":"http\/\/:news.galvevio.com.cn\/c\/nd\/2014-09-22\/doc-iucunkhs8825083.shtml",
		    		          * "cmntid":"comos-iucunkhs8825048",
		    		          * "title":"【台】湾彩管被指继利勾欲台ybird-iucunkhs3793936",
		              * "image":"http\/\/:k.sinaimg.cn\/n\/news\/transform\/20140923\/PaTk-itpuyxu6824669.jpg"}*/
		private String url; 
		private String cmntid;
		private String title;
		private String image;
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getCmntid() {
			return cmntid;
		}
		public void setCmntid(String cmntid) {
			this.cmntid = cmntid;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		/**
		 * Repeats HeadlineItem.start(), so a change to one mapping has to be made in both.
		 */
		public void start() {
			start(url);
			setNewsID(cmntid);
			setCommentID(cmntid);
			setChannel("yl");
			setGroup("0");
			if (isImageGroup) {
				setBinder_type(Sina_News.BINDER_TYPE_IMG3);
			}else {
				if (getImage()!=null && !getImage().equals("")) {
					setBinder_type(Sina_News.BINDER_TYPE_IMG1_TB);
				}else {
					setBinder_type(Sina_News.BINDER_TYPE_TITLE);
				}
			}
			setNews_url_(url);
			setBinder_img1(getImage());
			setBinder_title(title);
			setBinder_url(String.format("http://api.sina.cn/cms/article.json?web_url=%s&type=linkon&video=1&recommend=1", url));
		}
		@Override
		public String toString() {
			return "HeadLine [url=" + url + ", cmntid=" + cmntid + ", title="
					+ title + ", image=" + image + "]";
		}
		
	}
	
	
}
