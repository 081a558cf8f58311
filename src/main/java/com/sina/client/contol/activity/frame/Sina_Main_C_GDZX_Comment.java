/*
 * Shows a paged list of comment-feed items in a pull-to-refresh list and keeps it in step with
 * asynchronous results. onRefresh and onLoadMore both go through load, which starts a news task
 * with the request method in mMethon and marks the fragment as busy. newsResult later receives the
 * parsed bean, replaces or extends the RefAdapter's rows, and posts the list and indicator updates
 * to the handler. RefAdapter binds two row layouts, and setImage3 fills in the three thumbnails of
 * an image-group row afterwards. Subclasses must call setMethon before this onCreateView runs so
 * the first request uses their method.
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
import com.sina.client.model.Sina_Rool;
import com.sina.client.ui.Sina_Tag_Img3;
import com.sina.client.ui.Sina_Tag_Nomal;
import com.sina.client.utils.Sina_ImageUtils;

import java.util.HashMap;
import java.util.List;

import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

/**
 * Pull-to-refresh list of comment items. Subclasses choose the request method with setMethon.
 * onRefresh sets state STATE_UPDATA, onLoadMore sets STATE_LOADMORE, and newsResult always returns the state
 * to STATE_NOMAL.
 */
public abstract class Sina_Main_C_GDZX_Comment extends Sina_BaseFragment {

    /**
     * Built once in the first onCreateView and then reused; newsResult locks on it while changing
     * its rows.
     */
    RefAdapter mAdapter;
    Wf_PullRefListView mListView;
    /**
     * Request method passed as the first argument of every news task; it stays TASK_GDZX_BG_STRING
     * unless setMethon is called first.
     */
    String mMethon = Sina_HttpInterface.TASK_GDZX_BG_STRING;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;
        // The view is built and the first load started only on the first call; later calls return
        // the view already attached to the fragment, so the list, adapter and loaded rows are
        // kept.
        if (!isInit()) {
            System.out.println("Sina_Main_C_DSMSN.onCreateView()");
            view = inflater.inflate(R.layout.sina_main_page_list_nomal, null);
            mListView = (Wf_PullRefListView) view.findViewById(R.id.main_frame_list);

            mAdapter = new RefAdapter();
            mListView.setAdapter(mAdapter);
            mListView.setControl(getControl());
            mListView.setXListViewListener(this);
            // Load-more stays off until newsResult finds that the server total is not yet reached
            // by the rows shown.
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
            System.out.println("Sina_Main_C_DSMSN.onCreateView()");
            view = getView();
        }

        return view;
    }

    /**
     * Only affects requests made after the call; the subclasses call it before super.onCreateView
     * so the initial onRefresh already uses their method.
     */
    protected void setMethon(String methon) {
        mMethon = methon;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    void newsResult(Sina_Bean bean) {
        // A result is applied only while a request is recorded as in flight: STATE_UPDATA replaces
        // the rows, STATE_LOADMORE appends them, and any other state drops the bean.
        if (getState() == STATE_UPDATA) {
            final Sina_Rool.Sina_Rool_Comment mBean = (Sina_Rool.Sina_Rool_Comment) bean;
            boolean isEnd = false;
            resetPage();
            synchronized (mAdapter) {
                // Replaces the rows and rebuilds the seen-ID set, so later pages are de-duplicated
                // against this page.
                mAdapter.setData(mBean.mItems);
                try {
                    // The list counts as complete when the server total equals the adapter's row
                    // count. For example, a total of "45" with 20 rows keeps load-more on, and
                    // once appended pages bring the count to 45 it is switched off. A non-numeric
                    // total throws, the exception is swallowed and isEnd stays false, so load-more
                    // is enabled.
                    int total = Integer.valueOf(mBean.getTotal());
                    if (total == mAdapter.getCount()) {
                        isEnd = true;
                    }
                } catch (Exception exception) {

                }
            }
            final boolean end = isEnd;
            // Only the data change happens under the lock here; the adapter notify and the
            // indicator changes are posted to the handler.
            getHander().post(new Runnable() {

                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mListView.stopRefresh();
                    if (end) {
                        mListView.setPullLoadEnable(false);
                    } else {
                        mListView.setPullLoadEnable(true);
                    }
                }
            });
        } else if (getState() == STATE_LOADMORE) {
            final Sina_Rool.Sina_Rool_Comment mBean = (Sina_Rool.Sina_Rool_Comment) bean;
            boolean isEnd = false;

            // loadPage is called only after a load-more result has been applied, just as resetPage
            // is called only after a refresh result has been applied.
            loadPage();
            synchronized (mAdapter) {
                mAdapter.addDate(mBean.mItems);
                try {
                    int total = Integer.valueOf(mBean.getTotal());
                    // Because addDate skips IDs that are already present, overlapping pages can
                    // leave the count below the total, and then load-more stays enabled.
                    if (total == mAdapter.getCount()) {
                        isEnd = true;
                    }
                } catch (Exception exception) {

                }
            }
            final boolean end = isEnd;
            getHander().post(new Runnable() {

                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mListView.stopLoadMore();
                    if (end) {
                        mListView.setPullLoadEnable(false);
                    } else {
                        mListView.setPullLoadEnable(true);
                    }
                }
            });
        }
        // Clears the busy state for every outcome, including a dropped bean, so the next load call
        // can start a request.
        setState(STATE_NOMAL);
    }

    @Override
    public void onRefresh() {

        // Always asks for page "1". If a load-more is already in flight, load ignores the call, so
        // the refresh indicator is stopped here because no refresh result will come back to stop
        // it.
        load("1");
        if (getState() == STATE_LOADMORE) {
            mListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {

        // Asks for the page given by getNextPage. If a refresh is in flight, load does nothing, so
        // the load-more indicator is stopped here instead of in newsResult.
        load(getNextPage());
        if (getState() == STATE_UPDATA) {
            mListView.stopLoadMore();
        }
    }

    public void load(String page) {
        // Either busy state makes the call a no-op, so a second pull cannot overwrite the state
        // set for the running request.
        if (getState() != STATE_UPDATA
                && getState() != STATE_LOADMORE) {
            if (hasNetWork()) {
                // The third task argument is "0" when hasNetWork reports a connection and "1"
                // otherwise; the method and the page are passed unchanged.
                getNewsTask().execute(mMethon, page, "0");
            } else {
                getNewsTask().execute(mMethon, page, "1");
            }
            // The busy state is set after execute and is chosen by isLoadMore on the page string;
            // it decides how newsResult will apply the result.
            if (isLoadMore(page)) {
                setState(STATE_LOADMORE);
            } else {
                setState(STATE_UPDATA);
            }
        }
    }

    /**
     * Passes the image URLs for an image-group row on to the adapter, and is ignored if the
     * adapter has not been built yet.
     */
    @Override
    public void setImage3(String binder_id, String img01, String img02,
                          String img03, int count) {
        System.out.println("Sina_Main_C_GDZX_Comment.setImage3()");
        if (mAdapter != null) {
            mAdapter.setImage3(binder_id, img01, img02, img03, count);
        }
    }

    /**
     * Binds comment items to two row kinds, image group and normal, chosen by isImageGroup.
     */
    class RefAdapter extends BaseAdapter {
        List<Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem> mList;
        /**
         * Set of item IDs already in mList, whose values are always true; addDate uses it to drop
         * duplicates.
         */
        HashMap<String, Boolean> mListArray = new HashMap<String, Boolean>();
        private static final int TYPE_IMG = 0;
        private static final int TYPE_NOMAL = 1;

        public RefAdapter() {

        }

        public void setData(List<Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem> list) {
            // Keeps the given list itself, not a copy, and addDate later appends to this same
            // list, so setData must run before addDate.
            mList = list;
            mListArray.clear();
            for (int i = 0; i < list.size(); i++) {
                mListArray.put(list.get(i).getId(), true);
            }
        }

        public void addDate(List<Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem> list) {
            for (int i = 0; i < list.size(); i++) {
                Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem item = list.get(i);
                // Skips IDs already shown. Each accepted ID is recorded at once, so repeats inside
                // the same page are dropped as well.
                if (!mListArray.containsKey(item.getId())) {
                    mList.add(item);
                    mListArray.put(list.get(i).getId(), true);
                }
            }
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

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem item = mList.get(position);

            // A new row is inflated only when no recycled view is given. getItemViewType and
            // getViewTypeCount make the list hand back a view of the same kind, so the tag cast
            // below matches.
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
                    // The image view's tag holds a second view from the row, which is shown or
                    // hidden together with the image below.
                    tag.img.setTag(convertView
                            .findViewById(R.id.sina_main_headline_item_img_exsit));
                    tag.title = (TextView) convertView
                            .findViewById(R.id.sina_main_headline_item_txt);
                    tag.comment = (TextView) convertView
                            .findViewById(R.id.sina_main_headline_item_comment);
                    convertView.setTag(tag);
                }
            }

            if (item.isImageGroup()) {
                Sina_Tag_Img3 img3 = (Sina_Tag_Img3) convertView.getTag();
                img3.title.setText(item.getTitle());
                img3.comment.setText(item.getShow() + "评论");
                // Thumbnail URLs are loaded only after setImage3 has stored them and set the init
                // flag, and each URL only if canLoadImage accepts it.
                if (item.isImg34init()) {
                    if (Sina_ImageUtils
                            .canLoadImage(item.getBinder_img1())) {
                        ImageLoader.getInstance().displayImage(
                                item.getBinder_img1(), img3.img1,
                                CommentConfig.main_small_img);
                    }
                    if (Sina_ImageUtils
                            .canLoadImage(item.getBinder_img2())) {
                        ImageLoader.getInstance().displayImage(
                                item.getBinder_img2(), img3.img2,
                                CommentConfig.main_small_img);
                    }

                    if (Sina_ImageUtils.canLoadImage(item
                            .getBinder_img3())) {
                        ImageLoader.getInstance().displayImage(
                                item.getBinder_img3(), img3.img3,
                                CommentConfig.main_small_img);
                    }
                    img3.num.setText(item.getPicnum() + "图");
                } else {
                    // Until then the three slots show the default drawable and the picture count
                    // is blank. requestImg is called with the item's news ID and slide IDs on
                    // every bind of a row that still has no URLs.
                    img3.img3.setImageResource(R.drawable.news_list_img_defl);
                    img3.img1.setImageResource(R.drawable.news_list_img_defl);
                    img3.img2.setImageResource(R.drawable.news_list_img_defl);
                    requestImg(item.getNewsID(), item.getSlidesSid(),
                            item.getSlidesId());
                    img3.num.setText("");
                }
            } else {
                Sina_Tag_Nomal nomal = (Sina_Tag_Nomal) convertView.getTag();
                nomal.title.setText(item.getTitle());
                // A null or empty image URL hides the image and its companion view; the companion
                // is toggled only when it is an ImageView.
                if (item.getImg() != null && !item.getImg().equals("")) {
                    nomal.img.setVisibility(View.VISIBLE);
                    if (nomal.img.getTag() instanceof ImageView) {
                        ((View) nomal.img.getTag()).setVisibility(View.VISIBLE);
                    }
                    if (Sina_ImageUtils.canLoadImage(item.getImg())) {
                        ImageLoader.getInstance().displayImage(item.getImg(),
                                nomal.img, CommentConfig.main_small_img, mImageLoadListener);
                    }
                } else {
                    nomal.img.setVisibility(View.GONE);
                    if (nomal.img.getTag() instanceof ImageView) {
                        ((View) nomal.img.getTag()).setVisibility(View.GONE);
                    }
                }
                nomal.comment.setText(item.getShow() + "评论");
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Must use the same test as getView so that each recycled view matches the row kind it
            // is given.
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

        public void setImage3(final String binder_id, String img01,
                              String img02, String img03, int count) {
            // Updates only the first item whose news ID equals binder_id, marking it initialised
            // with its picture count. The notify is posted even when no item matches, and the next
            // bind of that row loads the three URLs.
            synchronized (mList) {
                for (int i = 0; i < mList.size(); i++) {
                    Sina_Rool.Sina_Rool_Comment.Sina_Rool_BaguaItem item = mList.get(i);
                    if (item.getNewsID().equals(binder_id)) {
                        System.out
                                .println("Sina_Main_C_GDZX_Comment.RefAdapter.setImage3()-->"
                                        + img01 + "; " + img02 + "; " + img03);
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

                    notifyDataSetChanged();
                }
            });
        }
    }
}
