/*
 * Adapter for a cinema list in which each row shows the cinema's name, its address and the names
 * of its films joined into one line. Rows reuse inflated views through a tag holder. updata swaps
 * in the whole new list and refreshes the view.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.Cinema;
import cn.com.galvevio.ent.bean.Film;

import java.util.List;

public class CinemaListAdapter extends BaseAdapter {

	private Context context;
	private List<Cinema> cinemaList;

	public CinemaListAdapter(Context context, List<Cinema> cinemaList) {
		this.context = context;
		this.cinemaList = cinemaList;
	}

	@Override
	public int getCount() {
		return cinemaList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Cinema.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHandler handler = null;
		// Views without a holder tag are treated as not reusable, and a new row is inflated.
		if (convertView == null || convertView.getTag() == null) {
			handler = new ViewHandler();
			convertView = LayoutInflater.from(context).inflate(R.layout.cinema_item_layout, null);
			handler.nameView = (TextView) convertView.findViewById(R.id.cinema_name);
			handler.addressView = (TextView) convertView.findViewById(R.id.cinema_address);
			handler.filmsView = (TextView) convertView.findViewById(R.id.cinema_films);
			convertView.setTag(handler);
		} else {
			handler = (ViewHandler) convertView.getTag();
		}
		Cinema cinema = cinemaList.get(position);
		handler.nameView.setText(cinema.name);
		handler.addressView.setText(cinema.address);
		// All three texts are set on every bind, so a recycled row keeps no values from a previous
		// cinema.
		handler.filmsView.setText(getFilmsName(cinema.filmList));

		return convertView;
	}

	/**
	 * Each name is followed by " | " and the result is trimmed, which removes only the trailing
	 * space. Films A and B give "A | B |", and an empty list gives an empty string.
	 */
	private String getFilmsName(List<Film> filmList) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < filmList.size(); i++) {
			Film film = filmList.get(i);
			buffer.append(film.getName());
			buffer.append(" ");
			buffer.append("|");
			buffer.append(" ");
		}
		return buffer.toString().trim();
	}

	public void updata(List<Cinema> cinemaList) {
		this.cinemaList = cinemaList;
		notifyDataSetChanged();
	}

	class ViewHandler {
		private TextView nameView;
		private TextView addressView;
		private TextView filmsView;
	}

}
