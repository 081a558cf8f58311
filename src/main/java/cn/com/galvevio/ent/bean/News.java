/*
 * Serializable holder for one headline item: title, picture, link and summary, plus an optional
 * comment block made of a flag, the comment id and three counts. The first four fields have paired
 * accessors, while the comment flag and the counts have setters only, so they are read through the
 * public fields.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 头条新闻; the comment fields are set only when the item carries a comment block.
 */
public class News implements Serializable {
	public String title;
	public String pic;
	public String url;
	public String desc;
	/**
	 * False for a new object, so an item whose parser never calls setComment counts as having no
	 * comment block.
	 */
	public boolean comment;
	public String commentId;
	public long totalCount;
	public long qreplyCount;
	public long showCount;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setComment(boolean comment) {
		this.comment = comment;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public void setQreplyCount(long qreplyCount) {
		this.qreplyCount = qreplyCount;
	}

	public void setShowCount(long showCount) {
		this.showCount = showCount;
	}
}
