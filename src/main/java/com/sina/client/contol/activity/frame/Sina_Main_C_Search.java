/*
 * A search screen that builds its view once, takes a query from the text field and shows the
 * matching items in a paged pull-to-refresh list. A tap on the search button or a search action
 * from the keyboard runs startSearch(), which cleans the text, stores it in name and starts the
 * list's refresh. load() sends name with a page through the news task and records whether the
 * request is a refresh or a load-more. newsResult() then replaces or appends the adapter data to
 * match, and posts the list updates to the handler. It returns the state to STATE_NOMAL, so the
 * next load() is accepted.
 */
package com.sina.client.contol.activity.frame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.sina.client.contol.activity.Sina_Search;
import com.sina.client.contol.activity.adapter.Sina_BaseRefAdapter;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_Mxdy;

import org.elrivex.mini.slidingmenu.Wf_EventControl;
import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

/**
 * Item clicks and keyboard actions both come to this fragment, and button clicks reach onClick()
 * through the same instance.
 */
public class Sina_Main_C_Search extends Sina_BaseFragment implements AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener {

    EditText mSearchView;
    View error;
    Wf_PullRefListView mListView;
    Sina_BaseRefAdapter<Sina_Mxdy.Sina_Mxdy_Item> mAdapter;
    /**
     * Kept so that onCreateView() can build the layout only once; later calls return getView()
     * instead.
     */
    View view = null;

    /**
     * The query sent with every request; it is set by setName() or by startSearch().
     */
    String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (!isInit()) {
            view = inflater.inflate(R.layout.sina_main_page_hasbacknav,
                    null);
            // A title set beforehand in nav_title wins over the default "搜索".
            if(nav_title!=null)
                setNavTitle(view, nav_title);
            else
                setNavTitle(view, "搜索");
            view.findViewById(R.id.btn_nav_top_back).setOnClickListener(this);

            mListView = (Wf_PullRefListView) view
                    .findViewById(R.id.sina_main_tr);

            mSearchView = (EditText) view
                    .findViewById(R.id.sina_main_search);
            mSearchView.setOnEditorActionListener(this);

            error = view
                    .findViewById(R.id.sina_main_serach_error);
            mAdapter = new Sina_BaseRefAdapter<Sina_Mxdy.Sina_Mxdy_Item>(inflater, getActivity());
            mListView.setAdapter(mAdapter);
            mListView.setControl(getControl());
            mListView.setXListViewListener(this);
            // Because of the calls that follow, the list starts with both load-more and refresh
            // turned off. newsResult() turns load-more back on, and startSearch() turns refresh
            // on.
            mListView.setPullLoadEnable(true);
            mListView.setOnItemClickListener(this);
            mListView.setPullLoadEnable(false);
            mListView.setPullRefreshEnable(false);

            view.findViewById(R.id.sinas_search).setOnClickListener(this);

            // Starting in STATE_NOMAL lets the first load() pass its busy guard.
            setState(STATE_NOMAL);

            // Pages start from the first one; newsResult() keeps the counter in step with
            // resetPage() on a refresh and loadPage() on a load-more.
            resetPage();

            setInit();
        } else
            return this.getView();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Casts the bean to Sina_Mxdy and picks the branch by the state that load() recorded.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    void newsResult(Sina_Bean bean) {

        // The branch follows the state set before the request: STATE_UPDATA after a refresh, STATE_LOADMORE
        // after load-more.
        if (getState() == STATE_UPDATA) {
            Sina_Mxdy mBean = (Sina_Mxdy) bean;
            boolean isEnd = false;
            // A refreshed result always restarts paging from the first page.
            resetPage();
            // An empty first page hides the list and shows the error view, and returns before the
            // adapter is touched.
            if (mBean.mList.size() == 0) {
                // nothing found: show the error view instead of the list
                mListView.setPullRefreshEnable(false);
                mListView.setPullLoadEnable(false);
                error.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                setState(STATE_NOMAL);
                return;
            } else {
                error.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
            // The data swap and the count check are done together while holding the adapter's
            // lock.
            synchronized (mAdapter) {
                mAdapter.setData(mBean.mList);
                try {
                    // If the server's count matches the items now held, there are no more pages: a
                    // count of "20" with 20 items gives isEnd true. With "45" and 20 items, isEnd
                    // stays false. A count that isn't a number throws; the exception is caught and
                    // isEnd stays false, so load-more stays on.
                    int total = Integer.valueOf(mBean.getCount());
                    if (total == mAdapter.getCount())
                        isEnd = true;
                } catch (Exception e) {
                }
            }

            // Copied into a final local so that the anonymous Runnable can read it.
            final boolean end = isEnd;
            // The notify and the list indicator calls run on the handler's thread rather than on
            // the thread that delivered the result.
            getHander().post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mListView.stopRefresh();
                    if (end)
                        mListView.setPullLoadEnable(false);
                    else
                        mListView.setPullLoadEnable(true);
                }
            });

        } else if (getState() == STATE_LOADMORE) {
            Sina_Mxdy mBean = (Sina_Mxdy) bean;
            boolean isEnd = false;
            // Moves the page counter on, so that the next getNextPage() asks for the page after
            // this one.
            loadPage();
            synchronized (mAdapter) {
                // Appends this page after the items already held, instead of replacing them.
                mAdapter.addDate(mBean.mList);
                try {
                    int total = Integer.valueOf(mBean.getCount());
                    if (total == mAdapter.getCount())
                        isEnd = true;
                } catch (Exception e) {
                }
            }

            final boolean end = isEnd;

            getHander().post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mListView.stopLoadMore();
                    if (end)
                        mListView.setPullLoadEnable(false);
                    else
                        mListView.setPullLoadEnable(true);
                }
            });
        }
        // Back to STATE_NOMAL after any result, so the next load() is accepted. A result arriving in
        // any other state changes nothing else.
        setState(STATE_NOMAL);
    }

    @Override
    public void onRefresh() {
        System.out.println("Sina_Main_C_DSMSN.onRefresh()");
        load("1");
        // If the state is still STATE_LOADMORE here, load("1") was refused because a load-more is
        // running. The refresh indicator is stopped so it does not keep spinning with no request
        // behind it.
        if (getState() == STATE_LOADMORE) {
            mListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        load(getNextPage());
        // The same case in reverse: a running refresh made load() refuse this page, so the
        // load-more indicator is stopped.
        if (getState() == STATE_UPDATA) {
            mListView.stopLoadMore();
        }
    }

    /**
     * The last argument is "0" with a network and "1" without. Only an offline first page also
     * sets the "正在加载" message. Nothing is sent while in STATE_UPDATA or STATE_LOADMORE.
     */
    public void load(String page) {

        // only start a request while no refresh or load-more is running
        if (getState() != STATE_UPDATA && getState() != STATE_LOADMORE) {
            if (hasNetWork()) {
                if (page.equals("1"))
                    getNewsTask().execute(mBinderMethon, name, page, "0");
                else
                    getNewsTask().execute(mBinderMethon, name, page, "0");
            } else {
                if (page.equals("1"))
                    getNewsTask().setMessage("正在加载")
                            .execute(mBinderMethon, name, page, "1");
                else
                    getNewsTask().execute(mBinderMethon, name, page, "1");

            }

            // isLoadMore(page) picks STATE_LOADMORE, otherwise the state becomes STATE_UPDATA.
            if (isLoadMore(page))
                setState(STATE_LOADMORE);
            else
                setState(STATE_UPDATA);
        }
    }

    /**
     * Created lazily. While attached, it uses the handler of the host activity, which must be
     * Sina_Search. Otherwise it creates a Handler on the calling thread's looper.
     */
    @Override
    protected Handler getHander() {
        if (mHandler == null) {
            if (getActivity() != null)
                mHandler = ((Sina_Search) getActivity()).getHandler();
            else
                mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * This cast needs the fragment to be attached to a Sina_Search activity, because getActivity()
     * is used with no null check.
     */
    @Override
    protected Wf_EventControl getControl() {
        if (mEventControl == null) {
            mEventControl = ((Sina_Search) getActivity())
                    .getEventControl();
        }
        return mEventControl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sinas_search:
                startSearch();
                break;
            case R.id.btn_nav_top_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v == mSearchView) {
            // Both an unspecified action, as an Enter key often reports, and an explicit search
            // action start a search. Returning false leaves the default editor handling in place.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch();
            }
        }
        return false;
    }

    /**
     * Empty text starts no search, but the keyboard is still hidden. Line breaks are removed and
     * the cleaned text is written back to the field: "abc\n" becomes "abc". Text made only of line
     * breaks passes the empty check and becomes an empty query.
     */
    public void startSearch() {
        String string = mSearchView.getText().toString();
        if (!string.equals("")) {
            string = string.replace("\n", "");
            string = string.replace("\r", "");
            this.name = string;
            mListView.startRefresh();
            mListView.setPullRefreshEnable(true);
            mSearchView.setText(name);
        }
        InputMethodManager imm = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    }
}
