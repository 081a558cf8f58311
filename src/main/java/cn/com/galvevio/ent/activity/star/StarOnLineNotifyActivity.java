/*
 * Shows a star's online notifications as date tabs, with a comment list and a comment box below
 * them. initData reads star_uid and star_name from the launching intent, initViews wires the
 * comment list, tab bar, detail-record button and load-more listener, and loadData requests the
 * star's online data. Fields such as onlineList, feedId, pageNum and selectedPosition are
 * package-visible, so the listener and callback objects built with this activity can reach them.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, so reply events
 * reach onEvent only while it is alive.
 */
package cn.com.galvevio.ent.activity.star;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTouch;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.activity.SendCommentActivity;
import cn.com.galvevio.ent.adapter.CommentAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.fragment.StarOnlineNotifyFragment;
import cn.com.galvevio.ent.model.CommentList;
import cn.com.galvevio.ent.model.StarOnline;
import cn.com.galvevio.ent.model.entity.MsgEvent;
import cn.com.galvevio.ent.model.entity.OnlineEntity;
import cn.com.galvevio.ent.stats.AdTracker;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.DensityUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.com.galvevio.ent.view.StarListView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 明星上线通知Activity
 */
public class StarOnLineNotifyActivity extends BaseActivity {
    /**
     * The ViewBinder assigns the fields marked with Bind from the layout and nulls them on unbind,
     * so they cannot be private.
     */
    @Bind(R.id.comment_et)
    EditText mCommentEt;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @Bind(R.id.listView)
    StarListView mListView;
    @Bind(R.id.send_tv)
    TextView mSendTv;

    @Bind(R.id.online_status_tv)
    TextView mOnlineStatusTv;
    private String starUid;
    private String starName;
    ApiService api;
    private String today;

    @Bind(R.id.no_comment_msg)
    TextView mNoCommentMsgTv;
    CommentAdapter listAdapter;
    /**
     * pageNum is the comment page that refreshComments requests and starts at 1; totalPages starts
     * at 0.
     */
    int pageNum = 1;
    int totalPages = 0;
    /**
     * This callback is built during field initialization, before onCreate runs, and one instance
     * serves every comment page request.
     */
    JsonCallback<CommentList> commentCallback = new CommentCallback(this, false, false, true);
    StarOnlinePagerAdapter pagerAdapter;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    List<OnlineEntity> onlineList;
    StarOnline.DataBean starData;

    /**
     * selectedPosition is the index of the date tab whose entries showDetailRecord puts in the
     * dialog, so it must be a valid index into onlineList when the dialog opens.
     */
    int selectedPosition;

    TextView detailRecordTv;
    /**
     * The dialog is created on the first showDetailRecord call and reused afterwards, together
     * with detailAdapter.
     */
    private Dialog detailDialog;
    private DefaultAdapter<OnlineEntity.OnlineBean> detailAdapter;
    String feedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy lets onEvent receive MsgEvent posts for
        // the whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String starUid = intent.getStringExtra("star_uid");
            String starName = intent.getStringExtra("star_name");
            // A new intent for a different star starts a fresh StarOnLineNotifyActivity with the
            // new extras instead of reloading this one. The same uid is ignored, and
            // TextUtils.equals treats two nulls as equal.
            if (!TextUtils.equals(starUid, this.starUid)) {
                Intent intent1 = new Intent(context, StarOnLineNotifyActivity.class);
                intent1.putExtra("star_uid", starUid);
                intent1.putExtra("star_name", starName);
                startActivity(intent1);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_notify;
    }

    @Override
    protected void initData() {
        // These values are read from the launch intent and never updated by onNewIntent, so they
        // stay fixed for this instance.
        starUid = getIntent().getStringExtra("star_uid");
        starName = getIntent().getStringExtra("star_name");
        api = ApiClient.getService();
        // Kept so that getPageTitle can show the today label for the tab whose date string matches
        // exactly.
        today = DateUtils.getTodayDateString();
        // Only launches flagged with push=true are reported to AdTracker, under the star_online
        // label.
        if (getIntent().getBooleanExtra("push", false)) {
            AdTracker.trackPush(starUid, "star_online");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("上线通知");
        mProgressLayout.showLoading();
        initEmpty();
    }

    private void initEmpty() {
        // The adapter is created with starUid, so starUid must already be read when this runs.
        listAdapter = new CommentAdapter(context, "online", starUid);
        mListView.setAdapter(listAdapter);
        initTabs();
        initDetailRecord();
        mListView.setOnLoadMoreListener(new StarOnLineNotifyLoadMoreListener(this));
    }

    private void initDetailRecord() {
        detailRecordTv = (TextView) findViewById(R.id.detail_record_tv);
        detailRecordTv.setOnClickListener(new StarOnLineNotifyClickListener(this));
    }

    private void initTabs() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Tab width is one third of the screen width, converted from px to dp. For example, a 1080
        // px wide screen gives 360 px per tab before the conversion.
        tabLayout.setTabWidth(DensityUtils.px2dp(DensityUtils.getScreenWidth() / 3));
        viewPager.addOnPageChangeListener(new StarOnLinePageChangeListener(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        // Only the online data is requested here. Comments depend on feedId, which refreshComments
        // reads at the moment it is called.
        api.getStarOnline(starUid, starName).enqueue(new StarOnlineCallback(this));
    }

    /**
     * Points the adapter at feedId as its topic, then fetches page pageNum of comments for feedId
     * with the user's token. The results go to the shared commentCallback.
     */
    final void refreshComments() {
        listAdapter.setTopic(feedId);
        api.getStarComments(UserPrefs.getToken(), feedId, pageNum).enqueue(commentCallback);
    }


    /**
     * Hides the list and shows the no-comment message. Nothing in this method reverses that, so a
     * caller that later has comments must restore visibility itself.
     */
    final void showEmptyComments() {
        mListView.setVisibility(View.GONE);
        mNoCommentMsgTv.setVisibility(View.VISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msgEvent) {
        // The draft in the comment box is passed to the reply screen so that it carries over.
        String cmt = mCommentEt.getText().toString();
        // A reply targets feedId and the message id from the event, with a hint built from the
        // replied user's name and a share link built from starUid.
        SendCommentActivity.startForReply(this, feedId, msgEvent.mid, null, cmt, "回复 " + msgEvent.replyname,
                "http://share.example/star_list/star_page/?star_uid=" + starUid);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * destroyed becomes true as the first step of onDestroy. It is package-visible, so objects
     * holding this activity can read it.
     */
    boolean destroyed = false;

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any touch-down on the comment box opens SendCommentActivity with the current draft.
     * Returning false leaves the event to the EditText's own handling.
     */
    @OnTouch(R.id.comment_et)
    boolean onTouched(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                String content = mCommentEt.getText().toString();
                SendCommentActivity.start(this, feedId, content,
                        "http://share.example/star_list/star_page/?star_uid=" + starUid);
                break;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK and non-null data is handled. The returned comment
        // text replaces the box content, so a draft written in the other screen comes back here.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            String comment = data.getStringExtra("comment");
            mCommentEt.setText(comment);
        }
    }

    /**
     * The pager has one page per OnlineEntity in onlineList. getCount returns 0 while onlineList
     * is null, so the pager shows no pages before data arrives.
     */
    class StarOnlinePagerAdapter extends FragmentPagerAdapter {

        public StarOnlinePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return onlineList == null ? 0 : onlineList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String date = onlineList.get(position).date;
            // The title is the today label when the entry date equals today's string, and the date
            // itself otherwise.
            return TextUtils.equals(date, today) ? "今天" : date;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new fragment built from that day's online list.
            return StarOnlineNotifyFragment.newInstance(onlineList.get(position).online);
        }
    }

    /**
     * Builds the bottom dialog on the first call only. On every call it refills the adapter with
     * the entries of the tab at selectedPosition and shows the dialog, so onlineList must be
     * non-null and selectedPosition in range.
     */
    final void showDetailRecord() {
        if (detailDialog == null) {
            View view = inflater.inflate(R.layout.dialog_detail_record, null);
            detailDialog = new Dialog(context, R.style.dialog_in_from_bottom);
            ListView listView = (ListView) view.findViewById(R.id.listView);
            detailDialog.setContentView(view);
            // Anchors the dialog to the bottom edge and stretches it across the full width.
            detailDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            detailDialog.setCancelable(true);
            detailAdapter = new OnlineAdapter(this, context, R.layout.adapter_detail_record);
            listView.setAdapter(detailAdapter);
        }
        List<OnlineEntity.OnlineBean> online = onlineList.get(selectedPosition).online;
        detailAdapter.replaceAll(online);
        detailDialog.show();
    }

    @Override
    protected String getPageName() {
        return "明星主页_上线通知";
    }
}
