/*
 * Serializable video record with a vid, a length, a thumbnail and several url variants, all
 * strings.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

public class VideoInfo implements Serializable{

	public String androidUrl;
	public String thumb;
	public String url;
	public String normal;
	public String ipad;
	public String vid;
	public String length;

}
