/*
 * Shows a paged, pull-to-refresh list of items fetched through the base fragment's HTTP task. The
 * view is built on the first onCreateView and reused afterwards. onRefresh and onLoadMore both go
 * through load, which starts a request only when none is in flight and records the state as UPDATA
 * or LOADMORE. The base listener calls newsResult on success, which reads that state to either
 * replace or append the adapter data and adjust the page counter. It then posts list updates to
 * the shared handler and returns the state to NOMAL. The inner adapter drops items whose id it
 * already holds.
 */
package com.sina.client.contol.activity.frame;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.client.comment.CommentConfig;
import com.sina.client.http.Sina_HttpInterface;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_Rool;
import com.sina.client.ui.Sina_Tag_Img3;
import com.sina.client.ui.Sina_Tag_Nomal;
import com.sina.client.utils.Sina_ImageUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

public class CopyOfSina_Main_C_GDZX_BG extends Sina_BaseFragment {

	Wf_PullRefListView mListView;
	RefAdapter mAdapter;

	public CopyOfSina_Main_C_GDZX_BG() {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// isInit() also runs the init() hook while not yet initialised; after setInit the existing
		// view is returned, so list contents and paging survive recreation of the fragment's view.
		if (!isInit()) {
			System.out.println("Sina_Main_C_DSMSN.onCreateView()");
			View view = inflater.inflate(R.layout.sina_main_page_list_nomal, null);
			mListView = (Wf_PullRefListView) view.findViewById(R.id.main_frame_list);
			mAdapter = new RefAdapter();
			mListView.setAdapter(mAdapter);
			// Pull gestures reach onRefresh and onLoadMore through this listener; the event
			// control comes from the host Sina_Main activity.
			mListView.setControl(getControl());
			mListView.setXListViewListener(this);
			mListView.setPullLoadEnable(true);
			// The state must be NOMAL before onRefresh, because load ignores calls while a request
			// is running; resetPage puts page at 1 to match the "1" that onRefresh requests.
			setState(STATE_NOMAL);
			resetPage();
			onRefresh();
			setInit();
			return view;
		} else {
			System.out.println("Sina_Main_C_DSMSN.onCreateView()");
			return getView();
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@SuppressLint("SimpleDateFormat")
	void newsResult(Sina_Bean bean) {
		// The state set by load tells which request this result answers: UPDATA replaces the list,
		// LOADMORE appends to it, and any other state changes nothing but the reset below.
		if (getState() == STATE_UPDATA) {
			Sina_Rool.Sina_Rool_Comment mBean = ((Sina_Rool.Sina_Rool_Comment) bean);
			boolean isEnd = false;
			// A refresh returns to page 1, so the next load more asks for page 2.
			resetPage();
			synchronized (mAdapter) {
				mAdapter.setData(mBean.mItems);
				try {
					// If the total is not a number, the exception is swallowed, isEnd stays false
					// and load more stays enabled; with total "40" and 40 items held, loading more
					// is turned off.
					int total = Integer.valueOf(mBean.getTotal());
					if (total == mAdapter.getCount()) {
						isEnd = true;
					}
				} catch (Exception e) {
				}
			}
			final boolean end = isEnd;
			// List view changes run through the handler from getHander(), which is normally the
			// host activity's handler.
			getHander().post(new Runnable() {
				public void run() {
					mAdapter.notifyDataSetChanged();
					mListView.stopRefresh();
					DateFormat format1 = new SimpleDateFormat(" hh:mm ");
					Date nowTime = new Date(System.currentTimeMillis());
					format1.format(nowTime);
					if (end) {
						mListView.setPullLoadEnable(false);
					} else {
						mListView.setPullLoadEnable(true);
					}

				}
			});

		} else if (getState() == STATE_LOADMORE) {
			Sina_Rool.Sina_Rool_Comment mBean = ((Sina_Rool.Sina_Rool_Comment) bean);
			boolean isEnd = false;
			// The page advances only here, after a successful load more; a failed request leaves
			// the page as is, so the next attempt asks for the same page again.
			loadPage();
			synchronized (mAdapter) {
				// Duplicate ids are skipped, so the end test compares distinct items held against
				// the server total.
				mAdapter.addDate(mBean.mItems);
				try {
					int total = Integer.valueOf(mBean.getTotal());
					if (total == mAdapter.getCount()) {
						isEnd = true;
					}
				} catch (Exception e) {
				}
			}
			final boolean end = isEnd;
			getHander().post(new Runnable() {
				public void run() {
					mAdapter.notifyDataSetChanged();
					mListView.stopLoadMore();
					// Load more is only switched off here; a later refresh re-enables it when the
					// end is not reached.
					if (end) {
						mListView.setPullLoadEnable(false);
					}
				}
			});
		}
		// Every result ends with NOMAL, which lets the next load start.
		setState(STATE_NOMAL);
	}

	/**
	 * While a load more is running, the refresh is dropped by load and only the header animation
	 * is stopped.
	 */
	public void onRefresh() {
		load("1");
		if (getState() == STATE_LOADMORE) {
			mListView.stopRefresh();
		}
	}

	/**
	 * Requests one past the current page, e.g. page 1 gives "2"; while a refresh is running, the
	 * request is dropped and the footer is stopped.
	 */
	public void onLoadMore() {
		load(getNextPage());
		if (getState() == STATE_UPDATA) {
			mListView.stopLoadMore();
		}
	}

	/**
	 * The third task argument is "0" when a network is available and "1" otherwise; the state is
	 * set right after the request starts so overlapping calls are refused.
	 */
	public void load(String page) {
		if (getState() == STATE_UPDATA || getState() == STATE_LOADMORE) {

		} else {
			if (hasNetWork()) {
				getNewsTask().execute(Sina_HttpInterface.TASK_GDZX_BG_STRING, page, "0");
			} else {
				getNewsTask().execute(Sina_HttpInterface.TASK_GDZX_BG_STRING, page, "1");
			}

			// Any page other than "1" counts as load more.
			if (isLoadMore(page)) {
				setState(STATE_LOADMORE);
			} else {
				setState(STATE_UPDATA);
			}
		}
	}

	/**
	 * Holds the shown items plus an id set used to skip duplicates when appending pages.
	 */
	class RefAdapter extends BaseAdapter {
		List<Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem> mList;
		HashMap<String, Boolean> mListArray = new HashMap<String, Boolean>();

		private static final int TYPE_IMG = 0;
		private static final int TYPE_NOMAL = 1;

		public RefAdapter() {

		}

		/**
		 * Keeps the given list itself, not a copy, and rebuilds the id set from it; the list must
		 * not be null.
		 */
		public void setData(List<Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem> list) {
			mList = list;
			mListArray.clear();
			for (int i = 0; i < list.size(); i++) {
				mListArray.put(list.get(i).getId(), true);
			}
		}

		/**
		 * Appends into the list given to setData, so setData must have run first; an id repeated
		 * inside the same batch is added once.
		 */
		public void addDate(List<Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem> list) {
			for (int i = 0; i < list.size(); i++) {
				Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem item = list.get(i);
				if (!mListArray.containsKey(item.getId())) {
					mList.add(item);
					mListArray.put(list.get(i).getId(), true);
				}
			}
		}

		public int getCount() {
			// Before the first setData the list is null and the count is 0.
			return mList == null ? 0 : mList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Rows are recycled per view type, so a recycled convertView already has the layout and
		 * tag class that match this item's isImageGroup().
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem item = mList.get(position);
			if (convertView == null) {
				if (item.isImageGroup()) {
					convertView = getActivity().getLayoutInflater().inflate(R.layout.sina_main_news_item_img3, null);
					Sina_Tag_Img3 tImg3 = new Sina_Tag_Img3();
					tImg3.img1 = (ImageView) convertView.findViewById(R.id.sina_main_news_item_img1);
					tImg3.img2 = (ImageView) convertView.findViewById(R.id.sina_main_news_item_img2);
					tImg3.img3 = (ImageView) convertView.findViewById(R.id.sina_main_news_item_img3);
					tImg3.title = (TextView) convertView.findViewById(R.id.sina_main_news_item_title);
					convertView.setTag(tImg3);
				} else {
					convertView = getActivity().getLayoutInflater().inflate(R.layout.sina_main_news_item_nomal, null);
					Sina_Tag_Nomal tag = new Sina_Tag_Nomal();
					tag.img = (ImageView) convertView.findViewById(R.id.sina_main_headline_item_img);
					tag.title = (TextView) convertView.findViewById(R.id.sina_main_headline_item_txt);
					tag.comment = (TextView) convertView.findViewById(R.id.sina_main_headline_item_comment);
					convertView.setTag(tag);
				}
			}
			
			if(item.isImageGroup())
			{
				Sina_Tag_Img3 img3 = (Sina_Tag_Img3)convertView.getTag();
				img3.title.setText(item.getTitle());
			}else
			{
				Sina_Tag_Nomal nomal = (Sina_Tag_Nomal)convertView.getTag();
				nomal.title.setText(item.getTitle());
				// The image is requested only when Sina_ImageUtils.canLoadImage accepts the URL.
				if (Sina_ImageUtils.canLoadImage(item.getImg())) {
					ImageLoader.getInstance().displayImage(item.getImg(), nomal.img, CommentConfig.main_small_img);
				}
				nomal.comment.setText(item.getShow() + "评论");
			}
			

			return convertView;
		}
		
		/**
		 * Must pick the type the same way getView picks the layout, or a recycled row's tag cast
		 * fails.
		 */
		public int getItemViewType(int position) {
			Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem item = mList.get(position);
			return item.isImageGroup()?TYPE_IMG:TYPE_NOMAL;
		}
		
		public int getViewTypeCount() {
			return 2;
		}

		public boolean isEmpty() {
			return getCount() == 0;
		}

	}
}
