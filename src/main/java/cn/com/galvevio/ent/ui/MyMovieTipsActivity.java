/*
 * Lists the movies stored locally as the user's reminders, read once when the screen is created,
 * with a return button that closes the screen.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.MovieCustListAdapter;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.business.MovieInfoCenter;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.List;

/**
 * 电影提醒列表界面
 *
 */
public class MyMovieTipsActivity extends Activity{
	
	private ImageView logoView;
	private TextView titleView;
	private Button returnBtn;
	private ListView listView;
	
	private List<MovieTimeItem> movieList;
	private MovieCustListAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tips_list_layout);
		
		logoView = (ImageView) findViewById(R.id.app_logo);
		titleView = (TextView) findViewById(R.id.app_title);
		returnBtn = (Button) findViewById(R.id.app_return_btn);
		listView = (ListView) findViewById(R.id.tips_list);
		logoView.setVisibility(View.GONE);
		returnBtn.setVisibility(View.VISIBLE);
		titleView.setText(this.getResources().getString(R.string.setting_tips));
		listView.setCacheColorHint(0);      //列表背景透明，避免滚动时变黑
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		init();
	}

	/**
	 * Loads the list from MovieInfoCenter.getLocalCustMovies and does not reload it while the
	 * screen stays open. An empty result still gets an empty adapter, and then the
	 * no_movie_cust_found toast is shown.
	 */
	private void init() {
		movieList = MovieInfoCenter.getLocalCustMovies(this);
		adapter = new MovieCustListAdapter(this, movieList);
		listView.setAdapter(adapter);
		int size = movieList.size();
		if (size == 0) {
			EntUtils.toast(this,R.string.no_movie_cust_found);
		}
	}
}
