/*
 * Lays out topic items in a grid of three images per list row, loads each image by its picture url
 * through BitmapCenter, and opens SpecialInfoActivity with the topic id when an image is tapped.
 * Row r covers list indices 3r, 3r+1 and 3r+2. getCount rounds the item count up to whole rows and
 * pads to at least four rows; slots past the end of the list are hidden. updataData replaces the
 * list and triggers a rebind of the visible rows.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.SpecialItem;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.ui.SpecialInfoActivity;

import java.util.List;

public class SpecialListAdapter extends BaseAdapter {

	private List<SpecialItem> specialList;
	private Context context;

	public SpecialListAdapter(Context context, List<SpecialItem> specialList) {
		this.context = context;
		this.specialList = specialList;
	}

	@Override
	public int getCount() {
		// three items per row, at least four rows
		int count = specialList.size();
		// Rounds up: 7 items give 2 + 1 = 3 rows, then raised to 4; 13 items give 4 + 1 = 5 rows;
		// an empty list still yields 4 empty rows.
		count = count / 3 + (count % 3 == 0 ? 0 : 1);

		if(count < 4){
			count = 4;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHandler vh;
		if (convertView == null || convertView.getTag() == null) {
			vh = new ViewHandler();
			convertView = LayoutInflater.from(context).inflate(R.layout.special_list_item_layout, null);
			vh.img1 = (ImageView) convertView.findViewById(R.id.special_list_img1);
			vh.img2 = (ImageView) convertView.findViewById(R.id.special_list_img2);
			vh.img3 = (ImageView) convertView.findViewById(R.id.special_list_img3);

			convertView.setTag(vh);
		} else {
			vh = (ViewHandler) convertView.getTag();
		}

		int count = specialList.size();
		// e.g. with 7 items, row 2 covers indices 6, 7 and 8, so only img1 is shown.
		if (position * 3 < count) {
			vh.img1.setVisibility(View.VISIBLE);
			setImageBitmap(vh.img1, specialList.get(position * 3).picture);
		} else {
			vh.img1.setVisibility(View.GONE);
		}


		if (position * 3 + 1 < count) {
			vh.img2.setVisibility(View.VISIBLE);
			setImageBitmap(vh.img2, specialList.get(position * 3 + 1).picture);
		}else{
			vh.img2.setVisibility(View.GONE);
		}

		if (position * 3 + 2 < count) {
			vh.img3.setVisibility(View.VISIBLE);
			setImageBitmap(vh.img3, specialList.get(position * 3 + 2).picture);
		}else{
			vh.img3.setVisibility(View.GONE);
		}

		// Listeners are set on each bind because recycled rows move between positions; each
		// captures the position of the current bind.
		vh.img1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewSpecialDetailsByIndex(position * 3);
			}
		});
		vh.img2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewSpecialDetailsByIndex(position * 3 + 1);
			}
		});
		vh.img3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewSpecialDetailsByIndex(position * 3 + 2);
			}
		});
		return convertView;
	}

	/**
	 * Asks BitmapCenter to show the image for the url, passing a callback for when bytes come
	 * back.
	 */
	private void setImageBitmap(final ImageView imageView, final String url) {
		HttpRequestCallback callback = new HttpRequestCallback() {
			@Override
			public void onDataReturned(UIData uiData) {
				// On data, caches the bytes under the url and calls setImageBitmap again with no
				// callback so the image is shown from that cache; with no data the default picture
				// is shown.
				if (uiData != null && uiData.getDataSet() != null) {
					byte[] data = (byte[]) uiData.getDataSet();
					BitmapCenter.addBitmapToCache(context, data, url);
					BitmapCenter
					.setImageBitmap(context, imageView, url, null);
				} else {
					imageView.setImageResource(R.drawable.pic_default);
				}
			}
		};
		BitmapCenter.setImageBitmap(context, imageView, url, callback);
	}

	/**
	 * index is a position in specialList; that item's id is sent as the "id" extra.
	 */
	protected void viewSpecialDetailsByIndex(int index) {
		Intent it = new Intent(context,SpecialInfoActivity.class);
		it.putExtra("id", specialList.get(index).id);
		context.startActivity(it);
	}

	public void updataData(List<SpecialItem> specialList){
		this.specialList = specialList;
		notifyDataSetChanged();
	}
	
	public class ViewHandler {
		private ImageView img1;
		private ImageView img2;
		private ImageView img3;
	}
}
