/*
 * Shows one image per url in imgList. Each getView inflates a new row and hands its ImageView and
 * url to BitmapCenter.setImageBitmap, with a callback that caches downloaded bytes and shows them,
 * or shows pic_default when no data comes back. updateData swaps the array and redraws.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;

public class MovieImageAdapter extends BaseAdapter {

	private Context context;
	private String[] imgList;

	public MovieImageAdapter(Context c,String[] imgList) {
		this.context = c;
		this.imgList = imgList;
	}

	public int getCount() {
		return imgList.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each row gets a fresh view that never shows another url,
		// and the callback needs no tag check.
		View view = LayoutInflater.from(context).inflate(R.layout.movie_img_item_layout,null);
		ImageView img = (ImageView) view.findViewById(R.id.movie_img_item);
		setImage(img,imgList[position]);
		return view;
	
	}

	private void setImage(final ImageView imgView, final String imgUrl) {
		HttpRequestCallback callback = new HttpRequestCallback() {
			@Override
			public void onDataReturned(UIData uiData) {
				if (uiData.getDataSet() != null) {
					byte[] data = (byte[]) uiData.getDataSet();
					BitmapCenter.addBitmapToCache(context, data, imgUrl);
					BitmapCenter.setImageBitmap(context, imgView, imgUrl, null);
				} else
					imgView.setImageResource(R.drawable.pic_default);
			}
		};
		BitmapCenter.setImageBitmap(context, imgView, imgUrl, callback);
	}
	
	/**
	 * The new array replaces the old one, and getCount follows its length.
	 */
	public void updateData(String[] imgUrls){
		this.imgList=imgUrls;
		notifyDataSetChanged();
	}

}
