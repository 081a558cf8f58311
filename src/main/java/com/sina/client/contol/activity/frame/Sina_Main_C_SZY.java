/*
 * Shows the TASK_SHUIZHUYU_STRING feed as a pull-to-refresh list, using its own adapter that drops
 * items whose article id is already shown. onCreateView always uses the titled layout, builds
 * everything once and starts the first refresh. onRefresh and onLoadMore go through load, which
 * starts the news task with that fixed method and records a busy state. newsResult then replaces
 * or appends rows according to that state before going back to idle. RefAdapter keeps its row list
 * and an id map in step: setData rebuilds the map, and addDate checks and extends it.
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
import com.sina.client.model.Sina_Shuizhuyu;
import com.sina.client.ui.Sina_Tag_Nomal;
import com.sina.client.utils.Sina_ImageUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

public class Sina_Main_C_SZY extends Sina_BaseFragment
{
    Wf_PullRefListView mListView;

    RefAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = null;
        // Built on the first call only; later calls return the existing view, so the rows are
        // kept.
        if (!isInit())
        {
            v = inflater.inflate(R.layout.sina_main_page_normal, null);
            v.findViewById(R.id.btn_nav_top_showlist).setOnClickListener(this);
            v.findViewById(R.id.btn_nav_top_showuser).setOnClickListener(this);
            setNavTitle(v, "水煮娱");
            mListView = (Wf_PullRefListView) v.findViewById(R.id.sina_main_tr);
            mAdapter = new RefAdapter();
            mListView.setAdapter(mAdapter);
            mListView.setControl(getControl());
            mListView.setXListViewListener(this);
            // Load-more stays off until a result shows that the total exceeds the rows held.
            mListView.setPullLoadEnable(false);
            mListView.setOnItemClickListener(this);
            mListView.startRefresh();
            setPullRefListView(mListView);
            // STATE_NOMAL: idle, STATE_UPDATA: refreshing, STATE_LOADMORE: loading more
            setState(STATE_NOMAL);
            // An idle state and reset paging let load accept the first refresh for page "1".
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
        // The state that load recorded decides whether the result replaces or extends the rows.
        if (getState() == STATE_UPDATA)
        {
            final Sina_Shuizhuyu mBean = (Sina_Shuizhuyu) result;
            boolean isEnd = false;
            resetPage();
            synchronized (mAdapter)
            {
                // setData keeps this list object itself, so later addDate calls append into the
                // bean's list.
                mAdapter.setData(mBean.mList);
                int total;
                try
                {
                    // The end is detected when the parsed total equals the row count. For example,
                    // a total of "40" with 40 rows turns load-more off. An unparsable total is
                    // ignored, which leaves load-more on.
                    total = Integer.valueOf(mBean.getTotal());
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
            // The adapter notification and the list's pull-state changes run through the handler.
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
            final Sina_Shuizhuyu mBean = (Sina_Shuizhuyu) result;
            boolean isEnd = false;
            // Load-more advances paging with loadPage rather than resetting it.
            loadPage();
            synchronized (mAdapter)
            {
                // Items whose article id is already present are skipped, so the row count can grow
                // by less than the page size.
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
                        // Load-more is enabled here directly when more rows remain; disabling
                        // waits for the posted runnable.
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
        // Reached after either branch, or neither, and always returns to idle so the next load can
        // start.
        setState(STATE_NOMAL);
    }

    @Override
    public void onRefresh()
    {
        load("1");
        // If a load-more was running, load skipped this refresh, so the header is stopped here.
        if (getState() == STATE_LOADMORE)
        {
            mListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore()
    {
        load(getNextPage());
        // A running refresh likewise makes load skip this load-more, so the footer is stopped.
        if (getState() == STATE_UPDATA)
        {
            mListView.stopLoadMore();
        }
    }

    public void load(String page)
    {
        // Requests are dropped while one is running. The last argument is "0" with network and "1"
        // without.
        if (getState() != STATE_UPDATA && getState() != STATE_LOADMORE)
        {
            if (hasNetWork())
            {
                getNewsTask().execute(Sina_HttpInterface.TASK_SHUIZHUYU_STRING, page, "0");
            }
            else
            {
                getNewsTask().execute(Sina_HttpInterface.TASK_SHUIZHUYU_STRING, page, "1");
            }
            // The state is set after execute and is chosen by isLoadMore(page).
            if (isLoadMore(page))
            {
                setState(STATE_LOADMORE);
            }
            else
            {
                setState(STATE_UPDATA);
            }
        }
    }

    /**
     * Adapter over Sina_ShuizhuyuItem rows. It keeps a map of the article ids already shown and
     * uses it to skip duplicates when pages are appended.
     */
    class RefAdapter extends BaseAdapter
    {
        /**
         * Keys are article ids. Every value stored is true, because only the presence of a key is
         * checked.
         */
        HashMap<String, Boolean> mListArray = new HashMap<String, Boolean>();

        List<Sina_Shuizhuyu.Sina_ShuizhuyuItem> mList;

        private static final int TYPE_NOMAL = 0;

        /**
         * Replaces the rows with the given list and rebuilds the id map from it. Duplicate ids
         * inside the list stay as separate rows but share one key.
         */
        public void setData(List<Sina_Shuizhuyu.Sina_ShuizhuyuItem> newlist)
        {
            mList = newlist;
            mListArray.clear();
            for (int i = 0; i < newlist.size(); i++)
            {
                mListArray.put(newlist.get(i).getArticle_id(), true);
            }
        }

        /**
         * Appends only items whose id is unseen, recording each id as it is added, so repeats
         * inside one batch are dropped too. With ids {a, b} shown, the batch [b, c, c] adds a
         * single c. setData must run first, because mList is null until then.
         */
        public void addDate(List<Sina_Shuizhuyu.Sina_ShuizhuyuItem> newlist)
        {
            for (int i = 0; i < newlist.size(); i++)
            {
                Sina_Shuizhuyu.Sina_ShuizhuyuItem item = newlist.get(i);
                if(!mListArray.containsKey(item.getArticle_id()))
                {
                    mList.add(item);
                    mListArray.put(newlist.get(i).getArticle_id(), true);
                }
            }
        }

        public RefAdapter()
        {
            super();
        }

        @Override
        public int getCount()
        {
            // Returns zero before any data is set, which also makes isEmpty true.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final Sina_Shuizhuyu.Sina_ShuizhuyuItem item = mList.get(position);
            // A new row inflates the item layout and caches its views in a Sina_Tag_Nomal; a
            // recycled row reuses the cached tag.
            if (convertView == null)
            {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.sina_main_news_item_nomal, null);

                Sina_Tag_Nomal tag = new Sina_Tag_Nomal();
                tag.img = (ImageView) convertView.findViewById(R.id.sina_main_headline_item_img);
                // The image view's tag holds a companion view, so that view's visibility can
                // follow the image's.
                tag.img.setTag(convertView.findViewById(R.id.sina_main_headline_item_img_exsit));
                tag.title = (TextView) convertView.findViewById(R.id.sina_main_headline_item_txt);
                tag.comment = (TextView) convertView.findViewById(R.id.sina_main_headline_item_comment);

                convertView.setTag(tag);
            }
            Sina_Tag_Nomal nomal = (Sina_Tag_Nomal) convertView.getTag();
            nomal.title.setText(item.getTitle());
            // A null or empty image hides the image, and also the companion when it is an
            // ImageView.
            if (item.getImg() != null && !item.getImg().equals(""))
            {
                nomal.img.setVisibility(View.VISIBLE);
                if (nomal.img.getTag() instanceof ImageView)
                {
                    ((View) nomal.img.getTag()).setVisibility(View.VISIBLE);
                }
                // The loader is called only when Sina_ImageUtils.canLoadImage accepts the URL. It
                // uses the shared small-image options and listener.
                if (Sina_ImageUtils.canLoadImage(item.getImg()))
                {
                    ImageLoader.getInstance().displayImage(item.getImg(), nomal.img, CommentConfig.main_small_img,
                            mImageLoadListener);
                }
            }
            else
            {
                nomal.img.setVisibility(View.GONE);
                if (nomal.img.getTag() instanceof ImageView)
                {
                    ((View) nomal.img.getTag()).setVisibility(View.GONE);
                }
            }
            // The comment line is getShow() followed by a fixed suffix.
            nomal.comment.setText(item.getShow() + "评论");
            return convertView;
        }

        @Override
        public int getItemViewType(int position)
        {
            // A single row type, matching getViewTypeCount of 1.
            return TYPE_NOMAL;
        }

        @Override
        public int getViewTypeCount()
        {
            return 1;
        }

        @Override
        public boolean isEmpty()
        {
            return getCount() == 0;
        }
    }
}
