/*
 * Serializable record of one news comment. Apart from length, every attribute is kept as the
 * string it arrived as, and replies are NewsComment objects of the same shape, so a thread can
 * nest.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻评论; replyList holds the replies found for its mid, or null.
 */
public class NewsComment implements Serializable {
	public String against;
	public String area;
	public String channel;
	public String content;
	public String ip;
	public String level;
	public String mid;
	public String newsId;
	public String nick;
	public String parent;
	public String rank;
	public String thread;
	public String time;
	public String uid;
	public String userType;
	public int length;
	/**
	 * Stays null until something assigns it, so check it before iterating.
	 */
	public List<NewsComment> replyList;

	public String getContent() {
		return content;
	}

	public String getNick() {
		return nick;
	}

	public List<NewsComment> getReplyList() {
		return replyList;
	}
}
