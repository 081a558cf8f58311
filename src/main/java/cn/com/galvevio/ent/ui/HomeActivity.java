/*
 * Hosts the app's main screen as five bottom tabs, each launching its own activity, and checks for
 * a newer app version. onCreate stores the application context in a static field, builds the tabs
 * with initTabs and then runs checkUpdateInfo. Each tab pairs its icon view with selected and
 * unselected drawables in a TabItem; the tab change listener uses these to swap icons and sends a
 * reset broadcast when the news tab is left. A newer version found by the check may raise a
 * notification that opens the settings screen. onResume starts two background services and
 * onDestroy stops one of them.
 */
package cn.com.galvevio.ent.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.TabItem;
import cn.com.galvevio.ent.bean.VersionInfo;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.net.HttpRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title HomeActivity.java
 * @Description  control tab
 */

public class HomeActivity extends TabActivity {    
	
    /**
     * Static fields, so they hold the views of the most recently created instance.
     */
    static TabWidget tabWidget; 
    static TabHost tabHost;
    
    /**
     * Set in onCreate to the application context, not the activity itself.
     */
    public static Context context;
    
    private static final String TAB_NEWS      = "tab_news";
    private static final String TAB_DYNAMIC   = "tab_dynamic";
    private static final String TAB_MOVIE     = "tab_movie";
    private static final String TAB_PIC       = "tab_pic";
    private static final String TAB_SETTING   = "tab_setting";
    
    /**
     * Starts at the news tab because it is added first and its icon begins in the selected state.
     */
    private String selectedTabId = TAB_NEWS;
    
    /**
     * the bottom tabs, used to switch each tab image by its tag.
     */
    private List<TabItem> tabItems;
    
    private static final int UPDATE_NOTIFY_CODE   = 0x16;
    
    public HomeActivity() {
    	// Filled in initTabs in tab order: news, dynamic, movie, pictures, settings.
    	tabItems = new ArrayList<TabItem>();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        
        setContentView(R.layout.main_layout);
        
        context = this.getApplicationContext();
        
        initTabs();
        checkUpdateInfo();
    }
    
    /**
     * initialize tabs on bottom
     */
    public void initTabs(){
 
    	tabHost = getTabHost();  
    	// initialize tabWidget(tabs)
    	LinearLayout lay = (LinearLayout) tabHost.getChildAt(0);
    	// Relies on main_layout placing the TabWidget as the second child of the host's first
    	// child; a different layout would make this cast fail.
    	tabWidget = (TabWidget) lay.getChildAt(1);   
    	
    	/** add first tab **/
    	RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator,tabWidget, false);
        ImageView tab_news = (ImageView) rl.findViewById(R.id.icon);
        // Only the news icon starts selected; every other tab starts with its unselected image.
        tab_news.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tab_news_selected));
        TabHost.TabSpec ts = tabHost.newTabSpec(TAB_NEWS)
        		.setIndicator(rl)
        		.setContent(new Intent(this, NewsActivity.class));
    	tabHost.addTab(ts);
    	
    	// Records the icon view together with both images so the listener can swap them later.
    	TabItem newsTab = new TabItem(TAB_NEWS, tab_news, 
    			R.drawable.tab_news_selected, 
    			R.drawable.tab_news_unselected);
    	
    	tabItems.add(newsTab);
        
        /** add second tab **/
        RelativeLayout rl2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator,tabWidget, false);
        ImageView tab_dynamic = (ImageView) rl2.findViewById(R.id.icon);   
        tab_dynamic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tab_dynamic_unselected));
        TabHost.TabSpec ts2 = tabHost.newTabSpec(TAB_DYNAMIC)
        		.setIndicator(rl2)
        		.setContent(new Intent(this, RollNewsActivity.class));
        tabHost.addTab(ts2);
       
        TabItem dynTab = new TabItem(TAB_DYNAMIC, tab_dynamic, 
    			R.drawable.tab_dynamic_selected, 
    			R.drawable.tab_dynamic_unselected);
        tabItems.add(dynTab);
        
        /** add third tab for movies**/
        
        RelativeLayout rl3 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator,tabWidget, false);     
        ImageView tab_movie = (ImageView) rl3.findViewById(R.id.icon);   
        tab_movie.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tab_movie_unselected));
        
        Intent pIntent = new Intent(this, MovieMainActivity.class);     
      
        TabHost.TabSpec ts3=tabHost.newTabSpec(TAB_MOVIE).setIndicator(rl3).setContent(pIntent);
        tabHost.addTab(ts3);
        
        TabItem movieTab = new TabItem(TAB_MOVIE, tab_movie, 
    			R.drawable.tab_movie_selected, 
    			R.drawable.tab_movie_unselected);
        tabItems.add(movieTab);
        
       /** add fourth tab for pictures **/
        RelativeLayout rl4 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator,tabWidget, false);     
        ImageView tab_pic = (ImageView) rl4.findViewById(R.id.icon);   
        tab_pic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tab_pic_unselected));
        
        Intent in4 = new Intent(this, BeautyPicActivity.class);
   
        TabHost.TabSpec ts4 = tabHost.newTabSpec(TAB_PIC).setIndicator(rl4).setContent(in4);
        tabHost.addTab(ts4);
        
        TabItem picTab = new TabItem(TAB_PIC, tab_pic, 
    			R.drawable.tab_pic_selected, 
    			R.drawable.tab_pic_unselected);
        tabItems.add(picTab);
        
        RelativeLayout rl5 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator,tabWidget, false);     
        ImageView tab_setting = (ImageView) rl5.findViewById(R.id.icon);   
        tab_setting.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tab_setting_unselected));
        
        Intent settingIntent = new Intent(this, SettingMainActivity.class);
        
        TabHost.TabSpec ts5 = tabHost.newTabSpec(TAB_SETTING).setIndicator(rl5).setContent(settingIntent);
        tabHost.addTab(ts5);
        
        TabItem settingTab = new TabItem(TAB_SETTING, tab_setting, 
    			R.drawable.tab_setting_selected, 
    			R.drawable.tab_setting_unselected);
        tabItems.add(settingTab);
        
        // Attached once all five TabItems are in the list the listener walks.
        tabHost.setOnTabChangedListener(tabChangeListener);
    }
    
    private void checkUpdateInfo(){
    	new Thread(new Runnable() {
            @Override
            public void run() {
            	HttpRequestCallback callback = new HttpRequestCallback() {
					
					@Override
					public void onDataReturned(UIData uiData) {
						// A new version leads to notifyUpdateInfo; a null result or empty dataset
						// does nothing.
						if(uiData != null && uiData.getDataSet() != null) {
							VersionInfo versionInfo = (VersionInfo)uiData.getDataSet(); 
							if(AppCenter.isNewVersion(
									getApplicationContext(), 
									versionInfo)) {
								notifyUpdateInfo(versionInfo);
							}
						} 
					}
				};
				AppCenter.checkNewVersion(
						HomeActivity.this.getApplicationContext(), 
						callback);
            }
        }).run();
    }
    
    private TabHost.OnTabChangeListener tabChangeListener 
    	= new TabHost.OnTabChangeListener() {
		
		@Override
		public void onTabChanged(String tabId) {
			
			// Only a move away from the news tab sends the reset broadcast, e.g. news to movie
			// sends it, while movie to pictures, or reselecting news, does not.
			if(selectedTabId.equals(TAB_NEWS) && !selectedTabId.equals(tabId)) {
				sendNewsResetPageBroadcast();
			}
			
			selectedTabId = tabId;
			
			// The five tags are distinct, so exactly one item matches and is marked selected while
			// all others revert to unselected.
			for(TabItem tabItem : tabItems) {
				if(tabItem.tag.equals(tabId)) {
					tabItem.selected();
				} else {
					tabItem.unselected();
				}
			}
			
		}
	};
	
	private void notifyUpdateInfo(VersionInfo versionInfo){
		boolean notifyFlag 
			= AppCenter.needNotifyVersionUpdate(getApplicationContext(), versionInfo.version);
		if(notifyFlag){
			NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.logo, null, System.currentTimeMillis());
		
			Intent ti = new Intent(this, SettingMainActivity.class);
			ti.putExtra("versionInfo", versionInfo);
			// Tapping the notification opens the settings screen with the version info passed as
			// an extra.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, ti, Intent.FLAG_ACTIVITY_NEW_TASK);  
			
			notification.setLatestEventInfo(this, "新浪娱乐客户端更新提示：", "最新版本号： " + versionInfo.version, contentIntent);
			// Removes the notification once tapped; the fixed id UPDATE_NOTIFY_CODE makes a later
			// notice replace an earlier one.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;  
			notifyManager.notify(UPDATE_NOTIFY_CODE, notification);
		}
	}
    
    public void sendNewsResetPageBroadcast() {
    	Intent intent = new Intent();
    	// Custom action that receivers can match on to reset the news page.
    	intent.setAction("cn.com.galvevio.ent.action.NEWS_RESET_PAGE");
    	sendBroadcast(intent);
    }

	@Override
	public void onResume() {
		super.onResume();
		// Called on every resume; starting a service that is already running delivers another
		// start command rather than a second instance.
		startService(new Intent(this, cn.com.galvevio.ent.service.MovieRemindService.class));
		startService(new Intent(this, cn.com.galvevio.ent.service.NewsNotifyService.class));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the news notify service is stopped here; the movie reminder service started in
		// onResume is left running.
		stopService(new Intent(this, cn.com.galvevio.ent.service.NewsNotifyService.class));
	}
	
}
