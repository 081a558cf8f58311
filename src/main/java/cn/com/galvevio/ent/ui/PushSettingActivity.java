/*
 * Lets the user switch two push options, news and movie info, on or off. initData reads both flags
 * from shared preferences, counting an unset value as on, and shows on or off text for each.
 * Tapping either row flips its flag, updates the text and writes the new value at once, so the
 * screen has no separate save step. The return button just closes the screen.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.db.SharedPreferenceData;

/**
 * 推送设置界面
 * @className PushSettingActivity.java
 */
public class PushSettingActivity extends Activity {

	private ImageView logoView;
	private TextView titleView;
	private Button returnBtn;
	
	private LinearLayout newsLayout;
	private LinearLayout movieLayout;
	
	private TextView newsView;
	private TextView movieView;
	
	/**
	 * Copies of the stored preferences, loaded by initData and flipped by each row tap.
	 */
	private boolean isReceiveNews;
	private boolean isReceiveMovieInfo;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_push_layout);
        logoView = (ImageView)findViewById(R.id.app_logo);
        titleView = (TextView)findViewById(R.id.app_title);
        returnBtn = (Button)findViewById(R.id.app_return_btn);
        newsLayout = (LinearLayout)findViewById(R.id.setting_push_news_layout);
        movieLayout= (LinearLayout)findViewById(R.id.setting_push_movie_layout);
        newsView = (TextView)findViewById(R.id.setting_push_news);
        movieView = (TextView)findViewById(R.id.setting_push_movie);
        
        // The title bar shows a back button and this screen's title in place of the logo.
        logoView.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.setting_push_title));
        
        returnBtn.setOnClickListener(clickListener);
        newsLayout.setOnClickListener(clickListener);
        movieLayout.setOnClickListener(clickListener);
        initData();
    }
	
	/**
	 * 初始化选项设置
	 */
	public void initData() {
    	this.isReceiveNews = SharedPreferenceData.getBooleanSpWithDefaultTrue(this, R.string.key_push_receive_news);
        this.isReceiveMovieInfo = SharedPreferenceData.getBooleanSpWithDefaultTrue(this, R.string.key_push_receive_movie);
    	if(isReceiveNews) {
        	newsView.setText(getResources().getString(R.string.setting_on));
        }
        else {
        	newsView.setText(getResources().getString(R.string.setting_off));
        }
        if(isReceiveMovieInfo) {
        	movieView.setText(getResources().getString(R.string.setting_on));
        }
        else {
        	movieView.setText(getResources().getString(R.string.setting_off));
        }
    }
    
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch(id) {
			case R.id.app_return_btn:
				PushSettingActivity.this.finish();
				break;
			case R.id.setting_push_news_layout:
				// Each tap flips the flag and the on/off text together.
				if(!isReceiveNews) {
					newsView.setText(getResources().getString(R.string.setting_on));
					isReceiveNews = true;
				}
				else {
					newsView.setText(getResources().getString(R.string.setting_off));
					isReceiveNews = false;
				}
				// Written on every tap, so the stored value matches the text shown without waiting
				// for the screen to close.
				SharedPreferenceData.writeBooleanSp(getApplicationContext(), R.string.key_push_receive_news, isReceiveNews);
				break;
			case R.id.setting_push_movie_layout:
				if(!isReceiveMovieInfo) {
					movieView.setText(getResources().getString(R.string.setting_on));
					isReceiveMovieInfo = true;
				}
				else {
					movieView.setText(getResources().getString(R.string.setting_off));
					isReceiveMovieInfo = false;
				}
				SharedPreferenceData.writeBooleanSp(getApplicationContext(), R.string.key_push_receive_movie, isReceiveMovieInfo);
				break;
			}
		}  	
    };
}
