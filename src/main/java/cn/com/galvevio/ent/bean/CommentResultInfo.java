/*
 * Serializable result of posting a comment, kept as five public string fields.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 评论发表结果.
 */
public class CommentResultInfo implements Serializable {
	public String content;
	public String encoding;
	public String id;
	public String language;
	public String time;
}
