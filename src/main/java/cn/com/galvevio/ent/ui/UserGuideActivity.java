/*
 * Shows a paged user guide in a ScrollLayout, with a row of indicator images, one per page.
 * Tapping an indicator snaps to its page, and swiping reports the page back through OnViewChange.
 * Both routes go through setCurPoint, so the indicators and pages stay in step. When ScrollLayout
 * reports onFinish, a flag tagged with the app's versionName is written to preferences, and
 * HomeActivity is opened in place of the guide.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.view.OnViewChangeListener;
import cn.com.galvevio.ent.view.ScrollLayout;

public class UserGuideActivity extends Activity {
	private ScrollLayout scrollLayout;
	private LinearLayout imgsLayout;
	/**
	 * images[i] is the indicator for page i; a disabled indicator marks the current page.
	 */
	private ImageView[] images;
	private int viewCount;
	private int curSel=0;
	private View.OnClickListener imageClickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// The tag is the page index set in init.
			int i=(Integer)v.getTag();
			setCurPoint(i);
			scrollLayout.snapToScreen(i);
		}};
	
	private OnViewChangeListener viewChangeListener=new OnViewChangeListener(){

		@Override
		public void OnViewChange(int view) {
			setCurPoint(view);
		}
		
		@Override
		public void onFinish() {
			setAppGuideFinishFlag();
			goToHomePage();
		}};
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_guide_layout);
		init();
	}
	
	public void init(){
		scrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayout);  
		imgsLayout=(LinearLayout) findViewById(R.id.llayout);  
		// The indicator count is taken from the page count. imgsLayout must have at least that
		// many children, each an ImageView.
		viewCount=scrollLayout.getChildCount(); 
		images=new ImageView[viewCount];  
		for(int i=0; i< viewCount; i++){  
			images[i]=(ImageView) imgsLayout.getChildAt(i);
			images[i].setEnabled(true);  
			images[i].setTag(i);
			images[i].setOnClickListener(imageClickListener);
		}  
		// Marks page 0 as current when the guide starts.
		images[curSel].setEnabled(false);  
		scrollLayout.SetOnViewChangeListener(viewChangeListener);
	}
	
	/**
	 * go to Home page
	 */
	private void goToHomePage(){
		Intent intent=new Intent(UserGuideActivity.this, 
				HomeActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing HomeActivity instance.
		// finish() then takes the guide off the stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	protected void setAppGuideFinishFlag(){
		// The stored value has the form <versionName>_true, so a flag written by another
		// versionName has a different value.
		String appVersion=getAppVersionName();
		SharedPreferenceData.writeStringSp(this, 
				R.string.key_guide_showed_flag, 
				new StringBuilder(String.valueOf(appVersion)).append("_").
				append(true).toString());
	}
	
	private String getAppVersionName(){
		String appVersion="";
		PackageManager packageManager=getPackageManager();
		try {
			PackageInfo info=packageManager.
					getPackageInfo(getPackageName(), 0);
			appVersion=info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// On failure the method falls through and returns the empty string.
			Log.e("setAppGuideFinishFlag", e.getMessage());
		}
		return appVersion;
	}
	
	private void setCurPoint(int index){  
		// Out-of-range indexes and the current index are ignored, so repeated change notifications
		// leave the indicators as they are.
		if (index < 0 || index > viewCount -1 || curSel == index){  
			return;  
		}  
		images[curSel].setEnabled(true);  
		images[curSel].setImageResource(R.drawable.btn_acr_unselected);
		images[index].setEnabled(false);
		images[index].setImageResource(R.drawable.btn_acr_selected);
		curSel = index;  
	}

}
