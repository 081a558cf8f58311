/*
 * Shows showtime search results followed by a "load more" row. Each result row shows film, cinema,
 * date, time and poster, and its button opens MovieCustActivity with that item. Tapping the more
 * row calls getMoreMovie on the hosting activity and sets isLoadding. The flag stays set until
 * setLoaddingState clears it, so further taps do not start another load. updateData swaps the list
 * and redraws.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.ui.MovieCustActivity;
import cn.com.galvevio.ent.ui.MovieSearchResultActivity;

import java.util.List;

public class MovieSearchResultAdapter extends BaseAdapter {

	private Context context;
	private List<MovieTimeItem> movieList;
	/**
	 * Shared by the more row's display and its click handler.
	 */
	private boolean isLoadding;
	private MovieSearchResultActivity activity;

	public MovieSearchResultAdapter(Context context, List<MovieTimeItem> movieList) {
		this.context = context;
		this.movieList = movieList;
		// The context must be a MovieSearchResultActivity; any other context makes this cast throw
		// ClassCastException.
		activity=(MovieSearchResultActivity)context;
	}

	// the last row is the "load more" item
	@Override
	public int getCount() {
		return movieList.size() + 1;
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHandler handler = null;
		// Both row kinds use one layout and getView toggles contentLayout and moreLayout, so any
		// recycled view fits any position.
		if (convertView != null && convertView.getTag() != null) {
			handler = (ViewHandler) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.movie_search_item_layout,null);
			handler = new ViewHandler();
			handler.contentLayout = (LinearLayout) convertView.findViewById(R.id.movie_time_content_layout);
			handler.moreLayout = (LinearLayout) convertView.findViewById(R.id.movie_time_more_layout);
			handler.imgView = (ImageView) convertView.findViewById(R.id.movie_time_image);
			handler.movieName = (TextView) convertView.findViewById(R.id.movie_time_movie_name);
			handler.cinemaName = (TextView) convertView.findViewById(R.id.movie_time_cinema_name);
			handler.showDate = (TextView) convertView.findViewById(R.id.movie_time_show_date);
			handler.showTime = (TextView) convertView.findViewById(R.id.movie_time_show_time);
			handler.custBtn = (Button) convertView.findViewById(R.id.movie_time_cust_btn);
			convertView.setTag(handler);
		}
		if (position < movieList.size()) {
			handler.contentLayout.setVisibility(View.VISIBLE);
			handler.moreLayout.setVisibility(View.GONE);
			final MovieTimeItem movieItem = movieList.get(position);
			handler.movieName.setText(movieItem.filmName);
			handler.cinemaName.setText(movieItem.cinemaName);
			handler.showDate.setText(getShowDate(movieItem.showDate));
			handler.showTime.setText(movieItem.showTime);
			if (movieItem.imgUrl != null && movieItem.imgUrl.length() > 0)
				setImage(handler.imgView, movieItem.imgUrl);
			handler.custBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, MovieCustActivity.class);
					// The whole MovieTimeItem goes into the intent under the key "movieItem".
					intent.putExtra("movieItem", movieItem);
					context.startActivity(intent);
				}
			});
		} else if (position == movieList.size()) {
			handler.contentLayout.setVisibility(View.GONE);
			handler.moreLayout.setVisibility(View.VISIBLE);
			final TextView moreText=(TextView) handler.moreLayout.findViewById(R.id.news_more_text);
			final ProgressBar proBar=(ProgressBar)handler.moreLayout.findViewById(R.id.news_more_progressbar);
			// The state is redrawn from the flag, so a recycled more row shows the right text and
			// progress bar.
			if(isLoadding){
				moreText.setText("加载中...");
				proBar.setVisibility(View.VISIBLE);
			}else{
				moreText.setText(R.string.more);
				proBar.setVisibility(View.GONE);
			}
			handler.moreLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// While a load runs, taps only refresh the text and progress bar; the views
					// are updated directly because nothing calls notifyDataSetChanged here.
					if(!isLoadding){
					    activity.getMoreMovie();
					    isLoadding=true;
					}
					moreText.setText("加载中...");
					proBar.setVisibility(View.VISIBLE);
				}
			});
		}
		return convertView;
	}

	private CharSequence getShowDate(String showDate) {
		// Drops everything up to and including the first '-': "abc-de-fg" gives "de-fg". With no
		// '-', indexOf returns -1, the start becomes 0 and the whole string is returned.
		return showDate.subSequence(showDate.indexOf("-") + 1, showDate.length());
	}

	/**
	 * The callback caches the bytes and, if the view still shows imgUrl, puts them on the view.
	 */
	public void setImage(final ImageView view, final String imgUrl) {
		// The tag lets the callback skip a view that has since been rebound to another url.
		view.setTag(imgUrl);
		HttpRequestCallback callback = new HttpRequestCallback() {
			@Override
			public void onDataReturned(UIData uiData) {
				if (uiData.getDataSet() != null) {
					byte[] data = (byte[]) uiData.getDataSet();
					BitmapCenter.addBitmapToCache(context, data, imgUrl);
					if (imgUrl.equals(view.getTag()))
						BitmapCenter.setImageBitmap(context, view, imgUrl, null);
				} else if (imgUrl.equals(view.getTag())) {
					view.setImageResource(R.drawable.pic_default);
				}
			}
		};
		Bitmap bitmap = BitmapCenter.getImageBitmap(context, imgUrl, callback);
		if (bitmap != null)
			view.setImageBitmap(bitmap);
		else
			view.setImageResource(R.drawable.pic_default);
	}

	class ViewHandler {
		private LinearLayout contentLayout;
		private LinearLayout moreLayout;

		private ImageView imgView;
		private TextView movieName;
		private TextView cinemaName;
		private TextView showDate;
		private TextView showTime;
		private Button custBtn;
	}

	/**
	 * Replaces the list the rows and the more row's position are computed from.
	 */
	public void updateData(List<MovieTimeItem> movieList) {
		this.movieList = movieList;
		notifyDataSetChanged();
	}
	
	public void setLoaddingState(boolean isLoadding){
		// Only stores the flag; the more row shows it the next time getView draws it, for example
		// after updateData.
		this.isLoadding=isLoadding;
	}
}
