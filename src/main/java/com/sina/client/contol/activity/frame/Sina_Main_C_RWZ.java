/*
 * Shows a pull-to-refresh list of the entries held in the second element of a Sina_HanyuRenwu
 * result, requested with mBinderMethon and a page number. onCreateView builds the view once and
 * triggers the first refresh. onRefresh and onLoadMore go through load, which starts the news task
 * and sets a busy state. newsResult then replaces or appends adapter rows according to that state
 * and returns to idle. The inherited state is what prevents overlapping requests.
 */
package com.sina.client.contol.activity.frame;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.galvevio.ent.R;

import com.sina.client.contol.activity.adapter.Sina_BaseRefAdapter;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_HanyuRenwu;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

/**
 * 人物志
 */
public class Sina_Main_C_RWZ extends Sina_BaseFragment implements AdapterView.OnItemClickListener
{
    Wf_PullRefListView mListView;

    /**
     * Locked in newsResult while rows are replaced or appended and compared against the total.
     */
    Sina_BaseRefAdapter<Sina_HanyuRenwu.Sina_HanyuRenwuData.Sina_HanyuRenwuDataItem> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = null;
        // Built only on the first call; after that the existing view is returned, so the loaded
        // rows are kept.
        if (!isInit())
        {
            // With hasTitle, the navigation layout is used and the title falls back to the fixed
            // text when nav_title is null. Otherwise the plain list layout is used.
            if(hasTitle)
            {
                v = inflater.inflate(R.layout.sina_main_page_normal, null);
                v.findViewById(R.id.btn_nav_top_showlist).setOnClickListener(this);
                v.findViewById(R.id.btn_nav_top_showuser).setOnClickListener(this);
                if (nav_title != null)
                    setNavTitle(v, nav_title);
                else
                    setNavTitle(v, "人物志");
                mListView = (Wf_PullRefListView) v.findViewById(R.id.sina_main_tr);
            }
            else
            {
                v = inflater.inflate(R.layout.sina_main_page_list_nomal, null);
                mListView = (Wf_PullRefListView) v.findViewById(R.id.main_frame_list);
            }
            mAdapter = new Sina_BaseRefAdapter<Sina_HanyuRenwu.Sina_HanyuRenwuData.Sina_HanyuRenwuDataItem>(inflater, getActivity());
            mListView.setAdapter(mAdapter);
            mListView.setControl(getControl());
            mListView.setXListViewListener(this);
            // Load-more stays disabled until a result shows that the total exceeds the rows
            // loaded.
            mListView.setPullLoadEnable(false);
            mListView.setOnItemClickListener(this);
            mListView.startRefresh();
            setPullRefListView(mListView);
            // STATE_NOMAL: idle, STATE_UPDATA: refreshing, STATE_LOADMORE: loading more
            setState(STATE_NOMAL);
            // An idle state and reset paging let load accept the initial refresh for page "1".
            resetPage();
            onRefresh();

            setInit();
        }
        else
        {
            v = getView();
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    void newsResult(final Sina_Bean result)
    {
        // The state that load recorded when the request began decides whether rows are replaced or
        // appended.
        if (getState() == STATE_UPDATA)
        {
            final Sina_HanyuRenwu mBean = (Sina_HanyuRenwu) result;
            boolean isEnd = false;
            resetPage();
            synchronized (mAdapter)
            {
                // The rows come from element 1 of mBean.mList. That list needs at least two
                // elements, or get(1) throws before the adapter changes.
                mAdapter.setData(mBean.mList.get(1).mList);
                int total;
                try
                {
                    // The end is reached when the parsed total equals the adapter's count, for
                    // example a total of "25" after 25 rows. An unparsable total is ignored and
                    // end stays false.
                    total = Integer.valueOf(mBean.getTotal());
                    if (total == mAdapter.getCount())
                    {
                        isEnd = true;
                    }
                    else
                    {
                        // When more rows remain, load-more is enabled here on the calling thread,
                        // before the posted runnable makes the same call.
                        mListView.setPullLoadEnable(true);
                    }
                }
                catch (Exception e)
                {
                }
            }
            final boolean end = isEnd;
            // UI updates go through the handler; end decides whether further pages can be pulled.
            getHander().post(new Runnable()
            {
                @Override
                public void run()
                {
                    mAdapter.notifyDataSetChanged();
                    mListView.stopRefresh();
                    DateFormat simpleDateFormat = new SimpleDateFormat(" hh:mm ");
                    Date curDate = new Date(System.currentTimeMillis());
                    simpleDateFormat.format(curDate);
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
            final Sina_HanyuRenwu mBean = (Sina_HanyuRenwu) result;
            boolean isEnd = false;
            // Load-more advances paging with loadPage rather than resetting it.
            loadPage();
            synchronized (mAdapter)
            {
                mAdapter.addDate(mBean.mList.get(1).mList);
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
            getHander().post(new Runnable()
            {
                @Override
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
        // Every result ends in the idle state, so load will take the next request.
        setState(STATE_NOMAL);
    }

    @Override
    public void onRefresh()
    {
        System.out.println("Sina_Main_C_DSMSN.onRefresh()");
        load("1");
        // A running load-more makes load skip this refresh, so the refresh header is stopped
        // directly.
        if (getState() == STATE_LOADMORE)
        {
            mListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore()
    {
        load(getNextPage());
        // Likewise, a running refresh blocks this load-more, and its footer is stopped.
        if (getState() == STATE_UPDATA)
        {
            mListView.stopLoadMore();
        }
    }

    public void load(String page)
    {
        // Overlapping requests are refused. The task gets the method, the page, and a flag that is
        // "0" with network and "1" without.
        if (getState() != STATE_UPDATA && getState() != STATE_LOADMORE)
        {
            if (hasNetWork())
            {
                getNewsTask().execute(mBinderMethon, page, "0");
            }
            else
            {
                getNewsTask().execute(mBinderMethon, page, "1");
            }
            // The busy state is recorded after the task starts and follows isLoadMore(page); the
            // println calls only log which one was chosen.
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
