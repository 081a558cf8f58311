/*
 * Serializable row of a picture album list: numeric id and sid, a name, a cover image url, the
 * album's link, and a picture count and creation time kept as text. Every field is public, and all
 * but imgCount also have getters.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 组图列表项.
 */
public class PicAlbumItem implements Serializable {
	public int id;
	public int sid;
	public String name;
	public String imgUrl;
	public String url;
	/**
	 * Text rather than a number, so nothing here parses or checks it.
	 */
	public String imgCount;
	public String createtime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImgCount(String imgCount) {
		this.imgCount = imgCount;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
