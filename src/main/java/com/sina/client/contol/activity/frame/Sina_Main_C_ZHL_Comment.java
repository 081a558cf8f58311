/*
 * A paged pull-to-refresh list of Sina_Beauty items, requested through mBinderMethon with a page
 * number and a network flag. The layout depends on hasTitle: a page with a navigation bar, or a
 * bare list. The first creation of the view starts a refresh at once, and later creations return
 * the existing view. load() records a refresh or a load-more, and newsResult() uses that state to
 * replace or append the adapter data. It compares the server total with the adapter count to
 * decide whether load-more stays on.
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

import java.text.SimpleDateFormat;
import java.util.Date;

import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

public class Sina_Main_C_ZHL_Comment extends Sina_BaseFragment {

    Wf_PullRefListView mListView;
    Sina_BaseRefAdapter<Sina_Beauty.Sina_BeautyItem> mAdapter;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        if (!isInit()) {
            // With a title, the layout that has the navigation buttons is used. Without one, the
            // list is looked up under a different id in the plain layout.
            if(hasTitle){
                view = inflater.inflate(R.layout.sina_main_page_normal, null);
                view.findViewById(R.id.btn_nav_top_showlist)
                        .setOnClickListener(this);
                view.findViewById(R.id.btn_nav_top_showuser)
                        .setOnClickListener(this);
                mListView = (Wf_PullRefListView) view
                        .findViewById(R.id.sina_main_tr);
            }else{
                view = inflater.inflate(R.layout.sina_main_page_list_nomal, null);
                mListView = (Wf_PullRefListView) view.findViewById(R.id.main_frame_list);
            }
            
            
            mAdapter = new Sina_BaseRefAdapter<Sina_Beauty.Sina_BeautyItem>(inflater,getActivity());
            mListView.setAdapter(mAdapter);
            mListView.setControl(getControl());
            mListView.setXListViewListener(this);
            // Load-more stays off until the first result shows whether more pages exist.
            mListView.setPullLoadEnable(false);
            mListView.setOnItemClickListener(this);
            mListView.startRefresh();
            setPullRefListView(mListView);
            // STATE_NOMAL and a reset page must come before onRefresh(), otherwise load() would
            // ignore the first request.
            setState(STATE_NOMAL);
            resetPage();
            // Sends the first request straight from view creation; the page for it is "1".
            onRefresh();
            setInit();

        } else {
            view = this.getView();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @SuppressLint("SimpleDateFormat")
    @Override
    void newsResult(Sina_Bean bean) {

        if (getState() == STATE_UPDATA) {
            Sina_Beauty mBean = (Sina_Beauty) bean;
            boolean isEnd = false;
            // A refreshed result always restarts paging from the first page.
            resetPage();
            synchronized (mAdapter) {
                mAdapter.setData( mBean.mList);
                try{
                    // The total is compared with the items held: a total of "30" with 30 items
                    // sets isEnd. A total that isn't a number throws; the exception is caught and
                    // isEnd stays false.
                    int total = Integer.valueOf(mBean.getTotal());
                    if (total == mAdapter.getCount())
                        isEnd = true;
                    else
                        mListView.setPullLoadEnable(true);
                } catch (Exception e) {}
            }
            
            final boolean end = isEnd;
            
            getHander().post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mListView.stopRefresh();
                    SimpleDateFormat formatter = new SimpleDateFormat(" hh:mm ");
                    Date nowTime = new Date(System.currentTimeMillis());
                    formatter.format(nowTime);
                    if (end)
                        mListView.setPullLoadEnable(false);
                    else
                        mListView.setPullLoadEnable(true);
                }
            });

        } else if (getState() == STATE_LOADMORE) {
            Sina_Beauty mBean = (Sina_Beauty) bean;
            boolean isEnd = false;
            loadPage();
            synchronized (mAdapter) {
                // Appends the new page after the items already held.
                mAdapter.addDate(mBean.mList);
                try{
                    int total = Integer.valueOf(mBean.getTotal());
                    if (total == mAdapter.getCount())
                        isEnd = true;
                }catch(Exception e){}
            }
            
            final boolean end = isEnd;
            
            getHander().post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mListView.stopLoadMore();
                    // Load-more is already on when a load-more result arrives, so this Runnable
                    // only has to turn it off at the end.
                    if (end)
                        mListView.setPullLoadEnable(false);
                }
            });
        }
        setState(STATE_NOMAL);
    }

    @Override
    public void onRefresh() {
        System.out.println("Sina_Main_C_DSMSN.onRefresh()");
        load("1");
        // STATE_LOADMORE here means load("1") was refused while a load-more is running, so the
        // refresh indicator is stopped.
        if (getState() == STATE_LOADMORE) {
            mListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        load(getNextPage());
        // A refresh in progress made load() refuse this page, so the load-more indicator is
        // stopped.
        if (getState() == STATE_UPDATA) {
            mListView.stopLoadMore();
        }
    }

    /**
     * Sends only the binder method, the page and a flag: "0" with a network, "1" without.
     * isLoadMore(page) picks STATE_LOADMORE, otherwise the state becomes STATE_UPDATA.
     */
    public void load(String page) {
        
        // only start a request while no refresh or load-more is running
        if (getState() != STATE_UPDATA && getState() != STATE_LOADMORE) {
            if (hasNetWork()) {
                // Unlike the search screen, no query is sent: only the binder method, the page and
                // the network flag.
                getNewsTask().execute(mBinderMethon, page, "0");
            } else {
                getNewsTask().execute(mBinderMethon, page,"1");
            }

            if (isLoadMore(page))
                setState(STATE_LOADMORE);
            else
                setState(STATE_UPDATA);
        }
    }

}
