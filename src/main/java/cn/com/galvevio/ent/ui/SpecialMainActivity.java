/*
 * Shows a pull-to-refresh list of special items loaded from a JSON list endpoint. onCreate hooks
 * the pull gesture to refreshData and then calls initData, which installs an adapter, shows a
 * loading dialog and asks NewsCenter.getSpecialList for data. Any list that call returns is shown
 * at once, and the callback swaps in newer items when the response carries a non-empty list. Both
 * paths cache non-empty results under the URL without a timestamp, so the cache key stays the same
 * from one refresh to the next. The back key asks for confirmation before the activity finishes.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.SpecialListAdapter;
import cn.com.galvevio.ent.bean.SpecialItem;
import cn.com.galvevio.ent.business.NewsCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;
import cn.com.galvevio.ent.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SpecialMainActivity extends Activity {
	
	private static final int LOADDING_DIALOG_INDEX=0;
	
	private PullToRefreshListView listView;
	/**
	 * Starts empty so adapters built before any data arrives still have a list. It is replaced,
	 * never mutated, when a non-empty result comes in.
	 */
	private List<SpecialItem> specialList=new ArrayList<SpecialItem>();
	private SpecialListAdapter adapter;
	private ProgressDialog proDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_main_layout);
		listView=(PullToRefreshListView)findViewById(R.id.speical_list_view);
		listView.setCacheColorHint(0);
		listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener(){

			@Override
			public void onRefresh() {
				refreshData();
			}});
		initData(false);
	}
	
	protected void refreshData() {
		// Passing true appends the current time in milliseconds, so each refresh request URL
		// differs. The cache write below uses the untimestamped form so it overwrites the same
		// entry.
		String url=getSpecialListUrl(true);
		HttpRequestCallback callback=new HttpRequestCallback(){

			@Override
			public void onDataReturned(UIData uiData) {
				if(null!=uiData && null!=uiData.getDataSet()){
					@SuppressWarnings("unchecked")
					List<SpecialItem> items=(List<SpecialItem>)uiData.getDataSet();
					int size=items.size();
					// An empty result keeps the previous list and caches nothing, so an empty
					// refresh does not blank the screen.
					if(size>0){
						specialList=items;
						NewsCenter.addUIDataToCache(SpecialMainActivity.this, getSpecialListUrl(false), uiData);
					}
				}
				// initData creates the adapter synchronously during onCreate, so it exists by the
				// time a pull can trigger this callback.
				adapter.updataData(specialList);
				// Ends the pull state whether or not usable data arrived.
				listView.onRefreshComplete();
			}
			
		};
		NewsCenter.getSpecialList(this, url, callback);
	}
	
	private void initData(boolean timestampFlag) {
		// The first showDialog call goes through onCreateDialog, which stores the dialog in
		// proDialog. Both the callback and the returned-list branch below cancel it through that
		// field.
		showDialog(LOADDING_DIALOG_INDEX);
		String url=getSpecialListUrl(timestampFlag);
		HttpRequestCallback callback=new HttpRequestCallback(){

			@Override
			public void onDataReturned(UIData uiData) {
				if(null!=proDialog)
					proDialog.cancel();	
				if(null!=uiData && null!=uiData.getDataSet()){
					@SuppressWarnings("unchecked")
					List<SpecialItem> items=(List<SpecialItem>)uiData.getDataSet();
					int size=items.size();
					if(size>0){
						specialList=items;
						NewsCenter.addUIDataToCache(getApplicationContext(), 
								getSpecialListUrl(false), uiData);
					}
				}
				// Unlike refreshData, this callback builds a new adapter over specialList instead
				// of updating the existing one.
				adapter=new SpecialListAdapter(SpecialMainActivity.this,specialList);
				listView.setAdapter(adapter);
				listView.onRefreshComplete();
			}
			
		};
		// An adapter is installed before the request is made, so the list view has one even if no
		// data ever comes back.
		adapter=new SpecialListAdapter(this,specialList);
		listView.setAdapter(adapter);
		listView.onRefreshComplete();
		listView.prepareForRefresh();
		// getSpecialList both registers the callback and returns a list. A non-null return is
		// displayed immediately and the dialog is dismissed, and the callback can still replace it
		// if it is invoked.
		List<SpecialItem> specialListCache=NewsCenter.getSpecialList(this, url, callback);
		if(null!=specialListCache){
			specialList=specialListCache;
			if(null!=proDialog)
				proDialog.cancel();	
			adapter=new SpecialListAdapter(this,specialListCache);
			listView.setAdapter(adapter);
			listView.onRefreshComplete();
		}
	}
	

	@Override
    protected Dialog onCreateDialog(int id) {        
        switch (id) {
        case LOADDING_DIALOG_INDEX:
        	// The dialog is built on getParent(), which is non-null only when this activity is
        	// embedded in another one.
        	proDialog=new ProgressDialog(getParent());
        	proDialog.setMessage(getString(R.string.data_loadding));
        	return proDialog;
        default:
        	// For any other id this returns the current proDialog, which is null if the loading
        	// dialog was never created.
        	return proDialog;
        }
    }
	
	@Override
    protected void onPrepareDialog(int id, Dialog dialog) {
		 // Runs before each showing and applies EntUtils.setDialogText to the dialog's whole decor
		 // view.
		 View view= dialog.getWindow().getDecorView();
		 EntUtils.setDialogText(view);
	     super.onPrepareDialog(id, dialog);
    }
	
	/**
	 * With false the URL carries only format=json and type=list. With true it also carries
	 * timestamp=<current millis>. EntUtils.getURLWithParams merges these pairs into the base URL.
	 */
	private String getSpecialListUrl(boolean timestampFlag) {
		String url="http://data.example/index.php?s=push&a=ent_issue&size=12";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("format","json"));
		params.add(new BasicNameValuePair("type","list"));
		if(timestampFlag)
			params.add(new BasicNameValuePair("timestamp",Calendar.getInstance().getTimeInMillis()+""));
		url = EntUtils.getURLWithParams(url, params);
		return url;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("keyCode  =   ", keyCode+"");
    	// Returning true consumes the back key, so the activity closes only when the user presses
    	// OK. Cancel just dismisses the dialog.
    	if(keyCode==KeyEvent.KEYCODE_BACK){
    		new AlertDialog.Builder(getParent())
    		.setTitle(R.string.closs_app_message)
    		.setNegativeButton(R.string.btn_cancel, 
    				new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
						
					}).setPositiveButton(R.string.btn_ok, 
							new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int whichButton) {
		                	finish();
		                }
                }).show();
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public void onPause(){
		// Runs on every pause, including when the activity is only covered, so images must be
		// loaded again after resuming.
		CacheManager.cleanImageCache();
		super.onPause();
	}

}
