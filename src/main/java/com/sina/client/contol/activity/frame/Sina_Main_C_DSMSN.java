/*
 * Shows a paged list of items from a background task, with pull-to-refresh and load-more. Each
 * request goes through load, which starts the task and sets the shared state to STATE_UPDATA for
 * page "1" or STATE_LOADMORE for later pages. newsResult reads that state to decide whether to
 * replace or append the items, posts the list updates to the handler and then resets the state to
 * STATE_NOMAL. Comparing the reported total with the adapter count decides whether load-more stays
 * enabled.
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
import com.sina.client.model.Sina_Beauty;
import com.sina.client.ui.Sina_Tag_Nomal;
import com.sina.client.utils.Sina_ImageUtils;

import java.util.HashMap;
import java.util.List;

import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

/**
 * Fragment with one pull-to-refresh list. The view is built only on the first onCreateView; later
 * calls return the view kept from that first call, so the list, adapter and loaded items are kept.
 */
public class Sina_Main_C_DSMSN extends Sina_BaseFragment {

	Wf_PullRefListView mListView;
	RefAdapter mAdapter;
	private View mRootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = null;
		// setInit runs only after the first full build, so every later call takes the else branch
		// and returns the kept mRootView.
		if (!isInit()) {
			v = inflater.inflate(R.layout.sina_main_page_normal, null);
			mRootView = v;

			v.findViewById(R.id.btn_nav_top_showlist).setOnClickListener(this);
			v.findViewById(R.id.btn_nav_top_showuser).setOnClickListener(this);
			setNavTitle(v, "毒舌美少女");
			mListView = (Wf_PullRefListView) v.findViewById(R.id.sina_main_tr);
			mAdapter = new RefAdapter();
			mListView.setAdapter(mAdapter);
			mListView.setControl(getControl());
			mListView.setXListViewListener(this);
			// Load-more stays off until the first result shows whether more pages exist.
			mListView.setPullLoadEnable(false);
			mListView.setOnItemClickListener(this);
			mListView.startRefresh();
			setPullRefListView(mListView);

			// The state must be STATE_NOMAL before onRefresh, because load ignores calls while the
			// state is STATE_UPDATA or STATE_LOADMORE.
			setState(STATE_NOMAL);
			resetPage();
			onRefresh();
			setInit();
		} else {
			v = mRootView;
		}
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	class RefAdapter extends BaseAdapter {
		List<Sina_Beauty.Sina_BeautyItem> mList;

		// ids already in the list, used to skip duplicates when appending
		HashMap<String, Boolean> mListArray = new HashMap<String, Boolean>();

		/**
		 * The adapter keeps the given list itself and later appends to it in addDate, so that list
		 * must accept add. The id map is rebuilt to match the new contents.
		 */
		public void setData(List<Sina_Beauty.Sina_BeautyItem> list) {
			mList = list;
			mListArray.clear();
			for (int i = 0; i < list.size(); i++) {
				mListArray.put(list.get(i).getId(), true);
			}
		}

		/**
		 * Needs setData to have run first, since it appends to mList. Because each accepted id
		 * goes into the map right away, duplicates inside the incoming list are also dropped. For
		 * example, with ids a,b present and b,c,c arriving, only one c is appended.
		 */
		public void addDate(List<Sina_Beauty.Sina_BeautyItem> list) {
			for (int i = 0; i < list.size(); i++) {
				Sina_Beauty.Sina_BeautyItem o = list.get(i);
				if (!mListArray.containsKey(o.getId())) {
					mList.add(o);
					mListArray.put(list.get(i).getId(), true);
				}
			}
		}

		@Override
		public int getCount() {
			return null == mList ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns 0 for every row, so item ids carry no meaning here.
			return 0;
		}

		private static final int TYPE_NOMAL = 0;

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return getCount() == 0;
		}

		@Override
		public int getItemViewType(int position) {
			return TYPE_NOMAL;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Sina_Beauty.Sina_BeautyItem o = mList.get(position);

			// A new row view and its holder are made only when no recycled view is given; recycled
			// rows reuse the holder stored in the view's tag.
			if (null == convertView) {

				Sina_Tag_Nomal tag = null;
				convertView = getActivity().getLayoutInflater()
						.inflate(R.layout.sina_main_news_item_nomal, null);
				tag = new Sina_Tag_Nomal();
				tag.img = (ImageView) convertView
						.findViewById(R.id.sina_main_headline_item_img);
				// The image view's own tag holds the row's companion image view, which is shown
				// and hidden together with it below.
				tag.img.setTag(convertView
						.findViewById(R.id.sina_main_headline_item_img_exsit));
				tag.title = (TextView) convertView
						.findViewById(R.id.sina_main_headline_item_txt);
				tag.comment = (TextView) convertView
						.findViewById(R.id.sina_main_headline_item_comment);

				convertView.setTag(tag);

			}
			Sina_Tag_Nomal tag = (Sina_Tag_Nomal) convertView.getTag();
			tag.title.setText(o.getTitle());
			if (null != o.getImg() && !o.getImg().equals("")) {
				tag.img.setVisibility(View.VISIBLE);
				if (tag.img.getTag() instanceof ImageView) {
					View vv = (View) tag.img.getTag();
					vv.setVisibility(View.VISIBLE);
				}
				// When canLoadImage rejects the URL, the image view is still made visible but no
				// load is started for it.
				if (Sina_ImageUtils.canLoadImage(o.getImg())) {
					ImageLoader.getInstance().displayImage(o.getImg(), tag.img, CommentConfig.main_small_img,mImageLoadListener);
				}
			} else {
				tag.img.setVisibility(View.GONE);
				if (tag.img.getTag() instanceof ImageView) {
					View vv = (View) tag.img.getTag();
					vv.setVisibility(View.GONE);
				}
			}
			tag.comment.setText(o.getShow() + "评论");
			return convertView;
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	void newsResult(Sina_Bean bean) {
		boolean end = false;
		// The state that load set tells whether this result answers a refresh or a load-more.
		if (getState() == STATE_UPDATA) {
			Sina_Beauty o = (Sina_Beauty) bean;
			resetPage();
			synchronized (mAdapter) {
				mAdapter.setData(o.mList);
				try {
					// If the total does not parse, the exception is swallowed and end stays false,
					// which leaves load-more enabled. For example, total "20" with 20 rows sets
					// end to true.
					int total = Integer.valueOf(o.getTotal());
					if (total == mAdapter.getCount()) {
						end = true;
					}
				} catch (Exception e) {
				}
			}
			final boolean end_ = end;
			// List and view changes are posted through the handler rather than made directly in
			// this method.
			getHander().post(new Runnable() {
				public void run() {
					mAdapter.notifyDataSetChanged();
					mListView.stopRefresh();
					if (end_) {
						mListView.setPullLoadEnable(false);
					} else {
						mListView.setPullLoadEnable(true);
					}
				}
			});
		} else if (getState() == STATE_LOADMORE) {
			Sina_Beauty o = (Sina_Beauty) bean;
			// loadPage moves the page counter forward so the next getNextPage asks for the
			// following page.
			loadPage();
			synchronized (mAdapter) {
				mAdapter.addDate(o.mList);
				try {
					int total = Integer.valueOf(o.getTotal());
					if (total == mAdapter.getCount()) {
						end = true;
					}
				} catch (Exception e) {

				}
			}
			final boolean end_ = end;
			getHander().post(new Runnable() {
				public void run() {
					mAdapter.notifyDataSetChanged();
					mListView.stopLoadMore();
					// This branch can only switch load-more off and never turns it back on.
					if (end_) {
						mListView.setPullLoadEnable(false);
					}
				}
			});
		}
		// The state is reset even when it was neither STATE_UPDATA nor STATE_LOADMORE, which makes
		// load accept the next request.
		setState(STATE_NOMAL);
	}

	@Override
	public void onRefresh() {
		System.out.println("Sina_Main_C_DSMSN.onRefresh()");
		load("1");
		// While a load-more is running, load skips the refresh, so the refresh spinner is stopped
		// here.
		if (getState() == STATE_LOADMORE) {
			mListView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		load(getNextPage());
		if (getState() == STATE_UPDATA) {
			mListView.stopLoadMore();
		}
	}

	public void load(String pageStr) {
		// skip while a refresh or load-more request is still running
		if (getState() == STATE_UPDATA || getState() == STATE_LOADMORE) {

		} else {
			if (hasNetWork()) {
				// The third task argument is "0" when hasNetWork reports a network and "1" when it
				// does not.
				getNewsTask().execute(Sina_HttpInterface.TASK_BEAUTY_STRING,
						pageStr, "0");
			} else {
				getNewsTask().execute(Sina_HttpInterface.TASK_BEAUTY_STRING,
						pageStr, "1");
			}
			// The state is set after the task is started. isLoadMore decides from the page string
			// which kind of request this is.
			if (isLoadMore(pageStr)) {
				System.out
						.println("Sina_Main_C_DSMSN.load()STATE_LOADMORE");
				setState(STATE_LOADMORE);
			} else {
				System.out
						.println("Sina_Main_C_DSMSN.load()STATE_UPDATA");
				setState(STATE_UPDATA);
			}
		}
	}
}
