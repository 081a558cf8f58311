/*
 * Shows the "有奖活动" list of box activities from the box-activity task, with refresh only and
 * load-more turned off. The first creation of the view starts the refresh indicator and sends page
 * "1" at once. Later creations return the view that already exists. newsResult() handles only a
 * refreshed result: it swaps the data into RefAdapter and posts the notify and stopRefresh() to
 * the handler. RefAdapter binds each item's title, image and comment count into a row that keeps
 * its view lookups in a tag.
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
import com.sina.client.model.Sina_BoxActivity;
import com.sina.client.ui.Sina_Tag_Nomal;
import com.sina.client.utils.Sina_ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.elrivex.mini.slidingmenu.Wf_PullListView;
import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

/**
 * Listens for pull events from the list; the item and button clicks are passed to this fragment
 * through the listeners set in onCreateView().
 */
public class Sina_Main_C_YJHD extends Sina_BaseFragment implements Wf_PullListView.IXListViewListener {

    Wf_PullRefListView mListView;
    RefAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        if (!isInit()) {
            view = inflater.inflate(R.layout.sina_main_page_normal,
                    null);
            view.findViewById(R.id.btn_nav_top_showlist)
                    .setOnClickListener(this);
            view.findViewById(R.id.btn_nav_top_showuser)
                    .setOnClickListener(this);

            setNavTitle(view, "有奖活动");

            mListView = (Wf_PullRefListView) view
                    .findViewById(R.id.sina_main_tr);
            mAdapter = new RefAdapter();
            mListView.setAdapter(mAdapter);
            mListView.setControl(getControl());
            mListView.setPullLoadEnable(false);
            mListView.setXListViewListener(this);
            mListView.setOnItemClickListener(this);
            // Shows the refresh indicator and starts the first request straight away. The state is
            // set to STATE_NOMAL first so load() is not blocked.
            mListView.startRefresh();
            // Passes the list to the base fragment as well, so that it can reach the same
            // pull-to-refresh view.
            setPullRefListView(mListView);

            setState(STATE_NOMAL);

            load();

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

        // Only a result that arrives in STATE_UPDATA changes the list. In any other state, the
        // code only returns the state to STATE_NOMAL.
        if (getState() == STATE_UPDATA) {
            Sina_BoxActivity mBean = (Sina_BoxActivity) bean;
            mAdapter.setData(mBean.mList);

            getHander().post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mListView.stopRefresh();
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            " hh:mm ");
                    Date nowTime = new Date(System.currentTimeMillis());
                    formatter.format(nowTime);
                }
            });

        }
        setState(STATE_NOMAL);
    }

    @Override
    public void onRefresh() {
        // load() already sets STATE_UPDATA when it sends a request. Setting it again afterwards
        // leaves the state STATE_UPDATA even when load() was refused.
        load();
        setState(STATE_UPDATA);
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Always requests page "1". The last argument is "0" with a network and "1" without. Nothing
     * is sent while in STATE_UPDATA.
     */
    public void load() {

        // only start a request while no refresh is running
        if (getState() != STATE_UPDATA) {
            if (hasNetWork()) {

                // The arguments are the task name, the page, which is always "1", and the network
                // flag.
                getNewsTask().execute(Sina_HttpInterface.TASK_BOX_ACTIVITY_STRING, "1", "0");
            } else {
                getNewsTask().execute(Sina_HttpInterface.TASK_BOX_ACTIVITY_STRING, "1", "1");
            }

            setState(STATE_UPDATA);
        }
    }

    /**
     * Holds the list it is given as a reference, not a copy, until the next setData(). getItem()
     * and getView() expect a position within that list, while getCount() reports 0 before any data
     * arrives.
     */
    class RefAdapter extends BaseAdapter {

        List<Sina_BoxActivity.Sina_BoxActivityItem> mList;

        public RefAdapter() {
        }

        public void setData(List<Sina_BoxActivity.Sina_BoxActivityItem> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Sina_BoxActivity.Sina_BoxActivityItem item = mList.get(position);
            // A row is inflated and its three views are looked up only when no recycled view is
            // given. A recycled view brings its Sina_Tag_Nomal holder with it through the tag.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.sina_main_news_item_activity, null);
                Sina_Tag_Nomal tag = new Sina_Tag_Nomal();
                tag.img = (ImageView) convertView
                        .findViewById(R.id.sina_main_headline_item_img);
                tag.title = (TextView) convertView
                        .findViewById(R.id.sina_main_headline_item_txt);
                tag.comment = (TextView) convertView
                        .findViewById(R.id.sina_main_headline_item_comment);
                convertView.setTag(tag);
            }

            Sina_Tag_Nomal cache = (Sina_Tag_Nomal) convertView.getTag();
            cache.title.setText(item.getTitle());
            // The image is requested only when Sina_ImageUtils.canLoadImage() accepts the item's
            // image value.
            if (Sina_ImageUtils.canLoadImage(item.getImage()))
                ImageLoader.getInstance().displayImage(item.getImage(),
                        cache.img, CommentConfig.main_img_rwz);
            // The count is shown with a "评论" suffix: a show value of 12 gives "12评论".
            cache.comment.setText(item.getShow() + "评论");
            return convertView;
        }

        /**
         * A single row type, which matches getViewTypeCount() returning 1.
         */
        private static final int TYPE_NOMAL = 0;

        @Override
        public int getItemViewType(int position) {
            return TYPE_NOMAL;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

    }

}
