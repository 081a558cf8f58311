/*
 * Lists all comments on a news item and lets the user write or reply to one. start packs the news
 * id, comment id and type, page and image URLs and share URL into extras that initData reads back.
 * initViews shows loading and wires pull-to-refresh, the comment adapter and load-more, and
 * loadData fetches page pageNum of the list and hands it to CommentListCallback. Both touching the
 * text box and a reply event delivered over EventBus open SendCommentActivity, and a returned
 * comment is written back into the box.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnTouch;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.NewsCommentAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.model.entity.MsgEvent;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论列表页面
 */
public class CommentListActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListViewFinal mListView;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @Bind(R.id.comment_et)
    EditText mCommentEt;


    NewsCommentAdapter adapter;

    private String commentId;
    private String commentType;
    int pageNum = 1;

    private String id;
    private String url;
    private String imgUrl;
    /**
     * The empty default lasts only until initData, which stores getStringExtra's result and so may
     * set null; onEvent checks with TextUtils.isEmpty, which accepts both.
     */
    private String shareUrl = "";

    /**
     * Extra keys here must match the ones initData reads; the news id travels under the key "id".
     */
    public static void start(Context c,
                             String newsId, String commentId, String commentType,
                             String url, String imgUrl, String shareUrl) {
        Intent intent = new Intent(c, CommentListActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("comment_type", commentType);
        intent.putExtra("url", url);
        intent.putExtra("imgurl", imgUrl);
        intent.putExtra("id", newsId);
        intent.putExtra("share_url", shareUrl);
        c.startActivity(intent);
    }

    private ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initData() {
        apiService = ApiClient.getService();
        Intent intent = getIntent();
        commentId = intent.getStringExtra("comment_id");
        commentType = intent.getStringExtra("comment_type");
        id = intent.getStringExtra("id");
        url = intent.getStringExtra("url");
        imgUrl = intent.getStringExtra("imgurl");
        shareUrl = intent.getStringExtra("share_url");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("全部评论");

        mProgressLayout.showLoading();

        initEmpty();
    }

    private void initEmpty() {
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.setPtrHandler(new CommentRefreshHandler(this));
        // The adapter gets the comment type, news id, comment id and both URLs, so initData must
        // have run first.
        adapter = new NewsCommentAdapter(context, commentType, id, commentId, url, imgUrl);
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(new CommentLoadMoreListener(this));

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so reply events arrive only while the
        // activity is visible; the unregister in onStop balances this call.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void loadData() {
        apiService.getCommentAllList(RequestParams.buildCommentPageParams(commentId, pageNum))
                .enqueue(new CommentListCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        // A reply sends an integer type of 1, a hint prefixed with the reply name, the target's
        // mid and user id, and the share URL only when non-empty; request code 10 matches
        // onActivityResult.
        Intent intent = new Intent(context, SendCommentActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("comment_type", 1);
        intent.putExtra("comment_hint", "回复 " + event.replyname);
        intent.putExtra("comment_mid", event.mid);
        intent.putExtra("reply_uid", event.replyUid);
        if (!TextUtils.isEmpty(shareUrl)) {
            intent.putExtra("share_url", shareUrl);
        }
        startActivityForResult(intent, 10);
    }


    @OnTouch(R.id.comment_et)
    boolean onTouched(View v, MotionEvent  event){
        switch (event.getAction()) {
            // Only ACTION_DOWN opens the send screen, once per press; the method returns false so
            // the touch is not consumed and the box still receives it.
            case MotionEvent.ACTION_DOWN:
                sendComment();
                break;

            default:
        }
        return false;

    }

    private void sendComment() {
        // Passes the box's current text as the draft content, along with the comment id and share
        // URL.
        String content = mCommentEt.getText().toString();

        SendCommentActivity.start(this, commentId, content, shareUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one SendCommentActivity is started with, here and from onEvent.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            String comment = data.getStringExtra("comment");
            // A missing comment extra becomes empty text, so the box is cleared instead of
            // receiving null.
            if (comment == null) {
                comment = "";
            }
            mCommentEt.setText(comment);
        }
    }

    @Override
    protected String getPageName() {
        return "新闻详情_全部评论";
    }
}
