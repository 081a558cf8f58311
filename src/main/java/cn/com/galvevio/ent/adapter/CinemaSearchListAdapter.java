/*
 * Adapter for cinema search results that shows the name, address and description of each cinema.
 * It uses the same item layout as the cinema list and puts the description into the text view that
 * the other adapter fills with film names. updata replaces the list and refreshes the view.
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

import java.util.List;

public class CinemaSearchListAdapter extends BaseAdapter {

	private Context context;
	private List<Cinema> cinemaList;

	public CinemaSearchListAdapter(Context context, List<Cinema> cinemaList) {
		this.context = context;
		this.cinemaList = cinemaList;
	}

	@Override
	public int getCount() {
		return cinemaList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHandler handler = null;
		// A view without a holder tag is inflated anew rather than reused.
		if (convertView == null || convertView.getTag() == null) {
			handler = new ViewHandler();
			convertView = LayoutInflater.from(context).inflate(R.layout.cinema_item_layout, null);
			handler.nameView = (TextView) convertView.findViewById(R.id.cinema_name);
			handler.addressView = (TextView) convertView.findViewById(R.id.cinema_address);
			// In this adapter the films text view of the shared layout holds the description.
			handler.descView = (TextView) convertView.findViewById(R.id.cinema_films);
			convertView.setTag(handler);
		} else {
			handler = (ViewHandler) convertView.getTag();
		}
		Cinema cinema = cinemaList.get(position);
		handler.nameView.setText(cinema.name);
		handler.addressView.setText(cinema.address);
		// All three texts are set on every bind, so a recycled row shows no leftover values.
		handler.descView.setText(cinema.description);

		return convertView;
	}

	public void updata(List<Cinema> cinemaList) {
		this.cinemaList = cinemaList;
		notifyDataSetChanged();
	}

	class ViewHandler {
		private TextView nameView;
		private TextView addressView;
		private TextView descView;
	}

}
