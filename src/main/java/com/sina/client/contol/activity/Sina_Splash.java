/*
 * Splash screen that stores the screen size in Sina_Application and then moves on to the main
 * screen. On the first pass CommentConfig.init is false, so StartMain sleeps for
 * CommentConfig.SP_PASS_TIME on a worker thread before messaging Sp_Handler; later passes send the
 * message at once. Sp_Handler, created on the main thread, opens the main screen, finishes the
 * splash and sets init so the delay is skipped next time.
 */
package com.sina.client.contol.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Window;

import cn.com.galvevio.ent.R;

import com.sina.client.Sina_Application;
import com.sina.client.comment.CommentConfig;
import com.sina.client.model.i.APP_MSG_I;
import com.sina.client.utils.Sina_ActivityM;

public class Sina_Splash extends Activity implements APP_MSG_I {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Created before the worker thread starts, because StartMain sends its message through it.
		mHandler = new Sp_Handler(this);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		setContentView(R.layout.sina_splash);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels; // 屏幕高度（像素）
		Sina_Application.setScreenWidth(width);
		Sina_Application.setScreenHeihgt(height);
		if (CommentConfig.init) {
			mHandler.sendEmptyMessage(MSG_TO_MAIN);
		} else {
			new Thread(new StartMain()).start();
		}
	}

	Handler mHandler;

	private class StartMain implements Runnable {
		@Override
		public void run() {
			try {
				// An interrupted sleep still falls through to the message, so the switch to the
				// main screen always happens.
				Thread.sleep(CommentConfig.SP_PASS_TIME);
			} catch (InterruptedException e) {

			}
			mHandler.sendEmptyMessage(MSG_TO_MAIN);
		}
	}

	static final class Sp_Handler extends Handler {
		Activity activity;

		Sp_Handler(Sina_Splash sina_Splash) {
			activity = sina_Splash;
		}

		@Override
		public void handleMessage(Message msg) {
			// 进入主界面
			if (msg.what == MSG_TO_MAIN) {
				Sina_ActivityM.toMain(activity, new Intent());
				activity.finish();
				CommentConfig.init = true;
			}
		}
	}

}
