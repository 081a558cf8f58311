/*
 * Serializable record for one image of an album: a numeric id, the image address in imgUrl, a
 * title and a separate url, each with a plain getter and setter.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 组图中的一张图片.
 */
public class AlbumImageItem implements Serializable {
	public int id;
	public String imgUrl;
	public String title;
	public String url;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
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
}
