/*
 * Shows a pull-to-refresh list of picture albums loaded through BeautyPicCenter, and opens one
 * album's images in AlbumImagesActivity. onCreate binds the views and then calls init, which
 * requests the first page; a non-null direct result is shown at once, otherwise an empty list is
 * shown and callback fills it later. Pulling to refresh re-requests page 1 and merges the new
 * items through latestAlbumCallback, while getMoreAlbums requests the next page and appends
 * through moreAlbumsCallback. All three callbacks replace the shared albumList field and refresh
 * the shared adapter. The initial and refresh callbacks also store the response in the cache under
 * the base album address.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.BeautyPicListAdapter;
import cn.com.galvevio.ent.bean.PicAlbum;
import cn.com.galvevio.ent.bean.PicAlbumItem;
import cn.com.galvevio.ent.business.BeautyPicCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;
import cn.com.galvevio.ent.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 美图模块
 */
public class BeautyPicActivity extends Activity {
	
	private PullToRefreshListView albumListView;
	
	private TextView titleView;
	
	private BeautyPicListAdapter adapter;
	
	private PicAlbum picAlbum;
	
	private List<PicAlbumItem> albumList;
	
	/**
	 * Page counter used only by getMoreAlbums. Starting at 1 means the first call asks for page 2,
	 * and a refresh does not reset it.
	 */
	private int page = 1;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.beauty_pic_layout);
		
		titleView = (TextView) findViewById(R.id.app_title);
		titleView.setText("美图");
		albumListView = (PullToRefreshListView) findViewById(R.id.beauty_pic_list);
		init();
		
	}

	public void init() {
		picAlbum = new PicAlbum();
		
		adapter = new BeautyPicListAdapter(this,picAlbum.getAlbumList());
		
		albumListView.setCacheColorHint(0);
		
		albumListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				loadLatestAlbumNews();
			}
		});
		
		
		
		String url = "http://api.slide.news.example/album?ch_id=04";
		// A non-null return is shown right away and the refresh indicator is closed; with null,
		// the data only arrives through callback.
		picAlbum = BeautyPicCenter.getPicAlbumList(this, url, callback);
		if ( picAlbum != null ) {
			albumList = picAlbum.getAlbumList();
			adapter = new BeautyPicListAdapter(this, albumList);
			albumListView.setAdapter(adapter);
			albumListView.onRefreshComplete();
		} else {
			albumList = new ArrayList<PicAlbumItem>();
			adapter = new BeautyPicListAdapter(this, albumList);
			albumListView.setAdapter(adapter);
			// The list stays in its refreshing state until callback calls onRefreshComplete.
			albumListView.prepareForRefresh();
		}
	}
	
	public void loadLatestAlbumNews() {
		List<NameValuePair>params = new ArrayList<NameValuePair>();
		
		// A refresh always asks for page 1, whatever page holds; addLatestAlbumToList then merges
		// that page with what is already listed.
		NameValuePair pageParam = new BasicNameValuePair("page","1");
		
		params.add(pageParam);
		
		String targetUrl = EntUtils.getURLWithParams("http://api.slide.news.example/album?ch_id=04", params);
		
		BeautyPicCenter.getPicAlbumList(this, targetUrl, latestAlbumCallback);
	}
	
	public void getMoreAlbums() {
		List<NameValuePair>params = new ArrayList<NameValuePair>();
		
		// The counter goes up before the request is sent, so a response with no data still moves
		// the next call on by one page.
		page++;
		
		NameValuePair pageParam = new BasicNameValuePair("page",String.valueOf(page));
		
		params.add(pageParam);
		
		String targetUrl = EntUtils.getURLWithParams("http://api.slide.news.example/album?ch_id=04", params);
		
		BeautyPicCenter.getPicAlbumList(this, targetUrl, moreAlbumsCallback);
		
	}
	
	/**
	 * Handles the first load. It replaces the list and the adapter only when the response has at
	 * least one item, and then caches the response. In every case it ends the refresh indicator.
	 */
	private HttpRequestCallback callback = new HttpRequestCallback() {

		@Override
		public void onDataReturned(UIData uiData) {
			if (uiData != null && uiData.getDataSet() != null) {
				picAlbum = (PicAlbum)uiData.getDataSet();
				albumList = picAlbum.getAlbumList();
				
				if (albumList.size() > 0) {
					adapter = new BeautyPicListAdapter(BeautyPicActivity.this, albumList);
					albumListView.setAdapter(adapter);
					
					BeautyPicCenter.addUIDataToCache(getApplicationContext(), "http://api.slide.news.example/album?ch_id=04", uiData);
				}
			} else {
				// No usable response: the current rows are kept and only redrawn.
				adapter.notifyDataSetChanged();
			}
			
			albumListView.onRefreshComplete();
		}
	};

	private HttpRequestCallback latestAlbumCallback = new HttpRequestCallback()	{
		
		@Override
		public void onDataReturned(UIData uiData) {
			if (uiData != null && uiData.getDataSet() != null) {
				// This local shadows the picAlbum field, so the field keeps the object from the
				// first load.
				PicAlbum picAlbum = (PicAlbum)uiData.getDataSet();
				
				List<PicAlbumItem> newAlbumList = picAlbum.getAlbumList();
				int size = newAlbumList.size();
				if ( size > 0 ) {
					albumList = BeautyPicCenter.addLatestAlbumToList(albumList, newAlbumList);
					// The merged list is set back onto the response's own PicAlbum, so the cached
					// UIData holds the whole merged list and not just page 1.
					picAlbum.setAlbumList(albumList);
					
					BeautyPicCenter.addUIDataToCache(getApplicationContext(), "http://api.slide.news.example/album?ch_id=04", uiData);
					
					adapter.updateData(albumList);
				}
				
			}
			// Runs even for a null or empty response, so the indicator always closes and is
			// stamped with the current time.
			albumListView.onRefreshComplete(EntUtils.getFormatedString(new Date()));
		}
	};
	
	/**
	 * Handles paging. It appends new items but does not write them to the cache and does not touch
	 * the refresh indicator.
	 */
	private HttpRequestCallback moreAlbumsCallback = new HttpRequestCallback()	{
		
		@Override
		public void onDataReturned(UIData uiData) {
			if (uiData != null && uiData.getDataSet() != null) {
				PicAlbum picAlbum = (PicAlbum)uiData.getDataSet();
				
				List<PicAlbumItem> newAlbumList = picAlbum.getAlbumList();
				int size = newAlbumList.size();
				if ( size > 0 ) {
					albumList = BeautyPicCenter.appendAlbumsToList(albumList, newAlbumList);
					picAlbum.setAlbumList(albumList);
					
					adapter.updateData(albumList);
				}
				
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	};
	
	/**
	 * Both ids are sent as strings, e.g. id 12 becomes "12".
	 */
	public void startAlbumImagesActivity(int id, int sid) {
		Intent intent = new Intent(this, AlbumImagesActivity.class);
		intent.putExtra("id", id+"");
		intent.putExtra("sid", sid+"");
		startActivity(intent);
	}
	
	/**
	 * 点击返回键监听，结束应用程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("keyCode  =   ",keyCode+"");
		// Back asks for confirmation and returns true so the key is consumed. The activity
		// finishes only on OK; Cancel just closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle(R.string.closs_app_message)
			.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					finish();
				}
			}).show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		// The image cache is cleared on every pause, before the superclass handles the pause.
		CacheManager.cleanImageCache();
		super.onPause();
	}
}
