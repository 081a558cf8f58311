/*
 * Shows a pull-to-refresh news list whose pages come from the base fragment's news task, with
 * state kept in the base class. onCreateView builds the list once and starts a refresh, and load
 * starts a request only while no other request is running. The base class then hands the bean to
 * newsResult, which replaces or appends items and resets the state to normal. A page count of its
 * own decides whether a further page can be pulled.
 */
package com.sina.client.contol.activity.frame;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.galvevio.ent.R;

import com.sina.client.contol.activity.adapter.Sina_BaseRefAdapter;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_Beauty;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

public class Sina_Main_C_ZHL_DKMDM extends Sina_BaseFragment
{
	Sina_BaseRefAdapter<Sina_Beauty.Sina_BeautyItem> mAdapter;
	Wf_PullRefListView mListView;

	public Sina_Main_C_ZHL_DKMDM()
	{
		super();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View ret;
		// The view is built only on the first call; later calls return the existing view, so the
		// list keeps its adapter, data and page.
		if (!isInit())
		{
			ret = inflater.inflate(R.layout.sina_main_page_normal, null);
			ret.findViewById(R.id.btn_nav_top_showlist).setOnClickListener(this);
			ret.findViewById(R.id.btn_nav_top_showuser).setOnClickListener(this);

			mListView = (Wf_PullRefListView) ret.findViewById(R.id.sina_main_tr);
			mAdapter = new Sina_BaseRefAdapter(inflater, getActivity());
			mListView.setAdapter(mAdapter);
			mListView.setControl(getControl());
			mListView.setXListViewListener(this);
			// Loading more stays off until the first result shows whether the total has been
			// reached.
			mListView.setPullLoadEnable(false);
			mListView.setOnItemClickListener(this);

			mListView.startRefresh();

			setPullRefListView(mListView);
			setState(STATE_NOMAL);
			resetPage();
			// 进入自动刷新
			onRefresh();
			setInit();
		}
		else
		{
			ret = getView();
		}
		return ret;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	@SuppressLint("SimpleDateFormat")
	void newsResult(Sina_Bean bean)
	{
		// Each branch compares the server total with the adapter count; for example, a total of
		// "20" with 20 items held turns pull-loading off. If the total cannot be parsed, the
		// exception is swallowed and isEnd stays false.
		if (getState() == STATE_UPDATA)
		{
			final Sina_Beauty mBean = (Sina_Beauty) bean;
			boolean isEnd = false;

			resetPage();
			// 取第一页数据
			synchronized (mAdapter)
			{
				mAdapter.setData(mBean.mList);
				try
				{
					int total = Integer.valueOf(mBean.getTotal());

					if (total == mAdapter.getCount())
					{
						isEnd = true;
					}
				}
				catch (Exception e)
				{

				}
			}
			final boolean end = isEnd;

			// List and adapter UI calls are posted to the base handler rather than made in the
			// result callback.
			getHander().post(new Runnable()
			{
				public void run()
				{
					mAdapter.notifyDataSetChanged();
					mListView.stopRefresh();
					DateFormat sDateFormat = new SimpleDateFormat(" hh:mm ");
					Date nowTime = new Date(System.currentTimeMillis());
					sDateFormat.format(nowTime);

					if (end)
					{
						mListView.setPullLoadEnable(false);
					}
					else
					{
						mListView.setPullLoadEnable(true);
					}
				}
			});
		}
		else if (getState() == STATE_LOADMORE)
		{
			final Sina_Beauty mBean = (Sina_Beauty) bean;
			boolean isEnd = false;
			// The page counter advances only once a load-more result arrives, and the new items
			// are appended to the existing ones.
			loadPage();
			synchronized (mAdapter)
			{
				mAdapter.addDate(mBean.mList);
				try
				{
					int total = Integer.valueOf(mBean.getTotal());

					if (total == mAdapter.getCount())
					{
						isEnd = true;
					}
					else
					{
						mListView.setPullLoadEnable(true);
					}

				}
				catch (Exception e)
				{

				}
			}
			final boolean end = isEnd;
			getHander().post(new Runnable()
			{
				public void run()
				{
					mAdapter.notifyDataSetChanged();
					mListView.stopLoadMore();

					if (end)
					{
						mListView.setPullLoadEnable(false);
					}

				}
			});

		}
		// Both branches, and any other state, end back at normal, so the next refresh or load-more
		// request can start.
		setState(STATE_NOMAL);
	}

	@Override
	public void onRefresh()
	{
		System.out.println("Sina_Main_C_DSMSN.onRefresh()");
		load("1");
		// If a load-more is still running, load ignores this refresh, so the refresh indicator is
		// stopped here.
		if (getState() == STATE_LOADMORE)
		{
			mListView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore()
	{
		load(getNextPage());
		if (getState() == STATE_UPDATA)
		{
			mListView.stopLoadMore();
		}
	}

	public void load(String page)
	{
		// Requests are ignored while a refresh or load-more is running. The state is set after the
		// task starts: a load-more state for later pages, otherwise an update state.
		if (getState() != STATE_UPDATA && getState() != STATE_LOADMORE)
		{
			if (hasNetWork())
			{
				// The third task argument is "0" when a network is available and "1" when it is
				// not.
				getNewsTask().execute(mBinderMethon, page, "0");
			}
			else
			{
				getNewsTask().execute(mBinderMethon, page, "1");
			}

			if (isLoadMore(page))
			{
				System.out.println("Sina_Main_C_DSMSN.load()STATE_LOADMORE");
				setState(STATE_LOADMORE);
			}
			else
			{
				System.out.println("Sina_Main_C_DSMSN.load()STATE_UPDATA");
				setState(STATE_UPDATA);
			}
		}
	}
}
