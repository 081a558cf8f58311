/*
 * Serializable holder for one album: total and count as ints, a title, a short name and the list
 * of AlbumImageItem entries, with plain getters and setters.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个组图的图片; the short name and the image list start empty.
 */
public class AlbumImages implements Serializable {
	/**
	 * Both counters default to 0; nothing here ties them to imageList.size().
	 */
	public int total = 0;
	public int count = 0;
	public String title;
	public String shortName = "";
	public ArrayList<AlbumImageItem> imageList = new ArrayList<AlbumImageItem>();

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public ArrayList<AlbumImageItem> getImageList() {
		return imageList;
	}

	public void setImageList(ArrayList<AlbumImageItem> imageList) {
		// Replaces the list reference, so passing null removes the empty default.
		this.imageList = imageList;
	}
}
