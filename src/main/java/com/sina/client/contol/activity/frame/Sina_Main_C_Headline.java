/*
 * Shows the headline page: a pull-to-refresh list whose header row is a carousel of five images
 * with a caption and dot indicators. onRefresh starts a headline HTTP task. Its listener fills the
 * carousel images, caption and list rows, or stops the refresh and shows a toast on failure.
 * Carousel page changes update the caption and dots. Taps on list rows, carousel pages or the more
 * button open the news or scrolling-news screens. The list and pager are registered with the
 * shared control in onCreateView and removed again in onDestroy.
 */
package com.sina.client.contol.activity.frame;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.client.Sina_Application;
import com.sina.client.comment.CommentConfig;
import com.sina.client.contol.activity.Sina_Main;
import com.sina.client.http.Sina_HttpInterface;
import com.sina.client.http.Sina_HttpInterfaceListener;
import com.sina.client.http.Sina_HttpInterfaceTask;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_Comment;
import com.sina.client.model.Sina_HeadLine;

import java.util.ArrayList;

import jq.mini.ui.JQ_ToastUtil;

import org.elrivex.mini.slidingmenu.Wf_OnItemClick;
import org.elrivex.mini.slidingmenu.Wf_PullListView;
import org.elrivex.mini.slidingmenu.Wf_PullRefListView;
import org.elrivex.mini.slidingmenu.Wf_ViewPager;

/**
 * 
 * 头条
 * 
 * 
 */
public class Sina_Main_C_Headline extends Sina_BaseFragment implements Wf_PullListView.IXListViewListener,
		ViewPager.OnPageChangeListener, View.OnClickListener, Wf_OnItemClick {

	Wf_PullRefListView mListView;
	Sina_Adapter_HeaderLine mAdapter;
	Sina_Main mSina_Main;
	Handler mHandler;

	View mTopImgView;
	Sina_Comment.CommentCount mCommentCount;

	/**
	 * Fragments served by MyAdapter.
	 */
	private ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host must be a Sina_Main; any other activity makes this cast throw
		// ClassCastException.
		mSina_Main = (Sina_Main) getActivity();
		View mView = inflater.inflate(R.layout.sina_main_page_normal, null);

		mShowLeft = (Button) mView.findViewById(R.id.btn_nav_top_showlist);
		mShowRight = (Button) mView.findViewById(R.id.btn_nav_top_showuser);
		mListView = (Wf_PullRefListView) mView.findViewById(R.id.sina_main_tr);

		// The carousel is inflated separately and passed to Sina_Adapter_HeaderLine, which is why
		// it gets AbsListView layout params below.
		View t_img_view = inflater.inflate(R.layout.sina_main_page_headline, null);
		mTopImgView = t_img_view;
		mTopImgPager = (Wf_ViewPager) t_img_view.findViewById(R.id.main_page_head_img);
		mTopImgText = (TextView) t_img_view.findViewById(R.id.main_page_head_text);

		// 自适应尺寸 加载高度图
		int height = (int) ((float) Sina_Application.getScreen_Width() / CommentConfig.PIC_HEAD_LINE_WIDTH * CommentConfig.PIC_HEAD_LINE_HEIGHT);
		// Header height keeps the PIC_HEAD_LINE_WIDTH:PIC_HEAD_LINE_HEIGHT ratio to the screen
		// width; e.g. a 1080 px wide screen gives 1080 / PIC_HEAD_LINE_WIDTH * PIC_HEAD_LINE_HEIGHT
		// = 567 px.
		AbsListView.LayoutParams list_params = new AbsListView.LayoutParams(Sina_Application.getScreen_Width(), height);
		// The pager inside the header gets the same width and height, but as RelativeLayout params
		// to suit its parent layout type.
		RelativeLayout.LayoutParams rela_params = new RelativeLayout.LayoutParams(Sina_Application.getScreen_Width(), height);
		mTopImgPager.setLayoutParams(rela_params);
		mTopImgView.setLayoutParams(list_params);

		// Five placeholder images are built, matching the five dot views and the cap of five in
		// the result listener. Each shows the default picture until a download replaces it.
		mTopImgList.clear();
		for (int i = 0; i < 5; i++) {
			ImageView iv = new ImageView(getActivity());
			iv.setAdjustViewBounds(true);
			iv.setLayoutParams(new RelativeLayout.LayoutParams(Sina_Application.getScreen_Width(), height));
			iv.setImageResource(R.drawable.news_top_img_def);
			iv.setAdjustViewBounds(true);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			mTopImgList.add(iv);
			iv.setOnClickListener(this);
		}

		// The first dot starts selected because the pager opens on page 0.
		mImageCircleViews[0] = (ImageView) t_img_view.findViewById(R.id.sian_main_dot01);
		mImageCircleViews[0].setImageResource(R.drawable.dot_selected);
		mImageCircleViews[1] = (ImageView) t_img_view.findViewById(R.id.sian_main_dot02);
		mImageCircleViews[2] = (ImageView) t_img_view.findViewById(R.id.sian_main_dot03);
		mImageCircleViews[3] = (ImageView) t_img_view.findViewById(R.id.sian_main_dot04);
		mImageCircleViews[4] = (ImageView) t_img_view.findViewById(R.id.sian_main_dot05);

		mTopImgPagerAdapter = new SlideImageAdapter();
		mTopImgPager.setAdapter(mTopImgPagerAdapter);
		mTopImgPager.setOnItemClick(this);

		mAdapter = new Sina_Adapter_HeaderLine(mTopImgView, inflater);
		mAdapter.setOnClickListener(this);
		mListView.setAdapter(mAdapter);

		mListView.setXListViewListener(this);
		// Loading more is turned off and onLoadMore is empty, so only pull-to-refresh reloads the
		// headlines.
		mListView.setPullLoadEnable(false);

		// Puts the list into its refreshing state on creation. The stopRefresh calls in the result
		// listener end that state.
		mListView.startRefresh();

		mAdapter.setOnClickListener(this);

		// Both scrolling views get the shared control and are registered below at levels 2 and 1.
		// onDestroy removes both, so any new registration needs a matching removal there.
		mListView.setControl(getControl());
		mTopImgPager.setControl(getControl());

		mTopImgPager.setOnPageChangeListener(this);

		mHandler = ((Sina_Main) getActivity()).getHandler();
		getControl().updataHierarchy(mListView, 2);
		getControl().updataHierarchy(mTopImgPager, 1);
		return mView;
	}

	// -----------------Adapter 需要的数据--------
	Sina_HeadLine mHeadLineBean;

	private Button mShowLeft;
	private Button mShowRight;

	// 轮播
	private Wf_ViewPager mTopImgPager = null;
	TextView mTopImgText;
	private ArrayList<ImageView> mTopImgList = new ArrayList<ImageView>(5);
	private SlideImageAdapter mTopImgPagerAdapter = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both buttons cast the host to Sina_Main only at click time.
		mShowLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Sina_Main) getActivity()).showLeft();
			}
		});
		mShowRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Sina_Main) getActivity()).showRight();
			}
		});
	}

	public boolean isFirst() {
		return true;
	}

	public boolean isEnd() {
		return true;
	}

	public interface MyPageChangeListener {
		public void onPageSelected(int postion);
	}

	/**
	 * Positions past the end of pagerItemList fall back to the first fragment. If the list is
	 * empty, getItem throws IndexOutOfBoundsException.
	 */
	public class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return pagerItemList.size();
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			if (position < pagerItemList.size()) {
				fragment = pagerItemList.get(position);
			} else {
				fragment = pagerItemList.get(0);
			}
			return fragment;
		}
	}

	MyPageChangeListener myPageChangeListener;

	public void setMyPageChangeListener(MyPageChangeListener listener) {
		myPageChangeListener = listener;
	}

	@Override
	public void onRefresh() {
		// Each refresh starts a new task for the headline endpoint, and the result comes back
		// through mHeadListener.
		new Sina_HttpInterfaceTask(getActivity(), mHeadListener).execute(Sina_HttpInterface.TASK_HEAD_LINE_STRING);
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Ends both the refresh and the load-more states. The failure branch in mHeadListener does the
	 * same two calls inline.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The caption changes only after a result has arrived and the page has a matching head.
		// With 3 heads, for example, selecting page 4 keeps the previous caption.
		if (mHeadLineBean != null) {
			if (position < mHeadLineBean.mHeads.size()) {
				mTopImgText.setText(mHeadLineBean.mHeads.get(position).getTitle());
			}
		}
		// Marks the dot at position as selected and clears every other dot. Position must be 0 to
		// 4, since there are five dots and five pages.
		for (int i = 0; i < mImageCircleViews.length; i++) {
			mImageCircleViews[position].setImageResource(R.drawable.dot_selected);
			if (position != i) {
				mImageCircleViews[i].setImageResource(R.drawable.dot_none);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// A row with a Sina_Adapter_HeaderLine.Tag opens that item's news, and the more button
		// opens scrolling news. Views matching neither case are ignored.
		if (v.getTag() instanceof Sina_Adapter_HeaderLine.Tag) {
			// 头条页面，新闻页面点击处理
			Sina_Adapter_HeaderLine.Tag tag = (Sina_Adapter_HeaderLine.Tag) v.getTag();
			toNews(tag.item);
		} else if (v.getId() == R.id.sina_main_head_to_more) {
			// 点击更多时跳转到滚动新闻
			((Sina_Main) getActivity()).toGundong();

		}
	}

	Sina_HttpInterfaceListener mHeadListener = new Sina_HttpInterfaceListener() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onResult(Sina_Bean bean) {
			if (bean.sucess()) {
				System.out.println("Sina_Main_C_Headline.mHeadListener.new Sina_HttpInterfaceListener() {...}.onResult()");
				onLoad();
				Sina_HeadLine mBean = (Sina_HeadLine) bean;
				Sina_Main_C_Headline.this.mHeadLineBean = mBean;

				// Uses at most the first five heads, one per placeholder image. Pages with no
				// matching head keep the default picture, and the caption is taken from head 0.
				for (int i = 0; i < mBean.mHeads.size() && i < 5; i++) {
					ImageLoader.getInstance().displayImage(mBean.mHeads.get(i).getImage(), mTopImgList.get(i), CommentConfig.options_face);
					mTopImgPagerAdapter.startUpdate(mTopImgList.get(i));
					if (i == 0) {
						mTopImgText.setText(mBean.mHeads.get(i).getTitle());
					}
				}

				// List rows come from mHeadlineItems and the carousel from mHeads, both from the
				// same result.
				mAdapter.setHeadlineItem(mHeadLineBean.mHeadlineItems);
				mAdapter.notifyDataSetChanged();
			} else {
				mListView.stopRefresh();
				mListView.stopLoadMore();
				JQ_ToastUtil.showToast("刷新失败，请重试");
			}
		}
	};

	@Override
	void newsResult(Sina_Bean bean) {
	}

	/**
	 * Each page is the ImageView in mTopImgList itself and serves as its own key. instantiateItem
	 * adds the view and returns it, isViewFromObject compares by identity, and destroyItem removes
	 * the view at the same position. saveState returns null, so the pager keeps no saved state for
	 * these pages.
	 */
	private class SlideImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mTopImgList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((Wf_ViewPager) container).removeView(mTopImgList.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {

			View v = mTopImgList.get(position);

			// The click listener is set again each time a page is attached.
			v.setOnClickListener(Sina_Main_C_Headline.this);
			((Wf_ViewPager) container).addView(v);

			return v;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

	}

	private ImageView mImageCircleViews[] = new ImageView[5];

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the two updataHierarchy registrations made in onCreateView.
		getControl().removeHierarchy(mListView);
		getControl().removeHierarchy(mTopImgPager);
	}

	@Override
	public void onClick(int position) {
		// The pager calls this with the tapped page index. A tap before any result arrives, or on
		// a page past the last head received, does nothing.
		if (null != mHeadLineBean && null != mHeadLineBean.mHeads) {
			if (position < mHeadLineBean.mHeads.size()) {
				toNews(mHeadLineBean.mHeads.get(position));
			}
		}
	}

}
