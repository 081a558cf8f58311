/*
 * Shows a pull-to-refresh list of items fetched with TASK_GDZX_WW_STRING, using the shared
 * Sina_BaseRefAdapter instead of a local adapter. onRefresh and onLoadMore go through load, which
 * starts a news task only when no request is in flight and records whether it is a refresh or a
 * load-more. newsResult reads that state to either replace or append the rows of the
 * Sina_Rool_Weiwen bean. It then posts the adapter notify and the indicator changes to the handler
 * and returns the state to STATE_NOMAL.
 */
package com.sina.client.contol.activity.frame;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.galvevio.ent.R;

import com.sina.client.contol.activity.adapter.Sina_BaseRefAdapter;
import com.sina.client.http.Sina_HttpInterface;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_Rool;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

//微闻界面
public class Sina_Main_C_GDZX_WW extends Sina_BaseFragment {
    
    Sina_BaseRefAdapter<Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem> mAdapter;
    Wf_PullRefListView mListView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        View view;
        // The view is built only on the first call; later calls return the existing view with its
        // loaded rows.
        if (!isInit()) {
            // hasTitle is set to false here, so the list layout without a title bar is the one
            // inflated.
            hasTitle = false;
            if (hasTitle) {
                view = inflater.inflate(R.layout.sina_main_page_normal, null);
                view.findViewById(R.id.btn_nav_top_showlist).setOnClickListener(this);
                view.findViewById(R.id.btn_nav_top_showuser).setOnClickListener(this);
                if (nav_title != null) {
                    setNavTitle(view, nav_title);
                } else {
                    setNavTitle(view, "人物志");
                }
                
                mListView = (Wf_PullRefListView)view.findViewById(R.id.sina_main_tr);
            } else {
                view = inflater.inflate(R.layout.sina_main_page_list_nomal, null);
                mListView = (Wf_PullRefListView)view.findViewById(R.id.main_frame_list);
            }
            
            mAdapter = new Sina_BaseRefAdapter<Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem>(inflater, getActivity());
            mListView.setAdapter(mAdapter);
            mListView.setControl(getControl());
            mListView.setXListViewListener(this);
            // Load-more starts off and is turned on only after a refresh result shows that the
            // total is not yet reached.
            mListView.setPullLoadEnable(false);
            mListView.setOnItemClickListener(this);
            mListView.startRefresh();
            setPullRefListView(mListView);
            // The state must be STATE_NOMAL before onRefresh, or the guard in load drops this first
            // request.
            setState(STATE_NOMAL);
            
            resetPage();
            onRefresh();
            setInit();
        } else {
            view = getView();
        }

        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    void newsResult(Sina_Bean bean) {
        // Results are applied only when a request is in flight; in any other state the bean is
        // dropped.
        if (getState() == STATE_UPDATA) {
            final Sina_Rool.Sina_Rool_Weiwen mBean = (Sina_Rool.Sina_Rool_Weiwen)bean;
            boolean isEnd = false;
            resetPage();
            synchronized (mAdapter) {
                mAdapter.setData(mBean.mItems);
                try {
                    int total = Integer.valueOf(mBean.getTotal());
                    // The list is complete when the total equals the row count. Unlike the
                    // load-more branch, a shorter count enables load-more right here, and the
                    // posted runnable enables it again. A non-numeric total is swallowed and
                    // leaves isEnd false.
                    if(total == mAdapter.getCount()){
                        isEnd = true;
                    }else{
                        mListView.setPullLoadEnable(true);
                    }
                } catch (Exception  e) {
                    
                }
            }
            final boolean end = isEnd;
            getHander().post(new Runnable() {

                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mListView.stopRefresh();
                    @SuppressLint("SimpleDateFormat")
                    DateFormat format1 = new SimpleDateFormat(" hh:mm ");
                    Date nowTime = new Date(System.currentTimeMillis());
                    format1.format(nowTime);
                    if(end){
                        mListView.setPullLoadEnable(false);
                    }else{
                        mListView.setPullLoadEnable(true);
                    }
                }
            });
        }else if(getState() == STATE_LOADMORE){
            final Sina_Rool.Sina_Rool_Weiwen mBean = (Sina_Rool.Sina_Rool_Weiwen)bean;
            boolean isEnd = false;

            loadPage();
            synchronized (mAdapter) {
                // Appends the page under the same adapter lock that the refresh branch uses.
                mAdapter.addDate(mBean.mItems);
                try {
                    int total = Integer.valueOf(mBean.getTotal());
                    if(total == mAdapter.getCount()){
                        isEnd = true;
                    }
                } catch (Exception  e) {
                    
                }
            }
            final boolean end = isEnd;
            getHander().post(new Runnable() {

                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mListView.stopLoadMore();
                    // After a load-more, load-more is only ever switched off, once the total is
                    // reached; otherwise the setting left by the last refresh stays.
                    if(end){
                        mListView.setPullLoadEnable(false);
                    }
                }
            });
        }
        // Runs for every outcome so that the next load call is not blocked.
        setState(STATE_NOMAL);
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page "1". If a load-more is running, load ignores the call, so
        // the refresh indicator is stopped here.
        load("1");
        if (getState() == STATE_LOADMORE) {
            mListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Uses getNextPage. During a refresh, load ignores the call, so the load-more indicator is
        // stopped here.
        load(getNextPage());
        if (getState() == STATE_UPDATA) {
            mListView.stopLoadMore();
        }
    }
    
    public void load(String page) {
        // Allows only one request at a time. The third argument is "0" with a network and "1"
        // without, and isLoadMore on the page picks the state that newsResult will act on.
        if (getState() != STATE_UPDATA && getState() != STATE_LOADMORE) {
            if(hasNetWork()){
                getNewsTask().execute(Sina_HttpInterface.TASK_GDZX_WW_STRING,page,"0");
            }else{
                getNewsTask().execute(Sina_HttpInterface.TASK_GDZX_WW_STRING,page,"1");
            }
            if (isLoadMore(page)) {
                setState(STATE_LOADMORE);
            } else {
                setState(STATE_UPDATA);
            }
        }
    }
}
