/*
 * Resets the linked NewsActivity's page when a broadcast arrives whose result code is RESULT_OK.
 */
package cn.com.galvevio.ent.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.galvevio.ent.ui.NewsActivity;

public class NewsPageResetActionReceiver extends BroadcastReceiver {
	NewsActivity activity;
	/**
	 * Built this way, activity stays null, so received broadcasts change nothing.
	 */
	public NewsPageResetActionReceiver(){}
	public NewsPageResetActionReceiver(NewsActivity newsActivity) {
		this.activity = newsActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Reads the result code set on the broadcast; any other code skips the switch with no
		// action.
		int resultCode = getResultCode();
		switch(resultCode){
		case Activity.RESULT_OK:
			if(activity!=null){
				activity.resetPage();
			}
			break;
		}
	}
}
