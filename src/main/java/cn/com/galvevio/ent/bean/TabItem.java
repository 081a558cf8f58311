/*
 * Pairs a tab tag with its ImageView and two drawable resource ids, and swaps the view's image
 * between them when the tab is selected or unselected.
 */
package cn.com.galvevio.ent.bean;

import android.widget.ImageView;

public class TabItem {
	public String tag;
	public ImageView imageView;
	public int selectedImgId;
	public int unselectedImgId;
	
	public TabItem(String tag, ImageView imageView, int selectedImgId, int unselectedImgId){
		this.tag = tag;
		this.imageView = imageView;
		this.selectedImgId = selectedImgId;
		this.unselectedImgId = unselectedImgId;
	}
	
	public void selected(){
		this.imageView.setImageResource(selectedImgId);
	}
	
	public void unselected(){
		this.imageView.setImageResource(unselectedImgId);
	}
}
