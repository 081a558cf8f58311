/*
 * Serializable wrapper around a list of album items, created empty, with helpers to add, count and
 * fetch items by index.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicAlbum implements Serializable{
	private List<PicAlbumItem> albumList;
	
	public PicAlbum(){
		this.albumList = new ArrayList<PicAlbumItem>();
	}
	
	public List<PicAlbumItem> getAlbumList(){
		return this.albumList;
	}
	
	/**
	 * Replaces the list held; later size, add and get calls act on the list passed here.
	 */
	public void setAlbumList(List<PicAlbumItem> albumList){
		this.albumList = albumList;
	}
	
	public int getAlbumSize(){
		return this.albumList.size();
	}
	
	public void addAlbumItem(PicAlbumItem albumItem){
		this.albumList.add(albumItem);
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0..size-1.
	 */
	public PicAlbumItem getItem(int index){
		return this.albumList.get(index);
	}
}
