/*
 * Home screen of the movie section: a swipeable image carousel of featured movies, a row of
 * page-indicator dots, and buttons for movie search and city selection. init requests the featured
 * list from MovieInfoCenter; both the returned list and any list delivered later through callback
 * go through setImages, which builds the dots and shows page curIndex. Swipes and the
 * previous/next arrows move curIndex within the list and call showImage. showImage fetches each
 * picture through BitmapCenter, with a progress bar while it loads. Tapping the carousel opens the
 * details page for the current movie, and Back asks before closing.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.MovieItem;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.MovieInfoCenter;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;

import java.util.List;

/**
 * 影视板块的首页
 */
public class MovieMainActivity extends Activity implements ViewSwitcher.ViewFactory , View.OnTouchListener , GestureDetector.OnGestureListener	{
	/**
	 * startActivityForResult 使用的请求码
	 */
	private static final int REQUEST_CODE_GPS = 10;
	/**
	 * Request code checked in onActivityResult to read a "city_id" extra from a returning result.
	 */
	private static final int REQUEST_CODE_CITY = 12;
	
	
	/**
	 * 进度对话框
	 */
    private static final int SEARCH_DIALOG_INDEX = 1;
    /**
     * Built by onCreateDialog for SEARCH_DIALOG_INDEX and returned again on later calls.
     */
    private ProgressDialog dialog ;
	
	/**
	 * 下面为本class的私有变量
	 */
	private GestureDetector detector;		//手势控制器
    private ImageSwitcher imgSwitcher;		//图片总览器
    private ProgressBar probar;				//加载图片的进度条
    private LinearLayout imgsLayout;		//小图片
    private Button detailsSearchBtn;		//影片搜索
    private Button cinemaNearbyBtn;			//附近影院
    private ImageView nextBtn;				//后一页
    private ImageView preBtn;				//前一页
    private String url;						//焦点图列表的请求地址
    private List<MovieItem> movieList;		//影片列表
    /**
     * Index into movieList of the movie currently shown; the navigation methods keep it between 0
     * and movieList.size() - 1.
     */
    private int curIndex;					//现在正在看的这一页
    
    
//---------------------两个回调函数----------------------------
    /**
     * 从网络请求获取到电影图片列表之后进行的回调
     */
    private HttpRequestCallback callback = new HttpRequestCallback(){
		@Override
		public void onDataReturned(UIData uiData) {
			// A null response or empty data set leaves the current list and page untouched.
			if(uiData != null && uiData.getDataSet() != null){ //uiData不为空，内容也不为空的情况 , 加载
				movieList = (List<MovieItem>) uiData.getDataSet();
				int size = movieList.size();
				// Any newly delivered list starts again from its first movie.
				curIndex = 0;
				if(size > 0){
					setImages(movieList);
				}
			}
		}
    	
    };
    
    /**
     * 各个按钮的点击监听器
     */
    private View.OnClickListener btnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent it;
			switch(v.getId()){
			case R.id.movie_main_turnback:
				showPreviousView();
				break;
			case R.id.movie_main_turnnext:
				showNextView();
				break;
			case R.id.movie_main_search:
				it = new Intent(MovieMainActivity.this, MovieSearchActivity.class);
				startActivity(it);
				break;
			case R.id.movie_main_cinemas:
				selectCity();
				break;
			}
		}
    	
    };

//--------------------几个重写-------------------

    /**
     * 初始化界面，找到布局文件中的控件和对应的监听器
     */
    @Override
    public void onCreate(Bundle bundle){
    	super.onCreate(bundle);
    	// The views must be looked up before init(), because setImages and showImage write to
    	// imgsLayout, probar and imgSwitcher.
    	setContentView(R.layout.movie_main_layout);
    	imgSwitcher = (ImageSwitcher)findViewById(R.id.movie_main_switcher);
    	probar = (ProgressBar)findViewById(R.id.movie_main_probar);
    	imgsLayout = (LinearLayout)findViewById(R.id.movie_main_imgs);
    	detailsSearchBtn = (Button)findViewById(R.id.movie_main_search);
    	cinemaNearbyBtn = (Button)findViewById(R.id.movie_main_cinemas);
    	preBtn = (ImageView)findViewById(R.id.movie_main_turnback);
    	nextBtn = (ImageView)findViewById(R.id.movie_main_turnnext);
    	
    	detailsSearchBtn.setOnClickListener(btnClickListener);
    	cinemaNearbyBtn.setOnClickListener(btnClickListener);
    	preBtn.setOnClickListener(btnClickListener);
    	nextBtn.setOnClickListener(btnClickListener);
    	// The switcher asks this activity's makeView for the ImageViews it swaps between.
    	imgSwitcher.setFactory(this);
    	// Touches on the carousel go to onTouch, which passes them to the gesture detector; that
    	// detector drives onFling and onSingleTapUp.
    	imgSwitcher.setOnTouchListener(this);
    	detector = new GestureDetector(this);
    	
    	init();
    	// The first page is shown at start, so there is no previous page and the back arrow starts
    	// hidden.
    	preBtn.setVisibility(View.GONE);
    }

    /**
     * 打开附近影院页面，等待其返回结果
     */
    protected void getPosition() {
		Intent intent = new Intent(this, CinemaNearbyActivity.class);
		// A RESULT_OK reply to this request goes on to selectCity in onActivityResult.
		startActivityForResult(intent, REQUEST_CODE_GPS);
	}
    
    /**
     * <br>功能简述:选择城市
     */
    protected void selectCity() {
        Intent intent = new Intent(this, CityListActivity.class);
    	// Started without a request code, so no result comes back to this activity.
    	intent.putExtra("isNeedReturn", false);
    	startActivity(intent);
	}

    /**
     * 处理其他页面返回的结果
     */
    @Override
   	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
   		// Cancelled or failed results are ignored for both request codes.
   		if (resultCode == Activity.RESULT_OK){
   			switch(requestCode){
   			case REQUEST_CODE_GPS:
   				selectCity();
   				break;
   			case REQUEST_CODE_CITY:
   				String city_id = data.getStringExtra("city_id");
   				break;
   			}
   		}
    }
	@Override
    protected Dialog onCreateDialog(int id) {
    	View view = null;
    	switch(id){
    	// Only SEARCH_DIALOG_INDEX creates a dialog; any other id returns whatever the field
    	// already holds, which is null if no dialog was made yet.
    	case SEARCH_DIALOG_INDEX:
    		dialog = new ProgressDialog(this);
    		LayoutInflater factory = LayoutInflater.from(getApplicationContext());
    		view = factory.inflate( R.layout.progress_dialog_layout, null);
    		dialog.setView( view );
    		break;
    	}
    	return dialog;
    }
    //----------------------几个功能函数---------------------
    
	/**
	 * init()的主要功能就是获取电影图片列表
	 */
    public void init(){
    	url = "http://media-data.example/index.php?s=push&a=movie&format=json&size=5";
    	// The list returned here is shown at once if it has items; a list passed later to callback
    	// replaces it.
    	movieList = MovieInfoCenter.getMovieFocusList(getApplicationContext(), url, callback);
    	setImages(movieList);
    }
    /**
     * 初始化界面的时候用于加载电影图片
     */
    private void setImages(List<MovieItem> imgs) {
        // A null or empty list changes nothing on screen.
        if(imgs != null && imgs.size() > 0){
        	// Adds one indicator dot per movie to imgsLayout; the page is then shown with its dot
        	// in focus.
        	setImgsLayout(imgs.size());
        	showImage(curIndex);
        }
	}
	/**
	 * 添加小图标指示器，并设置图标之间的缝隙
	 */
	private void setImgsLayout(int size) {
		for(int i = 0; i < size; i++){
			ImageView img = new ImageView(this);
			ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
			// The first dot starts in focus and has no left padding; each later dot gets 14 px of
			// left padding as the gap between dots.
			if(i == 0){
				img.setPadding(0, 2, 2, 2);
				img.setImageResource(R.drawable.btn_pic_focus);
			}else{
				img.setPadding(14, 2, 2, 2);
				img.setImageResource(R.drawable.btn_pic_unfocus);
			}
			img.setLayoutParams(lps);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			imgsLayout.addView(img);
		}
	}

	/**
	 * 实现到ViewFactory里面的方法，为图片总览器创建铺满的ImageView
	 */
	@Override
	public View makeView() {
		ImageView img = new ImageView(this);
	    img.setScaleType(ImageView.ScaleType.FIT_XY);
	    img.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	    return img;
	}
	/**
	 * 实现到OnTouchListener里面的方法
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		detector.onTouchEvent(event);
		// Always returns true, so the switcher consumes every touch and the detector sees the
		// whole gesture.
		return true;
	}
	/**
	 * 实现到OnGestureListener里面的方法，按下事件不处理
	 */
	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
	/**
	 * 实现到OnGestureListener里面的方法，用于处理手势滑动事件的
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// With no movies loaded, flings are consumed but do nothing.
		if(movieList == null || movieList.size() == 0){
			return true;
		}
		// 向左滑动显示后一张 , 向右滑动显示前一张
		if ((e1.getX() - e2.getX()) > 5) {
		    showNextView();
		} else if ((e1.getX() - e2.getX()) < -5) {
		    showPreviousView();
		}
		return true;
	}
	

	public void showNextView() {
		if(movieList != null){
			// Moves forward only when a later movie exists: with 5 movies, index 3 becomes 4, but
			// at index 4 only the next arrow is hidden.
			if(curIndex + 1 < movieList.size()){
				curIndex += 1;
		        // Slide-left animations are set before showImage so the change of image uses them.
		        imgSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		        imgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
				showImage(curIndex);
			}else{
				nextBtn.setVisibility(View.GONE);
				curIndex = movieList.size() - 1;
			}
			
			// Arrow visibility follows the new index: at the last page the next arrow is hidden,
			// and in the middle both arrows show.
			if(curIndex == movieList.size() - 1){
				nextBtn.setVisibility(View.GONE);
			}else if(curIndex == 0){
				preBtn.setVisibility(View.GONE);
				nextBtn.setVisibility(View.VISIBLE);
			}else{
				preBtn.setVisibility(View.VISIBLE);
				nextBtn.setVisibility(View.VISIBLE);
			}
		}
	}

	public void showPreviousView() {
		if(movieList != null){
			// Moves back only when curIndex > 0, with slide-right animations set before the
			// change.
			if(curIndex - 1 >= 0){
				curIndex -= 1;
		        imgSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		        imgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
				showImage(curIndex);
			}
			
			if(curIndex == 0){
				preBtn.setVisibility(View.GONE);
			}else{
				preBtn.setVisibility(View.VISIBLE);
			}
			// After stepping back a later page always exists, so the next arrow is shown again.
			nextBtn.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 进行显示图片的操作
	 */
	private void showImage(int index){
		// Moves the focus dot to the new page before the picture is fetched.
		resetImagesLayout(index);
		probar.setVisibility(View.INVISIBLE);
		MovieItem item = movieList.get(index);
		// Kept final so the callback below can use it as the cache key once the download finishes.
		final String imgUrl = item.getSmallPic();
		HttpRequestCallback imgCallback = new HttpRequestCallback(){

			@Override
			public void onDataReturned(UIData uiData) {
				probar.setVisibility(View.GONE);
				if(uiData != null && uiData.getDataSet() != null){
					try {
						// The data set holds the raw image bytes; they are decoded, shown, then
						// stored in BitmapCenter under imgUrl, and any exception while doing so is
						// only logged.
						byte[] data = (byte[]) uiData.getDataSet();
						Bitmap bitmap = BitmapFactory.decodeByteArray(data , 0, data.length);
						setSwitcherBitmap(bitmap);
						BitmapCenter.addBitmapToCache(getApplicationContext(), data, imgUrl);
					} catch (Exception e) {
						Log.e("error", "movie main showImage error");
					}
					
				}
			}
			
		};
		// A non-null bitmap is shown at once; null leaves the progress bar visible until
		// imgCallback supplies the picture.
		Bitmap bitmap = BitmapCenter.getImageBitmap(this, imgUrl, imgCallback);
		setSwitcherBitmap(bitmap);
	}
	/**
	 *控制图标的选择
	 */
	private void resetImagesLayout(int index) {
		// Relies on imgsLayout holding one dot per movie in list order, so child i matches
		// movieList index i.
		int size = imgsLayout.getChildCount();
		for(int i = 0; i < size; i++){
			ImageView imgView = (ImageView) imgsLayout.getChildAt(i) ;
			if(i == index){
				imgView.setImageResource(R.drawable.btn_pic_focus);
			}else{
				imgView.setImageResource(R.drawable.btn_pic_unfocus);
			}
			
		}
	}
	protected void setSwitcherBitmap(Bitmap bitmap) {
		if(bitmap != null){
			// A null bitmap leaves the old image in place and shows the progress bar.
			probar.setVisibility(View.GONE);
			imgSwitcher.setImageDrawable(new BitmapDrawable(bitmap));
		}else{
			probar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 实现到OnGestureListener里面的方法，长按不处理
	 */
	@Override
	public void onLongPress(MotionEvent arg0) {
		
	}
	/**
	 * 实现到OnGestureListener里面的方法，滚动不处理
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	/**
	 * 实现到OnGestureListener里面的方法，不处理
	 */
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	/**
	 * 实现到OnGestureListener里面的方法，单击点击事件
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if(movieList != null && !movieList.isEmpty()){
			MovieTimeItem movieTimeItem = new MovieTimeItem();
			// Only the film id of the shown movie is passed to the details page, inside a
			// MovieTimeItem.
			movieTimeItem.filmId = movieList.get(curIndex).id;
			Intent intent = new Intent(this, MovieDetailsActivity.class);
			intent.putExtra("movieItem", movieTimeItem);
			startActivity(intent);
		}
		return true;
	}
	/**
	 * <br>功能简述: 监听back按键事件，弹出对话框关闭程序
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ){
        Log.i("keyCode  =   "  ,   ""  + keyCode );
        // Back is consumed and a confirmation dialog is shown instead; only its OK button finishes
        // the activity, and Cancel simply closes the dialog.
        if  ( keyCode == KeyEvent.KEYCODE_BACK) 
        {
        	new AlertDialog.Builder(this).setTitle(R.string.closs_app_message)
				.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) { 
					}
				}).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				}).show();
        	return true  ;
        }  else {
			return super.onKeyDown(keyCode, event);
		}
    }
}
