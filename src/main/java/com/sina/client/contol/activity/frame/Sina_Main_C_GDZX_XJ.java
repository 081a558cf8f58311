/*
 * Comment-feed list that sets its request method to TASK_GDZX_XJ_STRING before the parent
 * onCreateView runs, so even the first refresh requests that method.
 */
package com.sina.client.contol.activity.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sina.client.http.Sina_HttpInterface;

public class Sina_Main_C_GDZX_XJ extends Sina_Main_C_GDZX_Comment{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setMethon(Sina_HttpInterface.TASK_GDZX_XJ_STRING);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
