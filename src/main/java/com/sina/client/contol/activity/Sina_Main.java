/*
 * Hosts the main screen as a sliding menu with left, right and center panels. onCreate stores the
 * screen size in Sina_Application, which Sina_LeftConfig uses to size its tabs. init must run
 * after setContentView: it inflates the panels, sizes the side panels from the display width and
 * installs three fragments in one transaction. switchContent and toGundong later swap the center
 * fragment for one from Sina_Subscribe.getFagment. Back asks for confirmation and then ends the
 * whole process.
 */
package com.sina.client.contol.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import cn.com.galvevio.ent.R;

import com.sina.client.Sina_Application;
import com.sina.client.comment.CommentConfig;
import com.sina.client.contol.activity.frame.Sina_BaseFragment;
import com.sina.client.contol.activity.frame.Sina_Main_C_Headline;
import com.sina.client.contol.activity.frame.Sina_Main_LeftFrame;
import com.sina.client.contol.activity.frame.Sina_Main_RightFrame;
import com.sina.client.model.Sina_Subscribe;

import org.elrivex.mini.slidingmenu.Wf_EventControl;
import org.elrivex.mini.slidingmenu.Wf_SlidingMenu;

public class Sina_Main extends FragmentActivity {
	public final static String SINA_NEWS = "news";
	
	
	Wf_SlidingMenu mSlidingMenu;
	View mLeftView;
	View mRightView;
	Wf_EventControl mEventControl;
	Sina_Main_LeftFrame mLeftFragment;
	Sina_Main_RightFrame mRightFragment;
	Sina_BaseFragment mHeadLineFrame;

	Handler mHandler = new Handler();

	boolean isInit = false;
	boolean isExsit = false;
	
	private String EX = "exsit";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 无标题设置
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window feature is requested before super.onCreate and setContentView, which is the
		// order Android requires.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);

		// Measures the default display in pixels before any layout, so the stored size does not
		// depend on this activity's views.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels; // 屏幕高度（像素）

		// 保存屏幕宽高
		Sina_Application.setScreenWidth(width);
		Sina_Application.setScreenHeihgt(height);
		setContentView(R.layout.sina_main_content);
		// Must follow setContentView, because init looks up slidingMenu in the inflated layout.
		init(); 
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void init() {
		System.out.println("Sina_Main.init()-->"+isInit);
		isInit = true;
		mLeftView = getLayoutInflater().inflate(R.layout.sina_main_left_frame,
				null);
		mRightView = getLayoutInflater().inflate(
				R.layout.sina_main_right_frame, null);
		mSlidingMenu = (Wf_SlidingMenu) findViewById(R.id.slidingMenu);
		// The panels are handed to the menu before their widths are set below; the width changes
		// go through the same LayoutParams objects.
		mSlidingMenu.setLeftContent(mLeftView);
		mSlidingMenu.setRightContent(mRightView);
		mSlidingMenu.setSlidingContent(getLayoutInflater().inflate(
				R.layout.sina_main_center_frame, null));
		// 初始化控制对象
		mEventControl = new Wf_EventControl();
		// Sliding is enabled in both directions, so either side panel can be opened by gesture.
		mEventControl.setCanSliding(true);
		mEventControl.setCanSlidingLeft(true);
		mEventControl.setCanSlidingRight(true);
		mSlidingMenu.setControl(mEventControl);
		// 在这里给侧滑窗口一个宽度
		Display mDisplay = getWindowManager().getDefaultDisplay();
		// Each side panel is FRAME_LEFT_WIDTH or FRAME_RIGHT_WIDTH of the display width,
		// truncated. For example, 1080 px gives 864 px.
		mLeftView.getLayoutParams().width = (int) (mDisplay.getWidth() * CommentConfig.FRAME_LEFT_WIDTH);
		mRightView.getLayoutParams().width = (int) (mDisplay.getWidth() * CommentConfig.FRAME_RIGHT_WIDTH);
		// The sliding menu is registered with the control at level 3, and the hierarchy height is
		// set to the same value.
		mEventControl.updataHierarchy(mSlidingMenu, 3);
		mEventControl.setHierarchyHeight(3);
		
		
		// All three panels go into one transaction, so a single commit installs them together.
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();

		mLeftFragment = new Sina_Main_LeftFrame();
		t.replace(R.id.left_frame, mLeftFragment);

		mRightFragment = new Sina_Main_RightFrame();
		t.replace(R.id.right_frame, mRightFragment);

		mHeadLineFrame = new Sina_Main_C_Headline();
		t.replace(R.id.center_frame, mHeadLineFrame);

		t.commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void showLeft() {
		mSlidingMenu.showLeft();
	}

	public void showRight() {
		mSlidingMenu.showRight();
	}
	
	public Wf_EventControl getEventControl() {
		return mEventControl;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void switchContent(String key) {
		// A "星闻订阅" key is ignored. An unknown key, where getFagment returns null, returns before
		// commit, so the transaction is dropped and the center panel does not change. Otherwise
		// the center fragment is replaced and showLeft() is called.
		if (!"星闻订阅".equals(key)) {
			FragmentTransaction mFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			Sina_BaseFragment fragment = Sina_Subscribe.getFagment(key);
			if (fragment == null) {
				return;
			}
			mFragmentTransaction.replace(R.id.center_frame, fragment);
			mFragmentTransaction.commit();
			showLeft();
		}
	}
	
	public void toGundong() {
		// Marks the entry in the left fragment before swapping the center panel; unlike
		// switchContent, the menu position is not changed.
		mLeftFragment.select("滚动资讯");
		FragmentTransaction mFragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		Sina_BaseFragment fragment = Sina_Subscribe.getFagment("滚动资讯");
		if (fragment == null) {
			return;
		}
		mFragmentTransaction.replace(R.id.center_frame, fragment);
		mFragmentTransaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes Back, so the activity is not finished by default handling.
			// Only the confirm button exits, and killProcess ends the process at once rather than
			// finishing activities. The cancel button only dismisses the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确认退出?更多精彩内容尽在新浪娱乐")
					.setCancelable(true)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									android.os.Process
											.killProcess(android.os.Process
													.myPid());
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			builder.setTitle("退出");
			AlertDialog alert = builder.create();
			alert.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
