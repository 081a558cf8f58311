/*
 * Lists the user's saved showtimes, each row showing film, cinema, chosen time and time left, with
 * a remove button. Removing an item deletes it through MovieInfoCenter.removeCustMovieById, drops
 * it from movieList and redraws.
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
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.business.MovieInfoCenter;

import java.util.List;

public class MovieCustListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list is held directly, so removals here also shrink the caller's list.
	 */
	private List<MovieTimeItem> movieList;

	public MovieCustListAdapter(Context context, List<MovieTimeItem> movieList) {
		this.context = context;
		this.movieList = movieList;
	}

	@Override
	public int getCount() {
		return movieList.size();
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHandler handler = null;
		// A view is reused only when it carries a handler; otherwise a new row is inflated.
		if (convertView!=null&&convertView.getTag() != null)
			handler = (ViewHandler) convertView.getTag();
		else {
			handler = new ViewHandler();
			convertView = LayoutInflater.from(context).inflate(R.layout.tips_item_layout, null);
			handler.imgView = (ImageView) convertView.findViewById(R.id.tips_remove_img);
			handler.nameView = (TextView) convertView.findViewById(R.id.tips_movie_name);
			handler.timeLeftView = (TextView) convertView.findViewById(R.id.tips_time_left);
			handler.cineamView = (TextView) convertView.findViewById(R.id.tips_cinema_name);
			handler.timeSelected = (TextView) convertView.findViewById(R.id.tips_time_selected);
			convertView.setTag(handler);
		}
		final MovieTimeItem item = movieList.get(position);
		handler.nameView.setText(item.filmName);
		handler.timeSelected.setText(item.showTime);
		handler.cineamView.setText(item.cinemaName);
		// Time left is computed again from getCustDate on every bind, so each redraw shows a fresh
		// value.
		handler.timeLeftView.setText(MovieInfoCenter.getMovieCustTimeLeft(item.getCustDate()));
		// The listener is set again on each bind, so a recycled row removes the item it is now
		// showing.
		handler.imgView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MovieInfoCenter.removeCustMovieById(context,item.getFilmId(),item.showTime);
				// Removal uses the position captured at bind time. notifyDataSetChanged then
				// rebinds, so after removing row 1 of 3 the old row 2 becomes row 1.
				movieList.remove(position);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHandler {
		private ImageView imgView;
		private TextView nameView;
		private TextView timeLeftView;
		private TextView cineamView;
		private TextView timeSelected;
	}
}
