/*
 * Shows a list of movie search results passed in the launching intent, and opens a detail screen
 * for a tapped row. The list and the paging offset start from the MovieTime extra. getMoreMovie
 * requests the next page by adding the current offset as a "start" parameter to the stored url.
 * moreMovieCallback then merges the reply into movieList, advances offset from the reply and
 * refreshes the adapter. Every pause clears the image cache.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.MovieSearchResultAdapter;
import cn.com.galvevio.ent.bean.MovieTime;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.business.MovieInfoCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 电影搜索结果页
 *
 */
public class MovieSearchResultActivity extends Activity{
	
	private ImageView logoView;
	private Button returnBtn;
	private TextView titleView;
	private ListView listView;
	
	/**
	 * Only used to seed movieList and offset in onCreate; the callback reads later pages into its
	 * own local MovieTime.
	 */
	private MovieTime movieTime;
	private List<MovieTimeItem> movieList;
	private MovieSearchResultAdapter adapter;
	
	private int offset = 0;    //请求更多的偏移量
	/**
	 * Base search url from the intent; each page request adds a start parameter to it, and a
	 * "cinema_id" inside it switches merging to the filtered append.
	 */
	private String url;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_search_result_layout);
		logoView = (ImageView) findViewById(R.id.app_logo);
		returnBtn = (Button) findViewById(R.id.app_return_btn);
		titleView = (TextView) findViewById(R.id.app_title);
		listView = (ListView) findViewById(R.id.movie_search_result_list);
		listView.requestFocus();
		
		logoView.setVisibility(View.GONE);
		returnBtn.setVisibility(View.VISIBLE);
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		// Relies on the launcher putting a MovieTime under "movieList"; without it movieTime is
		// null and the next line throws.
		movieTime = (MovieTime) getIntent().getSerializableExtra("movieList");
		movieList = movieTime.getMovieList();
		offset = movieTime.offset;
		
		url = getIntent().getStringExtra("url");
		
		init();
	}

	private void init() {
		titleView.setText(R.string.movie_search_title);
		listView.setCacheColorHint(0);         //列表背景透明，避免滚动时变黑
		adapter = new MovieSearchResultAdapter(this, movieList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MovieSearchResultActivity.this, MovieDetailsActivity.class);
				// Reads the field at click time, so rows added by later pages are reachable after
				// movieList is reassigned.
				intent.putExtra("movieItem", (Serializable)movieList.get(position));
				startActivity(intent);
			}
		});
	}
	
	public void getMoreMovie() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair startParam = new BasicNameValuePair("start", offset + "");
		params.add(startParam);
		// With offset 20 this asks for the url plus start=20. Offset only advances when a reply
		// arrives, so a second call made before then requests the same page.
		String targetUrl = EntUtils.getURLWithParams(url, params);
		MovieInfoCenter.getMoreSearchResult(this, targetUrl, moreMovieCallback);
	}
	
	private HttpRequestCallback moreMovieCallback = new HttpRequestCallback() {
		
		@Override
		public void onDataReturned(UIData uiData) {
			
			// Cleared first, and each branch below ends by refreshing the adapter, including for a
			// null reply.
			adapter.setLoaddingState(false);
			
			if (uiData != null && uiData.getDataSet() != null) {
				MovieTime movieTime = (MovieTime) uiData.getDataSet();
				// The next request starts where the reply says this page ended, not at the local
				// list size.
				offset = movieTime.offset;
				List<MovieTimeItem> moreMovieList = movieTime.getMovieList();
				int size = moreMovieList.size();
				if (size > 0) {
					if (url.contains("cinema_id")) {
						int originSize = movieList.size();
						movieList = MovieInfoCenter.appendMovieToListWithFilter(movieList, moreMovieList);
						// A filtered append may add nothing, so an unchanged size is handled the
						// same way as an empty page.
						if (movieList.size() > originSize) {
							adapter.updateData(movieList);
						} else {
							EntUtils.toast(getApplicationContext(), "无更多电影");
							adapter.notifyDataSetChanged();
						}
					} else {
						movieList = MovieInfoCenter.appendMovieToList(movieList, moreMovieList);
						adapter.updateData(movieList);
					}
				} else {
					EntUtils.toast(getApplicationContext(), "无更多电影");
					adapter.notifyDataSetChanged();
				}
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	};
	
	@Override
	public void onPause() {
		CacheManager.cleanImageCache();    //清除图片缓存
		super.onPause();
	}
}
