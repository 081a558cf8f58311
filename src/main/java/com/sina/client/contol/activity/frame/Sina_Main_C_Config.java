/*
 * Shows a checklist of subscription names and keeps the host Sina_LeftConfig activity's
 * subscriptions in step with it. setStrings must supply the names before onCreateView, because the
 * Sina_Chiose adapter reads them and the activity's mSubscribe map once in its constructor to seed
 * check states by position. Tapping a row reaches the fragment's onClick through the row's tag,
 * which toggles the adapter state, syncs the checkbox and calls addSub or removeSub on the
 * activity. Once the last checked entry is removed, the adapter switches to none mode, clears its
 * states and reports every row unchecked.
 */
package com.sina.client.contol.activity.frame;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.sina.client.contol.activity.Sina_LeftConfig;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_Subscribe;

import java.util.Map;

import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

public class Sina_Main_C_Config extends Sina_BaseFragment {

	
	class Config_Tag {

		TextView mTextView;

		CheckBox mCheckBox;

		ImageView mImageView;

		int position=0;

	}

	LayoutInflater mInflater;

	Sina_Chiose mChiose;

	/**
	 * Subscription names in display order; adapter positions index into this array.
	 */
	String[] list;

	
	public Map<String, Boolean> mSubscribe;

	Sina_LeftConfig mActivity;

	Wf_PullRefListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sina_main_page_list_nomal, null);

		mListView = (Wf_PullRefListView) view.findViewById(R.id.main_frame_list);
		// The host must be a Sina_LeftConfig, or this cast throws ClassCastException.
		mActivity = (Sina_LeftConfig) getActivity();
		mListView.setControl(mActivity.mControl);

		mInflater = inflater;
		mSubscribe = mActivity.mSubscribe;
		// The adapter reads list and mSubscribe right here, so both must already be set.
		mChiose = new Sina_Chiose(mListView);
		mListView.setOnItemClickListener(mChiose);
		mListView.setAdapter(mChiose);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		
		mActivity.mControl.updataHierarchy(mListView, 1);
		return view;
	}
	
	

	public void setStrings(String[] string) {
		this.list = string;
	}

	class Sina_Chiose extends BaseAdapter implements AdapterView.OnItemClickListener {

		public static final int CHOICE_MODE_MULTIPLE = 0x0f000001; // 多选模式

		public static final int CHOICE_MODE_NONE = 0x0f000002; // 非选择模式

		protected int current_mode = CHOICE_MODE_MULTIPLE;

		/**
		 * Maps position to checked; a missing key reads as false, and setChecked deletes keys
		 * instead of storing false.
		 */
		SparseBooleanArray mCheckStates;

		ListView mListView;

		public boolean isMultipleChoice() {
			return current_mode == CHOICE_MODE_MULTIPLE;
		}

		public Sina_Chiose(ListView mListView) {
			super();
			this.mListView = mListView;
			mCheckStates = new SparseBooleanArray();
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					// Only key presence matters: a name mapped to false still starts checked.
					if (mSubscribe.containsKey(list[i])) {
						mCheckStates.put(i, true);
					} else {
						mCheckStates.put(i, false);
					}
				}
			}
		}

		public SparseBooleanArray getCheckStates() {
			return mCheckStates;
		}

		public void allCheck() {
			for (int i = 0; i < getCount(); i++) {
				mCheckStates.put(i, true);
			}
			
			notifyDataSetInvalidated();
		}

		public void clearCheck() {
			for (int i = 0; i < getCount(); i++) {
				mCheckStates.put(i, false);
			}
			
			// Stores explicit false values, so the array stays non-empty and the mode stays
			// multiple, unlike unchecking through setChecked.
			notifyDataSetInvalidated();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (null == convertView) {
				convertView = mInflater.inflate(R.layout.sina_main_left_config_item, null);
				Config_Tag tag = new Config_Tag();

				TextView mTextView = (TextView) convertView.findViewById(R.id.sina_main_left_item_txt);
				tag.mTextView = mTextView;

				ImageView mImg = (ImageView) convertView.findViewById(R.id.sina_main_left_item_img);
				tag.mImageView = mImg;

				CheckBox mCheckBox = (CheckBox) convertView.findViewById(R.id.sina_main_left_item_select);
				tag.mCheckBox = mCheckBox;

				convertView.setTag(tag);
				// Rows handle their own clicks through the fragment's onClick, which finds the row
				// via the Config_Tag.
				convertView.setOnClickListener(Sina_Main_C_Config.this);
			}
			Config_Tag tag = (Config_Tag) convertView.getTag();
			
			tag.mImageView.setImageResource(Sina_Subscribe.getMatchId(list[position]));
			tag.mTextView.setText(list[position]);
			tag.mCheckBox.setChecked(mCheckStates.get(position));
			// Refreshed on every bind so a recycled view reports its current position to onClick.
			tag.position=position;
			return convertView;

		}
		

		private void publicCheckState(int position) {
			if (current_mode == CHOICE_MODE_MULTIPLE) {
				setChecked(position, !getCheck(position));
			}

			notifyDataSetInvalidated();

		}

		public void setChoseMode(int mOldChoseMode) {
			this.current_mode = mOldChoseMode;
			if (current_mode == CHOICE_MODE_NONE) {
				mCheckStates.clear();
			}
			notifyDataSetInvalidated();
		}

		public void setChecked(int position, boolean flag) {
			if (!flag) {
				mCheckStates.delete(position);
				if (mCheckStates.size() == 0) {
					// Removing the last key switches to none mode, which clears the map; from then
					// on getCheck returns false and publicCheckState no longer toggles.
					setChoseMode(CHOICE_MODE_NONE);
					notifyDataSetInvalidated();
				}
			} else {
				mCheckStates.put(position, flag);
			}
		}

		public boolean getCheck(int position) {
			boolean ischecked = false;
			if (current_mode == CHOICE_MODE_MULTIPLE) {
				ischecked = mCheckStates.get(position);
			} else if (current_mode == CHOICE_MODE_NONE) {

			}
			return ischecked;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (current_mode == CHOICE_MODE_MULTIPLE) {
				System.out.println("Sina_Main_C_Config.Sina_Chiose.onItemClick()");
				// List positions include header views; with one header, a tap at position 3 is
				// adapter index 2.
				setChecked(position - mListView.getHeaderViewsCount(), !getCheck(position - mListView.getHeaderViewsCount()));
			}

			notifyDataSetInvalidated();
		}

	}

	@Override
	void newsResult(Sina_Bean wf_Bean) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (null != v.getTag()) {
			if (v.getTag() instanceof Config_Tag) {
				Config_Tag tag = (Config_Tag) v.getTag();
				// The entry carrying the fixed headline label cannot be toggled.
				if (!list[tag.position].equals("今日头条")) {
					mChiose.publicCheckState(tag.position);
					tag.mCheckBox.setChecked(mChiose.getCheck(tag.position));
					
					// Read after the toggle, so a row that was checked and just unchecked calls
					// removeSub.
					if (!mChiose.getCheck(tag.position)) {
						mActivity.removeSub(list[tag.position]);
					} else {
						mActivity.addSub(list[tag.position]);
					}
				}
			}
		}

	}

	@Override
	public void onRefresh() {
		
	}

}
