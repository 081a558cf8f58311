/*
 * Serializable pagination data: an int total, an int pos and a list of urls that starts empty.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PageInfo implements Serializable{
	
	public int total;
	public int pos;
	public List<String> urls = new ArrayList<String>();

}
