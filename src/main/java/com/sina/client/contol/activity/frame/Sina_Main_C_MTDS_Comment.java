/*
 * Shows a pull-to-refresh list of photo-group entries. onCreateView builds the list and adapter
 * once. load starts the base class's news task for a page and records whether it is a refresh or a
 * load-more. newsResult uses that recorded state to either replace the adapter's rows or append
 * new ones, then posts the list updates through getHander(). Image-group rows whose pictures are
 * not yet filled call requestImg and show placeholders until setImage3 writes the image URLs into
 * the matching item and refreshes the list.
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
import com.sina.client.model.Sina_Photos;
import com.sina.client.ui.Sina_Tag_Img3;
import com.sina.client.ui.Sina_Tag_Nomal;
import com.sina.client.utils.Sina_ImageUtils;

import java.util.HashMap;
import java.util.List;

import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

public class Sina_Main_C_MTDS_Comment extends Sina_BaseFragment {

	Wf_PullRefListView mListView;
	RefAdapter mAdapter;
	/**
	 * Method name passed to the news task as its first argument; setMethon replaces it, and the
	 * change reaches only requests started afterwards.
	 */
	String mMethon = Sina_HttpInterface.TASK_GDZX_BG_STRING;
	View mRootView;

	@Override
	public View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, android.os.Bundle savedInstanceState) {

		View view;
		// Only the first call builds the view; later calls return the cached mRootView, so the
		// list, the adapter and the loaded rows survive the view being recreated.
		if (!isInit()) {

			view = inflater.inflate(R.layout.sina_main_page_list_nomal, null);
			mRootView = view;
			mListView = (Wf_PullRefListView) view
					.findViewById(R.id.main_frame_list);
			mAdapter = new RefAdapter();
			mListView.setAdapter(mAdapter);
			mListView.setControl(getControl());
			mListView.setXListViewListener(this);
			// Load-more stays off until a result shows whether the server total is larger than the
			// rows held.
			mListView.setPullLoadEnable(false);
			mListView.setOnItemClickListener(this);
			
			mListView.startRefresh();
			setPullRefListView(mListView);
			// STATE_NOMAL: idle, STATE_UPDATA: refreshing, STATE_LOADMORE: loading more
			setState(STATE_NOMAL);
			resetPage();
			// load ignores calls while a refresh or load-more is running, so the load("1") below
			// starts a request only if this one left the state idle.
			onRefresh();

			setInit();
			load("1");
		} else {
			view = mRootView;
		}

		return view;
	}

	protected void setMethon(String methonName) {
		this.mMethon = methonName;
	}

	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	};

	@SuppressLint("SimpleDateFormat")
	void newsResult(Sina_Bean data) {

		// The state set by load picks the branch: refreshing replaces all rows and loading more
		// appends. In any other state the result is dropped and only the idle state is restored.
		if (this.getState() == STATE_UPDATA) {
			boolean end = false;
			Sina_Photos.Sina_PhotosNormal mBean = (Sina_Photos.Sina_PhotosNormal) data;
			resetPage();
			// The adapter's data is changed under the adapter's lock, while the view calls are
			// posted through getHander() instead of being made here.
			synchronized (mAdapter) {
				mAdapter.setData(mBean.mList);

				try {
					// The end is reached when the server total equals the row count. With total
					// "40", 40 rows disable load-more and 20 rows enable it; a total that fails to
					// parse leaves end false, so load-more is enabled.
					int total = Integer.valueOf(mBean.getTotal());
					if (total == mAdapter.getCount())
						end = true;
				} catch (Exception e) {
				}
			}

			final boolean isEnd = end;
			getHander().post(new Runnable() {
				public void run() {
					mAdapter.notifyDataSetChanged();
					mListView.stopRefresh();
					if (isEnd)
						mListView.setPullLoadEnable(false);
					else
						mListView.setPullLoadEnable(true);
				}
			});

		} else if (this.getState() == STATE_LOADMORE) {
			boolean end = false;
			Sina_Photos.Sina_PhotosNormal mBean = (Sina_Photos.Sina_PhotosNormal) data;
			loadPage();
			synchronized (mAdapter) {
				// addDate skips ids already listed, so the count compared with the total below
				// counts only distinct rows.
				mAdapter.addDate(mBean.mList);

				try {
					int total = Integer.valueOf(mBean.getTotal());
					if (total == mAdapter.getCount())
						end = true;
				} catch (Exception e) {
				}
			}

			final boolean isEnd = end;
			getHander().post(new Runnable() {
				public void run() {
					mAdapter.notifyDataSetChanged();
					mListView.stopLoadMore();
					// Unlike the refresh branch, this one never turns load-more back on; it only
					// turns it off once the end is reached.
					if (isEnd)
						mListView.setPullLoadEnable(false);
				}
			});
		}
		// Idle is restored on every path, which lets load accept the next request.
		this.setState(STATE_NOMAL);
	};

	/**
	 * Adapter over the item list with two row layouts; mListArray records every id shown so that
	 * appends can skip repeats.
	 */
	class RefAdapter extends BaseAdapter {

		private static final int TYPE_IMG = 0;
		private static final int TYPE_NOMAL = 1;
		List<Sina_Photos.Sina_PhotosNormal.Sina_PhotosNormalItem> mList;
		HashMap<String, Boolean> mListArray = new HashMap<String, Boolean>();

		/**
		 * Keeps the given list itself rather than a copy, so later addDate calls append to that
		 * same object; the id set is rebuilt from it.
		 */
		public void setData(List<Sina_Photos.Sina_PhotosNormal.Sina_PhotosNormalItem> list) {
			this.mList = list;
			mListArray.clear();
			for (int i = 0; i < list.size(); i++) {
				mListArray.put(list.get(i).getId(), true);
			}
		}

		/**
		 * Needs setData to have run first so that mList exists. Example: with ids a and b listed,
		 * incoming b and c append only c.
		 */
		public void addDate(List<Sina_Photos.Sina_PhotosNormal.Sina_PhotosNormalItem> list) {
			for (int i = 0; i < list.size(); i++) {
				Sina_Photos.Sina_PhotosNormal.Sina_PhotosNormalItem item = list
						.get(i);
				if (!mListArray.containsKey(item.getId())) {
					this.mList.add(item);
					mListArray.put(list.get(i).getId(), true);
				}
			}
		}

		@Override
		public int getCount() {
			// Zero before the first setData, so the list starts out empty.
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Sina_Photos.Sina_PhotosNormal.Sina_PhotosNormalItem item = mList.get(position);

			// A recycled view already carries the holder for its type, because getItemViewType and
			// getViewTypeCount keep image-group rows and normal rows in separate pools; the tag
			// casts below rely on that.
			if (convertView == null) {
				if (item.isImageGroup()) {

					convertView = getActivity().getLayoutInflater().inflate(
							R.layout.sina_main_news_item_img3, null);

					Sina_Tag_Img3 tImg3 = new Sina_Tag_Img3();
					tImg3.img1 = (ImageView) convertView
							.findViewById(R.id.sina_main_news_item_img1);
					tImg3.img2 = (ImageView) convertView
							.findViewById(R.id.sina_main_news_item_img2);
					tImg3.img3 = (ImageView) convertView
							.findViewById(R.id.sina_main_news_item_img3);

					tImg3.title = (TextView) convertView
							.findViewById(R.id.sina_main_news_item_title);
					tImg3.num = (TextView) convertView
							.findViewById(R.id.sina_main_headline_item_picnum);
					tImg3.comment = (TextView) convertView
							.findViewById(R.id.sina_main_headline_item_comment);
					convertView.setTag(tImg3);
				} else {
					convertView = getActivity().getLayoutInflater().inflate(
							R.layout.sina_main_news_item_nomal, null);

					Sina_Tag_Nomal tag = new Sina_Tag_Nomal();
					tag.img = (ImageView) convertView
							.findViewById(R.id.sina_main_headline_item_img);
					tag.title = (TextView) convertView
							.findViewById(R.id.sina_main_headline_item_txt);
					tag.comment = (TextView) convertView
							.findViewById(R.id.sina_main_headline_item_comment);

					convertView.setTag(tag);
				}
			}

			if (item.isImageGroup()) {
				Sina_Tag_Img3 img3 = (Sina_Tag_Img3) convertView.getTag();

				img3.title.setText(item.getBinder_title());
				img3.comment.setText((item.getShow()) + "评论");

				// After setImage3 has filled the binder URLs, each of the three images loads only
				// if canLoadImage accepts its URL; otherwise that ImageView is left as it is.
				if (item.isImg34init()) {

					if (Sina_ImageUtils.canLoadImage(item.getBinder_img1())) {
						ImageLoader.getInstance().displayImage(
								item.getBinder_img1(), img3.img1,
								CommentConfig.main_small_img);
					}
					if (Sina_ImageUtils.canLoadImage(item.getBinder_img2())) {
						ImageLoader.getInstance().displayImage(
								item.getBinder_img2(), img3.img2,
								CommentConfig.main_small_img);
					}
					if (Sina_ImageUtils.canLoadImage(item.getBinder_img3())) {
						ImageLoader.getInstance().displayImage(
								item.getBinder_img3(), img3.img3,
								CommentConfig.main_small_img);
					}

					img3.num.setText(item.getPicnum() + "图");
				} else {

					// While the group is not filled, the row requests it for this entry and shows
					// placeholders with an empty count until setImage3 marks it ready and
					// refreshes the list.
					requestImg(item.getNewsID(), item.getSlidesSid(),
							item.getSlidesId());

					img3.img3.setImageResource(R.drawable.news_list_img_defl);
					img3.img1.setImageResource(R.drawable.news_list_img_defl);
					img3.img2.setImageResource(R.drawable.news_list_img_defl);

					img3.num.setText("");

				}
			} else {

				Sina_Tag_Nomal nomal = (Sina_Tag_Nomal) convertView.getTag();
				nomal.title.setText(item.getTitle());
				if (item.getImg_url() != null && !item.getImg_url().equals("")) {
					nomal.img.setVisibility(View.VISIBLE);
					// If the image view's tag holds another view, that view is shown or hidden
					// together with the image.
					if (nomal.img.getTag() instanceof ImageView)
						((View) nomal.img.getTag()).setVisibility(View.VISIBLE);

					if (Sina_ImageUtils.canLoadImage(item.getImg_url())) {
						ImageLoader.getInstance().displayImage(
								item.getImg_url(), nomal.img,
								CommentConfig.main_small_img);
					}

				} else {
					nomal.img.setVisibility(View.GONE);
					if (nomal.img.getTag() instanceof ImageView)
						((View) nomal.img.getTag())
								.setVisibility(View.GONE);
				}

				nomal.comment.setText((item.getShow()) + "评论");
			}
			return convertView;
		}

		@Override
		public int getItemViewType(int position) {
			return mList.get(position).isImageGroup() ? TYPE_IMG : TYPE_NOMAL;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public boolean isEmpty() {
			return getCount() == 0;
		}

		public RefAdapter() {

		}

		/**
		 * Only the first row whose news id matches is updated and marked ready.
		 * notifyDataSetChanged is then posted through getHander(), so the next bind takes the
		 * loaded branch in getView; when nothing matches, no row changes but the refresh is still
		 * posted.
		 */
		public void setImage3(String binder_id, String img01, String img02,
				String img03, int count) {
			synchronized (mList) {
				for (int i = 0; i < mList.size(); i++) {
					Sina_Photos.Sina_PhotosNormal.Sina_PhotosNormalItem item = mList.get(i);
					if (item.getNewsID().equals(binder_id)) {

						item.setBinder_img1(img01);
						item.setBinder_img2(img02);
						item.setBinder_img3(img03);

						item.setImg34init(true);
						item.setPicnum(count);

						break;
					}
				}
			}

			getHander().post(new Runnable() {
				@Override
				public void run() {
					RefAdapter.this.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public void onRefresh() {
		load("1");
		// load returns early while a load-more is running and leaves that state in place, so the
		// refresh indicator is stopped here instead of being left running.
		if (getState() == STATE_LOADMORE) {
			mListView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		load(getNextPage());
		// A pull-up during a refresh starts no request, so the load-more footer is stopped
		// instead.
		if (getState() == STATE_UPDATA) {
			mListView.stopLoadMore();
		}
	}

	public void load(String page) {
		// Only one request runs at a time: a call made during a refresh or a load-more is ignored.
		if (getState() == STATE_UPDATA
				|| getState() == STATE_LOADMORE) {
			return;
		}
		// The third task argument is "0" when hasNetWork() is true and "1" otherwise.
		if (hasNetWork()) {
			getNewsTask().execute(mMethon, page, "0");
		} else {
			getNewsTask().execute(mMethon, page, "1");
		}
		// The state is set after the task starts, and newsResult reads it to choose between
		// replacing and appending; isLoadMore decides from the page value.
		if (this.isLoadMore(page)) {
			setState(STATE_LOADMORE);
		} else {
			setState(STATE_UPDATA);
		}
	}

	@Override
	public void setImage3(String binder_id, String img01, String img02,
			String img03, int count) {
		System.out.println("Sina_Main_C_GDZX_Comment.setImage3()");

		// Null-checked because the adapter only exists after the first onCreateView.
		if (this.mAdapter != null)
			this.mAdapter.setImage3(binder_id, img01, img02, img03, count);
	}
}
