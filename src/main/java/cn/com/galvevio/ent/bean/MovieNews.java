/*
 * Serializable news list holding total and count ints and a list of MovieNewsItem, with getters
 * and setters; getNewsSize reports the list's current size.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 影讯新闻列表; the list starts empty.
 */
public class MovieNews implements Serializable {
	public int total = 0;
	public int count = 0;
	public List<MovieNewsItem> newsList = new ArrayList<MovieNewsItem>();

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

	public List<MovieNewsItem> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<MovieNewsItem> newsList) {
		this.newsList = newsList;
	}

	public int getNewsSize() {
		// Throws NullPointerException after setNewsList(null), since the size is read directly
		// from the field.
		return newsList.size();
	}
}
