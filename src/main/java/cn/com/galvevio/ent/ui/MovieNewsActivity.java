/*
 * Shows a pull-to-refresh list of entertainment news for the category in NewsActivity.target_pos.
 * init fetches the first page through NewsCenter and shows whatever comes back at once, or an
 * empty list waiting for callback to fill it. Pulling down calls loadMovieNews, which asks for
 * news up to now and merges the result at the top. getMoreNews asks for news older than the last
 * item and appends it. The shared movieNews object holds the list that the three callbacks update
 * and the item-click listener reads, and all requests are built from the same url.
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

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.MoviewNewsListAdapter;
import cn.com.galvevio.ent.bean.MovieNews;
import cn.com.galvevio.ent.bean.MovieNewsItem;
import cn.com.galvevio.ent.business.NewsCenter;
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

public class MovieNewsActivity extends Activity {
	
	/**
	 * Holds the news list shown by the adapter; the callbacks replace or extend its list, so it
	 * must be non-null before latestNewsCallback or moreNewsCallback runs.
	 */
	private MovieNews movieNews;			//返回的对象
	private ProgressBar probar;				//进度条
	private PullToRefreshListView listView;	//列表视图
	private String url;						//新闻列表的请求地址
	
	/**
	 * 新闻列表的适配器
	 */
	private MoviewNewsListAdapter adapter;
	
//--------几个回调函数的部分----------
	
	/**
	 * for movie_news_list
	 * 用于在本页面中加载电影新闻
	 */
    private HttpRequestCallback callback = new HttpRequestCallback(){

		@Override
		public void onDataReturned(UIData uiData) {
			// Initial-load reply: the list is swapped for a new adapter, and the response is
			// cached under url only when it holds at least one item.
			probar.setVisibility(View.GONE);
			if(uiData != null && uiData.getDataSet() != null){
				movieNews = (MovieNews) uiData.getDataSet();
				List<MovieNewsItem> newsList = movieNews.getNewsList();
				
				adapter = new MoviewNewsListAdapter(MovieNewsActivity.this, newsList);
				listView.setAdapter(adapter);
				if(movieNews.getNewsSize() > 0){
					NewsCenter.addUIDataToCache(getApplicationContext(), url, uiData);
				}
			}else{
				adapter.notifyDataSetChanged();
			}
			// Called on both branches so the list's refresh state always ends.
			listView.onRefreshComplete();
		}
    	
    };
    /**
	 * for movie_news_list, used for pull down to refresh
	 * 用于在下拉中加载电影新闻
	 */
    private HttpRequestCallback latestNewsCallback = new HttpRequestCallback(){

		@Override
		public void onDataReturned(UIData uiData) {
			if(uiData != null && uiData.getDataSet() != null){
				MovieNews latestNews = (MovieNews) uiData.getDataSet();
				int size = latestNews.getNewsSize();
				List<MovieNewsItem> newsList = latestNews.getNewsList();
				// Newer items are merged into the current list by NewsCenter; the latest response
				// itself is cached under url, and the adapter gets the merged list.
				if(size > 0){
					List<MovieNewsItem> targetNews = movieNews.getNewsList();
					targetNews = NewsCenter.addLatestNewsToList(targetNews,newsList);
					movieNews.setNewsList(targetNews);
					NewsCenter.addUIDataToCache(getApplicationContext(), url, uiData);
					adapter.updateData(movieNews.getNewsList());
				}
			}
			// The refresh header ends with the current time, formatted by EntUtils.
			listView.onRefreshComplete(EntUtils.getFormatedString(new Date()));
		}
    };
    
    /**
	 * for movie_news_list, used for pull up to refresh
	 * 用于在上拉中加载电影新闻
	 */
    private HttpRequestCallback moreNewsCallback = new HttpRequestCallback(){

		@Override
		public void onDataReturned(UIData uiData) {
			if(uiData != null && uiData.getDataSet() != null){
				MovieNews moreNews = (MovieNews) uiData.getDataSet();
				int size = moreNews.getNewsSize();
				List<MovieNewsItem> newsList = moreNews.getNewsList();
				// Older items are appended to the current list and the adapter is given the longer
				// list.
				if(size > 0){
					List<MovieNewsItem> targetList = movieNews.getNewsList();
					targetList = NewsCenter.appendMoreNewsToList(targetList,newsList);
					movieNews.setNewsList(targetList);
					adapter.updateData(targetList);
				}
			}else{
				adapter.notifyDataSetChanged();
			}
			// The loading flag is cleared on every reply, empty or not.
			adapter.setLoaddingState(false);
		}
    	
    };
    
//---------几个重写的部分------------
    
    /**
     * 给相应的控件加上相应的布局
     */
    @Override
    public void onCreate(Bundle bundle){
    	super.onCreate(bundle);
    	setContentView(R.layout.news_movie_layout);
    	listView = (PullToRefreshListView)findViewById(R.id.news_movie_list);
    	probar = (ProgressBar)findViewById(R.id.news_movie_loadding_bar);
    	init();
    }
    
    /**
	 * 當用戶按下後退键时候执行，弹出确认退出的对话框
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ){
        Log.i("keyCode  =   "  ,   ""  + keyCode );
        if  ( keyCode == KeyEvent.KEYCODE_BACK) 
        {
        	// The dialog is built on getParent(); OK finishes this activity and Cancel only closes
        	// the dialog.
        	new AlertDialog.Builder(getParent()).setTitle(R.string.closs_app_message)
				.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) { 
					}
				}).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						MovieNewsActivity.this.finish();
					}
				}).show();
        	return true  ;
        }  else {
			return super.onKeyDown(keyCode, event);
		}
    }
	@Override
	public void onPause(){
		// The image cache is cleared each time the activity leaves the foreground.
		CacheManager.cleanImageCache();
		super.onPause();
	}
	
//----------------几个功能函数----------
    
	/**
	 * 1.设置对于各个列表项的监听器
	 * 2.调用用于加载资源的HTTP请求
	 * 3.设置预加载项（进度条正在加载的UI）
	 */
    public void init(){
    	movieNews = new MovieNews();
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				Intent it = new Intent(MovieNewsActivity.this, NewsContentActivity.class);
				// The click position is shifted by one before it indexes the news list, so
				// position 1 maps to the first item; URLs containing "//slide" open the album
				// viewer instead of the article page.
				String content_url = movieNews.getNewsList().get(position - 1).url;
				if(content_url.contains("//slide")){
					startSlideActivity(content_url);
				}else{
					Intent intent = new Intent(getApplicationContext(), NewsContentActivity.class);
					intent.putExtra("content_url", content_url);
					startActivity(intent);					
				}
				
			}
    	});
    	listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener(){

			@Override
			public void onRefresh() {
				loadMovieNews();
			}
    		
    	});
    	
    	// The category index set in NewsActivity picks the request URL that all later refreshes
    	// reuse.
    	int target_pos = NewsActivity.target_pos;
    	url = getURLByTarget(target_pos);
    	movieNews = NewsCenter.getMovieNews(this, url, callback);
    	// 如果缓存中没有数据，则显示准备刷新项
    	
    	if(movieNews != null){
    		probar.setVisibility(View.GONE);
    		adapter = new MoviewNewsListAdapter(this, movieNews.getNewsList());
    		listView.setAdapter(adapter);
			listView.onRefreshComplete();
    	}else{
    		movieNews = new MovieNews();
    		adapter = new MoviewNewsListAdapter(this, new ArrayList<MovieNewsItem>());
    		listView.setAdapter(adapter);
    		listView.prepareForRefresh();
    	}
    }
    
    /**
     * <br>功能简述: 启动多图或者精彩，自定义跳转
     * @param title_url 图集新闻的地址，文件名中以下划线分隔出sid和id
     */
    protected void startSlideActivity(String title_url) {
		// Takes the file name between the last '/' and the last '.', splits it on '_' and uses its
		// third and fourth parts: for a name x_y_12_34.html, sid is 12 and id is 34. The name must
		// have at least four parts, otherwise indexing throws.
		String[] infoArray = title_url.substring(title_url.lastIndexOf('/')+1, title_url.lastIndexOf('.')).split("_");
		Intent intent = new Intent(this, AlbumImagesActivity.class);
		intent.putExtra("sid", infoArray[2]);
		intent.putExtra("id", infoArray[3]);
		startActivity(intent);
    }
    /**
	 * 下拉时的加载资源，加载得都是最新的资源
	 */
    public void loadMovieNews(){
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
    	// etime is the current time in whole seconds, so the server is asked for news up to now.
    	NameValuePair etime = new BasicNameValuePair("etime", System.currentTimeMillis()/1000 + "");
    	params.add(etime);
    	String targetUrl = EntUtils.getURLWithParams(url, params);
    	NewsCenter.getMovieNews(this, targetUrl, latestNewsCallback);
    }
    public void getMoreNews(){
    	// 获取自定义带参数的URL
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Requires at least one item in movieNews; etime is the last item's creation time in
		// seconds minus one: 1000500 ms gives 1000 - 1 = 999, so the reply starts just before the
		// oldest shown item.
		Date lastNewsDate = movieNews.getNewsList().get(movieNews.getNewsSize()-1).getCreatetime();
		NameValuePair etime = new BasicNameValuePair("etime", lastNewsDate.getTime()/1000 - 1 + "");
		params.add(etime);
		String targetUrl = EntUtils.getURLWithParams(url, params);
		NewsCenter.getRollNews(this, targetUrl, moreNewsCallback);
    }
    /**
     * 根据所选的分类返回对应的新闻列表URL，默认为电影
     * @param target_pos 分类位置
     * @return 新闻列表的请求地址
     */
    private String getURLByTarget(int target_pos){
    	// Starts as the movie column; positions 1 and 3–6 switch to other columns, and 2 or any
    	// other value keeps the movie URL.
    	String url = "http://news-api.example/news?channel=04&column=83&comment_num=1&num=20";//movie 電影
    	if(target_pos == 1){
    		url = "http://news-api.example/news?channel=04&comment_num=1&num=30";//全部;
    	}else if(target_pos == 2){
    		url = "http://news-api.example/news?channel=04&column=83&comment_num=1&num=20";//movie 電影
    	}else if(target_pos == 3){
    		url = "http://news-api.example/news?channel=04&column=84&comment_num=1&num=20";//music 音樂
    	}else if(target_pos == 4){
    		url = "http://news-api.example/news?channel=04&column=86&comment_num=1&num=20";//TV 電視
    	}else if(target_pos == 5){
    		url = "http://news-api.example/news?channel=04&column=85&comment_num=1&num=20";//variety 綜藝
    	}else if(target_pos == 6){
    		url = "http://news-api.example/news?channel=04&column=87&comment_num=1&num=20";//drama 娛樂戲劇
    	}
    	return url;
    }
}
