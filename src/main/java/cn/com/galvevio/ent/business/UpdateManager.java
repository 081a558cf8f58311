/*
 * Offers an app update and installs it. checkUpdateInfo shows a dialog the user must answer, and
 * confirming runs downloadAndInstall. That method blocks the screen with a progress dialog and
 * fetches the package into the cache directory on an AsyncTask worker thread. Back on the UI
 * thread it either toasts a failure or hands the saved file to the system installer. Declining
 * records the skipped version through AppCenter instead.
 */
package cn.com.galvevio.ent.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import cn.com.galvevio.ent.bean.VersionInfo;
import cn.com.galvevio.ent.net.SinaHttpUtils;
import cn.com.galvevio.ent.ui.AppCenter;
import cn.com.galvevio.ent.util.EntUtils;
import cn.com.galvevio.ent.util.FileUtil;

import java.io.File;

/**
 * 版本更新: asks whether to update to versionInfo, then downloads versionInfo.url and hands the
 * package to the installer. "Later" puts the version off (AppCenter.delayVersionUpdate) and is
 * not offered for a forced update.
 */
public class UpdateManager {
	private Activity activity;
	private VersionInfo versionInfo;

	public UpdateManager(Activity activity, VersionInfo versionInfo) {
		this.activity = activity;
		this.versionInfo = versionInfo;
	}

	/**
	 * Shows the update dialog. Opened from the update notification (fromNotify), declining also
	 * closes the screen the notification opened.
	 */
	public void checkUpdateInfo(final boolean fromNotify) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("发现新版本");
		builder.setMessage("新版本" + versionInfo.version + "，是否现在更新？");
		// Not cancelable, so back or an outside tap cannot close the dialog without a choice; for
		// a forced update that leaves only the update button.
		builder.setCancelable(false);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downloadAndInstall();
			}
		});
		if (versionInfo.isForce != 1) {
			builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AppCenter.delayVersionUpdate(activity, versionInfo.version);
					if (fromNotify) {
						activity.finish();
					}
				}
			});
		}
		builder.create().show();
	}

	private void downloadAndInstall() {
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在下载新版本...");
		// The progress dialog also ignores back, so the screen stays blocked until onPostExecute
		// dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		new AsyncTask<Void, Void, File>() {
			@Override
			protected File doInBackground(Void... params) {
				byte[] apk = SinaHttpUtils.doGet(versionInfo.url);
				// getExternalCacheDir returns null when external storage is unavailable, so the
				// app's internal cache directory is used instead.
				File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
				// The version is part of the file name, so downloading the same version again
				// overwrites the earlier file.
				File file = new File(dir, "sinaent_" + versionInfo.version + ".apk");
				// A failed write yields null, which onPostExecute reports as a download failure.
				return FileUtil.writeData2LocalFile(apk, file.getPath()) ? file : null;
			}

			@Override
			protected void onPostExecute(File file) {
				progressDialog.dismiss();
				if (file == null) {
					EntUtils.toast(activity, "下载失败,请检查网络配置");
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		}.execute();
	}
}
