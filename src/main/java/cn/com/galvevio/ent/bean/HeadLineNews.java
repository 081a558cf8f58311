/*
 * Serializable holder for a headline page: a list of focus items and a list of news items.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HeadLineNews implements Serializable{

	private static final long serialVersionUID = -6864162217953983151L;
	/**
	 * Both lists start empty, so the getters return null only after a setter has passed null.
	 */
	public ArrayList<Focus> focus = new ArrayList<Focus>();
	public ArrayList<News> news = new ArrayList<News>();
	
	public ArrayList<Focus> getFocus() {
		return focus;
	}
	public void setFocus(ArrayList<Focus> focus) {
		this.focus = focus;
	}
	public ArrayList<News> getNews() {
		return news;
	}
	public void setNews(ArrayList<News> news) {
		this.news = news;
	}
}
