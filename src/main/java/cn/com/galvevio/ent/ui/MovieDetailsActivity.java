/*
 * Shows details for the film whose id arrives in a MovieTimeItem under "movieItem". initData
 * builds a request URL with that id and asks MovieInfoCenter for the details, which come back
 * either at once as a returned MovieItem (the cached case) or later through the callback; both
 * paths dismiss the loading dialog and call updateUI. Only the callback path stores the UIData in
 * CacheManager, keyed by the request URL. Images load through BitmapCenter in setImage, tapping
 * the poster or the comments view opens the movie's detail URL in WebViewActivity, and the shrink
 * button switches the intro between full text and a 180-character cut.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.MovieItem;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.MovieInfoCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 电影详细信息界面
 */
public class MovieDetailsActivity extends Activity {
	private ImageView logoView;
	private Button returnBtn;
	private TextView titleView;
	
	private ImageView imgView;
	private TextView nameView;
	private TextView lengthView;
	private TextView actorView;
	private TextView directorView;
	private TextView classView;
	private TextView introView;
	private LinearLayout imgsLayout;
	private TextView detailBtn;
	private ImageView shrinkView;
	
	private ProgressDialog proDialog;
	private MovieItem movie;
	private MovieTimeItem movieTimeItem;
	
	/**
	 * Starts true although updateUI shows the full intro, so the first tap on the shrink button
	 * takes the else branch and shows the full intro with the up arrow; the second tap shortens
	 * it.
	 */
	private boolean isContentShrinked = true;
	
	/**
	 * Id passed to showDialog; the Activity calls onCreateDialog once for this id and reuses that
	 * dialog on later calls.
	 */
	private static final int LOADDING_DIALOG_INDEX = 1;

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_details_layout);
		
		imgView = (ImageView) findViewById(R.id.movie_details_image);
		titleView = (TextView) findViewById(R.id.app_title);
		logoView = (ImageView) findViewById(R.id.app_logo);
		returnBtn = (Button) findViewById(R.id.app_return_btn);
		nameView = (TextView) findViewById(R.id.movie_details_name);
		lengthView = (TextView) findViewById(R.id.movie_details_length);
		actorView = (TextView) findViewById(R.id.movie_details_actors);
		directorView = (TextView) findViewById(R.id.movie_details_director);
		classView = (TextView) findViewById(R.id.movie_details_class);
		introView = (TextView) findViewById(R.id.movie_details_intro);
		shrinkView = (ImageView) findViewById(R.id.movie_details_shrink_btn);
		imgsLayout = (LinearLayout) findViewById(R.id.movie_details_imgs_layout);
		detailBtn = (TextView) findViewById(R.id.movie_details_comments);
		
        logoView.setVisibility(View.INVISIBLE);
        returnBtn.setVisibility(View.VISIBLE);
        returnBtn.setOnClickListener(btnClickListener);
        shrinkView.setOnClickListener(btnClickListener);
        imgView.setOnClickListener(btnClickListener);
        detailBtn.setOnClickListener(btnClickListener);
        titleView.setText(R.string.movie_search_title);
        
        movieTimeItem = (MovieTimeItem) getIntent().getSerializableExtra("movieItem");
        // Without the extra no request is made and the views keep their layout text.
        if(null != movieTimeItem) {
        	initData();
        }
	} 
	
	/**
	 * 各个可点击view的监听实现
	 */
	private View.OnClickListener btnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.app_return_btn:
				finish();
				break;
			case R.id.movie_details_image:
				gotoDetailsPage();
				break;
			case R.id.movie_details_comments:
				gotoDetailsPage();
				break;
			case R.id.movie_details_shrink_btn:
				// Both branches require movie, so taps before the details load do nothing.
				if(!isContentShrinked && movie != null) {//伸缩简介
					introView.setText(getSubIntro(movie.getIntro()));
					shrinkView.setImageResource(R.drawable.pic_arr_down);
					isContentShrinked = true;
				} else if(movie != null){
					introView.setText(movie.getIntro());
					shrinkView.setImageResource(R.drawable.pic_arr_up);
					isContentShrinked = false;
				}
				break;
			default:
				break;
			}
		}
	};
	
	private void initData() {
		// showDialog runs onCreateDialog on first use, so proDialog is assigned before either path
		// below tries to dismiss it.
		showDialog(LOADDING_DIALOG_INDEX);
		String url = "http://api.example/api/movie.php?start=0";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", movieTimeItem.getFilmId()));
		params.add(new BasicNameValuePair("format", "json"));
		url = EntUtils.getURLWithParams(url, params);
		// Final copy lets the anonymous callback capture the URL, which it uses as the cache key.
		final String targetUrl = url;
		HttpRequestCallback callback = new HttpRequestCallback(){
			@Override
			public void onDataReturned(UIData uiData) {
				if(null != proDialog) {
					proDialog.dismiss();
				}
				// The data set is cast to MovieItem; any other type would throw
				// ClassCastException.
				if(null != uiData && null != uiData.getDataSet()) {
					movie = (MovieItem) uiData.getDataSet();
					if(null != movie) {
						updateUI(movie);
						CacheManager.addUIDataToCache(getApplicationContext(),
								targetUrl, uiData);
					}
				}
			}
		};
		// A non-null return means the details were already cached; null means the callback will
		// deliver them later.
		movie = MovieInfoCenter.getMovieDetailsById(this, url, callback);
		if(null != movie) {//如果不为空，说明是从缓存中获取到的
			if(null != proDialog) {
				proDialog.dismiss();
			}
			updateUI(movie);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) { 
		switch(id) { 
			case LOADDING_DIALOG_INDEX: 
				proDialog = new ProgressDialog(this);
				proDialog.setMessage(getString(R.string.data_loadding));
				//按返回键退出当前界面
				proDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						boolean consumed = false;
						// Back while loading finishes the whole screen, not just the dialog; other
						// keys return false and pass through.
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							finish();
							consumed =  true;
						}
						return consumed;
					}
				});
				break;
			default: 
		} 
		
		// For any other id this returns the proDialog field as it stands, which may be null.
		return proDialog; 
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs before every showing, so EntUtils.setDialogText is reapplied to the dialog's view
		// tree each time.
		View view = dialog.getWindow().getDecorView();
		EntUtils.setDialogText(view);
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * 进入影讯详情界面
	 */
	protected void gotoDetailsPage() {
		// Before the details load, movie is null and the tap does nothing.
		if(movie != null) {
			String detailUrl = movie.getDetailUrl();
			Intent intent = new Intent(this, cn.com.galvevio.ent.activity.WebViewActivity.class);
			intent.putExtra("url", detailUrl);
			startActivity(intent);
		}
	}
	
	/**
	 * 更新UI界面
	 * @param movie
	 */
	protected void updateUI(MovieItem movie) {
		nameView.setText(movie.getNameCH());
		// Length and the unit string are joined with one space, e.g. "120" plus the unit text.
		lengthView.setText(movie.getLength() + " " + getResources().getString(R.string.movie_details_length_unit));
		actorView.setText(getSubActorsName(movie.getActors()));
		directorView.setText(movie.getDirector());
		classView.setText(movie.getType());
		introView.setText(movie.getIntro());
		// The stills row is hidden here, so setMovieImages has nothing visible to fill.
		imgsLayout.setVisibility(View.GONE);
		setImage(imgView, movie.getSmallPic());
	}
	
	/**
	 * 设置伸缩按钮是否可见
	 * @param intro
	 */
	private void setShrinkView(String intro) {
		// Uses the same 180-character threshold as getSubIntro, so the button appears only when
		// shortening would change the text; a null intro throws.
		if(intro.length() > 180) {
			shrinkView.setVisibility(View.VISIBLE);
		} else {
			shrinkView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 设置电影剧照
	 * @param stills
	 */
	private void setMovieImages(String stills) {
		// Takes at most the first five comma-separated URLs: "a,b,c,d,e,f" adds five image views;
		// an empty string still yields one entry, the empty URL.
		String[] imgUrls = stills.split(",");
		if(imgUrls.length > 0) {
			for(int i = 0; i < 5 && i < imgUrls.length; i++) {
				// Each still gets its own inflated item view, appended to imgsLayout in URL order.
				View view = LayoutInflater.from(this).inflate(R.layout.movie_img_item_layout, null);
				ImageView img = (ImageView) view.findViewById(R.id.movie_img_item);
				setImage(img, imgUrls[i]);
				imgsLayout.addView(view);
			}
		}
	}
	
	private String getSubIntro(String intro) {
		// A 200-character intro becomes its first 180 characters plus "...", 183 in all; shorter
		// intros are returned unchanged.
		return intro.length() > 180 ? 
				intro.subSequence(0, 180) + "..." : intro;
	}
	
	/**
	 * 将过长的演员名字缩短显示
	 * @param actorsName
	 * @return
	 */
	private String getSubActorsName(String actorsName) {
		// Same cut at 20 characters: a 25-character list becomes 20 characters plus "..."; a null
		// value throws.
		return actorsName.length() > 20 ? 
				actorsName.substring(0, 20) + "..." : actorsName;
	}
	
	/**
	 * 根据接口返回的图片路径，拿到图片，并显示到指定控件上
	 * @param view 显示图片的imageview
	 * @param imgUrl
	 */
	public void setImage(final ImageView view, final String imgUrl) {
		// Called when BitmapCenter has to fetch: the bytes are cached under imgUrl, then
		// setImageBitmap runs again with no callback to display them; a null data set shows the
		// logo instead, and a null uiData would throw.
		HttpRequestCallback callback = new HttpRequestCallback() {
			@Override
			public void onDataReturned(UIData uiData) {
				if(uiData.getDataSet() != null) {
					byte[] data = (byte[]) uiData.getDataSet();
					BitmapCenter.addBitmapToCache(MovieDetailsActivity.this, data, imgUrl);
					BitmapCenter.setImageBitmap(MovieDetailsActivity.this, view, imgUrl, null);
				} else {
					view.setImageResource(R.drawable.logo);
				}
			}
		};
		// Whether the callback runs or the image is set straight from cache is decided inside
		// BitmapCenter.
		BitmapCenter.setImageBitmap(this, view, imgUrl, callback);
	}
	
	@Override
	public void onPause() {
		// Clears the image cache before the superclass pause runs, so loaded bitmaps are released
		// whenever this screen leaves the foreground.
		CacheManager.cleanImageCache();//清除imagecache
		super.onPause();
	}
}
