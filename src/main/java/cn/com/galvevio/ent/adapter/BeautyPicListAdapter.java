/*
 * Adapter for the picture-album screen that lays albums out two per row and ends with a "more"
 * row. Row p shows albums 2p and 2p+1 and hides a slot that falls past the end of the list.
 * Tapping a picture asks the owning BeautyPicActivity to open that album. Tapping the more row
 * asks it to load more albums, which come back through updateData. Images are fetched per slot by
 * setImage, which uses the view tag to keep late downloads off recycled views.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.PicAlbumItem;
import cn.com.galvevio.ent.business.BeautyPicCenter;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.ui.BeautyPicActivity;

import java.util.List;

public class BeautyPicListAdapter extends BaseAdapter {

	private List<PicAlbumItem> albumList;
	private BeautyPicActivity beautyPicActivity;
	private Context context;

	public BeautyPicListAdapter(Context context, List<PicAlbumItem> albumList) {
		this.context = context;
		this.albumList = albumList;
		// The context must be a BeautyPicActivity, because any other context makes this cast
		// throw.
		beautyPicActivity = (BeautyPicActivity) context;
	}

	@Override
	public int getCount() {
		// Rows are the albums divided by two and rounded up, plus one "more" row when there is
		// at least one row. For example, 5 albums give 3 rows plus 1, so 4. Exactly 2 albums give
		// 1 row plus 1, so 2. An empty list gives 0.
		int items = albumList.size()/2;
		int residue = albumList.size()%2;
		if(residue != 0)
			items++;
		if(items > 0)
			items++;
		return items;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row position, not an album.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHandler handler = null;
		// A recycled row keeps whatever it last showed, so every branch below sets visibility,
		// picture and title again.
		if (convertView != null) {
			handler = (ViewHandler) convertView.getTag();
		} else {
			handler = new ViewHandler();
			convertView = LayoutInflater.from(context).inflate(R.layout.beauty_pic_item_layout, null);
			handler.content_layout = (LinearLayout) convertView.findViewById(R.id.beauty_pic_item_content_layout);
			handler.more_layout = (LinearLayout) convertView.findViewById(R.id.beauty_pic_item_more_layout);

			handler.pic1_layout = (LinearLayout) convertView.findViewById(R.id.beauty_pic_pic1_layout);
			handler.pic2_layout = (LinearLayout) convertView.findViewById(R.id.beauty_pic_pic2_layout);

			handler.pic1 = (ImageView) handler.pic1_layout.findViewById(R.id.pic_album_item_img);
			handler.title1 = (TextView) handler.pic1_layout.findViewById(R.id.pic_album_item_name);

			handler.pic2 = (ImageView) handler.pic2_layout.findViewById(R.id.pic_album_item_img);
			handler.title2 = (TextView) handler.pic2_layout.findViewById(R.id.pic_album_item_name);

			convertView.setTag(handler);
		}

		// All rows except the last are album rows. With 5 albums getCount is 4, so rows 0 to 2
		// show albums 0-1, 2-3 and 4. The second slot of row 2 is hidden because index 5 is past
		// the end, and row 3 is the more row.
		if (position < getCount() - 1) {
			handler.content_layout.setVisibility(View.VISIBLE);
			handler.more_layout.setVisibility(View.GONE);

			if (position * 2 < albumList.size()) {
				handler.pic1.setImageResource(R.drawable.pic_default_big);
				handler.pic1_layout.setVisibility(View.VISIBLE);
				// The item is final so that the click listener below opens this album. The
				// listener is replaced on each bind, so a rebound row never opens an old album.
				final PicAlbumItem albumItem = albumList.get(position * 2);
				setImage(handler.pic1, albumItem.getImgUrl());
				handler.title1.setText(BeautyPicCenter.getPicTitle(albumItem.getName()));
				handler.pic1.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startAlbumImages(albumItem.getId(), albumItem.getSid());
					}
				});
			} else {
				// The emptied slot's picture and title are reset as well, because this view may be
				// reused for a full row later.
				handler.pic1_layout.setVisibility(View.GONE);
				handler.pic1.setImageResource(R.drawable.pic_default_big);
				handler.title1.setText("");
			}

			if (position * 2 + 1 < albumList.size()) {
				handler.pic2.setImageResource(R.drawable.pic_default_big);
				handler.pic2_layout.setVisibility(View.VISIBLE);
				final PicAlbumItem albumItem = albumList.get(position * 2 + 1);
				setImage(handler.pic2, albumItem.getImgUrl());
				handler.title2.setText(BeautyPicCenter.getPicTitle(albumItem.getName()));
				handler.pic2.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startAlbumImages(albumItem.getId(), albumItem.getSid());
					}
				});
			} else {
				handler.pic2_layout.setVisibility(View.GONE);
				handler.pic2.setImageResource(R.drawable.pic_default_big);
				handler.title2.setText("");
			}

			// Only album rows set this background; the more row styles its inner layout instead.
			convertView.setBackgroundResource(R.drawable.bg_beauty_pic_item);
		} else if (position == getCount() - 1) {
			handler.content_layout.setVisibility(View.GONE);
			handler.more_layout.setVisibility(View.VISIBLE);

			RelativeLayout moreLayout = (RelativeLayout) handler.more_layout.findViewById(R.id.more_parent_layout);
			moreLayout.setBackgroundResource(R.drawable.bg_beauty_more);
			final TextView moreText = (TextView) handler.more_layout.findViewById(R.id.news_more_text);
			final ProgressBar proBar = (ProgressBar) handler.more_layout.findViewById(R.id.news_more_progressbar);
			moreText.setText(R.string.more);
			moreText.setTextColor(Color.WHITE);
			proBar.setVisibility(View.GONE);
			// The text and progress bar changed here are reset by the next getView of this row,
			// which runs when updateData calls notifyDataSetChanged.
			handler.more_layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					beautyPicActivity.getMoreAlbums();
					moreText.setText("加载中...");
					proBar.setVisibility(View.VISIBLE);
				}
			});
		}

		return convertView;
	}
	
	protected void startAlbumImages(int id, int sid) {
		beautyPicActivity.startAlbumImagesActivity(id, sid);
	}

	public void setImage(final ImageView view, final String imgUrl) {
		// The tag is set first so that a callback, however early it runs, can tell whether this
		// view still shows imgUrl.
		view.setTag(imgUrl);
		HttpRequestCallback callback = new HttpRequestCallback() {

			@Override
			public void onDataReturned(UIData uiData) {
				// Unlike the other adapter, uiData is not null-checked here. A successful download
				// is cached and put on the view if the view still shows imgUrl.
				if (uiData.getDataSet() != null) {
					byte[] data = (byte[]) uiData.getDataSet();
					// The downloaded bytes are cached first. The bitmap is then reloaded from the
					// local directory with a null callback, so the view gets the stored form
					// rather than a bitmap decoded from the raw bytes here.
					BitmapCenter.addCuttedBitmapToCache(context, data, imgUrl);
					Bitmap loaded = BitmapCenter.getCuttedImageBitmapFromLocalDire(context, imgUrl, null);
					if (loaded != null && imgUrl.equals(view.getTag())) {
						view.setImageBitmap(loaded);
					}
				} else if (imgUrl.equals(view.getTag())) {
					view.setImageResource(R.drawable.pic_default_big);
				}
			}
		};

		// A bitmap found at once is shown. Otherwise the default picture stays until the callback,
		// if it is called, supplies one.
		Bitmap bitmap = BitmapCenter.getCuttedImageBitmapFromLocalDire(context, imgUrl, callback);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(R.drawable.pic_default_big);
		}
	}

	/**
	 * Replaces the list rather than appending to it, so callers must pass the full album list. The
	 * row count is then recomputed from it.
	 */
	public void updateData(List<PicAlbumItem> albumList) {
		this.albumList = albumList;
		notifyDataSetChanged();
	}

	class ViewHandler {
		private LinearLayout content_layout;
		private LinearLayout more_layout;
		private LinearLayout pic1_layout;
		private LinearLayout pic2_layout;
		private ImageView pic1;
		private TextView title1;
		private ImageView pic2;
		private TextView title2;
	};

}
