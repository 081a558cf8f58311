/*
 * Serializable push entry whose value is read according to type.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 推送项: type 0 is a news url, type 1 a movie id.
 */
public class NewsPushItem implements Serializable {
	public String title;
	public int type;
	public String value;
}
