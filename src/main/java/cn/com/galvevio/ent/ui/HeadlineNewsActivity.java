/*
 * Loads headline news and focus items into a pull-to-refresh list and opens a tapped item as an
 * article or a photo album. onCreate only schedules a timer that, after 100 ms, posts message 0 to
 * MyHandler, whose handleMessage calls init on the thread that created the handler; init builds
 * the list and then calls initListData. Loaded data lands in the headlineNews and focusList
 * fields, which item clicks and refreshes read, and each successful fetch is stored in the news
 * cache. The back key asks for confirmation before the screen closes.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.HeadLineListAdapter;
import cn.com.galvevio.ent.bean.Focus;
import cn.com.galvevio.ent.bean.HeadLineNews;
import cn.com.galvevio.ent.bean.News;
import cn.com.galvevio.ent.business.NewsCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Title HeadlineNewsActivity.java
 * @Description  get headline news from web server,display in listview
 */

public class HeadlineNewsActivity extends Activity {

	private PullToRefreshListView listView;
	private HeadLineNews headlineNews;
	private HeadLineListAdapter adapter;

	private LinearLayout focusTabsLayout;
	private ImageSwitcher focusLayout;
	private TextView focusTitleView;

	private List<Focus> focusList;
	private ProgressDialog proDialog;

	private GestureDetector detector;
	private int curIndex = 0;
	
	private ProgressBar probar;

	/**
	 * Created in onCreate, so its messages are handled on the main thread, where init may touch
	 * views.
	 */
	MyHandler myHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_headline_layout);

		myHandler = new MyHandler();

		Timer timer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 0;
				myHandler.sendMessage(msg);
			}
		};
		// Runs once; the short delay lets onCreate return before the list is built.
		timer.schedule(task, 100);

	}

	public void init() {

		listView = (PullToRefreshListView) findViewById(R.id.headline_list);
		listView.setCacheColorHint(0);
		/*
		 * initialize  HeadLineListAdapter
		 */
		adapter = new HeadLineListAdapter(this,
				new ArrayList<News>(), new ArrayList<Focus>());

		/*
		 * set listview handle event
		 */
		listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshHeadlineData();
			}

		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				// Rows are offset by two from the news list, e.g. row 2 opens the first news item;
				// addresses containing "//slide" go to the album screen instead of the article
				// screen.
				String content_url = headlineNews.getNews().get(position - 2).url;
				if(content_url.contains("//slide")) {
					startSlideActivity(content_url);
				} else { 
					Intent intent = new Intent(getApplicationContext(),
							NewsContentActivity.class);
					intent.putExtra("content_url", content_url);
					startActivity(intent);
				}
			}

		});
		initListData();
	}

	protected void startSlideActivity(String url) {
		// Takes the text between the last '/' and the last '.', e.g. ".../x_y_12_34.html" gives
		// "x_y_12_34", which splits into sid "12" and id "34".
		int startIndex = url.lastIndexOf('/')+1;
		int endIndex   = url.lastIndexOf('.');
		String slideInfo = url.substring(startIndex, endIndex);
		String[] infoArray = slideInfo.split("_");
		// file name parts are split by '_': the third is passed as sid, the fourth as the album id
		Intent intent = new Intent(this, AlbumImagesActivity.class);
		intent.putExtra("sid", infoArray[2]);
		intent.putExtra("id", infoArray[3]);
		startActivity(intent);
	}

	/**
	 * refresh headline list
	 */
	protected void refreshHeadlineData() {
		HttpRequestCallback callback = new HttpRequestCallback() {

			@Override
			public void onDataReturned(UIData uiData) {
				if(uiData != null && uiData.getDataSet() != null) {
					headlineNews = (HeadLineNews)uiData.getDataSet();
					focusList = headlineNews.focus;
					// A refresh updates the existing adapter in place rather than creating a new
					// one as a full load does.
					adapter.updateNews(headlineNews.getNews(), focusList);
					listView.onRefreshComplete();

					NewsCenter.addUIDataToCache(
							getApplicationContext(),
							"http://roll.news.galvevio.com.cn/api/client/headlines.php", 
							uiData);
				} else {
					// The refresh indicator is stopped even when no data came back, so the list
					// header does not stay in its refreshing state.
					listView.onRefreshComplete();
				}
				
			}
		};
		NewsCenter.refreshHeadLineNews(this, callback);

	}

	/**
	 * get headline  data by http request
	 */
	private void initListData() {
		proDialog = new ProgressDialog(this);
		proDialog.setMessage("数据加载中, 请稍候");
		
		HttpRequestCallback callback =  new HttpRequestCallback(){

			@Override
			public void onDataReturned(UIData uiData) {
				
				if(uiData != null && uiData.getDataSet() != null) {
					headlineNews = (HeadLineNews) uiData.getDataSet();
					updataUI(headlineNews);
					
					NewsCenter.addUIDataToCache(
							getApplicationContext(),
							"http://roll.news.galvevio.com.cn/api/client/headlines.php", 
							uiData);
				} else {
					listView.onRefreshComplete();
				}
				// Runs after both branches, so the dialog is cancelled whether or not data
				// arrived.
				proDialog.cancel();
				
			}
			
		};
		
		headlineNews 
			= NewsCenter.getHeadLineNews(
				this, callback);
		// Data returned directly is shown at once; otherwise an empty adapter is set and the list
		// is put into its refreshing state until the callback delivers.
		if (headlineNews != null) {
			proDialog.cancel();
			updataUI(headlineNews);
		} else {
			adapter = new HeadLineListAdapter(this,
					new ArrayList<News>(), new ArrayList<Focus>());
			listView.setAdapter(adapter);
			listView.prepareForRefresh();
		}
	}
	
	/**
	 * update headline data
	 * @param news
	 */
	public void updataUI(HeadLineNews news) {
		// Focus items come from the headlineNews field, not from the parameter; the callers shown
		// pass that same field, so both agree.
		focusList = headlineNews.focus;
		// Each full load replaces the adapter with a fresh one built from the new news and focus
		// lists.
		adapter = new HeadLineListAdapter(this, news
				.getNews(), focusList);
		listView.setAdapter(adapter);
		listView.onRefreshComplete();
	}



	/**
	 * process back key event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("keyCode  =   ", keyCode + "");
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Built with the parent activity as context; Cancel does nothing, OK finishes this
			// activity, and returning true keeps the key from closing the screen directly.
			new AlertDialog.Builder(HeadlineNewsActivity.this.getParent())
					.setTitle(R.string.closs_app_message).setNegativeButton(
							R.string.btn_cancel,
							new android.content.DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).setPositiveButton(R.string.btn_ok,
							new android.content.DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialog, int whichButton) {
									HeadlineNewsActivity.this
										.finish();
								}
							}).show();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				init();
				break;
			}
		}

	}
	
	@Override
	public void onPause() {
		// The image cache is cleared every time this screen leaves the foreground.
		CacheManager.cleanImageCache();
		
		super.onPause();
	}
}
