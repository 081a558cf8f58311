/*
 * Shows a pull-to-refresh list of rolling news from one fixed feed URL. init asks NewsCenter for
 * the feed, shows any items returned at once, and replaces them when the first callback arrives;
 * that callback also caches the result under the base URL. Pulling down calls loadRollNews, which
 * sends the current time less one second as etime and merges the reply through latestNewsCallback.
 * getMoreNews sends the last item's time less a minute and appends the reply through
 * moreNewsCallback. All three paths share rollNews as the list's backing data and swap or update
 * the adapter to match, and Back asks for confirmation before closing.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.RollNewsListAdapter;
import cn.com.galvevio.ent.bean.MovieNews;
import cn.com.galvevio.ent.bean.MovieNewsItem;
import cn.com.galvevio.ent.business.NewsCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;
import cn.com.galvevio.ent.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 滚动新闻界面
 * 
 */
public class RollNewsActivity extends Activity {
	private PullToRefreshListView listView;
	private RollNewsListAdapter adapter;
	private ProgressBar probar;
	private TextView titleView;
	/**
	 * Backing data for the list. A tap reads its newsList at position - 1, and the latest and more
	 * callbacks write merged lists back into it.
	 */
	private MovieNews rollNews;
	/**
	 * Base feed URL, the cache key for results, and the base that etime requests add to.
	 */
	private String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_roll_layout);
		init();
	}

	public void init() {
		url = "http://api.roll.news.galvevio.com.cn/news?channel=04&comment_num=1&num=30";
		listView = (PullToRefreshListView) findViewById(R.id.news_roll_list);
		titleView = (TextView) findViewById(R.id.app_title);
		titleView.setText(getResources().getString(R.string.roll_news_title));
		probar = (ProgressBar) findViewById(R.id.news_roll_loadding_bar);

		rollNews = new MovieNews();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(RollNewsActivity.this,
						NewsContentActivity.class);
				// List positions run one ahead of news indexes, so position 1 opens the first
				// item.
				String content_url = rollNews.newsList.get(position - 1).url;
				// Links containing "//slide" open the album viewer instead of the article page.
				if (content_url.contains("//slide")) {
					startSlideActivity(content_url);
				} else {
					intent = new Intent(getApplicationContext(),
							NewsContentActivity.class);
					intent.putExtra("content_url", content_url);
					startActivity(intent);
				}

			}
		});

		listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				loadRollNews();
			}

		});
		// Whatever getRollNews returns here is shown straight away, and the callback later
		// replaces it.
		rollNews = NewsCenter.getRollNews(this, url, callback);
		if (rollNews != null && rollNews.getNewsSize() > 0) {
			probar.setVisibility(View.GONE);
			adapter = new RollNewsListAdapter(this, rollNews.getNewsList());
			listView.setAdapter(adapter);
			listView.onRefreshComplete();
		} else {
			// Kept non-null so the callbacks can read its list before any data arrives.
			if (rollNews == null) {
				rollNews = new MovieNews();
			}
			adapter = new RollNewsListAdapter(this, new ArrayList<MovieNewsItem>());
			listView.setAdapter(adapter);
			listView.prepareForRefresh();
		}

	}

	protected void startSlideActivity(String url) {
		// For ".../a_b_7_9.html" the cut keeps "a_b_7_9", giving sid "7" and id "9". The URL needs
		// a "." after the last "/" and at least four "_" parts.
		int lindex = url.lastIndexOf('/');
		int rIndex = url.lastIndexOf('.');
		url = url.substring(lindex + 1, rIndex);
		String[] info = url.split("_");
		Intent intent = new Intent(this, AlbumImagesActivity.class);
		intent.putExtra("sid", info[2]);
		intent.putExtra("id", info[3]);
		startActivity(intent);
	}

	private HttpRequestCallback callback = new HttpRequestCallback() {

		@Override
		public void onDataReturned(UIData uiData) {
			// Hides the first-load spinner whatever the result, and ends the refresh with the
			// current time, formatted, as its label.
			probar.setVisibility(View.GONE);
			if (uiData == null || uiData.getDataSet() == null) {
				adapter.notifyDataSetChanged();
			} else {
				rollNews = (MovieNews) uiData.getDataSet();
				List<MovieNewsItem> newsList = rollNews.getNewsList();
				adapter = new RollNewsListAdapter(RollNewsActivity.this, newsList);
				listView.setAdapter(adapter);
				NewsCenter.addUIDataToCache(getApplicationContext(), url, uiData);
			}
			listView.onRefreshComplete(EntUtils.getFormatedString(new Date()));
		}
	};
	private HttpRequestCallback latestNewsCallback = new HttpRequestCallback() {

		@Override
		public void onDataReturned(UIData uiData) {
			if (uiData != null && uiData.getDataSet() != null) {
				MovieNews latestNews = (MovieNews) uiData.getDataSet();
				int size = latestNews.getNewsSize();
				List<MovieNewsItem> newsList = latestNews.getNewsList();
				if (size > 0) {
					// New items are merged into the list the adapter already shows. Only this
					// latest batch, not the merged list, is cached under the base URL.
					List<MovieNewsItem> targetNews = rollNews.getNewsList();
					targetNews = NewsCenter.addLatestNewsToList(targetNews, newsList);
					rollNews.setNewsList(targetNews);
					NewsCenter.addUIDataToCache(getApplicationContext(), url, uiData);
					adapter.updateData(rollNews.getNewsList());
				}
			}
			listView.onRefreshComplete(EntUtils.getFormatedString(new Date()));
		}
	};

	private HttpRequestCallback moreNewsCallback = new HttpRequestCallback() {

		@Override
		public void onDataReturned(UIData uiData) {
			if (uiData == null || uiData.getDataSet() == null) {
				adapter.notifyDataSetChanged();
			} else {
				MovieNews moreNews = (MovieNews) uiData.getDataSet();
				List<MovieNewsItem> newsList = moreNews.getNewsList();
				int size = moreNews.getNewsSize();
				if (size > 0) {
					List<MovieNewsItem> targetList = rollNews.getNewsList();
					targetList = NewsCenter.appendMoreNewsToList(targetList, newsList);
					rollNews.setNewsList(targetList);
					adapter.updateData(targetList);
				}
			}
			// Clears the adapter's loading flag on every outcome, including a failed request.
			adapter.setLoaddingState(false);
		}
	};

	public void loadRollNews() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Current time in whole seconds less one; for example, 1,000,500 ms gives 1000 - 1 = 999.
		BasicNameValuePair etime = new BasicNameValuePair("etime", (System
				.currentTimeMillis() / 1000 - 1) + "");
		params.add(etime);
		String targetUrl = EntUtils.getURLWithParams(url, params);
		NewsCenter.getRollNews(this, targetUrl, latestNewsCallback);
	}

	public void getMoreNews() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Needs at least one item, because with an empty list this index is -1 and get throws.
		int zero = rollNews.getNewsSize() - 1;
		MovieNewsItem newsItem = rollNews.getNewsList().get(zero);
		Date lastNewsDate = newsItem.getCreatetime();
		// Last item's time in seconds less 60; for example, a createtime of 120,000 ms gives 120 -
		// 60 = 60.
		BasicNameValuePair etime = new BasicNameValuePair("etime",
				(lastNewsDate.getTime() / 1000 - 60) + "");
		params.add(etime);
		String targetUrl = EntUtils.getURLWithParams(url, params);
		NewsCenter.getRollNews(this, targetUrl, moreNewsCallback);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("keyCode  =   " , (keyCode) + "");
		// Back is consumed here, and only the dialog's OK closes the activity. Cancel just
		// dismisses the dialog, and other keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
	        .setTitle(R.string.closs_app_message)
		    .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
		    	@Override
		        public void onClick(DialogInterface dialog, int which) {
		        }
		    })
	       .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	RollNewsActivity.this.finish();
	            }
	        }).show();
			return true;
	       
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
