/*
 * Settings screen that leads to the Weibo account, push, tips, update and about pages, and stores
 * a position on/off switch. onCreate binds the views to one shared click listener, then initData
 * reads the launching intent. A VersionInfo extra with a non-empty url marks the screen as opened
 * from an update notice and runs UpdateManager at once. The Weibo login and account screens report
 * back through onActivityResult, which refreshes the name label. A manual update check shows the
 * progress dialog through showDialog, which makes onCreateDialog build it before the network
 * callback dismisses it.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.bean.VersionInfo;
import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.business.UpdateManager;
import cn.com.galvevio.ent.business.WeiboCenter;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.net.HttpRequestCallback;
import cn.com.galvevio.ent.util.EntUtils;

// 入口界面
public class SettingMainActivity extends Activity {
	/**
	 * Request codes that onActivityResult uses to tell whether the login screen or the account
	 * info screen is returning.
	 */
	protected static final int CODE_WEIBO_LOGIN = 0;
	protected static final int CODE_ACCOUNT_INFO = 1;
	/**
	 * Id passed to showDialog and matched in onCreateDialog for the update-check progress dialog.
	 */
	private static final int UPDATE_DIALOG_INDEX = 0;
	/**
	 * Built by onCreateDialog on the first showDialog call; the update callback dismisses it, so
	 * checkUpdateInfo must show the dialog before the request starts.
	 */
	private ProgressDialog proDialog;
	private ImageView logoView;
	private TextView titleView;
	
	private LinearLayout weiboLayout;
	private TextView weiboView;
	private LinearLayout pushLayout;
	private LinearLayout tipsLayout;
	private LinearLayout updateLayout;
	private LinearLayout aboutLayout;
	private ImageView positionView;
	/**
	 * Copy of the stored position preference; initData reads it, and each tap on positionView
	 * flips it and writes it back.
	 */
	private boolean isPositionOpen = true;
	private VersionInfo versionInfo;
	/**
	 * True only when the screen was launched with a VersionInfo extra whose url is non-empty. Then
	 * back finishes at once instead of asking, and the value is passed to
	 * UpdateManager.checkUpdateInfo.
	 */
	private boolean fromNotify = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_main_layout);
		// ui define
		logoView = (ImageView) this.findViewById(R.id.app_logo);
		titleView = (TextView) this.findViewById(R.id.app_title);
		positionView = (ImageView) this.findViewById(R.id.setting_position_btn);
		weiboView = (TextView) this.findViewById(R.id.setting_weibo_name);
		weiboLayout = (LinearLayout) this.findViewById(R.id.setting_weibo_layout);
		pushLayout = (LinearLayout) this.findViewById(R.id.setting_push_layout);
		tipsLayout = (LinearLayout) this.findViewById(R.id.setting_tips_layout);
		updateLayout = (LinearLayout) this.findViewById(R.id.setting_update_layout);
		aboutLayout = (LinearLayout) this.findViewById(R.id.setting_about_layout);
		
		// ui init
		logoView.setVisibility(View.VISIBLE);
		titleView.setText(this.getResources().getString(R.string.setting_main_title));
		// listener set
		positionView.setOnClickListener(clickListener);
		weiboLayout.setOnClickListener(clickListener);
		pushLayout.setOnClickListener(clickListener);
		tipsLayout.setOnClickListener(clickListener);
		updateLayout.setOnClickListener(clickListener);
		aboutLayout.setOnClickListener(clickListener);
		// data init
		initData();
	}
	
	private void initData(){
		// On a normal launch the extra is absent, giving null, so the update path is skipped.
		versionInfo = (VersionInfo) getIntent().getSerializableExtra("versionInfo");
		if(versionInfo != null && !versionInfo.url.equals("")){
			fromNotify = true;
			UpdateManager updateManager = new UpdateManager(this, versionInfo);
			updateManager.checkUpdateInfo(fromNotify);
		}
		
		// Read after the views are bound so the switch image matches the stored value.
		isPositionOpen = SharedPreferenceData.
		getBooleanSp(getApplicationContext(), R.string.key_position_open);
		if(isPositionOpen)
			positionView.setImageResource(R.drawable.btn_on);
		else
			positionView.setImageResource(R.drawable.btn_off);
		
		// The name label is filled only for a valid account; otherwise it keeps the text from the
		// layout.
		if(WeiboCenter.isWeiboAccountValid(this)){
			String weiboName = SharedPreferenceData.
				getStringSp(this, R.string.key_screen_name);
			weiboView.setText(getSubWeiboName(weiboName));
		}
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch(id){
			case R.id.setting_weibo_layout:
				// A valid account opens the account info screen, otherwise the login screen opens;
				// each uses its own request code so onActivityResult knows which label change to
				// make.
				if(WeiboCenter.isWeiboAccountValid(SettingMainActivity.this)){
					Intent intent = new Intent(SettingMainActivity.this, WeiboAccountInfoActivity.class);
					SettingMainActivity.this.startActivityForResult(intent, CODE_ACCOUNT_INFO);
				}else{
					Intent intent = new Intent(SettingMainActivity.this, WeiboLoginActivity.class);
					SettingMainActivity.this.startActivityForResult(intent, CODE_WEIBO_LOGIN);
				}
				break;
			case R.id.setting_position_btn:
				if(isPositionOpen){
					positionView.setImageResource(R.drawable.btn_off);
					isPositionOpen = false;
				}
				else {
					positionView.setImageResource(R.drawable.btn_on);
					isPositionOpen = true;
				}
				// Written on every toggle so the choice persists across launches.
				SharedPreferenceData.writeBooleanSp(SettingMainActivity.this, 
						R.string.key_position_open,  isPositionOpen);
				break;
			case R.id.setting_push_layout:
				// The intent declared here is reused by the later cases because they share the
				// switch scope.
				Intent intent = new Intent(SettingMainActivity.this, PushSettingActivity.class);
				SettingMainActivity.this.startActivity(intent);
				break;
			case R.id.setting_tips_layout:
				intent = new Intent(SettingMainActivity.this, TipsSettingActivity.class);
				SettingMainActivity.this.startActivity(intent);
				break;
			case R.id.setting_update_layout:
				checkUpdateInfo();
				break;
			case R.id.setting_about_layout:
				intent = new Intent(SettingMainActivity.this, AboutActivity.class);
				SettingMainActivity.this.startActivity(intent);
				break;
			}
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case CODE_WEIBO_LOGIN:
			// After a successful login the new screen name is read back from shared preferences
			// and shortened.
			if (resultCode == RESULT_OK)
				{
					String weiboName = SharedPreferenceData.
							getStringSp(SettingMainActivity.this, R.string.key_screen_name);
					weiboView.setText(getSubWeiboName(weiboName));
				}
			break;
		case CODE_ACCOUNT_INFO:
			// RESULT_OK from the account info screen clears the label, so no signed-in name is
			// shown.
			if (resultCode == RESULT_OK) 
				weiboView.setText("");
			break;
		default:
			break;
		}
	}
	

	/**
	 * Names longer than 7 chars become the first 5 plus "...". For example "abcdefgh" (8) becomes
	 * "abcde...", while a 7-char name is kept whole.
	 */
	private String getSubWeiboName(String weiboName){
		if(weiboName.length() > 7){
			weiboName =  weiboName.substring(0, 5) + "..."; 
		}
		return weiboName;
	}

	/**
	 * check update  info
	 */
	protected void checkUpdateInfo() {
		// The callback dismisses this dialog whether or not data came back; with no data nothing
		// else is shown.
		showDialog(UPDATE_DIALOG_INDEX);
		HttpRequestCallback callback = new HttpRequestCallback() {
			@Override
			public void onDataReturned(UIData uiData) {
				proDialog.dismiss();
				if (uiData != null && uiData.getDataSet() != null){
					VersionInfo versionInfo = (VersionInfo) uiData.getDataSet();
					// A newer version goes to the download path; otherwise a toast says the app is
					// already the latest.
					if (AppCenter.isNewVersion(getApplicationContext(), versionInfo))
						 downloadAndInstallNewVersion(versionInfo);
					else
						EntUtils.toast(getApplicationContext(), R.string.update_latest_version);
				}
			}
		};
		AppCenter.checkNewVersion(this, callback);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only the update id builds a new dialog; any other id returns the field as it stands.
		switch (id) {
		case UPDATE_DIALOG_INDEX:
			proDialog = new ProgressDialog(this);
			String message = this.getResources().getString(R.string.update_checking);
			proDialog.setMessage(message);
			break;
		}
		return proDialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs each time the dialog is shown, so EntUtils.setDialogText is applied to the dialog's
		// whole window view on every show, not only at creation.
		View view = dialog.getWindow().getDecorView();
		EntUtils.setDialogText(view);
		super.onPrepareDialog(id, dialog);
	}
	

	/**
	 * define the download means
	 * @param versionInfo
	 */
	protected void downloadAndInstallNewVersion(final VersionInfo versionInfo) {
		// Passes the current fromNotify, which stays false after a manual check unless the screen
		// was opened from an update notice.
		UpdateManager um = new UpdateManager(this, versionInfo);
		um.checkUpdateInfo(fromNotify);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		Log.i("keyCode  =   " , keyCode  + "");
		// Back is always consumed. Without fromNotify, a confirm dialog appears: cancel leaves the
		// screen open and ok finishes it. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!fromNotify) {
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setTitle(R.string.closs_app_message)
						.setNegativeButton(R.string.btn_cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								})
						.setPositiveButton(R.string.btn_ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
										SettingMainActivity.this.finish();
									}
								}).show();

			} else
				this.finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
