/*
 * Serializable topic record; SpecialListAdapter shows its picture url and passes its id to
 * SpecialInfoActivity.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 专题
 * 
 */
public class SpecialItem implements Serializable{
	public String weburl;
	public String title;
	public String description;
	public String id;
	public String picture;
	public String sub_tittle;

	/**
	 * Credit names for the topic's editorial and production staff follow, all plain strings.
	 */
	public String chief_editor;
	public String exec_editor;
	public String designer;

	public String producer;
	public String supervisor;
	public String produce;

	public String author_editor;
	public String cameraman;
	public String videoman;
}
