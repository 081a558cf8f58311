/*
 * Lets the user pick one of four news font sizes, 1 for the smallest and 4 for the largest, and
 * marks the current choice with a check icon. onCreate wires the four option rows and the back
 * button to onClick, then calls setFontSize with the stored size so the current choice shows on
 * entry. onClick maps each row to its level and passes it to setFontSize, which both redraws the
 * icons and writes the level to GlobeSet, so each tap is saved with no separate save step.
 */
package com.sina.client.contol.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.sina.client.set.GlobeSet;

public class Sina_SetFont extends FragmentActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_main_set_fontpage);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		TextView mTitle = ((TextView) findViewById(R.id.txt_nav_title));

		findViewById(R.id.main_right_lsetfontsize_sm).setOnClickListener(this);
		findViewById(R.id.main_right_lsetfontsize_nom).setOnClickListener(this);
		findViewById(R.id.main_right_lsetfontsize_big).setOnClickListener(this);
		findViewById(R.id.main_right_lsetfontsize_lag).setOnClickListener(this);
		findViewById(R.id.btn_nav_top_back).setOnClickListener(this);
		mTitle.setText("字体设置");

		// Writes back the value just read, so its real effect is showing the matching icon.
		setFontSize(GlobeSet.fontSize());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.main_right_lsetfontsize_lag) {
			setFontSize(4);
		} else if (v.getId() == R.id.main_right_lsetfontsize_big) {
			setFontSize(3);
		} else if (v.getId() == R.id.main_right_lsetfontsize_nom) {
			setFontSize(2);
		} else if (v.getId() == R.id.main_right_lsetfontsize_sm) {
			setFontSize(1);
		} else if (v.getId() == R.id.btn_nav_top_back) {
			finish();
		}
	}

	/**
	 * All four icons are hidden first so that exactly one ends up visible; a size outside 1 to 4
	 * leaves none visible and stores nothing. Example: size 3 hides all four, shows the big icon
	 * and stores 3.
	 */
	public void setFontSize(int size) {
		findViewById(R.id.main_right_lsetfontsize_lag_ic).setVisibility(
				View.GONE);
		findViewById(R.id.main_right_lsetfontsize_big_ic).setVisibility(
				View.GONE);
		findViewById(R.id.main_right_lsetfontsize_nom_ic).setVisibility(
				View.GONE);
		findViewById(R.id.main_right_lsetfontsize_sm_ic).setVisibility(
				View.GONE);
		if (size == 1) {
			findViewById(R.id.main_right_lsetfontsize_sm_ic).setVisibility(
					View.VISIBLE);
			GlobeSet.setfontSize(1);
		}
		if (size == 2) {
			findViewById(R.id.main_right_lsetfontsize_nom_ic).setVisibility(
					View.VISIBLE);
			GlobeSet.setfontSize(2);
		}
		if (size == 3) {
			findViewById(R.id.main_right_lsetfontsize_big_ic).setVisibility(
					View.VISIBLE);
			GlobeSet.setfontSize(3);
		}
		if (size == 4) {
			findViewById(R.id.main_right_lsetfontsize_lag_ic).setVisibility(
					View.VISIBLE);
			GlobeSet.setfontSize(4);
		}
	}
}
