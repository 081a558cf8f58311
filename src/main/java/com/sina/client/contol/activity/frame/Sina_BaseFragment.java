/*
 * Shared base for the app's list fragments, tracking a request state (NOMAL, UPDATA or LOADMORE)
 * and a page counter that subclasses drive through load, newsResult and the page helpers. Requests
 * are built with getNewsTask, whose listener hands successful beans to the subclass's newsResult
 * and, on failure, stops the bound list's indicators and resets the state. Image-group requests
 * are deduplicated by binder id and their results are padded to fixed slot counts for the
 * setImage3 and setImage4 hooks. The handler and event control are taken lazily from the host
 * activity, which must be a Sina_Main. Item clicks on news entries open a detail activity.
 */
package com.sina.client.contol.activity.frame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.sina.client.Sina_Application;
import com.sina.client.contol.activity.Sina_ContentNews;
import com.sina.client.contol.activity.Sina_ImgNews;
import com.sina.client.contol.activity.Sina_Main;
import com.sina.client.contol.activity.ui.ImageLoadListener;
import com.sina.client.http.Sina_HttpInterface;
import com.sina.client.http.Sina_HttpInterfaceListener;
import com.sina.client.http.Sina_HttpInterfaceTask;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_ImageGroup;
import com.sina.client.model.Sina_News;
import com.sina.client.model.Sina_News_Intent;

import java.util.HashMap;
import java.util.Map;

import jq.mini.ui.JQ_ToastUtil;

import org.elrivex.mini.slidingmenu.Wf_EventControl;
import org.elrivex.mini.slidingmenu.Wf_PullListView;
import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

public abstract class Sina_BaseFragment extends Fragment implements View.OnClickListener, Wf_PullListView.IXListViewListener, AdapterView.OnItemClickListener {
	/**
	 * Distinct values for the request state; NOMAL means no refresh or load more is in flight.
	 */
	public static final int STATE_NOMAL = 0x01000001;
	public static final int STATE_UPDATA = 0x01000002;
	public static final int STATE_LOADMORE = 0x01000003;

	boolean isCanMore;
	boolean hasTitle;
	Sina_Bean mBean;
	Handler mHandler;
	String nav_title;

	// =====状态
	private int state = STATE_NOMAL;
	// =====View
	protected Wf_PullRefListView mBinderListView;
	protected Wf_EventControl mEventControl;
	// =====参数
	private boolean isInit = false;
	/**
	 * Request name used when no other is set; init and mBinderMethon(String) replace it.
	 */
	String mBinderMethon = Sina_HttpInterface.TASK_GDZX_BG_STRING;
	// =====ImageLoader挂载监听
	ImageLoadListener mImageLoadListener = new ImageLoadListener();
	/**
	 * Binder ids whose image request is in flight; an entry is removed when its response arrives,
	 * whether it succeeded or failed.
	 */
	Map<String, Boolean> map = new HashMap<String, Boolean>();

	// =====ListView当前加载页数
	private int page = 1;

	public void init(String methon, boolean isCanMore, boolean hasTitle) {
		this.mBinderMethon = methon;
		this.isCanMore = isCanMore;
		this.hasTitle = hasTitle;
	}

	/**
	 * No-op by default; subclasses that support paging override it.
	 */
	public void onLoadMore() {

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * When the view does not exist yet, the title is only stored.
	 */
	public void setNavTitle(String title) {
		nav_title = title;
		if (getView() != null) {
			TextView textView = (TextView) getView().findViewById(R.id.nav_title);
			if (textView != null) {
				textView.setText(title);
			}
		}
	}

	/**
	 * Sets whichever of the two title views exists in the given view.
	 */
	public void setNavTitle(View view, String title) {
		if (view != null) {
			TextView textView = (TextView) view.findViewById(R.id.nav_title);
			if (textView != null) {
				textView.setText(title);
			}
			TextView textView02 = (TextView) view.findViewById(R.id.txt_nav_title);
			if (textView02 != null) {
				textView02.setText(title);
			}
		}
	}

	protected void setPullRefListView(Wf_PullRefListView list) {
		this.mBinderListView = list;
	}

	protected void setEventControl(Wf_EventControl control) {
		this.mEventControl = control;
	}

	/**
	 * Cached on first use: the activity's handler if attached, otherwise a new Handler for the
	 * calling thread; once cached it is never replaced.
	 */
	protected Handler getHander() {
		if (mHandler == null) {
			if (getActivity() != null) {
				mHandler = ((Sina_Main) getActivity()).getHandler();
			} else {
				mHandler = new Handler();
			}
		}
		return mHandler;
	}

	/**
	 * Requires the fragment to be attached to a Sina_Main.
	 */
	protected Wf_EventControl getControl() {
		if (mEventControl == null) {
			mEventControl = ((Sina_Main) getActivity()).getEventControl();
		}
		return mEventControl;
	}

	/**
	 * Hook that isInit() runs on every check until setInit() is called.
	 */
	protected void init() {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nav_top_showlist: {
			((Sina_Main) getActivity()).showLeft();
		}
			break;
		case R.id.btn_nav_top_showuser: {
			((Sina_Main) getActivity()).showRight();
		}
			break;
		default:
			break;
		}
	}
	
	public void showText(String msg)
	{
		Sina_Application.showText(msg);
	}
	
	public boolean hasNetWork()
	{
		return Sina_Application.isHaveInternet();
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Subclasses call this at the start of onCreateView and call setInit once their view is built.
	 */
	public boolean isInit() {
		if (!isInit) { // 没有初始化，执行此方法
			init();
		}
		return isInit;
	}

	public void setInit() {
		isInit = true;
	}

	/**
	 * Each call builds a new task whose result goes to mNewsRequestListener.
	 */
	public Sina_HttpInterfaceTask getNewsTask() {
		return new Sina_HttpInterfaceTask(getActivity(), mNewsRequestListener);
	}
	
	/**
	 * A call for a binder id already pending is ignored; the answer arrives through setImage3.
	 */
	public void requestImg(String binder_id,String sid,String id)
	{
		if(!map.containsKey(binder_id))
		{
			map.put(binder_id, false);
			new Sina_HttpInterfaceTask(getActivity(), mImageRequest).execute(Sina_HttpInterface.TASK_IMAGE_GROUP_STRING, binder_id, sid, id, "0");
		}
	}
	
	/**
	 * Same as requestImg, but the answer arrives through setImage4.
	 */
	public void requestImg4(String binder_id,String sid,String id)
	{
		if(!map.containsKey(binder_id))
		{
			map.put(binder_id, false);
			new Sina_HttpInterfaceTask(getActivity(), mImage4Request).execute(Sina_HttpInterface.TASK_IMAGE_GROUP_STRING, binder_id, sid, id, "0");
		}
	}

	//刷新事件返回
	Sina_HttpInterfaceListener mNewsRequestListener = new Sina_HttpInterfaceListener() {

		// On failure the indicators are stopped only on a list set through setPullRefListView, and
		// the state returns to NOMAL so the next load can start.
		public void onResult(Sina_Bean bean) {
			if (bean.sucess()) {
				newsResult(bean);
			} else {
				JQ_ToastUtil.showToast("刷新失败，请重试");
				if (mBinderListView != null) {
					mBinderListView.stopRefresh();
					mBinderListView.stopLoadMore();
				}
				setState(STATE_NOMAL);
			}
		}
	};
	//图片3回复
	Sina_HttpInterfaceListener mImageRequest = new Sina_HttpInterfaceListener() {

		public void onResult(Sina_Bean bean) {
			Sina_ImageGroup mGroup = ((Sina_ImageGroup) bean);
			if (bean.sucess()) {
				// Missing slots are filled with "" and the real count is passed along; two images
				// give (url0, url1, "", 2), and more than three pass the first three with the full
				// count.
				if(mGroup.mList.size() >= 3)
					setImage3(mGroup.getBinder_id(),mGroup.mList.get(0).getImg_url(),mGroup.mList.get(1).getImg_url(),mGroup.mList.get(2).getImg_url(),mGroup.mList.size());
				else if(mGroup.mList.size() == 2)
					setImage3(mGroup.getBinder_id(),mGroup.mList.get(0).getImg_url(),mGroup.mList.get(1).getImg_url(),"",mGroup.mList.size());
				else if(mGroup.mList.size() == 1)
					setImage3(mGroup.getBinder_id(),mGroup.mList.get(0).getImg_url(),"","",mGroup.mList.size());
				else if(mGroup.mList.size() == 0)
					setImage3(mGroup.getBinder_id(),"","","",mGroup.mList.size());
				// Removing the id lets a later requestImg for the same binder send a new request.
				map.remove(mGroup.getBinder_id());
			} else {
				map.remove(mGroup.getBinder_id());
			}
		}
	};
	//图片4回复
	Sina_HttpInterfaceListener mImage4Request = new Sina_HttpInterfaceListener() {

		public void onResult(Sina_Bean bean) {
			Sina_ImageGroup mGroup = ((Sina_ImageGroup) bean);
			if (bean.sucess()) {
				// Same padding with four slots; three images give (url0, url1, url2, "", 3).
				if(mGroup.mList.size() >= 4)
					setImage4(mGroup.getBinder_id(),mGroup.mList.get(0).getImg_url(),mGroup.mList.get(1).getImg_url(),mGroup.mList.get(2).getImg_url(),mGroup.mList.get(3).getImg_url(),mGroup.mList.size());
				else if(mGroup.mList.size() == 3)
					setImage4(mGroup.getBinder_id(),mGroup.mList.get(0).getImg_url(),mGroup.mList.get(1).getImg_url(),mGroup.mList.get(2).getImg_url(),"",mGroup.mList.size());
				else if(mGroup.mList.size() == 2)
					setImage4(mGroup.getBinder_id(),mGroup.mList.get(0).getImg_url(),mGroup.mList.get(1).getImg_url(),"","",mGroup.mList.size());
				else if(mGroup.mList.size() == 1)
					setImage4(mGroup.getBinder_id(),mGroup.mList.get(0).getImg_url(),"","","",mGroup.mList.size());
				else if(mGroup.mList.size() == 0)
					setImage4(mGroup.getBinder_id(),"","","","",mGroup.mList.size());
				map.remove(mGroup.getBinder_id());
			} else {
				map.remove(mGroup.getBinder_id());
			}
		}
	};

	/**
	 * Subclasses choose between replacing and appending by reading getState().
	 */
	abstract void newsResult(Sina_Bean bean);

	/**
	 * Empty by default; subclasses that show image groups override these.
	 */
	public void setImage3(String binder_id,String img01,String img02,String img03,int count)
	{
		
	}
	
	public void setImage4(String binder_id,String img01,String img02,String img03,String img04,int count)
	{
		
	}
	
	public String getPage() {
		return String.valueOf(page);
	}

	/**
	 * Only this method advances the page; getNextPage just computes page + 1, so page 3 gives "4"
	 * and stays 3.
	 */
	public void loadPage() {
		page++;
	}

	public String getNextPage() {
		return String.valueOf(page + 1);
	}

	public void resetPage() {
		page = 1;
	}

	/**
	 * Any string other than "1" counts as load more, so "2" returns true; the argument must not be
	 * null.
	 */
	public boolean isLoadMore(String page) {
		return !(page.equals("1"));
	}

	/**
	 * Has the same effect as the first argument of init.
	 */
	public final void mBinderMethon(String methon) {
		mBinderMethon = methon;
	}

	/**
	 * 点击事件处理
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		System.out.println("Sina_BaseFragment.onItemClick()");
		// Only Sina_News items open a screen; other items and null results from the adapter are
		// ignored.
		if (((Adapter) parent.getAdapter()).getItem(position) instanceof Sina_News) {
			System.out.println("Sina_BaseFragment.onItemClick()");
			if (((Adapter) parent.getAdapter()).getItem(position) != null) {
				System.out.println("Sina_BaseFragment.onItemClick()");
				Sina_News news = (Sina_News) ((Adapter) parent.getAdapter()).getItem(position);
				toNews(news);
			}
		}
	}
	
	public void toNews(Sina_News news)
	{
		// Image groups open Sina_ImgNews and other news opens Sina_ContentNews, with the news
		// written into the intent by Sina_News_Intent.
		if (news.isImageGroup()) {
			Intent intent = new Intent(getActivity(),Sina_ImgNews.class);
			Sina_News_Intent.writeIntent(intent, news);
			startActivity(intent);
		}else
		{
			Intent intent = new Intent(getActivity(),Sina_ContentNews.class);
			Sina_News_Intent.writeIntent(intent, news);
			startActivity(intent);
		}
	}

}
