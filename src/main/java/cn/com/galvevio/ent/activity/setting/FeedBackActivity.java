/*
 * Screen for sending feedback text. A FeedBackEditorListener is attached to the content field.
 * initEmpty reads that field and, when it is non-empty, sends it with the service created in
 * initData. FeedBackCallback then hides the progress indicator and, on success, closes the screen.
 */
package cn.com.galvevio.ent.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.utils.ToastUtils;

public class FeedBackActivity extends BaseActivity {

    private ApiService apiService;
    @Bind(R.id.content_et)
    EditText mContentEt;

    public FeedBackActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        apiService = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("\u610F\u89C1\u53CD\u9988");
        mContentEt.setOnEditorActionListener(new FeedBackEditorListener(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Empty text only shows a toast and sends nothing. Whitespace-only text still counts as
     * content, because TextUtils.isEmpty does not trim. apiService must already be set by
     * initData.
     */
    final void initEmpty() {
        String content = mContentEt.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            showLoadingProgress();
            apiService.sendFeedback(RequestParams.buildContentParams(content)).enqueue(new FeedBackCallback(this, true));
        } else {
            ToastUtils.showToast("\u5185\u5BB9\u4E0D\u80FD\u4E3A\u7A7A!");
        }
    }

    @Override
    protected String getPageName() {
        return "\u8BBE\u7F6E_\u610F\u89C1\u53CD\u9988";
    }
}
