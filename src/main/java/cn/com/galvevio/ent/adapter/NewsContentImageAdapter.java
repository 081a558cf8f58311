/*
 * Shows one image per row for a list of Image entries, each row taking its picture from
 * BitmapCenter or, when not cached, from a download callback. getView gives every binding its own
 * callback and records it in the row's ViewHandler, so a download that finishes after the row was
 * rebound is cached but not drawn. Downloaded bytes are decoded and stored in both the memory and
 * local caches.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.Image;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;

import java.util.List;

public class NewsContentImageAdapter extends BaseAdapter {

	private Context       context;
	
	private List<Image>   images;
	
	public NewsContentImageAdapter(Context context, List<Image> images) {
		super();
		this.context   = context;
		this.images    = images;
	}

	public int getCount() {
		return images.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHandler handler = null;
		
		if(convertView != null && convertView.getTag() !=null) {
			handler = (ViewHandler)convertView.getTag();
		} else {
			
			convertView = LayoutInflater.from(context).inflate(R.layout.content_image_item_layout, null);
			
			handler     = new ViewHandler();
			handler.imgView = (ImageView)convertView.findViewById(R.id.content_image_item);
			convertView.setTag(handler);
		}
		
		Image image = images.get(position);
		
		final String imgURL = image.url;
		
		ImageView imgView = handler.imgView;
		
		final ImageView imgview = imgView;
		
		final ViewHandler holder = handler;
		
		HttpRequestCallback callback = new HttpRequestCallback() {

			public void onDataReturned(UIData uiData) {
				
				if(uiData != null && uiData.getDataSet() != null) {
				
					try {
					
					byte[] data = (byte[])uiData.getDataSet();
					Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					// Identity check against the holder's latest callback: if the row was rebound
					// to another image meanwhile, this older response leaves the view alone.
					if(holder.callback == this) {
						imgview.setImageBitmap(bitmap);
					}
					// Caching runs even for a stale response, so a later bind of the same URL can
					// find the bitmap.
					BitmapCenter.addBitampToMemoryCache(bitmap, imgURL);
					BitmapCenter.addBitmapToLocalCache(context, data, imgURL);
					
					} catch (Throwable e) {
						
						// Catching Throwable covers decode failures and OutOfMemoryError alike; a
						// row that is still current falls back to the default picture.
						if(holder.callback == this) {
							imgview.setImageResource(R.drawable.pic_default);
						}
						Log.e("error", "NewsContentImageAdapter setimg error" );
					}
					
					
				}
			}
			
		};
		// Stored before the lookup, so a callback that runs during getImageBitmap already counts
		// as current.
		holder.callback = callback;
		Bitmap bitmap = BitmapCenter.getImageBitmap(context, imgURL, callback);
		if(bitmap != null) {
			imgView.setImageBitmap(bitmap);
		} else {
			// The placeholder stays until the callback, if it runs, replaces it.
			imgView.setImageResource(R.drawable.pic_default);
		}
		
		
		return convertView;
	}
	
	/**
	 * Loads one URL into a view with no placeholder and no staleness check: a cached bitmap is set
	 * at once, and downloaded bytes are decoded, drawn and written to the local cache only.
	 */
	private void setImageBitmap(ImageView imgView, String imgURL) {
		
		final String wImgURL = imgURL;
		final ImageView imgview = imgView;
		
		HttpRequestCallback callback = new HttpRequestCallback(){

			public void onDataReturned(UIData uiData) {
				
				if(uiData!=null&&uiData.getDataSet()!=null)
				{	
					byte[] data=(byte [])uiData.getDataSet();
					Bitmap bitmap=BitmapFactory.decodeByteArray(data, 0, data.length);
					imgview.setImageBitmap(bitmap);
					BitmapCenter.addBitmapToLocalCache(context, data, wImgURL);
				}
			}
			
		};
		
		Bitmap bitmap = BitmapCenter.getImageBitmap(context, wImgURL, callback);
		if(bitmap != null) {
			imgView.setImageBitmap(bitmap);
		}
	}
	
	class ViewHandler {
		private ImageView imgView;
		/**
		 * The callback from this row's latest bind; older callbacks compare themselves against it
		 * to know they are stale.
		 */
		private HttpRequestCallback callback;
	}
}
