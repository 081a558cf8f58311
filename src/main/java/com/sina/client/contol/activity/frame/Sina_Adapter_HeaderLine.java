/*
 * Backs a headline list with a fixed header view at position 0, one row per headline item, and a
 * prebuilt "more" footer as the last row. With 5 items the count is 7: positions 1 to 5 map to
 * items 0 to 4 and position 6 is the footer. Before any items are set, only the header is shown.
 * One click listener, set through setOnClickListener, is attached to the footer and to every item
 * row, while the ListView's own item clicks are disabled.
 */
package com.sina.client.contol.activity.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.client.comment.CommentConfig;
import com.sina.client.contol.activity.ui.ImageLoadListener;
import com.sina.client.model.Sina_HeadLine;

import java.util.List;

public class Sina_Adapter_HeaderLine extends BaseAdapter {

	public static final int TYPE_TOP_IMG = 65537;
	public static final int TYPE_HEADLINE_ITEM = 65538;
	public static final int TYPE_HEADLINE_MORE = 65539;

	View top_img;
	List<Sina_HeadLine.HeadlineItem> mHeadlineItems;
	LayoutInflater mInflater;
	View moreConfig;
	View.OnClickListener mItemClickListener;

	/**
	 * The footer is inflated once here and the same view is returned for every footer position.
	 */
	public Sina_Adapter_HeaderLine(View top_img, LayoutInflater inflater) {
		this.top_img = top_img;
		this.mInflater = inflater;
		moreConfig = mInflater.inflate(R.layout.sina_main_head_page_more, null);
	}

	/**
	 * Only stores the list; the caller must notify the adapter to redraw.
	 */
	public void setHeadlineItem(List<Sina_HeadLine.HeadlineItem> headlineItems) {
		mHeadlineItems = headlineItems;
	}

	public int getCount(){
		return mHeadlineItems != null ? mHeadlineItems.size() + 1 + 1 : 1;
	}

	public Object getItem(int position) {
		// Position n maps to item n - 1, and the header position gives null.
		return position == 0 ? null : mHeadlineItems.get(position - 1);
	}

	public long getItemId(int position) {
		return 0;
	}

	public boolean hasStableIds() {
		return false;
	}

	
	ImageLoadListener mImageLoadListener = new ImageLoadListener();
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// Header and footer views are returned as they are and ignore convertView.
		if (position == 0) {
			return top_img;
		} else if (position == getCount() - 1) {
			moreConfig.setOnClickListener(mItemClickListener);
			return moreConfig;
		} else {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.sina_main_news_item_nomal, null);
				ImageView view = (ImageView) convertView.findViewById(R.id.sina_main_headline_item_img);
				view.setTag(convertView.findViewById(R.id.sina_main_headline_item_img_exsit));
				TextView textView = (TextView) convertView.findViewById(R.id.sina_main_headline_item_txt);
				TextView comment = (TextView) convertView.findViewById(R.id.sina_main_headline_item_comment);
				Tag mTag = new Tag(view, textView, comment, mHeadlineItems.get(position - 1));
				convertView.setTag(mTag);
			}
			Tag mTag = (Tag) convertView.getTag();
			// A recycled row still holds the item it was created for, so the tag's item is
			// replaced on every bind.
			mTag.item = mHeadlineItems.get(position - 1);
			ImageLoader.getInstance().displayImage(mTag.item.getImage(), mTag.img, CommentConfig.main_small_img, mImageLoadListener);
			mTag.title.setText(mTag.item.getTitle());
			mTag.comment.setText(mTag.item.getShow() + "评论");
			
			// The row view is the click source, and its Tag holds the item bound to it.
			convertView.setOnClickListener(mItemClickListener);
			
			return convertView;
		}
	}
	
	public void setOnClickListener(View.OnClickListener l)
	{
		mItemClickListener = l;
	}

	/**
	 * Caches a row's child views and its current item so rows can be rebound without repeated
	 * lookups.
	 */
	class Tag {

		ImageView img;
		TextView title;
		TextView comment;
		Sina_HeadLine.HeadlineItem item;

		public Tag(ImageView img, TextView title, TextView comment, Sina_HeadLine.HeadlineItem item) {
			this.img = img;
			this.title = title;
			this.comment = comment;
			this.item = item;
		}
	}

	public int getItemViewType(int position) {
		// Header and footer share type 0 and item rows use type 1, so recycled item rows never
		// receive header or footer views.
		return (position == 0 || position == getCount() - 1) ? 0 : 1;
	}

	public int getViewTypeCount() {
		return 3;
	}

	public boolean isEmpty() {
		return false;
	}

	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Every position is disabled, so ListView item clicks never fire and clicks come only from the
	 * listeners attached in getView.
	 */
	public boolean isEnabled(int position) {
		return false;
	}

}
