/*
 * Lets the user choose one of three reminder intervals and keeps that choice as a string in shared
 * preferences under key_tips_time. onCreate binds the views, and init sets up the header and
 * attaches one shared click listener to the back button, the three option rows and the my-tips
 * row. initData then marks the saved choice, or picks three hours and writes it when nothing is
 * stored. Each option click marks only its own row and persists the choice at once, while the
 * my-tips row opens MyMovieTipsActivity.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.db.SharedPreferenceData;

public class TipsSettingActivity extends Activity{
	
	/**
	 * These three values are the only ones written to the preference, and initData compares the
	 * stored value against them.
	 */
	public static final String TIME_ONE_DAY="oneDay";
	public static final String TIME_THREE_HOURS="threeHours";
	public static final String TIME_ONE_HOUR="oneHour";
	
	private ImageView logoView;
	private TextView titleView;
	private Button returnBtn;
	private LinearLayout dayLayout,threehourLayout,onehourLayout,mytipsLayout;
	private TextView dayText,threehourText,onehourText;
	/**
	 * Holds the current choice, kept equal to what was last read from or written to the
	 * preference.
	 */
	private String timeSelected;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_tips_layout);
		titleView=(TextView) findViewById(R.id.app_title);
		logoView=(ImageView) findViewById(R.id.app_logo);
		returnBtn=(Button) findViewById(R.id.app_return_btn);
		dayText=(TextView) findViewById(R.id.setting_tips_day_text);
		threehourText=(TextView) findViewById(R.id.setting_tips_threehour_text);
		onehourText=(TextView) findViewById(R.id.setting_tips_onehour_text);
		dayLayout=(LinearLayout) findViewById(R.id.setting_tips_day_layout);
		threehourLayout=(LinearLayout) findViewById(R.id.setting_tips_threehour_layout);
		onehourLayout=(LinearLayout) findViewById(R.id.setting_tips_onehour_layout);
		mytipsLayout=(LinearLayout) findViewById(R.id.setting_tips_mytips_layout);
		init();
	}
	
	private void init(){
		// Reuses the shared title bar, hiding the logo and showing a return button in its place.
		logoView.setVisibility(View.GONE);
		returnBtn.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.setting_tips));
		returnBtn.setOnClickListener(clickListener);
		dayLayout.setOnClickListener(clickListener);
		threehourLayout.setOnClickListener(clickListener);
		onehourLayout.setOnClickListener(clickListener);
		mytipsLayout.setOnClickListener(clickListener);
		initData();
	}
	
	private void initData(){
		timeSelected=SharedPreferenceData.getStringSp(this, 
				R.string.key_tips_time);
		// An empty stored value takes the default branch below.
		if(!"".equals(timeSelected)){
			if(timeSelected.equals(TIME_ONE_DAY)){
				dayText.setText(getResources().getString(
						R.string.setting_on));
			}else if(timeSelected.equals(TIME_THREE_HOURS)){
				threehourText.setText(getResources().getString(
						R.string.setting_on));
			}else{
				onehourText.setText(getResources().getString(
						R.string.setting_on));
			}
		}else{
			// Writing the default right away means later reads find threeHours instead of an empty
			// value.
			timeSelected=TIME_THREE_HOURS;
			threehourText.setText(getResources().getString(
					R.string.setting_on));
			SharedPreferenceData.writeStringSp(this, 
					R.string.key_tips_time,	timeSelected);
		}
	}
	
	private View.OnClickListener  clickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			int id=v.getId();
			Intent mytipsIntent;
			switch(id){
			case R.id.app_return_btn:
				finish();
				break;
			case R.id.setting_tips_day_layout:
				timeSelected=TIME_ONE_DAY;
				dayText.setText(getResources().getString(
						R.string.setting_on));
				// The other two labels are cleared so only one row shows the on text after a
				// click.
				threehourText.setText("");
				onehourText.setText("");
				// Saved immediately; the screen has no separate save step.
				SharedPreferenceData.writeStringSp(TipsSettingActivity.this, 
						R.string.key_tips_time,	timeSelected);
				break;
			case R.id.setting_tips_threehour_layout:
				timeSelected=TIME_THREE_HOURS;
				dayText.setText("");
				threehourText.setText(getResources().getString(
						R.string.setting_on));
				onehourText.setText("");
				SharedPreferenceData.writeStringSp(TipsSettingActivity.this, 
						R.string.key_tips_time,	timeSelected);
				break;
			case R.id.setting_tips_onehour_layout:
				timeSelected=TIME_ONE_HOUR;
				dayText.setText("");
				threehourText.setText("");
				onehourText.setText(getResources().getString(
						R.string.setting_on));
				SharedPreferenceData.writeStringSp(TipsSettingActivity.this, 
						R.string.key_tips_time,	timeSelected);
				break;
			case R.id.setting_tips_mytips_layout:
				// This row changes no preference and only opens the list of the user's movie tips.
				mytipsIntent=new Intent(TipsSettingActivity.this,MyMovieTipsActivity.class);
				startActivity(mytipsIntent);
				break;
			}
		}
		
	};

}
