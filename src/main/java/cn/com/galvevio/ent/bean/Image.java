/*
 * Serializable pair of an image title and its url.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

public class Image implements Serializable{
	
	public String title;
	public String url;
	
}
