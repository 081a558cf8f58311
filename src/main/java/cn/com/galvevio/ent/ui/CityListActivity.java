/*
 * Shows a list of cities for picking one, either to hand the choice back to the caller or to look
 * up movie showtimes in that city. onCreate wires the title bar and calls initCityListData, which
 * opens the loading dialog, requests city data and fills the adapter from either the direct return
 * or the callback. Both load paths share the proDialog field created in onCreateDialog, which a
 * later city tap replaces with the search dialog. Whether a tap returns a result or starts a
 * search depends on the isNeedReturn extra read at creation.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.CityListAdatper;
import cn.com.galvevio.ent.bean.CityListData;
import cn.com.galvevio.ent.bean.MovieTime;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.business.MovieInfoCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.db.model.City;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CityListActivity extends Activity {

	private Button backBtn;
	private ImageView logoView;
	private TextView titleView;
	
	private ListView listView;
	
	private CityListData cityListData;
	private CityListAdatper adapter;

	private ProgressDialog proDialog;
	
	private static final int CITY_DIALOG_INDEX = 1;
	private static final int SEARCH_DIALOG_INDEX = 2;
	
	/**
	 * True when the caller asked for a result; a tap then returns the chosen city's id and name
	 * through setResult instead of searching.
	 */
	private boolean isNeedReturn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list_layout);
		
		isNeedReturn = this.getIntent().getBooleanExtra("isNeedReturn", false);
				
		logoView 	= (ImageView)findViewById(R.id.app_logo);
		backBtn  	= (Button)findViewById(R.id.app_return_btn);
		titleView 	= (TextView)findViewById(R.id.app_title);
		listView	= (ListView)findViewById(R.id.city_list);
		
		logoView.setVisibility(View.GONE);
		backBtn.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.city_list_title));
		
		backBtn.setOnClickListener(clickListener);
		
		initCityListData();
	}
	
	private void initCityListData(){
		
		// Starts with an empty list so the view has an adapter before any data arrives;
		// updateListData later swaps in the real cities.
		adapter = new CityListAdatper(CityListActivity.this, new ArrayList<City>());
		listView.setAdapter(adapter);
		listView.setCacheColorHint(0);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// The tapped row indexes the same group list that updateListData gives the
				// adapter, so row 0 maps to the first city.
				City city = (City) cityListData.getGropList().get(position);
				
				if(isNeedReturn) {
					Intent intent=new Intent();
					intent.putExtra("city_id", city.id);
					intent.putExtra("city_name", city.name);
					setResult(RESULT_OK, intent);
					
					CityListActivity.this.finish();
				} else {
					doSearchAction(city.id);
				}
			}
		});
		
		// The dialog must be shown before the request, because onCreateDialog is what creates
		// proDialog and both branches below dismiss it.
		showDialog(CITY_DIALOG_INDEX);
		
		HttpRequestCallback callback = new HttpRequestCallback(){
			
			@Override
			public void onDataReturned(UIData uiData) {
				proDialog.dismiss();
				if(uiData != null && uiData.getDataSet() != null) {
					cityListData = (CityListData)uiData.getDataSet();
					updateListData();
					
					// Stores the fetched data in the cache under the same request address used for
					// loading.
					MovieInfoCenter.addUIDataToCache(
							getApplicationContext(),
							"http://yingxun.ent.galvevio.com.cn/api/city.php?format=json", 
							uiData);
				}
			}
		};
		
		cityListData 
			= MovieInfoCenter.getCityListData(
					this, 
					"http://yingxun.ent.galvevio.com.cn/api/city.php?format=json",
					callback);
		// A non-null return means city data was available at once, so the dialog is closed and the
		// list filled without waiting for the callback.
		if(cityListData != null) {
			proDialog.dismiss();
			updateListData();
		}
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch(id){
			case R.id.app_return_btn:
				CityListActivity.this.finish();
				break;
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		
		switch (id) {
		case CITY_DIALOG_INDEX:
			proDialog = new ProgressDialog(CityListActivity.this);
			proDialog.setMessage("城市列表加载中...");
			proDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Back while the city list is loading closes the whole screen; returning true
					// consumes the key.
					if(keyCode == KeyEvent.KEYCODE_BACK) {
						CityListActivity.this.finish();
						return true;
					}
					return false;
				}
			});
			break;
		case SEARCH_DIALOG_INDEX:
			proDialog = new ProgressDialog(CityListActivity.this);
			proDialog.setMessage(getString(R.string.data_loadding));
			break;
		}
		
		return proDialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs each time a dialog is shown, so its text is adjusted on every show, not only at
		// creation.
		View view = dialog.getWindow().getDecorView();
		EntUtils.setDialogText(view);
		super.onPrepareDialog(id, dialog);
	}
	
	protected void doSearchAction(String city_id) {
		showDialog(SEARCH_DIALOG_INDEX);
		
		String url = "http://yingxun.ent.galvevio.com.cn/api/film_time.php?format=json&limit=5&filter=1";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("city_id", city_id));
		// Appends city_id to the showtime query, e.g. city "1" adds a city_id=1 parameter; the
		// result is final so the callback can pass it on to the result page.
		final String searchUrl = EntUtils.getURLWithParams(url, params);
		HttpRequestCallback callback = new HttpRequestCallback(){
			
			@Override
			public void onDataReturned(UIData uiData) {
				if(proDialog != null) {
					proDialog.dismiss();
				}
				if(uiData != null && uiData.getDataSet() != null) {
					MovieTime movieTime = (MovieTime)uiData.getDataSet();
					List<MovieTimeItem> movieTimeList = movieTime.getMovieList();
					
					int size = movieTimeList.size();
					// An empty showing list keeps the user here with a toast; only a non-empty one
					// opens the result page.
					if(size > 0) {
						goToResultPage(movieTime, searchUrl);
					} else {
						EntUtils.toast(getApplicationContext(), "没找到匹配的电影");
					}
				} 
			}
		};
		
		MovieInfoCenter.getMovieTimeList(
				this, 
				searchUrl, 
				callback);
	}
	
	private void goToResultPage(MovieTime movieTime, String searchUrl) {
		Intent intent = new Intent(this, MovieSearchResultActivity.class);
		intent.putExtra("movieList", movieTime);
		// The result page receives the exact query that produced this list along with the data.
		intent.putExtra("url", searchUrl);
		this.startActivity(intent);
	}
	
	private void updateListData() {
		adapter.updateCityList(cityListData.getGropList());
	}
	
}
