/*
 * Parses a beauty-feed response in two passes: start reads the JSON text held in result, takes
 * data, count and total from it, and decodes data into Sina_BeautyItem objects through
 * JQ_GsonHelper. Each item's start then maps its raw fields onto the Sina_News ids and binder
 * fields a list view reads, and the outcome is reported only through setState.
 */
package com.sina.client.model;

import java.util.List;

import jq.mini.ui.JQ_GsonHelper;

import org.json.JSONObject;

public class Sina_Beauty extends Sina_Bean {

	/**
	 * {"result":"{
	 * \"data\":"....涓枃...."
	 * \"count\":\"864\",
	 * \"total\":\"1\",
	 * \"last_time\":\"1406099737\",
	 * \"serverSeconds\":1411101204}",
	 * \"encoding\":\"utf-8\"}
	 */
	
	private static final String DATA = "data";
	private static final String COUNT = "count";
	private static final String TOTAL = "total";
	/**
	 * Holds the inner JSON object as text; start parses this field, so it must be set before start
	 * runs.
	 */
	String result;
	String encoding;
	String serverSeconds;
	String total;
	String count;
	String last_time;
	String data;
	/**
	 * Hides the inherited Sina_Bean.mList, so code that holds this object as a Sina_Bean reads the
	 * base list, not these items.
	 */
	public List<Sina_BeautyItem> mList;

	/**
	 * The json argument is only logged. A missing key or malformed text throws inside the try and
	 * ends in CODE_ERROR.
	 */
	@Override
	public void start(String json) {
		try {
			System.out.println("Sina_Beauty.start()-->"+json);
			JSONObject lists = new JSONObject(result); 
			data=lists.getString(DATA);
			count=lists.getString(COUNT);
			total=lists.getString(TOTAL);
			mList=JQ_GsonHelper.getListObject(data, Sina_BeautyItem.class);
			if( mList==null || data==null || count==null || total==null)
			{
				this.setState(CODE_ERROR);
			}else {
				// Each item must run start() before display, because the ids and binder fields it
				// sets are empty until then.
				for (Sina_BeautyItem line : mList) {
					line.start();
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
	public String getEncoding() {
		return encoding;
	}
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	public String getServerSeconds() {
		return serverSeconds;
	}
	public void setServerSeconds(String serverSeconds) {
		this.serverSeconds = serverSeconds;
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
	public String getLast_time() {
		return last_time;
	}
	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}
	
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	
	@Override
	public String toString() {
		return "Sina_Beauty [result=data=" + data  +", mList="+mList+ "]";
	}

	/**
	 * One entry of the data array; its raw fields come from JSON and start() derives the Sina_News
	 * display fields from them.
	 */
	public static final class Sina_BeautyItem extends Sina_News
	{
		String id;
		String column;
		String title;
		String url;
		String comment_channel;
		String img;
		String media_name;
		
		/**
		 * Runs before the slide ids and isImageGroup are read below, since it hands this item to
		 * the image-group helper.
		 */
		public void start() {
			super.start(url);
			if (slidesSid != "" && slidesId != "") {
				// For slidesSid 74 and slidesId 2001 the id is slidenews-album-74-2001, used as
				// both news and comment id.
				setNewsID(String.format("slidenews-album-%s-%s", slidesSid, slidesId));
				setCommentID(getNewsID());
			} else {
				setNewsID(id);
				setCommentID(id);
			}
			setChannel(comment_channel);
			setGroup("0");
			setNews_url_(url);
			// Image groups get the three-image layout; otherwise a non-empty img picks the
			// image-with-text layout and anything else the title-only layout.
			if (isImageGroup) {
				setBinder_type(Sina_News.BINDER_TYPE_IMG3);
			}else {
				if (getImg()!=null && !getImg().equals("")) {
					setBinder_type(Sina_News.BINDER_TYPE_IMG1_TB);
				}else {
					setBinder_type(Sina_News.BINDER_TYPE_TITLE);
				}
			}
			
			setBinder_img1(getImg());
			setBinder_title(title);
			setBinder_url(String.format("http://api.sina.cn/cms/article.json?web_url=%s&type=linkon&video=1&recommend=1", url));
		}
		
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getColumn() {
			return column;
		}
		public void setColumn(String column) {
			this.column = column;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getComment_channel() {
			return comment_channel;
		}
		public void setComment_channel(String comment_channel) {
			this.comment_channel = comment_channel;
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
		public void setMedia_name(String media_name) {
			this.media_name = media_name;
		}
		
		@Override
		public String toString() {
			return "Sina_BeautyItem [id=" + id + ", column=" + column
					+ ", title=" + title + ", url=" + url
					+ ", comment_channel=" + comment_channel + ", img=" + img
					+ ", media_name=" + media_name + ", show=" + show
					+ ", isImageGroup=" + isImageGroup + ", slidesSid="
					+ slidesSid + ", slidesId=" + slidesId + ", newsID="
					+ newsID + ", commentID=" + commentID + ", channel="
					+ channel + ", group=" + group + "]";
		}
		
		
	}
}
