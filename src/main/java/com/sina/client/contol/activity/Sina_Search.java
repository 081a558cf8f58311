package com.sina.client.contol.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import cn.com.galvevio.ent.R;

import com.sina.client.contol.activity.frame.Sina_Main_C_Search;
import com.sina.client.http.Sina_HttpInterface;

import org.elrivex.mini.slidingmenu.Wf_EventControl;

/**
 * Shows a single search fragment in center_frame with a fixed name and the TASK_NEWMX_STRING task,
 * and exposes its own event control and handler through getters like those on Sina_Main.
 */
public class Sina_Search extends FragmentActivity {
	Wf_EventControl mEventControl;
	Handler mHandler = new Handler();
	Sina_Main_C_Search mSearch;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView, as Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_main_center_frame);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		// 初始化控制对象
		mEventControl = new Wf_EventControl();
		mEventControl.setCanSliding(true);
		mEventControl.setCanSlidingLeft(true);
		mEventControl.setCanSlidingRight(true);

		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		mSearch = new Sina_Main_C_Search();
		// The name and init settings are applied before the transaction is committed, so the
		// fragment has them before it is attached.
		mSearch.setName("周杰伦");
		mSearch.init(Sina_HttpInterface.TASK_NEWMX_STRING, true, true);
		t.replace(R.id.center_frame, mSearch);
		t.commit();

	}

	public Wf_EventControl getEventControl() {
		return mEventControl;
	}

	public Handler getHandler() {
		return mHandler;
	}
}
