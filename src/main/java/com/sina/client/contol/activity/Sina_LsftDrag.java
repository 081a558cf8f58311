/*
 * Lets the user reorder and remove saved subscriptions in a DragSortListView. onCreate splits the
 * stored ";;" string into list. Entries containing "星闻订阅" are shown by the text after "--", and
 * mMap remembers the full entry for that short name. Drop and remove callbacks change list through
 * DragListAdapter, which redraws the view. save() swaps the short names back to full entries and
 * writes list through GlobeSet, from either the title-bar back button or the Back key.
 */
package com.sina.client.contol.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.sina.client.model.Sina_Subscribe;
import com.sina.client.set.GlobeSet;
import com.sina.client.set.SubscribeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jq.mini.ui.JQ_ToastUtil;

public class Sina_LsftDrag extends Activity implements View.OnClickListener {
	/**
	 * Reads list directly, so every change to list must be followed by notifyDataSetChanged, which
	 * insert and remove do.
	 */
	DragListAdapter adapter = new DragListAdapter();
	private ArrayList<String> list = new ArrayList<String>();
	/**
	 * Maps a displayed short name to its full stored entry; if two entries share a short name, the
	 * later one wins.
	 */
	private Map<String, String> mMap = new HashMap<String, String>();
	private DragSortListView mDslv;
	private DragSortController mController;

	/**
	 * These flags are read only when onCreate builds the controller and enables dragging, so
	 * changing them later has no effect on the list.
	 */
	public int dragStartMode = 0;
	public boolean removeEnabled = true;
	public int removeMode = 0;
	public boolean sortEnabled = true;
	public boolean dragEnabled = true;
	private String[] array;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView, since Android only accepts window
		// features before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_main_dragshortlist);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		String[] strings = GlobeSet.getLeftSubscribe().split(";;");
		array = new String[strings.length];
		System.out.println("Sina_LsftDrag.onCreate()-->" + array.length);
		for (int i = 0; i < strings.length; i++) {
			if (strings[i].indexOf("星闻订阅") == -1) {
				list.add(strings[i]);
				array[i] = strings[i];
			} else {
				// An entry such as "星闻订阅--X" is shown as "X". An entry with the marker but no "--"
				// throws out of the split, the catch swallows it, and the entry is left out of
				// list, so save() does not write it back.
				try {
					list.add(strings[i].split("--")[1]);
					array[i] = strings[i].split("--")[1];
					mMap.put(strings[i].split("--")[1], strings[i]);
				} catch (Exception e) {
				}
			}
		}
		mDslv = (DragSortListView) findViewById(R.id.sina_main_drag_list);
		// The same controller acts as float view manager and touch listener, so touches on the
		// drag handle start the drag it draws.
		mController = buildController(mDslv);
		mDslv.setFloatViewManager(mController);
		mDslv.setOnTouchListener(mController);
		mDslv.setDragEnabled(dragEnabled);
		mDslv.setDropListener(onDrop);
		mDslv.setRemoveListener(onRemove);
		mDslv.setAdapter(adapter);
		findViewById(R.id.btn_nav_top_back).setOnClickListener(this);
		TextView textView = (TextView) findViewById(R.id.txt_nav_title);
		if (textView != null) {
			textView.setText("编辑");
		}
	}

	public DragSortController buildController(DragSortListView dslv) {
		// The handle and remove ids must match views in the row layout inflated by getView, or
		// those rows cannot be dragged or click-removed.
		DragSortController controller = new DragSortController(dslv);
		controller.setDragHandleId(R.id.drag_handle);
		controller.setClickRemoveId(R.id.click_remove);
		controller.setRemoveEnabled(removeEnabled);
		controller.setSortEnabled(sortEnabled);
		controller.setDragInitMode(dragStartMode);
		controller.setRemoveMode(removeMode);
		return controller;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			save();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void save() {
		// Replacing at the same index keeps size and order. For example, ["今日头条", "X"] with X
		// mapped to "星闻订阅--X" becomes ["今日头条", "星闻订阅--X"]. Because list itself is changed, full
		// entries also show up if the screen stays open after saving.
		for (int i = 0; i < list.size(); i++) {
			if (mMap.containsKey(list.get(i))) {
				String key = list.get(i);
				list.remove(i);
				list.add(i, mMap.get(key));
			}
		}
		GlobeSet.setLeftSubscibe(SubscribeUtils.toSubscribe(list));
	}

	/**
	 * View holder stored as the row's tag so recycled rows skip findViewById.
	 */
	class Config_Tag {
		int position = 0;
		public ImageView mImageView;
		public CheckBox mCheckBox;
		public TextView mTextView;
		public View remove;
		public View drag;
	}

	public class DragListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; rows are found by position, not by id.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.sina_main_dragshortlist_item, null);
				Config_Tag mTag = new Config_Tag();
				mTag.mTextView = (TextView) convertView
						.findViewById(R.id.sina_main_left_item_txt);
				mTag.mImageView = (ImageView) convertView
						.findViewById(R.id.sina_main_left_item_img);
				mTag.mCheckBox = (CheckBox) convertView
						.findViewById(R.id.sina_main_left_item_select);
				mTag.remove = convertView.findViewById(R.id.click_remove);
				mTag.drag = convertView.findViewById(R.id.drag_handle);
				convertView.setTag(mTag);
			}
			Config_Tag mTag = (Config_Tag) convertView.getTag();
			mTag.mImageView.setImageResource(Sina_Subscribe
					.getMatchId(list.get(position)));
			String name = list.get(position);
			// Names with no icon entry, or an icon of 0, get "星闻" appended for display only; list
			// keeps the bare name that save() maps.
			if (null == Sina_Subscribe.mIcon.get(name)
					|| Sina_Subscribe.mIcon.get(name) == 0) {
				name += "星闻";
			}
			mTag.mTextView.setText(name);
			mTag.position = position;
			// The "今日头条" row hides its remove and drag handles so it cannot be removed or dragged
			// through them. The else branch restores them because rows are recycled.
			if (list.get(position).equals("今日头条")) {
				mTag.remove.setVisibility(View.GONE);
				mTag.drag.setVisibility(View.GONE);
			} else {
				mTag.remove.setVisibility(View.VISIBLE);
				mTag.drag.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		/**
		 * Removes the first equal string.
		 */
		public void remove(Object obj) {
			list.remove(obj);
			if (obj instanceof String) {
				String str = (String) obj;
				// The toast names the entry that was just removed.
				JQ_ToastUtil.showToast("取消订阅" + str);
			}
			this.notifyDataSetChanged();
		}

		public void insert(Object obj, int position) {
			// Removes the first equal string, then inserts at the drop index. For example, moving
			// from 1 to 3 in [A, B, C, D] gives [A, C, D] and then [A, C, D, B].
			list.remove(obj);
			list.add(position, (String) obj);
			this.notifyDataSetChanged();
		}
	}

	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			// A drop back onto its own row leaves list untouched and skips a redraw.
			if (from != to) {
				Object item = adapter.getItem(from);
				adapter.insert(item, to);
			}
		}
	};

	private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			// Turns the row index into its string and removes by value.
			adapter.remove(adapter.getItem(which));
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nav_top_back: {
			save();
			finish();
			break;
		}
		default:
			break;
		}
	}
}
