/*
 * Shows one system message. initData reads the message id from the launching intent's "id" extra.
 * initViews shows the loading state. loadData requests the message, and MsgInfoCallback then fills
 * the title, time and content views or shows a retry screen.
 */
package cn.com.galvevio.ent.activity.msg;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;

/**
 * 消息详情
 * 对应系统消息
 *
 */
public class MsgInfoActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.create_time_tv)
    TextView mCreateTimeTv;
    @Bind(R.id.content_tv)
    TextView mContentTv;
    /**
     * The state of this view is switched between loading, content and error by this screen and by
     * MsgInfoCallback.
     */
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    private ApiService msgService;
    private String msgId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_info;
    }

    @Override
    protected void initData() {
        // If the extra is missing, msgId is null and is sent to the server as it is.
        msgId = getIntent().getStringExtra("id");
        msgService = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleCenter("详情");
        setTitleBack();
        mProgressLayout.showLoading();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // This method is also the retry action on MsgInfoCallback's error screen, so each retry
        // sends a fresh request with the same id.
        msgService.getMessageInfo(UserPrefs.getToken(), msgId).enqueue(new MsgInfoCallback(this));
    }

    @Override
    protected String getPageName() {
        return "我的消息_系统消息详情";
    }
}
