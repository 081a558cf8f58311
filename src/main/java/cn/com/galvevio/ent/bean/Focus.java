/*
 * Serializable focus-image entry holding a title, a picture address in pic and a target url, each
 * with a plain getter and setter.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 头条焦点图.
 */
public class Focus implements Serializable {
	public String title;
	public String pic;
	public String url;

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
}
