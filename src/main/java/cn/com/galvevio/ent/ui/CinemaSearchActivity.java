/*
 * Lets the user search cinemas by keyword and hands the chosen cinema back to the calling
 * activity. The keyword field suggests entries from a string array resource. The search button
 * runs prepareSearch, which rejects an empty keyword. doSearch then hides the keyboard, shows the
 * progress dialog and sends the request with a callback that closes the dialog and fills the list.
 * Tapping a row returns cinema_id and cinema_name with RESULT_OK and finishes.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.CinemaSearchListAdapter;
import cn.com.galvevio.ent.bean.Cinema;
import cn.com.galvevio.ent.business.MovieInfoCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 搜影院模块
 */
public class CinemaSearchActivity extends Activity {
	
	private AutoCompleteTextView cinemaKeyView;
	
	private ImageView searchBtn;
	
	private ListView listView;
	
	private List<Cinema> cinemaList;
	
	private CinemaSearchListAdapter adapter;
	
	private ProgressDialog loadingDialog;
	
	/**
	 * Id passed to showDialog and matched in onCreateDialog to build the progress dialog.
	 */
	private static final int SEARCH_DIALOG_INDEX = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.cinema_search_layout);
		
		cinemaKeyView = (AutoCompleteTextView)findViewById(R.id.cinema_search_key);
		searchBtn = (ImageView)findViewById(R.id.cinema_search_action);
		listView = (ListView)findViewById(R.id.cinema_search_list);
		
		// 自动填充
		String[] keys = this.getResources().getStringArray(
				R.array.cinema_search_keys);
		ArrayAdapter<String> autoAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, keys);
		cinemaKeyView.setAdapter(autoAdapter);

		listView.setCacheColorHint(0);
		cinemaList = new ArrayList<Cinema>();
		adapter = new CinemaSearchListAdapter(this,cinemaList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				// Each search response replaces cinemaList and is the same list handed to
				// adapter.updata, so the tapped position indexes the latest results.
				Cinema cinema = cinemaList.get(position);
				String cinema_id = cinema.id;
				Intent data = new Intent();
				data.putExtra("cinema_id", cinema_id);
				data.putExtra("cinema_name", cinema.name);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
		searchBtn.setOnClickListener(btnClickListener);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case SEARCH_DIALOG_INDEX:
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage(getString(R.string.data_loadding));
			break;

		}
		// For any other id the existing loadingDialog is returned, which is null before the first
		// search.
		return loadingDialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// onPrepareDialog runs before every display, so setDialogText is applied on each search
		// and not just the first.
		View view = dialog.getWindow().getDecorView();
		EntUtils.setDialogText(view);
		super.onPrepareDialog(id, dialog);
	}
	
    private View.OnClickListener btnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cinema_search_action:
				prepareSearch();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * 
	 * 点击搜索之前将做一些必要的处理，如果输入合法，正常发起搜索请求，
	 * 否则将给用户一些提示。
	 * 
	 */
	protected void prepareSearch() {
		String key = cinemaKeyView.getText().toString();
		// Only an exactly empty string is rejected; a keyword of spaces still goes to doSearch.
		if ( key.equals(""))
		{
			EntUtils.toast(this, R.string.error_search_key_null);
		}
		else
		{
			doSearch(key);
		}
	}
	/**
	 * 执行搜索的动作，提交数据，发起http请求
	 * 
	 * @param key 搜索关键字
	 */
	private void doSearch(String key) {
		
		hideInputMethod();
		
		// 显示提示对话框
		showDialog(SEARCH_DIALOG_INDEX);
		
		String url = "http://yingxun.ent.example/api/cinema.php?start=0";
		List<NameValuePair>params = new ArrayList<NameValuePair>();
		// Asks for at most 50 cinemas, starting at offset 0 set in the base address.
		params.add(new BasicNameValuePair("limit", "50"));
		String k = "";
		try {
			// The keyword is GBK-encoded before being added as a parameter. If that charset is
			// unavailable, k stays empty and the request carries an empty keyword.
			k = URLEncoder.encode(key, "gbk");
		} catch (UnsupportedEncodingException e) {
		}
		params.add(new BasicNameValuePair("keyword", k));
		params.add(new BasicNameValuePair("format", "json"));
		url = EntUtils.getURLWithParams(url, params);
		
		HttpRequestCallback callback = new HttpRequestCallback() {
			
			@Override
			public void onDataReturned(UIData uiData) {
				// The dialog closes first, even when the response is null, which leaves the
				// previous results on screen.
				loadingDialog.cancel();
				if ( uiData != null && uiData.getDataSet() != null ) {
					
					cinemaList = (List<Cinema>)uiData.getDataSet();
					if ( cinemaList.size() > 0 ) {
						adapter.updata(cinemaList);
					} else {
						// An empty result is still passed to the adapter so old rows do not stay
						// listed, and the user is told nothing matched.
						adapter.updata(cinemaList);
						EntUtils.toast(CinemaSearchActivity.this, R.string.no_nay_cinema_found);
					}
				}
			
			}
		};
		
		MovieInfoCenter.searchCinema(this, url, callback);
	}

	/**
	 * 隐藏软件盘
	 */
	private void hideInputMethod() {
		// 隐藏软件盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Passing 0 as the flags hides the keyboard without extra conditions; the null check
			// covers a missing input method service.
			imm.hideSoftInputFromWindow(cinemaKeyView.getWindowToken(), 0); 
		}
	}

}
