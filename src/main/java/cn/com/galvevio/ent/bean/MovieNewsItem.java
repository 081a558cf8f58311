/*
 * Serializable record for one news entry: string ids and links, an int type, two java.util.Date
 * fields and a comment count kept as text. Most fields have both a getter and a setter; time_len,
 * first_date and the three column fields have setters only.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 影讯新闻子项 (one item of a news list).
 */
public class MovieNewsItem implements Serializable {
	public String id;
	/**
	 * type is an int with no named constants here.
	 */
	public int type;
	public String title;
	public String url;
	public String channel;
	/**
	 * createtime and first_date are java.util.Date, which is mutable, and getCreatetime hands out
	 * the stored object itself.
	 */
	public Date createtime;
	public String img;
	public String vid;
	public String time_len;
	public String media_name;
	public Date first_date;
	public String column_id;
	public String column_name;
	public String column_url;
	/**
	 * comment_num is a String, so adding to it needs parsing first: "12" + 1 in Java gives "121",
	 * not 13.
	 */
	public String comment_num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setTime_len(String time_len) {
		this.time_len = time_len;
	}

	public String getMedia_name() {
		return media_name;
	}

	public void setMedia_name(String media_name) {
		this.media_name = media_name;
	}

	public void setFirst_date(Date first_date) {
		this.first_date = first_date;
	}

	public void setColumn_id(String column_id) {
		this.column_id = column_id;
	}

	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}

	public void setColumn_url(String column_url) {
		this.column_url = column_url;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}
}
