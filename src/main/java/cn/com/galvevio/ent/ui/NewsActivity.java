/*
 * Hosts the news section as a TabHost with seven tabs, one per news type, plus a slide-down grid
 * for picking the type, a search bar and a back-key exit confirmation. Building the views is
 * deferred: onCreate only sets the layout and schedules a message that reaches MyHandler on the
 * main thread 100 ms later, and MyHandler calls init. newsTypeItems, titles and the tabs are
 * filled in the same order, so one position indexes all three. setPageByPosition and resetPage
 * move them together and record the position in the static target_pos. A receiver for
 * ACTION_RESET_PAGE is held from the first resume until destroy.
 */
package cn.com.galvevio.ent.ui;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.NewsTypeAdapter;
import cn.com.galvevio.ent.bean.NewsTypeItem;
import cn.com.galvevio.ent.service.NewsPageResetActionReceiver;
import cn.com.galvevio.ent.util.EntUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewsActivity extends TabActivity {
	
	
	/** 重置页面的Action */
	public static final String ACTION_RESET_PAGE = "cn.com.galvevio.ent.action.NEWS_RESET_PAGE";
	/**
	 * Grid entries in tab order; index 0 is the headline page that resetPage returns to.
	 */
	public List<NewsTypeItem> newsTypeItems;
	/**标签页内容*/
	private FrameLayout contentLayout;
	/**切换按钮*/
	private ImageView switchTypeBtn;
	/**标题*/
	private TextView titleView;
	/**返回首页*/
	private Button returnBtn;
	/**logo*/
	private ImageView logoView;
	/**动画view*/
	private FrameLayout gridviewLayout;
	/**gridView*/
	private GridView gridView;
	/**标题栏*/
	private RelativeLayout headerLayout;
	/**搜索框*/
	private LinearLayout searchLayout;
	/**搜索按钮*/
	private ImageButton searchBtn;
	/**搜索动作*/
	private ImageView searchActBtn;
	/**搜索输入框*/
	private EditText searchKeyView;
	/**清除搜索框*/
	private Button searchRemoveBtn;  
	/**标签页容器*/
	private TabHost tabHost;
	/**
	 * Starts true, but init calls closeContentLayout, which sets it to false, so the grid begins
	 * hidden.
	 */
	private boolean isContentLayoutOpened=true;
	/**
	 * Static, so every instance shares it and it outlives recreations of this activity; written by
	 * setPageByPosition and resetPage.
	 */
	public static int target_pos=3;
	private NewsTypeAdapter newsTypeAdapter;
	/**
	 * Null until the first onResume; onDestroy unregisters it only if it was created.
	 */
	private NewsPageResetActionReceiver newsReceiver;
	
	public List<String> titles = new ArrayList<String>();
	
	public static final String START_TAG = "start";
	public static final String TV_TAG = "tv";
	public static final String MUSIC_TAG = "music";
	public static final String DRAMA_TAG = "drama";
	public static final String MOVIE_TAG = "movie";
	public static final String ROLL_TAG = "gundong";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_layout);

		// 延迟100毫秒后在主线程中初始化界面
		myHandler=new MyHandler();
		// The Timer runs its task on a background thread, so the task hands off to myHandler
		// instead of touching views. The handler was created here on the main thread, so init runs
		// there. Until that message is handled, every view field is still null.
		new Timer().schedule(new TimerTask() {
			
			@Override
			public void run() {
				Message msg=new Message();
				msg.what=0;
				myHandler.sendMessage(msg);
				
			}
		}, 100);
		
		
		
	}
	public void init(){
		// tabHost must be set before initTabHost, which adds tabs through the field.
		tabHost = getTabHost();
		initTabHost();
		gridView = (GridView) findViewById(R.id.news_types_grid);
		contentLayout = (FrameLayout)findViewById(android.R.id.tabcontent);
		switchTypeBtn = (ImageView) findViewById(R.id.news_switch_type_btn);
		titleView = (TextView) findViewById(R.id.news_title);
		returnBtn = (Button) findViewById(R.id.news_return_btn);
		logoView = (ImageView) findViewById(R.id.news_logo_view);
		gridviewLayout = (FrameLayout) findViewById(R.id.news_gridview_layout);
		headerLayout = (RelativeLayout) findViewById(R.id.news_header);
		searchBtn = (ImageButton) findViewById(R.id.news_search_btn);
		searchLayout = (LinearLayout) findViewById(R.id.news_search_layout);
		searchActBtn = (ImageView) findViewById(R.id.news_search_action);
		searchKeyView = (EditText) findViewById(R.id.news_search_key);
		searchRemoveBtn = (Button) findViewById(R.id.news_search_remove);
		headerLayout.setOnClickListener(btnClickedListener);
		switchTypeBtn.setOnClickListener(btnClickedListener);
		returnBtn.setOnClickListener(btnClickedListener);
		searchBtn.setOnClickListener(btnClickedListener);
		searchActBtn.setOnClickListener(btnClickedListener);
		searchRemoveBtn.setOnClickListener(btnClickedListener);
		closeContentLayout();
		
		newsTypeItems = new ArrayList<NewsTypeItem>();
		NewsTypeItem headlineItem = new NewsTypeItem("头条",R.drawable.toutiao_selected,R.drawable.toutiao_unselected);
		NewsTypeItem specialItem = new NewsTypeItem("专刊",R.drawable.zhuankan_selected,R.drawable.zhuankan_unselected);
		NewsTypeItem movieItem = new NewsTypeItem("电影",R.drawable.movie_selected,R.drawable.movie_unselected);
		NewsTypeItem tvItem = new NewsTypeItem("电视",R.drawable.tv_selected,R.drawable.tv_unselected);
		NewsTypeItem musicItem = new NewsTypeItem("音乐",R.drawable.music_selected,R.drawable.music_unselected);
		NewsTypeItem dramaItem = new NewsTypeItem("戏剧",R.drawable.drama_selected,R.drawable.drama_unselected);
		NewsTypeItem koreaItem = new NewsTypeItem("韩娱",R.drawable.hanyu_selected,R.drawable.hanyu_unselected);
		
		newsTypeItems.add(headlineItem);
		newsTypeItems.add(specialItem);
		newsTypeItems.add(movieItem);
		newsTypeItems.add(tvItem);
		newsTypeItems.add(musicItem);
		newsTypeItems.add(dramaItem);
		newsTypeItems.add(koreaItem);
		newsTypeAdapter = new NewsTypeAdapter(getApplicationContext(),newsTypeItems);
		gridView.setAdapter(newsTypeAdapter);
		gridView.setOnItemClickListener(newsTypeItemClickedListener);
		initTitles();
	}
	
	private void initTitles(){
		titles.add("头条");
		titles.add("专刊");
		titles.add("电影新闻");
		titles.add("电视新闻");
		titles.add("音乐新闻");
		titles.add("戏剧新闻");
		titles.add("明星新闻");
	}
	/**
	 * 添加各新闻类型的标签页
	 */
	public void initTabHost() {
		// Tabs are added in the same order as the grid items and titles, so tab index n matches
		// grid position n. The headline and special tabs open their own activities, and the other
		// five open MovieNewsActivity with a "target" extra naming the news type.
		tabHost.addTab(tabHost.newTabSpec("toutiao")    
				.setIndicator("")
				.setContent(new Intent(getApplicationContext(), HeadlineNewsActivity.class)));  
		Intent gd_intent=new Intent(getApplicationContext(), MovieNewsActivity.class);
		tabHost.addTab(tabHost.newTabSpec("zhuankan")    
				.setIndicator("")
				.setContent(new Intent(getApplicationContext(), SpecialMainActivity.class)));
		
		Intent movie_intent=new Intent(getApplicationContext(), MovieNewsActivity.class);
		movie_intent.putExtra("target", MOVIE_TAG);
		tabHost.addTab(tabHost.newTabSpec("movie")    
				.setIndicator("")
				.setContent(movie_intent));
		
		Intent tv_intent=new Intent(getApplicationContext(), MovieNewsActivity.class);
		tv_intent.putExtra("target", TV_TAG);
		tabHost.addTab(tabHost.newTabSpec("tv")    
				.setIndicator("")
				.setContent(tv_intent));
		
		Intent music_intent=new Intent(getApplicationContext(), MovieNewsActivity.class);
		music_intent.putExtra("target", MUSIC_TAG);
		tabHost.addTab(tabHost.newTabSpec("music")    
				.setIndicator("")
				.setContent(music_intent));
		
		Intent drama_intent=new Intent(getApplicationContext(), MovieNewsActivity.class);
		drama_intent.putExtra("target", DRAMA_TAG);
		tabHost.addTab(tabHost.newTabSpec("drama")    
				.setIndicator("")
				.setContent(drama_intent));
		
		Intent start_intent=new Intent(getApplicationContext(), MovieNewsActivity.class);
		start_intent.putExtra("target", START_TAG);
		tabHost.addTab(tabHost.newTabSpec("korea")    
				.setIndicator("")
				.setContent(start_intent));
		
	}
	

	/**
	 * Position 2, for example, hides the logo, shows the return and search buttons, selects the
	 * third tab and sets the title to 电影新闻. Only position 0 shows the logo and only position 1
	 * hides search. The grid is closed after every switch.
	 */
	private void setPageByPosition(int position) {
		if (position == 0) {
			logoView.setVisibility(View.VISIBLE);
			returnBtn.setVisibility(View.GONE);
		} else {
			logoView.setVisibility(View.GONE);
			returnBtn.setVisibility(View.VISIBLE);
		}
		if (position == 1) {
			searchBtn.setVisibility(View.GONE);
		} else {
			searchBtn.setVisibility(View.VISIBLE);
		}
		target_pos=position;
		newsTypeAdapter.setSelectedItemPos(position);
		tabHost.setCurrentTab(position);
		titleView.setText(titles.get(position));
		closeContentLayout();
	}
	
	private View.OnClickListener btnClickedListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Runs for every button before the switch, so even search clicks make the grid view
			// visible; its container gridviewLayout is what actually controls whether it shows.
			gridView.setVisibility(View.VISIBLE);
			int viewID = view.getId();
			switch (viewID) {
			case R.id.news_switch_type_btn:// 展开或收起新闻类型
				switchContentLayout();
				break;
			case R.id.news_return_btn:// 返回首页
				setPageByPosition(0);
				break;
			case R.id.news_header:
				switchContentLayout();
				break;
			case R.id.news_search_btn:// 显示搜索框
				searchLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.news_search_action:// 搜索动作
				// Read before resetSearchLayout clears the field; a blank or whitespace-only key
				// only shows a toast.
				String key = searchKeyView.getText().toString().trim();
				if (key.equals("")) {
					EntUtils.toast(NewsActivity.this,
							R.string.error_search_key_null);
				} else {
					resetSearchLayout();
					Intent intent = new Intent(NewsActivity.this,
							NewsSearchActivity.class);
					intent.putExtra("key", key);
					startActivityForResult(intent, 0);
				}
				break;
			case R.id.news_search_remove:// 清除搜索框
				resetSearchLayout();
				break;
			default:
				break;
			}

		}
	};

	private AdapterView.OnItemClickListener newsTypeItemClickedListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			setPageByPosition(pos);
		}
	};

	public void switchContentLayout() {
		
		// Opening shows the container and slides the grid down from 1000 pixels above over 500 ms;
		// fillAfter keeps the grid at its final position after the animation.
		if (isContentLayoutOpened) {
			closeContentLayout();
		} else {
			gridviewLayout.setVisibility(View.VISIBLE);
			Animation tranAnimation = new TranslateAnimation(0, 0, -1000, 0);
			tranAnimation.setDuration(500);
			tranAnimation.setFillAfter(true);
			gridView.startAnimation(tranAnimation);
			isContentLayoutOpened = true;
			switchTypeBtn.setImageResource(R.drawable.btn_arr_up);
		}
	}

	public void closeContentLayout() {
		contentLayout.setVisibility(View.VISIBLE);
		// Same distance and duration as opening, in the opposite direction. The container is set
		// GONE right after the animation starts, not when it ends.
		Animation tranAnimation = new TranslateAnimation(0, 0, 0, -1000);
		tranAnimation.setDuration(500);
		tranAnimation.setFillAfter(true);
		gridView.startAnimation(tranAnimation);
		isContentLayoutOpened = false;
		switchTypeBtn.setImageResource(R.drawable.btn_arr_down);
		gridviewLayout.setVisibility(View.GONE);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("keyCode  =   ", keyCode+"");
		boolean result;
		// Returning true consumes the back key, so default handling does not finish the activity.
		// It closes only when the positive button is pressed; the negative button just dismisses
		// the dialog.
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
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			})
			.show();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The receiver for ACTION_RESET_PAGE is registered on the first resume and stays until
		// destroy, since the reset arrives after this tab has been paused.
		if (newsReceiver == null) {
			newsReceiver = new NewsPageResetActionReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ACTION_RESET_PAGE);
			registerReceiver(newsReceiver, intentFilter);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (newsReceiver != null) {
			unregisterReceiver(newsReceiver);
		}
		super.onDestroy();
	}
	
	/**
	 * 返回首页
	 */
	public void resetPage() {
		// Tab, title, header buttons and search bar are switched only when not already on the
		// headline page; showing the search button and closing the grid happen in either case.
		if (target_pos != 0) {
			target_pos = 0;
			newsTypeAdapter.setSelectedItemPos(target_pos);
			tabHost.setCurrentTab(target_pos);
			titleView.setText(titles.get(target_pos));
			returnBtn.setVisibility(View.GONE);
			logoView.setVisibility(View.VISIBLE);
			resetSearchLayout();
		}
		// Restores the search button, which position 1 hides.
		searchBtn.setVisibility(View.VISIBLE);
		if (isContentLayoutOpened) {
			closeContentLayout();
		}
	}
	
	/**
	 * 还原搜索框
	 */
	public void resetSearchLayout() {
		searchLayout.setVisibility(View.GONE);
		searchKeyView.setText("");
		// Along with hiding the bar, clears the text and hides the keyboard, so a reopened search
		// bar starts empty.
		EntUtils.hideInputMethod(getApplicationContext(), searchKeyView);
	}
	
	/**
	 * Handles only what 0, which builds the screen through init; other codes are ignored.
	 */
	class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				init();
				break;
			default:
				break;
			}
		}
		
	}
	/**
	 * Assigned in onCreate before the timer is scheduled, so the timer task finds it set.
	 */
	MyHandler myHandler;
}
