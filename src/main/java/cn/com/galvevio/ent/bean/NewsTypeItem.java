/*
 * News category tab: a title and two int icon resource ids, set once by the constructor, with the
 * tab's selection state choosing between the icons.
 */
package cn.com.galvevio.ent.bean;

import java.io.Serializable;

/**
 * 新闻分类的标签: a title with its selected and unselected icons.
 */
public class NewsTypeItem implements Serializable {
	public String title;
	public int selectedImageId;
	public int unSelectedImageId;

	public NewsTypeItem(String title, int selectedImageId, int unSelectedImageId) {
		this.title = title;
		this.selectedImageId = selectedImageId;
		this.unSelectedImageId = unSelectedImageId;
	}
}
