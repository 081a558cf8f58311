/*
 * Provides a bottom-docked input window for writing a new comment or replying to one, launched for
 * a result with request code 10. start and startForReply pack the target ids, an optional earlier
 * draft and an optional share URL into the Intent. initData reads them back and sets isReply when
 * comment_type is 1. sendComment checks the trimmed text and posts it through one of two
 * ApiService calls. Every exit except a successful send returns the current text as "comment", so
 * the caller can pass it back in later as a draft. A successful send returns an empty string
 * instead.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseAppCompatActivity;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;

import java.util.Map;

public class SendCommentActivity extends BaseAppCompatActivity implements TextView.OnEditorActionListener {
    String tempText;
    @Bind(R.id.transmit_cb) CheckBox mTransmitCb;
    @Bind(R.id.comment_et) EditText mCommentEt;
    @Bind(R.id.send_bt) Button mSendBt;
    @Bind(R.id.content_num_tv) TextView mContentNumTv;
    /**
     * The limit counts Java chars of the trimmed text, as returned by String.length.
     */
    private static final int maxLength = 140;
    private String comment;
    private String replyUid;
    private String shareUrl;
    private int commentType;
    private String commentId;
    private String commentMid;
    private String hintText;
    private boolean isReply;

    private ApiService commentApi;

    /**
     * Opens the screen for a plain comment. The draft and share URL are added only when non-empty,
     * so an empty draft reads back as null in initData.
     */
    public static void start(Activity context,String id,String comment,String shareUrl){
        Intent intent = new Intent(context,SendCommentActivity.class);
        if(!TextUtils.isEmpty(comment))
            intent.putExtra("comment",comment);
        intent.putExtra("comment_id",id);
        if(!TextUtils.isEmpty(shareUrl))
            intent.putExtra("share_url",shareUrl);
        context.startActivityForResult(intent, 10);
    }

    /**
     * 评论评论
     */
    public static void startForReply(Activity context,String id,String mid,String repliedId ,String comment,String hintText,String shareUrl){
        // Reply mode: comment_type 1 is what makes initData set isReply and read comment_hint. mid
        // and repliedId are used only by the reply request parameters.
        Intent intent = new Intent(context,SendCommentActivity.class);
        if(!TextUtils.isEmpty(comment))
            intent.putExtra("comment",comment);
        intent.putExtra("comment_id",id);
        intent.putExtra("comment_type",1);
        intent.putExtra("comment_hint",hintText);
        intent.putExtra("comment_mid",mid);

        if(!TextUtils.isEmpty(repliedId))
            intent.putExtra("reply_uid",repliedId);
        if(!TextUtils.isEmpty(shareUrl))
            intent.putExtra("share_url",shareUrl);
        context.startActivityForResult(intent, 10);
    }

    @Override
    protected int getLayoutId() {
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
        // FLAG_WATCH_OUTSIDE_TOUCH makes the system report those touches as ACTION_OUTSIDE, which
        // onTouchEvent uses to close the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        return R.layout.activity_send_comment;
    }

    @Override
    protected void initData() {
        // A logged-out user is sent to login and this screen finishes. All extras are then left
        // unread, and commentApi stays null.
        if(!UserPrefs.isLoggedIn()){
            LoginActivity.start(mContext);
            finish();
        }else {
            Intent intent = getIntent();
            comment = intent.getStringExtra("comment");
            replyUid = intent.getStringExtra("reply_uid");
            commentId = intent.getStringExtra("comment_id");
            commentMid = intent.getStringExtra("comment_mid");
            shareUrl = intent.getStringExtra("share_url");
            commentType = intent.getIntExtra("comment_type", 0);
            // Any comment_type other than 1, including the default 0 used by start, leaves isReply
            // false and hintText null.
            if (commentType == 1) {
                //回复别人的评论
                isReply = true;
                hintText = intent.getStringExtra("comment_hint");
            }
            commentApi = ApiClient.getService();
            // The views are used here, so they must already be bound when initData runs. A
            // restored draft is put in the box with the cursor at its end, and the send button is
            // enabled.
            if (!TextUtils.isEmpty(comment)) {
                //编辑以前的内容
                mCommentEt.setText(comment);
                mCommentEt.setSelection(comment.length());
                mSendBt.setEnabled(true);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupWindow();
        initEmpty();
    }

    private void initEmpty() {
        // In a plain comment hintText is null, which clears the hint.
        mCommentEt.setHint(hintText);
        mCommentEt.addTextChangedListener(new CommentTextWatcher(this));

        mCommentEt.setOnEditorActionListener(this);
        mTransmitCb.setChecked(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action posts the comment. Returning true consumes every editor action,
        // including ones that do nothing here.
        switch (actionId){
            case EditorInfo.IME_ACTION_SEND:
                sendComment();
                break;
        }
        return true;
    }

    /**
     * Stretches the window to the full display width and docks it at the bottom edge. It uses the
     * display size from getSize, not the window's current width.
     */
    private void setupWindow() {
        WindowManager m = getWindowManager();
        Point screenPoint=new Point();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        d.getSize(screenPoint);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数
        p.width = screenPoint.x;    //宽度
        p.alpha = 1.0f;    //设置透明度为1.0，1.0为不透明，0.0为完全透明
        getWindow().setAttributes(p); //设置生效
        getWindow().setGravity(Gravity.BOTTOM);//显示在下部
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    private void saveAndSetResult(){
        // The draft is returned untrimmed, unlike the text that sendComment checks and sends.
        String comment = mCommentEt.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("comment",comment);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean superEvent = false;
        //半透明部分点击事件
        if(MotionEvent.ACTION_OUTSIDE== event.getAction()){
            saveAndSetResult();
            finish();
            overridePendingTransition(0, R.anim.push_up_out);
            superEvent = true;
        }else{
            superEvent= super.onTouchEvent(event);
        }
        return superEvent;
    }

    @OnClick(R.id.send_bt)void onClick(View view){
        sendComment();
    }

    private void sendComment(){
        boolean transimit = mTransmitCb.isChecked();
        if(transimit){
        }
        // Whitespace-only input trims to empty and gets the empty-comment toast. For example, 150
        // chars after trimming give 140 - 150 = -10, so the over-limit toast is shown and no
        // request is made.
        String comment = mCommentEt.getText().toString().trim();
        if(!TextUtils.isEmpty(comment)){
            int lengthLeft = maxLength - comment.length();
            if(lengthLeft < 0){
                ToastUtils.showToast("字数超过限制!");
            }else {
                showLoadingProgress();
                // Plain comments go to setComment with the share params. Replies go to
                // replyComment and also carry commentMid and replyUid.
                if(!isReply) {
                    //请求评论接口
                    Map<String, String> map = RequestParams.buildCommentShareParams(commentId, comment,shareUrl);
                    commentApi.setComment(map).enqueue(new SendCommentDoneCallback(this));
                }else {
                    Map<String, String> map = RequestParams.buildCommentReplyParams(commentId,commentMid,replyUid,comment,shareUrl);
                    commentApi.replyComment(map).enqueue(new SendCommentSuccessCallback(this));
                }
            }
        }else {
            ToastUtils.showToast("评论内容不能为空!");
        }
    }


    /**
     * Hides the progress indicator that sendComment showed. The screen stays open, so the text can
     * be sent again.
     */
    final void onCommentFailed(){
        hideProgress();
        ToastUtils.showToast("发送评论失败!");
    }

    /**
     * On success the result carries an empty "comment", which replaces any draft the caller kept.
     */
    final void onCommentSuccess(){
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("comment","");
        setResult(RESULT_OK,intent);
        ToastUtils.showToast("发送评论成功!");
        finish();
    }

    /**
     * Back does not discard the text. It returns the draft through saveAndSetResult, which also
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        saveAndSetResult();
        overridePendingTransition(0, R.anim.push_up_out);
    }


}
