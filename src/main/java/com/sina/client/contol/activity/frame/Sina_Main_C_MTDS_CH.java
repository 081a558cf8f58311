/*
 * Picture page for one category: it sets its request method, then lets Sina_Main_C_MTDS_Comment
 * build the view.
 */
package com.sina.client.contol.activity.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sina.client.http.Sina_HttpInterface;

public class Sina_Main_C_MTDS_CH extends Sina_Main_C_MTDS_Comment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before delegating, so the value is in place when the inherited onCreateView runs.
		setMethon(Sina_HttpInterface.TASK_PHOTOS_CEHUA_STRING);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

}
