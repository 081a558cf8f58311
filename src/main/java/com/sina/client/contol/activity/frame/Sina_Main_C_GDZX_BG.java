/*
 * One pager page. It sets its task constant before handing view creation to the inherited code, so
 * the value is in place when that code runs.
 */
package com.sina.client.contol.activity.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sina.client.http.Sina_HttpInterface;

public class Sina_Main_C_GDZX_BG extends Sina_Main_C_GDZX_Comment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setMethon(Sina_HttpInterface.TASK_GDZX_BG_STRING);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
