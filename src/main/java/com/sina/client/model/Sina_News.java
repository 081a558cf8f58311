/*
 * Shared model for a news item in a feed: JSON decoding fills the raw fields, and the subclasses'
 * start methods derive the ids and binder_ fields the display layer reads, picking a layout
 * through binder_type. start(url) here only hands image-group URLs to Sina_HtmlUtils together with
 * this object, and getCommentIdString joins channel, commentID and group into the key used for
 * comment counts.
 */
package com.sina.client.model;

import com.sina.client.utils.Sina_HtmlUtils;

public class Sina_News extends Sina_Bean {
	/**
	 *  "title":"【详情】王者荣耀日新变化抢先看 扫对手装备等曝",
        "show":"0",
        "url":"http:\/\/g1.sina.cn\/mobile\/news\/2014-09-18\/detail-ictkhkhc5933145.d.html",
        "cmntid":"comos-ictkhkhc5933145",
        "imgurl":"http:\/\/d2.sina.cn\/dy\/2014-09-18\/U21449P2DT20140918165800.jpg,
        "abstract":"《王者荣耀》9月18日全新英雄鬼刀上线，新装备封魔簪、鬼影重重也随着鬼刀上", 
        "hook":"cn"
	 */
	String show = "0";
	/**
	 * Read by the subclass start methods to choose the three-image layout.
	 */
	boolean isImageGroup = false;
	boolean isZhuanlan = false;
	/**
	 * Empty by default; Sina_Beauty items build a slidenews-album id from them.
	 */
	String slidesSid = "", slidesId = "";
	/**
	 * newsID, commentID, channel and group are filled by the subclass start methods from the feed
	 * fields.
	 */
	String newsID = "";// comos-ictkhkhc5933145
	String commentID = "";// fjrfjhu34
	String channel = "";// yl
	String group = "";// 0
	/**以下是属性是给binder用的，从网络上拿到的数据没有该属性,需要调用start方法才可以获得以下属性的值*/
	private String binder_title;
	private String binder_img1;
	private String binder_img2;
	private String binder_img3;
	private String binder_img4;
	private String binder_url;
	/**
	 * Starts empty rather than null, unlike the other binder fields.
	 */
	private String news_url_ = "";

	
	/**
	 * Stays BINDER_TYPE_NOMAL until a subclass start picks a layout.
	 */
	private int binder_type=BINDER_TYPE_NOMAL;
	/**
	 * The layout codes a view can switch on; the subclass start methods in this package pick
	 * TITLE, IMG1_TB or IMG3.
	 */
	public static final int BINDER_TYPE_NOMAL=1;
	public static final int BINDER_TYPE_TITLE=2;
	public static final int BINDER_TYPE_IMG3=3;
	public static final int BINDER_TYPE_IMG4=4;
	public static final int BINDER_TYPE_IMG1_TB=5;//图文混排
	public static final int BINDER_TYPE_IMG1_TB_SM=6;
	
	private String binder_time;

	public String getBinder_time() {
		return binder_time;
	}

	public void setBinder_time(String binder_time) {
		this.binder_time = binder_time;
	}

	
	private int picnum=0;
	public int getPicnum() {
		return picnum;
	}

	public String getNews_url_() {
		return news_url_;
	}

	public void setNews_url_(String news_url_) {
		this.news_url_ = news_url_;
	}

	public void setPicnum(int picnum) {
		this.picnum = picnum;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public boolean isImageGroup() {
		return isImageGroup;
	}

	public void setImageGroup(boolean isImageGroup) {
		this.isImageGroup = isImageGroup;
	}
	
	private boolean isFromZhenwen = false;
	
	public boolean isFromZhenwen() {
		return isFromZhenwen;
	}

	public void setFromZhenwen(boolean isFromZhenwen) {
		this.isFromZhenwen = isFromZhenwen;
	}

	public String getSlidesSid() {
		return slidesSid;
	}

	public void setSlidesSid(String slidesSid) {
		this.slidesSid = slidesSid;
	}

	public String getSlidesId() {
		return slidesId;
	}

	public void setSlidesId(String slidesId) {
		this.slidesId = slidesId;
	}

	public String getNewsID() {
		return newsID;
	}

	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	public String getCommentID() {
		return commentID;
	}

	public void setCommentID(String commentID) {
		this.commentID = commentID;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public boolean isZhuanlan() {
		return isZhuanlan;
	}

	public void setZhuanlan(boolean isZhuanlan) {
		this.isZhuanlan = isZhuanlan;
	}

	public String getBinder_title() {
		return binder_title;
	}

	public void setBinder_title(String binder_title) {
		this.binder_title = binder_title;
	}

	public String getBinder_img1() {
		return binder_img1;
	}

	public void setBinder_img1(String binder_img1) {
		this.binder_img1 = binder_img1;
	}

	public String getBinder_img2() {
		return binder_img2;
	}

	public void setBinder_img2(String binder_img2) {
		this.binder_img2 = binder_img2;
	}

	public String getBinder_img3() {
		return binder_img3;
	}

	public void setBinder_img3(String binder_img3) {
		this.binder_img3 = binder_img3;
	}

	public String getBinder_img4() {
		return binder_img4;
	}

	public void setBinder_img4(String binder_img4) {
		this.binder_img4 = binder_img4;
	}

	public int getBinder_type() {
		return binder_type;
	}

	public void setBinder_type(int binder_type) {
		this.binder_type = binder_type;
	}

	public String getBinder_url() {
		return binder_url;
	}

	public void setBinder_url(String binder_url) {
		this.binder_url = binder_url;
	}

	private boolean img34init=false;
	
	public boolean isImg34init() {
		return img34init;
	}

	public void setImg34init(boolean img34init) {
		this.img34init = img34init;
	}

	/**
	 * Only image-group URLs have an effect: the helper receives this object and may update it,
	 * while other URLs leave every field unchanged. Subclasses call this first from their own
	 * start().
	 */
	@Override
	public  void start(String url)
	{
		// 图集或者三图
		if (Sina_HtmlUtils.isImgGroup(url)) {
			Sina_HtmlUtils.updataImgGroup(url, this);
			
		}
	}
	
	/**
	 * Builds channel:commentID:group, so channel yl, commentID comos-abc and group 0 give
	 * yl:comos-abc:0, matching the keys of CommentCount.mMap; a null part is appended as the text
	 * null.
	 */
	public String getCommentIdString() {
		return new StringBuilder().append(channel).append(":").append(commentID)
				.append(":").append(group).toString();
	}

	/**
	 * Lists the base fields only, so subclass fields such as url or title are absent.
	 */
	@Override
	public String toString() {
		return "Sina_News [show=" + show + ", isImageGroup=" + isImageGroup
				+ ", isZhuanlan=" + isZhuanlan + ", slidesSid=" + slidesSid
				+ ", slidesId=" + slidesId + ", newsID=" + newsID
				+ ", commentID=" + commentID + ", channel=" + channel
				+ ", group=" + group + ", binder_title=" + binder_title
				+ ", binder_img1=" + binder_img1 + ", binder_img2="
				+ binder_img2 + ", binder_img3=" + binder_img3
				+ ", binder_img4=" + binder_img4 + ", img34init=" + img34init
				+ ", binder_url=" + binder_url + ", binder_type=" + binder_type
				+ ", binder_time=" + binder_time+"]";
	}
	
	
}
