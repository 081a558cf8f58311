/*
 * Lists news categories as icon-only rows and marks one selected position. Each row shows the
 * item's selected image when its position equals selectedItemPos and its unselected image
 * otherwise, and setSelectedItemPos changes that position and rebinds every row.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.NewsTypeItem;

import java.util.ArrayList;
import java.util.List;

public class NewsTypeAdapter extends BaseAdapter {

	private Context context;
	private List<NewsTypeItem> newsTypeArray = new ArrayList<NewsTypeItem>();
	/**
	 * Starts at 0, so the first category is highlighted until setSelectedItemPos is called; a
	 * value outside the list highlights none.
	 */
	private int selectedItemPos = 0;
	public NewsTypeAdapter(Context context, List<NewsTypeItem> newsTypeArray) {
		
		super();
		this.context       = context;
		this.newsTypeArray = newsTypeArray;
	}
	
	

	public int getCount() {
		return newsTypeArray.size();
	}

	public Object getItem(int position) {
		return newsTypeArray.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
	
		TypeItemTag itemTag = null;
		// A recycled row is assumed to carry the TypeItemTag set when it was inflated here.
		if(convertView != null) {
			itemTag = (TypeItemTag)convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.news_type_item_layout, null);
			itemTag = new TypeItemTag();
			
			itemTag.imgView   = (ImageView)convertView.findViewById(R.id.news_type_item_img);
			itemTag.nameView  = (TextView)convertView.findViewById(R.id.news_type_item_name);
			
			convertView.setTag(itemTag);
		}
		
		NewsTypeItem typeItem = newsTypeArray.get(position);
		
		// Both branches set an image, so a recycled row never keeps the previous category's icon.
		if(selectedItemPos == position) {
			itemTag.imgView.setImageResource(typeItem.selectedImageId);
		} else {
			itemTag.imgView.setImageResource(typeItem.unSelectedImageId);
		}
		
		// The name view is hidden on every bind, so categories show by icon alone.
		itemTag.nameView.setVisibility(View.GONE);
		
		
		
		return convertView;
	}

	public void setSelectedItemPos(int pos) {
		
		selectedItemPos = pos;
		
		this.notifyDataSetChanged();
	}
	
	
	class TypeItemTag {
		
		private ImageView   imgView;
		private TextView    nameView;
		
	}

}
