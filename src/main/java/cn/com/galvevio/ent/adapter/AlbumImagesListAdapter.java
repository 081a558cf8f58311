/*
 * Adapter that shows one image per item from a list of album image entries, reusing item views
 * through a tag holder. For each item it shows the default picture and asks BitmapCenter for a
 * small bitmap of the URL. A download callback can fill in the picture later. The URL kept in the
 * view's tag stops a recycled view from showing an image that belongs to another position.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.AlbumImageItem;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.ImageUtil;

import java.util.List;

public class AlbumImagesListAdapter extends BaseAdapter {

	private List<AlbumImageItem> imageList;
	private Context context;

	public AlbumImagesListAdapter(Context context, List<AlbumImageItem> imageList) {
		this.context = context;
		this.imageList = imageList;
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the AlbumImageItem, so callers that need the item must read
		// the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHandler handler = null;
		// A convertView without a holder tag is not reused, and a new item view is inflated
		// instead.
		if (convertView == null || convertView.getTag() == null) {
			handler = new ViewHandler();
			convertView = LayoutInflater.from(context).inflate(R.layout.album_images_item_layout, null);
			handler.imageView = (ImageView) convertView.findViewById(R.id.images_item_img);
			convertView.setTag(handler);
		} else {
			handler = (ViewHandler) convertView.getTag();
		}

		final String imgUrl = imageList.get(position).getImgUrl();
		setImageBitmap(handler.imageView, imgUrl);

		return convertView;
	}

	/**
	 * A bitmap returned at once is shown directly. Otherwise the default picture is shown until the
	 * callback updates the view, if it still shows imgUrl, with the downloaded image or the default picture.
	 */
	private void setImageBitmap(final ImageView imageView, final String imgUrl) {
		HttpRequestCallback callback = new HttpRequestCallback() {

			@Override
			public void onDataReturned(UIData uiData) {
				if (uiData != null && uiData.getDataSet() != null) {
					byte[] data = (byte[]) uiData.getDataSet();
					BitmapCenter.addBitmapToLocalCache(context, data, imgUrl);
					// The tag is compared by reference. It matches only while the view still holds
					// the same String object set in setImageBitmap, so a view rebound to another
					// item drops the result. The bytes are cached before this check, so later
					// requests can use them either way.
					if (imageView.getTag() != imgUrl) {
						return;
					}
					Bitmap bitmap = ImageUtil.getSmallImageBitamp(context, imgUrl);
					imageView.setImageBitmap(bitmap);
				} else if (imageView.getTag() == imgUrl) {
					imageView.setImageResource(R.drawable.pic_default);
				}
			}
		};
		// The tag is set before the request so that the callback's check works even if the
		// callback runs during the request.
		imageView.setTag(imgUrl);
		imageView.setImageResource(R.drawable.pic_default);
		Bitmap bitmap = BitmapCenter.getSmallImageBitmapWithoutCache(context, imgUrl, callback);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	class ViewHandler {
		private ImageView imageView;
	}

}
