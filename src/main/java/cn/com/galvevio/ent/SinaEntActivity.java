/*
 * Splash screen that shows the loading layout and reads from saved preferences whether the user
 * guide was already shown for the current app version. After a two-second timer it opens either
 * the home screen or the guide and finishes itself. At the same time it deletes expired cache
 * files on a background task. The timer is created in init and cancelled in onDestroy, so leaving
 * the screen early stops the pending switch.
 */
package cn.com.galvevio.ent;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.ui.AppCenter;
import cn.com.galvevio.ent.ui.HomeActivity;
import cn.com.galvevio.ent.ui.UserGuideActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SinaEntActivity extends Activity {

	private boolean isGuideShowed;

	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_layout);
		init();
		clearCacheDir();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	public void init() {
		// The flag is read before the timer is scheduled, so the task only ever sees the final
		// value.
		isGuideShowed = guideHasShowed();
		scheduleAction();
	}

	private void scheduleAction() {
		timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Intent intent;
				if (isGuideShowed) {
					intent = new Intent(SinaEntActivity.this, HomeActivity.class);
				} else {
					intent = new Intent(SinaEntActivity.this, UserGuideActivity.class);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				SinaEntActivity.this.finish();
			}
		};
		timer.schedule(task, 2000);
	}

	/**
	 * The stored value is expected as the version and the flag joined by an underscore. With
	 * current version 2.1, "2.1_true" gives true, while "2.0_true" or "2.1_false" gives false, so
	 * the guide shows again after an upgrade. An empty value gives false.
	 */
	private boolean guideHasShowed() {
		boolean hasShowed = false;
		String curVersionName = AppCenter.getAppVersionName(this);
		String guideFlagInfoStr = SharedPreferenceData.getStringSp(this, R.string.key_guide_showed_flag);
		if (!"".equals(guideFlagInfoStr)) {
			String versionAndFlag[] = guideFlagInfoStr.split("_");
			if (curVersionName.equals(versionAndFlag[0])) {
				if ((versionAndFlag[1]).equals("true")) {
					hasShowed = true;
				}
			}
		}
		return hasShowed;
	}

	private void clearCacheDir() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				CacheManager.deleteAllExpiredLocalCacheFiles(SinaEntActivity.this);
				return null;
			}

		}.execute();
	}
}
