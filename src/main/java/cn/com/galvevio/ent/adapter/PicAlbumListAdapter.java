/*
 * Shows picture albums as rows of a title and a cover image. The title passes through
 * BeautyPicCenter.getPicTitle. The cover goes through BitmapCenter.setImageBitmap with a callback
 * that, once bytes arrive, stores them and sets the image again from the cache. updateData swaps
 * the list and rebinds the rows.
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
import cn.com.galvevio.ent.bean.PicAlbumItem;
import cn.com.galvevio.ent.business.BeautyPicCenter;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;

import java.util.List;

public class PicAlbumListAdapter extends BaseAdapter {

	private Context context;
	private List<PicAlbumItem>  albumList;
	
	public PicAlbumListAdapter(Context context, List<PicAlbumItem> albumList) {
		
		super();
		this.context   = context;
		this.albumList = albumList;
		
	}
	
	public int getCount() {
		return albumList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHandler handler = null;
		
		// Any recycled row is assumed to have been inflated here and to carry a ViewHandler.
		if(convertView != null) {
			handler = (ViewHandler)convertView.getTag();
		} else { 
			convertView = LayoutInflater.from(context).inflate(R.layout.album_item_layout, null);
			
			handler = new ViewHandler();
			handler.imgView     =  (ImageView)convertView.findViewById(R.id.pic_album_item_img);
			handler.nameView    =  (TextView)convertView.findViewById(R.id.pic_album_item_name);
			
			convertView.setTag(handler);
		}
		
		PicAlbumItem albumItem = albumList.get(position);
		
		handler.nameView.setText(BeautyPicCenter.getPicTitle(albumItem.getName()));

		// Images are requested only for a non-empty URL; getImgUrl must not return null, since
		// equals is called on its result.
		if(!albumItem.getImgUrl().equals("")){
		setImage(handler.imgView, albumItem.getImgUrl());
		}
		
		return convertView;
	}

	class ViewHandler {
		
		private ImageView imgView;
		private TextView  nameView;
		
	}
	
	// set image
	public void setImage(ImageView view, String imgUrl) {
		
		final String wImgUrl = imgUrl;
		
		final ImageView wView = view;
		
		HttpRequestCallback callback = new HttpRequestCallback() {

			public void onDataReturned(UIData uiData) {
				
				if(uiData.getDataSet() != null) {
					byte[] data=(byte[]) uiData.getDataSet();
					BitmapCenter.addBitmapToCache(context, data, wImgUrl);
					// The second lookup passes no callback, so it only reads the entry just cached
					// and has nothing to call back into.
					BitmapCenter.setImageBitmap(context, wView, wImgUrl, null);
				} else {
					// A null data set means the download produced nothing, so the default picture
					// is shown instead.
					wView.setImageResource(R.drawable.pic_default);
				} 
			}
		};
		BitmapCenter.setImageBitmap(context, wView, wImgUrl, callback);
	}
	
	/**
	 * Replaces the backing list and rebinds, so getCount follows the new list's size.
	 */
	public void updateData(List<PicAlbumItem> albumList) {
		
		this.albumList = albumList;
		
		this.notifyDataSetChanged();
	}
}
