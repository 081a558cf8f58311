/*
 * Shows the guide images as pages of a ViewPager. The anonymous adapter builds one ImageView per
 * page from PAGES and removes it again when the pager drops it. Only the view for the last index
 * gets a click handler, which closes the activity.
 */
package com.sina.client.contol.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;

/**
 * The guide opened from the settings: its pages side by side; a tap on the last page closes it.
 */
public class Sina_GuideActivity extends Activity {

	/**
	 * The array order is the page order, and its length sets the page count. Adding a drawable
	 * moves the closing tap to the new last entry.
	 */
	private static final int[] PAGES = { R.drawable.sina_guide_1, R.drawable.sina_guide_2, R.drawable.sina_guide_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar has to be switched off before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// NOSENSOR ignores rotation of the device, so the pages keep their orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		setContentView(R.layout.sina_guide);
		ViewPager pager = (ViewPager) findViewById(R.id.sina_guide_pager);
		pager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its own ImageView, so identity comparison matches
				// them.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView iv = new ImageView(Sina_GuideActivity.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(PAGES[position]);
				// With three pages only position 2 gets the listener, and a tap on it ends the
				// activity.
				if (position == PAGES.length - 1) {
					iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
				}
				// The adapter adds its own view to the container. destroyItem below takes it out
				// again, so pages the pager drops do not pile up.
				container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
