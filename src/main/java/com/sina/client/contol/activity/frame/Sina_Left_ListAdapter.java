/*
 * Drives the left menu list: one row per saved subscription parsed from GlobeSet, then a fixed
 * starred entry, then a pre-inflated more-config row. Subscription rows and the starred entry
 * share view type 0 and a LeftTag holder, so getView rebinds text, icon and item on each call,
 * while the last row is type 1 and always the same View. The selection is compared by object
 * identity and only shows in row backgrounds when getView next runs.
 */
package com.sina.client.contol.activity.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.sina.client.model.Sina_Subscribe;
import com.sina.client.model.Sina_Subscribe.Sina_SubscribeItem;
import com.sina.client.set.GlobeSet;
import com.sina.client.set.SubscribeUtils;

import java.util.List;

public class Sina_Left_ListAdapter extends BaseAdapter {

	/**
	 * Subscription entries read once in the constructor; index i is list row i.
	 */
	List<Sina_SubscribeItem> mStrings;

	OnClickListener mItemClickListener;
	LayoutInflater mInflater;

	/**
	 * last row of the menu, leads to the more-config page
	 */
	View moreConfig;

	/**
	 * currently highlighted menu entry
	 */
	Sina_SubscribeItem selectItem;

	/**
	 * Preselects the entry whose name equals the fixed headline label; if none matches, selectItem
	 * stays null and no row is highlighted.
	 */
	public Sina_Left_ListAdapter(LayoutInflater mInflater) {
		this.mInflater = mInflater;
		mStrings=SubscribeUtils.stringToList(GlobeSet.getLeftSubscribe());
		moreConfig = this.mInflater.inflate(R.layout.sina_main_left_page_more_config, null);

		for (int i = 0; i < mStrings.size(); i++) {
			Sina_SubscribeItem item = mStrings.get(i);
			if ("今日头条".equals(item.getName())) {
				selectItem = item;
				break;
			}
		}
	}
	
	@Override
	public int getCount() {
		// subscriptions, then the subscribe entry, then the more-config row
		return mStrings.size()+2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 1) {
			return moreConfig;
		}else
			if(position==mStrings.size()){
				if (null == convertView) {
					convertView = mInflater.inflate(R.layout.sina_main_left_item, null);
					TextView mTextView = (TextView) convertView.findViewById(R.id.sina_main_left_item_txt);
					LeftTag tag = new LeftTag(mTextView, null);

					ImageView mImg = (ImageView) convertView.findViewById(R.id.sina_main_left_item_img);
					tag.setImageView(mImg);
					tag.imageView.setImageResource(R.drawable.icon_menu_star);
					
					convertView.setTag(tag);
				}

				LeftTag tag = (LeftTag) convertView.getTag();
				// The null item lets a click handler tell this row from subscription rows, and
				// clears any item left by a recycled subscription view.
				tag.setItem(null);
				tag.t.setText("星闻订阅");
				tag.imageView.setImageResource(R.drawable.icon_menu_star);
				
				convertView.setOnClickListener(mItemClickListener);
				convertView.setBackgroundResource(R.drawable.menu_cell_bg);
				return convertView;
			}
		else {
			if (null == convertView) {
				convertView = mInflater.inflate(R.layout.sina_main_left_item, null);
				TextView mTextView = (TextView) convertView.findViewById(R.id.sina_main_left_item_txt);
				LeftTag tag = new LeftTag(mTextView, mStrings.get(position));

				ImageView mImg = (ImageView) convertView.findViewById(R.id.sina_main_left_item_img);
				tag.setImageView(mImg);
				tag.imageView.setImageResource(Sina_Subscribe.getMatchId(tag.item.getName()));
				
				convertView.setTag(tag);
			}

			// A recycled view may come from the starred row, so item, text and icon are reset here
			// and not only on inflate.
			LeftTag tag = (LeftTag) convertView.getTag();
			tag.setItem(mStrings.get(position));
			if(tag.item.isXWDY()){
				tag.t.setText(tag.item.getName()+"星闻");
			}else{
				tag.t.setText(tag.item.getName());
			}
			tag.imageView.setImageResource(Sina_Subscribe.getMatchId(tag.item.getName()));
			
			convertView.setOnClickListener(mItemClickListener);
			// Reference comparison: selectItem must be the very object held in mStrings, not
			// merely one with an equal name.
			if (tag.item == selectItem) {
				convertView.setBackgroundResource(R.drawable.menu_cell_bg_selected);
			} else {
				convertView.setBackgroundResource(R.drawable.menu_cell_bg);
			}
		}
		return convertView;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Only the last position gets type 1; all others use the base type 0, matching
		// getViewTypeCount of 2.
		return position==mStrings.size()+1?1:super.getItemViewType(position);
	}

	public void setOnClickListener(OnClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
		// moreConfig is built once and never passes through getView's listener code, so it gets
		// the listener here; rows take whichever listener is current when bound.
		moreConfig.setOnClickListener(this.mItemClickListener);

	}

	public class LeftTag{

		TextView t;

		ImageView imageView;

		public Sina_SubscribeItem getItem() {
			return item;
		}

		Sina_SubscribeItem item;

		public LeftTag(TextView t, Sina_SubscribeItem item) {
			super();
			this.t = t;
			this.item = item;
		}

		public TextView getT() {
			return t;
		}

		public void setT(TextView t) {
			this.t = t;
		}

		public ImageView getImageView() {
			return imageView;
		}

		public void setImageView(ImageView imageView) {
			this.imageView = imageView;
		}

		public void setItem(Sina_SubscribeItem item) {
			this.item = item;
		}

		
	};

	public void onSelect(Sina_SubscribeItem mCurrentType) {
		selectItem = mCurrentType;
	}

	/**
	 * Matches by name; an unknown name leaves the previous selection in place.
	 */
	public void select(String currentPage) {
		for (Sina_SubscribeItem items : mStrings) {
			if (items.getName().equals(currentPage)) {
				selectItem=items;
				break;
			}
		}
	}
}
