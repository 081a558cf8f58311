/*
 * Shows a news item's comments in a pull-to-refresh list, with hot comments above the latest ones,
 * and lets the user reply, post a new comment or like a comment. Requests go through
 * Sina_HttpInterfaceTask, and their results return to mNewsListener or mSubCommentRequestListener.
 * Both listeners post work to mHandler, where CommentAdapter is updated and notified. The state
 * field keeps fetches apart: load starts a request only when no refresh or load-more is in flight,
 * and each result or failure sets the state back to STATE_NOMAL. The page counter holds the last
 * page merged, so onLoadMore asks for the page after it and a refresh starts again from page 1.
 */
package com.sina.client.contol.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.client.Sina_Application;
import com.sina.client.comment.CommentConfig;
import com.sina.client.contol.activity.ui.CommentDialog;
import com.sina.client.http.Sina_HttpInterface;
import com.sina.client.http.Sina_HttpInterfaceListener;
import com.sina.client.http.Sina_HttpInterfaceTask;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_CommentInfo;
import com.sina.client.model.Sina_CommentInfo.Sina_CommentInfoItem;
import com.sina.client.model.Sina_Comment_Sub;
import com.sina.client.model.Sina_News;
import com.sina.client.model.Sina_News_Intent;

import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jq.mini.ui.JQ_GsonHelper;
import jq.mini.ui.JQ_ToastUtil;

import org.elrivex.mini.slidingmenu.Wf_EventControl;
import org.elrivex.mini.slidingmenu.Wf_PullListView;
import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

/**
 * Registered as click listener for the bottom edit button, the top back button and each row's
 * reply and like views; super.onClick receives every click first.
 */
public class Sina_Comment extends Sina_BaseNews implements Wf_PullListView.IXListViewListener {
    /**
     * Three distinct states: idle, a page-1 fetch in flight, or a later-page fetch in flight. They
     * are only ever compared for equality.
     */
    public static final int STATE_NOMAL = 16777217;
    public static final int STATE_UPDATA = 16777218;
    public static final int STATE_LOADMORE = 16777219;
    Sina_News news;

    CommentAdapter mAdapter;
    /**
     * Checked by load so that no request starts while one is pending; set back to STATE_NOMAL when
     * a result or failure arrives.
     */
    private int state = STATE_NOMAL;
    /**
     * Number of the last page merged into the adapter; it is 1 after a refresh.
     */
    private int page = 1;
    protected Wf_EventControl mControl = new Wf_EventControl();
    protected Wf_PullRefListView mBinderListView;
    Handler mHandler = new Handler();
    /**
     * Comments with a like request in flight, stored under their mid in onClick and removed when
     * the response arrives.
     */
    HashMap<String, Sina_CommentInfoItem> map = new HashMap<String, Sina_CommentInfo.Sina_CommentInfoItem>();
    /**
     * Like-request callback. On success it removes the pending item keyed by the response's
     * getLanguage() value and marks it liked, so setUpLouView draws the agree count plus one. It
     * then posts an adapter refresh to mHandler. A failed response leaves the item unliked, so the
     * user can tap it again.
     */
    Sina_HttpInterfaceListener mSubCommentRequestListener = new Sina_HttpInterfaceListener() {

        @Override
        public void onResult(Sina_Bean bean) {
            Sina_Comment_Sub s = (Sina_Comment_Sub) bean;
            if (bean.sucess()) {
                Sina_CommentInfoItem item = map.remove(s.getLanguage());
                if (item != null) {
                    System.out.println("Sina_Comment.mSubCommentRequestListener");
                    item.setZhan(true);
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            mAdapter.notifyDataSetInvalidated();
                        }
                    });
                }
                JQ_ToastUtil.showToast("点赞成功");
            } else {
                JQ_ToastUtil.showToast("点赞失败");
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        setContentView(R.layout.sina_news_comment);
        // The news supplies the comment ID, group, channel and news ID used by every request sent
        // from this screen.
        news = Sina_News_Intent.getSina_News(getIntent());
        mBinderListView = (Wf_PullRefListView) findViewById(R.id.main_frame_list);
        mBinderListView.setControl(mControl);
        mAdapter = new CommentAdapter();
        mBinderListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mBinderListView.setSelection(0);
        // Both pull gestures start disabled. newsResult enables refresh after the first result and
        // enables load-more unless all latest comments are already shown.
        mBinderListView.setPullLoadEnable(false);
        mBinderListView.setPullRefreshEnable(false);
        mBinderListView.setXListViewListener(this);
        findViewById(R.id.btn_nav_top_back).setOnClickListener(this);
        findViewById(R.id.btn_nav_bottom_comment_edit).setOnClickListener(this);
        // 初始化状态
        setState(STATE_NOMAL);
        // 初始化获取页数
        resetPage();
        // 第一次 获取数据
        onRefresh();

    }

    /**
     * Called only after a later page has been appended, so page then equals the number of the page
     * just received.
     */
    public void loadPage() {
        page++;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Reply and like views carry their row's comment item as tag, set in setUpLouView. The
        // reply dialog gets that item's mid, while the edit button opens the same dialog with null
        // for a new top-level comment.
        if (v.getId() == R.id.main_comment_reply) {
            if (v.getTag() != null && v.getTag() instanceof Sina_CommentInfoItem) {
                Sina_CommentInfoItem item = (Sina_CommentInfoItem) v.getTag();
                CommentDialog dialog = new CommentDialog(this, this, news, item.getMid());
                dialog.show();
            }
        }

        if (v.getId() == R.id.btn_nav_bottom_comment_edit) {
            CommentDialog dialog = new CommentDialog(this, this, news, null);
            dialog.show();
        }
        if (v.getId() == R.id.main_comment_zhan_ic) {
            if (v.getTag() != null && v.getTag() instanceof Sina_CommentInfoItem) {
                Sina_CommentInfoItem item = (Sina_CommentInfoItem) v.getTag();
                // Taps on items already marked liked do nothing.
                if (!item.isZhan()) {
                    if (hasNetWork()) {
                        // The item goes into map before the request starts so the callback can
                        // find it; the request sends news ID, channel, the item's mid and "0".
                        map.put(item.getMid(), item);
                        new Sina_HttpInterfaceTask(this, mSubCommentRequestListener).execute(
                                Sina_HttpInterface.TASK_XAN_POST_STRING,
                                news.getNewsID(), news.getChannel(), item.getMid(), "0");
                    } else {
                        JQ_ToastUtil.showToast("请打开网络再试");
                    }
                }
            }
        }
    }

    /***
     * 获取下一页
     */
    public String getNextPage() {
        // Example: after a refresh page is 1, so this returns "2"; once page 2 is appended,
        // loadPage makes page 2 and the next call returns "3".
        return String.valueOf((page + 1));
    }

    /**
     * 重置
     */
    public void resetPage() {
        page = 1;
    }

    /***
     * 是否加载更多（非首页）
     */
    public boolean isLoadMore(String page) {
        // Only the literal "1" counts as a refresh; load uses this to choose STATE_UPDATA or
        // STATE_LOADMORE.
        return !page.equals("1");
    }

    /***
     * 刷新监听
     */
    @Override
    public void onRefresh() {
        // load sets STATE_UPDATA unless a fetch is pending. If a load-more is pending, the state
        // stays STATE_LOADMORE and the refresh indicator is stopped, so the pull is dropped rather
        // than queued.
        load("1");
        if (getState() == STATE_LOADMORE) {
            mBinderListView.stopRefresh();
        }
    }

    /***
     * load more 监听
     */
    @Override
    public void onLoadMore() {
        // Mirror of onRefresh: while a refresh is pending, the state stays STATE_UPDATA and the
        // load-more indicator is stopped without a request.
        load(getNextPage());
        if (getState() == STATE_UPDATA) {
            mBinderListView.stopLoadMore();
        }
    }

    /**
     * 判断网络
     */
    public boolean hasNetWork() {
        return Sina_Application.isHaveInternet();
    }

    Sina_HttpInterfaceListener mNewsListener = new Sina_HttpInterfaceListener() {

        @Override
        public void onResult(Sina_Bean bean) {
            // Successful results go to newsResult through mHandler, which reads and resets state
            // there. On failure both indicators stop and the state returns to idle so the next
            // pull can load again.
            if (bean.sucess()) {
                final Sina_CommentInfo info = (Sina_CommentInfo) bean;
                mHandler.post(new Runnable() {
                    public void run() {
                        newsResult(info);
                    }
                });
            } else {
                JQ_ToastUtil.showToast("获取评论失败");
                mBinderListView.stopRefresh();
                mBinderListView.stopLoadMore();
                setState(STATE_NOMAL);
            }
        }
    };

    public void load(String page) {
        // A pending fetch makes this call a no-op, so overlapping pulls send no second request.
        if (getState() != STATE_UPDATA && getState() != STATE_LOADMORE) {
            // The request is sent either way; only the last argument differs, "0" with a network
            // and "1" without.
            if (hasNetWork()) {
                new Sina_HttpInterfaceTask(this, mNewsListener).execute(Sina_HttpInterface.TASK_COMMENT_INFO_STRING,
                        news.getCommentID(), news.getGroup(), String.valueOf(page), news.getChannel(), "0");
            } else {
                new Sina_HttpInterfaceTask(this, mNewsListener).execute(Sina_HttpInterface.TASK_COMMENT_INFO_STRING,
                        news.getCommentID(), news.getGroup(), String.valueOf(page), news.getChannel(), "1");
            }
            // The state is set right after the task starts; newsResult uses it to choose between
            // replacing and appending the data.
            if (isLoadMore(page)) {
                setState(STATE_LOADMORE);
            } else
                setState(STATE_UPDATA);
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @SuppressLint("SimpleDateFormat")
    void newsResult(Sina_Bean bean) {
        // Runs on mHandler's thread. A page-1 result replaces all data and resets page, while a
        // later page is appended and advances page.
        if (getState() == STATE_UPDATA) {
            final Sina_CommentInfo info = (Sina_CommentInfo) bean;
            boolean isEnd = false;
            resetPage();
            // The adapter data changes under the adapter's lock; the list view is updated
            // afterwards in a posted runnable.
            synchronized (mAdapter) {
                mAdapter.updataAdapter(info);
                mAdapter.notifyDataSetInvalidated();
                try {
                    int total = Integer.valueOf(info.mResult.getCount());
                    // The two title rows and the hot items (also among the latest) are excluded,
                    // so the list counts as complete once the latest items equal the server count.
                    // For example, 3 hot and 20 latest give 25 rows, 25 - 2 - 3 = 20, so a count
                    // of "20" ends paging. A count that fails to parse leaves isEnd false.
                    if (total == mAdapter.getCount() - 2 - mAdapter.mTopList.size()) {
                        isEnd = true;
                    }
                } catch (Exception e) {
                }
            }
            // Copied to a final local so the posted runnable can read it.
            final boolean end = isEnd;
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mBinderListView.stopRefresh();
                    DateFormat sdf = new SimpleDateFormat(" hh:mm ");
                    Date curDate = new Date(System.currentTimeMillis());
                    sdf.format(curDate);

                    // A refresh decides load-more both ways, so it can reopen paging that an
                    // earlier end had closed.
                    if (end) {
                        mBinderListView.setPullLoadEnable(false);
                    } else {
                        mBinderListView.setPullLoadEnable(true);
                    }

                }
            });
        } else if (getState() == STATE_LOADMORE) {
            final Sina_CommentInfo info = (Sina_CommentInfo) bean;
            boolean isEnd = false;
            loadPage();
            synchronized (mAdapter) {
                // Appends only latest comments and their replies; the hot list keeps its page-1
                // content.
                mAdapter.addData(info);
                try {
                    int total = Integer.valueOf(info.mResult.getCount());
                    // Same end test as after a refresh, counted over all pages appended so far.
                    if (total == mAdapter.getCount() - 2 - mAdapter.mTopList.size()) {
                        isEnd = true;
                    }
                } catch (Exception e) {
                }
            }
            final boolean end = isEnd;

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mBinderListView.stopLoadMore();
                    // Load-more can only close paging; only a refresh reopens it.
                    if (end) {
                        mBinderListView.setPullLoadEnable(false);
                    }
                }
            });
        }
        // Runs after either branch, so a result that arrives in STATE_NOMAL still enables refresh
        // and leaves the state idle.
        mBinderListView.setPullRefreshEnable(true);
        setState(STATE_NOMAL);
    }

    /**
     * Holder for one comment row, stored as the row view's tag. repView01 to repView05 are the
     * five reply slots, and line is shown above them when there is at least one reply.
     */
    class CommentTag {
        ImageView comment_ic;
        View repBtn;
        View zhanBtn;
        TextView mComment;
        TextView mUserName;
        TextView mTime;
        TextView mZhan;
        Sina_CommentInfoItem item;
        View repView01;
        View repView02;
        View repView03;
        View repView04;
        View repView05;
        View line;
    }

    /**
     * Holder for one reply slot, stored as that slot view's tag by initLouView.
     */
    class ReplTag {
        ImageView comment_ic;
        ImageView ic;
        TextView userName;
        TextView time;
        TextView rep;
    }

    /**
     * Row order is: position 0 is the hot title, then the hot items, then the latest title, then
     * the latest items. With 3 hot items, rows 1 to 3 are hot, row 4 is the latest title, and row
     * 5 maps to mListList index 5 - 2 - 3 = 0.
     */
    class CommentAdapter extends BaseAdapter {
        private static final int TYPE_NOMAL = 0;
        private static final int TYPE_TITLE_TOP = 1;
        private static final int TYPE_TITLE_NEWS = 2;
        private List<Sina_CommentInfoItem> mTopList = new ArrayList<Sina_CommentInfo.Sina_CommentInfoItem>();
        private List<Sina_CommentInfoItem> mListList = new ArrayList<Sina_CommentInfo.Sina_CommentInfoItem>();
        /**
         * Maps a comment's mid to a JSON array of its replies, parsed in setUpLouView each time
         * the row is bound.
         */
        HashMap<String, String> mCommentHashMap = new HashMap<String, String>();
        /**
         * Header views are inflated once and returned unchanged for their positions.
         */
        View mTop = Sina_Comment.this.getLayoutInflater().inflate(R.layout.sina_news_comment_list_item_title, null);
        View mList;

        public CommentAdapter() {
            ((TextView) mTop.findViewById(R.id.txt_title)).setText("热门评论");
            mList = Sina_Comment.this.getLayoutInflater().inflate(R.layout.sina_news_comment_list_item_title, null);
            ((TextView) mList.findViewById(R.id.txt_title)).setText("最新评论");

        }

        /**
         * Replaces hot, latest and reply data together under the lock on mTopList, which addData
         * also takes.
         */
        public void updataAdapter(Sina_CommentInfo info) {
            synchronized (mTopList) {
                mTopList.clear();
                mListList.clear();
                mCommentHashMap.clear();
                mTopList.addAll(info.mTopList);
                mListList.addAll(info.mListList);
                mCommentHashMap.putAll(info.mListItem);
            }
        }

        public void addData(Sina_CommentInfo info) {
            synchronized (mTopList) {
                mListList.addAll(info.mListList);
                mCommentHashMap.putAll(info.mListItem);
            }
        }

        @Override
        public int getCount() {
            // Both titles always count, so an empty result still yields two rows.
            return mTopList.size() + 2 + mListList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Three types match getItemViewType, so ListView recycles comment rows only into
            // comment rows and the CommentTag cast in getView holds.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // The latest-title position moves with the size of the hot list.
            return position == 0 ? TYPE_TITLE_TOP : position == mTopList.size() + 1 ? TYPE_TITLE_NEWS : TYPE_NOMAL;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == TYPE_TITLE_TOP) {
                return mTop;
            }
            if (getItemViewType(position) == TYPE_TITLE_NEWS) {
                return mList;
            }
            // A new row builds its holder and five reply slots once; recycled rows reuse them.
            if (convertView == null) {
                CommentTag ctag = new CommentTag();
                convertView = getLayoutInflater().inflate(R.layout.sina_news_comment_item, null);
                ctag.comment_ic = (ImageView) convertView.findViewById(R.id.comment_ic);
                ctag.repBtn = convertView.findViewById(R.id.main_comment_reply);
                // Reply and like clicks go to the activity's onClick, which reads the item from
                // the view's tag.
                ctag.repBtn.setOnClickListener(Sina_Comment.this);
                ctag.zhanBtn = convertView.findViewById(R.id.main_comment_zhan_ic);
                ctag.zhanBtn.setOnClickListener(Sina_Comment.this);
                ctag.mComment = (TextView) convertView.findViewById(R.id.main_comment_content);
                ctag.mUserName = (TextView) convertView.findViewById(R.id.main_comment_username);
                ctag.mTime = (TextView) convertView.findViewById(R.id.main_comment_time);
                ctag.mZhan = (TextView) convertView.findViewById(R.id.main_comment_zhan);
                ctag.line = convertView.findViewById(R.id.line);
                ctag.repView01 = convertView.findViewById(R.id.comment_rep_content1);
                initLouView(ctag.repView01, 1);
                ctag.repView02 = convertView.findViewById(R.id.comment_rep_content2);
                initLouView(ctag.repView02, 2);
                ctag.repView03 = convertView.findViewById(R.id.comment_rep_content3);
                initLouView(ctag.repView03, 3);
                ctag.repView04 = convertView.findViewById(R.id.comment_rep_content4);
                initLouView(ctag.repView04, 4);
                ctag.repView05 = convertView.findViewById(R.id.comment_rep_content5);
                initLouView(ctag.repView05, 5);
                convertView.setTag(ctag);
                ctag.repView01.setVisibility(View.GONE);
                ctag.repView02.setVisibility(View.GONE);
                ctag.repView03.setVisibility(View.GONE);
                ctag.repView04.setVisibility(View.GONE);
                ctag.repView05.setVisibility(View.GONE);
            }
            CommentTag ctag = (CommentTag) convertView.getTag();
            // Positions 1 to mTopList.size() are hot items, indexed from 0 by subtracting the
            // title row.
            if (position <= mTopList.size()) {
                Sina_CommentInfoItem item = mTopList.get(position - 1);
                ctag.mComment.setText(item.getContent());
                ctag.mUserName.setText(item.getNick());
                ctag.mTime.setText(item.getTime());
                ctag.mZhan.setText(" " + item.getAgree() + " ");
                setUpLouView(ctag, item, position);
            } else {
                Sina_CommentInfoItem item = mListList.get(position - 2 - mTopList.size());
                ctag.mComment.setText(item.getContent());
                ctag.mUserName.setText(item.getNick());
                ctag.mTime.setText(item.getTime());
                ctag.mZhan.setText(" " + item.getAgree() + " ");
                setUpLouView(ctag, item, position);
            }

            return convertView;

        }

        /**
         * Labels slot i's time view with the floor number i followed by 楼. setUpLouView never
         * changes that text, so each slot keeps its number.
         */
        private void initLouView(View view, int i) {
            ReplTag tag = new ReplTag();
            tag.ic = (ImageView) view.findViewById(R.id.sina_main_user_ic_1);
            tag.userName = (TextView) view.findViewById(R.id.main_comment_username_1);
            tag.time = (TextView) view.findViewById(R.id.main_comment_time_1);
            tag.time.setText(i + "楼");
            tag.rep = (TextView) view.findViewById(R.id.main_comment_repl_1);
            view.setTag(tag);
        }

        private void setUpLouView(CommentTag tag, Sina_CommentInfoItem item, int position) {
            // A recycled row may still show another comment's replies, so every slot, the line and
            // the avatar are reset before binding.
            tag.line.setVisibility(View.GONE);
            tag.repView01.setVisibility(View.GONE);
            tag.repView02.setVisibility(View.GONE);
            tag.repView03.setVisibility(View.GONE);
            tag.repView04.setVisibility(View.GONE);
            tag.repView05.setVisibility(View.GONE);
            tag.repBtn.setTag(item);
            tag.zhanBtn.setTag(item);
            System.out.println("Sina_Comment.CommentAdapter.setUpLouView()-->" + item.isZhan());
            ImageLoader.getInstance().displayImage(null, tag.comment_ic, CommentConfig.main_comment_user_av);
            if (item.getConfig() != null) {
                String con = item.getConfig();
                String[] sss;
                int s = con.indexOf("wb_profile_img=");
                if (con.indexOf("wb_profile_img=") != -1) {
                    sss = con.substring(s + "wb_profile_img=".length()).split("&");
                    ImageLoader.getInstance().displayImage(URLDecoder.decode(sss[0]), tag.comment_ic,
                            CommentConfig.main_comment_user_av);
                }
            }

            // A liked item shows getAgree() plus one in the highlight color. If the value is not
            // a number, the count set in getView stays.
            if (item.isZhan()) {
                try {
                    int a = Integer.valueOf(item.getAgree());
                    a++;
                    tag.mZhan.setText(" " + a + " ");
                    tag.mZhan.setTextColor(getResources().getColor(R.color.sina_main_color));
                } catch (Exception e) {
                }
            } else {
                tag.mZhan.setTextColor(getResources().getColor(R.color.main_right_loging_dia));
            }
            String string = mCommentHashMap.get(item.getMid());
            if (string != null) {
                List<Sina_CommentInfoItem> items = JQ_GsonHelper.getListObject(string, Sina_CommentInfoItem.class);
                for (int i = 0; i < items.size(); i++) {
                    // At most five replies are shown; the return leaves the method before
                    // items.clear().
                    if (i >= 5) {
                        return;
                    }
                    ReplTag rtag = null;
                    Sina_CommentInfoItem it = items.get(i);
                    // Reply i goes into slot i + 1; the first reply also shows the separator line.
                    if (i == 0) {
                        tag.line.setVisibility(View.VISIBLE);
                        rtag = (ReplTag) tag.repView01.getTag();
                        tag.repView01.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        rtag = (ReplTag) tag.repView02.getTag();
                        tag.repView02.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        rtag = (ReplTag) tag.repView03.getTag();
                        tag.repView03.setVisibility(View.VISIBLE);
                    } else if (i == 3) {
                        rtag = (ReplTag) tag.repView04.getTag();
                        tag.repView04.setVisibility(View.VISIBLE);
                    } else if (i == 4) {
                        rtag = (ReplTag) tag.repView05.getTag();
                        tag.repView05.setVisibility(View.VISIBLE);
                    }
                    rtag.rep.setText(it.getContent());
                    rtag.userName.setText(it.getNick());
                    // Each reply avatar is reset before its own wb_profile_img lookup, which uses
                    // the same parse as the comment's avatar.
                    ImageLoader.getInstance().displayImage(null, rtag.ic, CommentConfig.main_comment_user_av);
                    if (it.getConfig() != null) {
                        String con = it.getConfig();
                        String[] sss;
                        int s = con.indexOf("wb_profile_img=");
                        if (con.indexOf("wb_profile_img=") != -1) {
                            sss = con.substring(s + "wb_profile_img=".length()).split("&");
                            ImageLoader.getInstance().displayImage(URLDecoder.decode(sss[0]), rtag.ic,
                                    CommentConfig.main_comment_user_av);
                        }
                    }

                }
                items.clear();
            }
        }
    }

}
