/*
 * Serializable record of one news article: text fields for ids, titles, authorship, comments and
 * timestamps, plus an optional video, an image list and pagination info.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;
import java.util.List;

public class NewsContent implements Serializable{

	public String id;
	public String url;
	public String title;
	public String subject;
	public String shortTitle;
	public String media;
	public String column;
	public String author;
	public String level;
	public String keywords;
	public String comment;
	public String totalComment;
	public String content;
	public String createDatetime;
	public String mendDatetime;
	public VideoInfo video;
	public List<Image> images;
	public PageInfo pages;
	/**
	 * Numeric, unlike the string-typed comment counts above.
	 */
	public long showCount;
	public String commentId;
	public boolean weibo;
	public String contentType;
	public String type;
	public String channelId;
	
}
