/*
 * Serializable record of one news search hit; SearchResultAdapter displays only its title.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;
import java.util.List;

public class NewsSearchBean implements Serializable{

	public String kl;
	public String calchint;
	public String sl_list;
	public String title;
	public String datetime ;
	public String url ;
	public String intro ;
	public String curPage ;
	public String shortTitle ;
	public String imgurl;
	public String imgurl2 ;
	public String media;
	public String originTitle;
	public int type;
	/**
	 * A list of PageInfo, unlike the single PageInfo held by NewsContent.
	 */
	public List<PageInfo> pages;

}
