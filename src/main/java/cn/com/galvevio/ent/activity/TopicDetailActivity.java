/*
 * Shows a single topic: a header with title, time, expandable content and picture above a paged
 * comment list, plus a bottom bar with a comment field, a like button and a share button. initData
 * reads the topic id from the launching intent, initViews builds the list, header, refresh and
 * load-more hooks, and loadData asks the service for the topic through a callback object. The
 * topic field stays null until it is loaded, and the comment, like and share handlers return early
 * while it is null. EventBus, registered between onStart and onStop, delivers reply requests,
 * while the Otto bus, registered in initData and released in onDestroy, delivers share results.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.CommentAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.model.CommentList;
import cn.com.galvevio.ent.model.entity.Count;
import cn.com.galvevio.ent.model.entity.MsgEvent;
import cn.com.galvevio.ent.model.entity.TopicEntity;
import cn.com.galvevio.ent.stats.AdTracker;
import cn.com.galvevio.ent.utils.DensityUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.ShareUtils;
import cn.com.galvevio.ent.utils.SpannableUtils;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ExpandableTextView;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.com.galvevio.ent.view.ShareActivity;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.tencent.connect.common.Constants;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseActivity {

    private static final String TAG = TopicDetailActivity.class.getSimpleName();
    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @Bind(R.id.comment_et)
    EditText mCommentEt;
    @Bind(R.id.comment_num_tv)
    TextView mCommentNumTv;
    @Bind(R.id.like_iv)
    ImageView mLikeIv;
    @Bind(R.id.share_iv)
    ImageView mShareIv;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.title_tv)
    TextView mTitle_tv;
    /**
     * Empty-state view found inside the header and resized by updateEmptyLayout.
     */
    View emptyLayout;
    private TextView timeTv;
    private ImageView picIv;
    private ExpandableTextView expandTextView;
    TopicEntity topic;
    private View headerView;
    private String topicId;
    /**
     * Comment page to request; updateCommentCount only acts while it is 1.
     */
    int page = 1;
    CommentAdapter adapter;
    CommentList.CommentListBean commentList;
    private ApiService service;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // May be null when the extra is absent; it is passed on as is to the adapter and the topic
        // request.
        topicId = intent.getStringExtra("topic_id");
        service = ApiClient.getService();
        BusProvider.getInstance().register(this);
        // Only launches carrying the push flag are tracked; start never sets it.
        if (intent.getBooleanExtra("push", false)) {
            AdTracker.trackPush(topicId,"topic");
        }
    }

    public static void start(Context context, String topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("话题详情");
        // With TYPE_NULL the field takes touches without opening the soft keyboard; touching it
        // opens SendCommentActivity through onTouched instead.
        mCommentEt.setInputType(InputType.TYPE_NULL);
        // Hidden until updateCommentCount has a first-page count to show.
        mCommentNumTv.setVisibility(View.GONE);
        initEmpty();
    }

    private void initEmpty() {
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.setPtrHandler(new TopicDetailRefreshHandler(this));
        mPtrLayout.setPtrHandler(new TopicDetailPtrHandler(this));
        // The adapter is built with topicId, so this relies on initData having already read it.
        adapter = new CommentAdapter(context, "topic", topicId);
        mListView.setAdapter(adapter);
        mListView.addHeaderView(createHeaderView());
        mListView.setOnLoadMoreListener(new TopicDetailLoadMoreListener(this));
    }

    @Override
    protected void initListeners() {

    }

    @OnTouch(R.id.comment_et)
    boolean onTouched(View view, MotionEvent event) {
        // Only ACTION_DOWN starts the comment screen, so one tap opens it once rather than again
        // on move or up events; returning false leaves the event to the field's normal handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sendComment();
                break;
        }
        return false;
    }

    private void sendComment() {
        if (topic == null) {
            return;
        }
        // Any text already in the field, such as a draft restored in onActivityResult, is passed
        // on as the starting content.
        String content = mCommentEt.getText().toString();
        // Nothing is opened until the topic has loaded.
        String link = "http://app.portal.example/topic/topic_info/?id=" + topic.id;
        SendCommentActivity.start(this, topic.comment_id, content, link);
    }

    @Override
    protected void loadData() {
        mProgressLayout.showLoading();
        // The result of this token-authenticated request arrives in TopicDetailCallback.
        service.getTopicInfo(UserPrefs.getToken(), topicId).enqueue(new TopicDetailCallback(this));
    }

    /**
     * Requests the current page of comments for the loaded topic and does nothing while topic is
     * null, so it is harmless to call before the topic arrives.
     */
    final void loadComments() {
        if (topic != null) {
            service.getTopicComments(topic.id, UserPrefs.getToken(), page).enqueue(new CommentsCallback(this));
        }
    }

    /**
     * Sizes the empty-state view against the progress layout less a 5dp margin and the header
     * height. For example, a 1000px layout, a 15px margin and a 600px header give top 385, which
     * becomes the empty height. When the header already overflows, the current empty height is
     * added back: top -215 with emptyHeight 300 gives 85.
     */
    final void updateEmptyLayout() {
        emptyLayout.setVisibility(View.VISIBLE);
        int top = mProgressLayout.getHeight() - DensityUtils.dpToPx(5.0F) - headerView.getHeight();
        int emptyHeight = emptyLayout.getHeight();
        if (top > 0) {
            emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, top));
        } else {
            emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, top + emptyHeight));
        }
    }

    /**
     * Shows the count from commentList only for the first page, so loading later pages never
     * overwrites it.
     */
    final void updateCommentCount() {
        if (page == 1 && commentList != null) {
            Count count = commentList.count;
            mCommentNumTv.setText(String.valueOf(count.show));
            mCommentNumTv.setVisibility(View.VISIBLE);
        }
    }

    private View createHeaderView() {
        // Inflated with no parent because the list attaches it as a header; the views found here
        // are kept for updateTopicViews and updateEmptyLayout.
        headerView = inflater.inflate(R.layout.header_topic_detail, null);
        timeTv = (TextView) headerView.findViewById(R.id.time_tv);
        picIv = (ImageView) headerView.findViewById(R.id.img_iv);
        expandTextView = (ExpandableTextView) headerView.findViewById(R.id.expand_text_view);
        emptyLayout = headerView.findViewById(R.id.empty_layout);
        return headerView;
    }

    /**
     * Fills the header and title from topic, which must be non-null, and picks the like icon from
     * topic.isLike().
     */
    final void updateTopicViews() {
        mTitle_tv.setText(topic.title);
        timeTv.setText(topic.pub_time);
        expandTextView.setText(SpannableUtils.buildTopicTitle(context, topic.content));
        ImageLoader2.display(context, topic.pic, picIv);
        if (topic.isLike()) {
            mLikeIv.setImageResource(R.drawable.ic_bottom_liked);
        } else {
            mLikeIv.setImageResource(R.drawable.ic_bottom_unlike);
        }
    }

    @OnClick({R.id.share_iv, R.id.like_iv})
    public void onClick(View view) {
        if (topic == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.share_iv:
                String url = "http://app.portal.example/topic/topic_info/?id=" + topic.id;
                String desc = topic.content;
                // Descriptions longer than 30 characters are cut to their first 30 plus "...", so
                // 45-character content becomes 33 characters; null content passes through as null.
                if (topic.content != null && topic.content.length() > 30) {
                    desc = topic.content.substring(0, 30) + "...";
                }
                SocialShareScene shareScene = ShareUtils.buildTitledShareScene(topic.title, desc, topic.pic, url);
                ShareActivity.startActivity(context, shareScene);
                break;
            case R.id.like_iv:
                // The current like state decides the request: a liked topic sends unlike, and any
                // other topic sends like, both with the topic id and the type "topic".
                if (topic.isLike()) {
                    service.unlikeUser(RequestParams.buildIdTypeParams(topic.id, "topic"))
                            .enqueue(new TopicUnlikeCallback(this, true));
                } else {
                    service.likeUser(RequestParams.buildIdTypeParams(topic.id, "topic"))
                            .enqueue(new TopicLikeCallback(this, true));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        // Opens the reply screen for the comment carried by the event, passing the message id, the
        // reply user id, the current field text and a label built from the replied-to name.
        String url = "http://app.portal.example/topic/topic_info/?id=" + topic.id;
        String commentContent = mCommentEt.getText().toString();
        SendCommentActivity.startForReply(this, topic.comment_id, event.mid, event.replyUid, commentContent,
                "回复 " + event.replyname, url);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration follows visibility, so reply events are only received between onStart and
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @com.squareup.otto.Subscribe
    public void onShareResult(ShareBusEvent event) {
        // Share results arrive as types 0, 1 and 2, logged as success, failure and cancel; other
        // types are ignored.
        switch (event.getType()) {
            case 0:
                Log.i(TAG, "onShareResult#ShareBusEvent.TYPE_SUCCESS " + event.getId());
                ToastUtils.showToast("分享成功!");
                break;
            case 1:
                Exception exception = event.getException();
                Log.i(TAG, "onShareResult#ShareBusEvent.TYPE_FAILURE " + exception.toString());
                ToastUtils.showToast("分享失败!");
                break;
            case 2:
                Log.i(TAG, "onShareResult#ShareBusEvent.TYPE_CANCEL");
                ToastUtils.showToast("取消分享!");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the Otto registration made in initData.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // these request codes are handed to the QQ share callback
        if (requestCode == Constants.REQUEST_QZONE_SHARE || requestCode == Constants.REQUEST_QQ_SHARE) {
            SocialSDK.shareToQCallback(requestCode, resultCode, data);
        } else if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            String commentStr = data.getStringExtra("comment");
            if (!TextUtils.isEmpty(commentStr)) {
                mCommentEt.setText(commentStr);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "话题详情";
    }

}
