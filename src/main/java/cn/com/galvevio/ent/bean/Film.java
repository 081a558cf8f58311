/*
 * Serializable film record of four public strings; only name has a getter.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 影院正在上映的电影.
 */
public class Film implements Serializable {
	public String id;
	public String name;
	public String publishDate;
	public String sDate;

	public String getName() {
		return name;
	}
}
