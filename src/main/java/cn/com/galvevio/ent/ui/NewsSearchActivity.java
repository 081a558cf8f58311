/*
 * Runs a keyword news search and shows the results in a list. onCreate fills the search box from
 * the "key" intent extra and searches at once, and the search button runs doSearch again. doSearch
 * trims and URL-encodes the text and hands it to searchNewsFromServer. That method builds the
 * query URL, stores it in targetUrl, resets curPage and shows a progress dialog until NewsCenter
 * calls back. getMoreNews reuses targetUrl with the next page number and merges what comes back,
 * so it relies on a search having run first; tapping a result opens an article or an album screen
 * depending on its type.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.SearchResultAdapter;
import cn.com.galvevio.ent.bean.NewsSearchBean;
import cn.com.galvevio.ent.business.NewsCenter;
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
 * 搜索界面
 * @className NewsSearchActivity.java
 */
public class NewsSearchActivity extends Activity {

	/**
	 * Result type codes. getType joins them into "1_3_5" for the t parameter, and onItemClick
	 * switches on them.
	 */
	private static final int NEWS_TYPE_TEXT = 1;
	private static final int NEWS_TYPE_WITH_IMG = 3;
	private static final int NEWS_TYPE_ALBUM = 5;
	/**
	 * Id passed to showDialog and matched in onCreateDialog for the loading dialog.
	 */
	private static final int LOADDING_DIALOG_INDEX = 1;
	private LinearLayout searchLayout;
	private ImageView searchActBtn;
	private EditText searchKeyView;
	private Button searchRemoveBtn;
	
	private String key;
	private ListView listView;
	private SearchResultAdapter adapter;
	private List<NewsSearchBean> newsList;
	private String targetUrl;
	/**
	 * Loading dialog that onCreateDialog builds and the search callback dismisses when results
	 * return.
	 */
	private ProgressDialog dialog;
	/**
	 * Page of the last search that getMoreNews will ask for next. It starts at 1 and each new
	 * search resets it to 1.
	 */
	private int curPage = 1;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_search_result_layout);
        searchLayout = (LinearLayout)findViewById(R.id.news_search_layout);
        searchActBtn = (ImageView)findViewById(R.id.news_search_action);
        searchKeyView = (EditText)findViewById(R.id.news_search_key);
        searchRemoveBtn = (Button)findViewById(R.id.news_search_remove);
		listView = (ListView)findViewById(R.id.search_result_list);
		listView.setCacheColorHint(0);
        searchLayout.setVisibility(View.VISIBLE);

		searchActBtn.setOnClickListener(btnClickedListener);
		searchRemoveBtn.setOnClickListener(btnClickedListener);
		
		// A missing extra leaves the box empty, so the doSearch at the end of onCreate only shows
		// a toast.
		key = getIntent().getStringExtra("key");
		if (key != null) {
			searchKeyView.setText(key);
		}
		
		newsList = new ArrayList<NewsSearchBean>();
		adapter = new SearchResultAdapter(this, newsList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes newsList directly. Types 1 and 3 open the article page by
				// URL, 5 opens the album page, and any other type does nothing.
				NewsSearchBean newsItem = newsList.get(position);
				int type = newsItem.type;
				switch(type) {
				case NEWS_TYPE_TEXT:
				case NEWS_TYPE_WITH_IMG:
					Intent intent = new Intent(NewsSearchActivity.this, NewsContentActivity.class);
					intent.putExtra("content_url", newsItem.url);
					startActivity(intent);
					break;
				case NEWS_TYPE_ALBUM:
					String url = newsItem.url;
					Log.i("url", url);
					// Album ids come from the file name. For ".../x_y_12_34.html?a=b", the cut
					// keeps "/x_y_12_34.html", dropping the extension gives "/x_y_12_34", and the
					// split gives ids[2]="12" (sid) and ids[3]="34" (id). The query is optional;
					// the URL needs a "." after the last "/" and at least four "_" parts.
					int index = url.lastIndexOf("/");
					int enIndex = url.lastIndexOf("?");
					url = url.substring(index, enIndex < 0 ? url.length() : enIndex);
					int rIndex = url.lastIndexOf(".");
					url = url.substring(0, rIndex);
					String[] ids = url.split("_");
					Log.i("ids", url + " : " + ids.toString());
					
					Intent gIntent = new Intent(NewsSearchActivity.this, AlbumImagesActivity.class);
					gIntent.putExtra("sid", ids[2]);
					gIntent.putExtra("id", ids[3]);
					startActivity(gIntent);
					break;
				}
			}
		});		
		
		doSearch();
    }
	
	private View.OnClickListener btnClickedListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch(id) {
			case R.id.news_search_btn:
				searchLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.news_search_action:
				doSearch();
				break;
			case R.id.news_search_remove:
				setResult(RESULT_CANCELED);
				NewsSearchActivity.this.finish();
				break;
			}
		}

	};

	private void doSearch() {
		// Blank or whitespace-only input stops here with a toast and sends no request.
		String key = searchKeyView.getText().toString().trim();
		if (key.equals("")) {
			EntUtils.toast(this, R.string.error_search_key_null);
			return;
		}
		// If UTF-8 encoding throws, the raw trimmed text is searched instead.
		try {
			key = URLEncoder.encode(key, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("error","doSearch error");
		}
		searchNewsFromServer(key);
	}
	private void searchNewsFromServer(String key) {
		// On first use showDialog builds the dialog through onCreateDialog, and it runs
		// onPrepareDialog on each show.
		showDialog(LOADDING_DIALOG_INDEX);
		String url = "http://api.search.galvevio.com.cn?c=news&auth_value=YOUR_AUTH_VALUE";
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("q", key));
		params.add(new BasicNameValuePair("range", "all"));
		params.add(new BasicNameValuePair("sort", "rel"));
		params.add(new BasicNameValuePair("format", "json"));
		params.add(new BasicNameValuePair("ie", "utf-8"));
		params.add(new BasicNameValuePair("oe", "utf-8"));
		params.add(new BasicNameValuePair("col", "1_8"));
		params.add(new BasicNameValuePair("t", getType()));

		url = EntUtils.getURLWithParams(url, params);
		// Stored without a page parameter so getMoreNews can append one; curPage goes back to 1
		// for each new query.
		targetUrl = url;
		curPage = 1;
		Log.i("search_url", url);
		HttpRequestCallback callback = new HttpRequestCallback() {@Override
			public void onDataReturned(UIData uiData) {
				// The dialog is dismissed on every outcome, and a null result leaves the current
				// list in place.
				if (dialog != null)
					dialog.dismiss();
				if (uiData == null || uiData.getDataSet() == null) {
					adapter.notifyDataSetChanged();
				} else {
					EntUtils.hideInputMethod(getApplicationContext(), searchKeyView);
					// A non-empty result replaces the list and gets a new adapter, dropping
					// earlier pages. An empty one shows a toast and clears the existing adapter.
					newsList = (List<NewsSearchBean>) uiData.getDataSet();
					if (newsList.size() > 0) {
						adapter = new SearchResultAdapter(NewsSearchActivity.this, newsList);
						listView.setAdapter(adapter);
					} else {
						EntUtils.toast(getApplicationContext(), R.string.no_news_found);
						newsList = new ArrayList<NewsSearchBean>();
						adapter.updateData(newsList);
					}
				}
			}
		};
		NewsCenter.searchNews(this, url, callback);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only the loading id builds a dialog; any other id returns whatever the field already
		// holds.
		switch(id) {
		case LOADDING_DIALOG_INDEX:
			dialog = new ProgressDialog(this);
			dialog.setMessage(getResources().getString(R.string.data_loadding));
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs before every show, so EntUtils.setDialogText is applied to the dialog's window each
		// time it appears.
		View view = dialog.getWindow().getDecorView();
		EntUtils.setDialogText(view);
		super.onPrepareDialog(id, dialog);
	}

	private String getType() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(NEWS_TYPE_TEXT);
		buffer.append("_");
		buffer.append(NEWS_TYPE_WITH_IMG);
		buffer.append("_");
		buffer.append(NEWS_TYPE_ALBUM);
		return buffer.toString();
	}
	
	public void getMoreNews() {
		// Incremented before the request, so the first call after a search asks for page 2. The
		// count advances even when the request returns nothing.
		curPage++;
		String url = targetUrl + "&page=" + curPage;
		HttpRequestCallback callback = new HttpRequestCallback() {@Override
			public void onDataReturned(UIData uiData) {
				// No loading dialog here. A null result changes nothing, an empty one shows a
				// toast, and a non-empty one is merged into newsList by
				// NewsCenter.appendMoreSearchResultToList.
				if (uiData != null && uiData.getDataSet() != null) {
					List<NewsSearchBean> moreList = (List<NewsSearchBean>) uiData.getDataSet();
					if (moreList.size() > 0) {	
						newsList = NewsCenter.appendMoreSearchResultToList(newsList, moreList);
						adapter.updateData(newsList);
					} else {
						EntUtils.toast(getApplicationContext(), R.string.no_more_news);
						adapter.updateData(newsList);
					}
				}
			}
		};
		NewsCenter.searchNews(this, url, callback);
	}
}
