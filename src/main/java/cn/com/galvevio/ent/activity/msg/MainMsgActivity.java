/*
 * Shows the message center: system messages, replies and praises, each with a red dot. Every
 * onStart requests the red-dot counts, and RedDotCallback shows or hides mRedHot1 to mRedHot3.
 * Tapping an entry opens its list screen and asks the server to flush that message type;
 * MsgActionCallback ignores the answer. The latest red-dot call is kept so onDestroy can cancel
 * it.
 */
package cn.com.galvevio.ent.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.model.RedDot;
import cn.com.galvevio.ent.utils.UserPrefs;

import retrofit2.Call;

public class MainMsgActivity extends BaseActivity {

    /**
     * Created in initData and used by onStart and onClick, so initData has to run before either of
     * them.
     */
    private ApiService msgService;
    /**
     * Holds only the latest red-dot request. Each onStart replaces it, and onDestroy cancels
     * whichever one is current.
     */
    private Call<RedDot> redDotCall;

    @Bind(R.id.red_hot_1)
    ImageView mRedHot1;
    @Bind(R.id.red_hot_2)
    ImageView mRedHot2;
    @Bind(R.id.red_hot_3)
    ImageView mRedHot3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_main;
    }

    @Override
    protected void initData() {
        msgService = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("消息");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The request is made on every onStart rather than once, so the dots refresh each time the
        // user comes back from a list screen.
        redDotCall = msgService.getSystemMessageRedDot(UserPrefs.getToken());
        redDotCall.enqueue(new RedDotCallback(this));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.system_msg_ll, R.id.reply_ll, R.id.praise_ll})
    void onClick(View v) {
        // For an id not listed below, type stays empty and intent stays null. No screen opens, but
        // the flush request is still sent with the empty type.
        String type = "";
        Intent intent = null;
        switch (v.getId()) {
            case R.id.system_msg_ll:
                type = "system";
                intent = new Intent(context, SysMsgActivity.class);
                break;
            case R.id.reply_ll:
                type = "reply";
                intent = new Intent(context, ReplyMeActivity.class);

                break;
            case R.id.praise_ll:
                type = "praise";
                intent = new Intent(context, PraiseMeActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

        // The flush is sent after the new screen starts, and nothing waits for its result.
        msgService.flushMessage(UserPrefs.getToken(), type).enqueue(new MsgActionCallback(this));

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest red-dot request when this screen is destroyed.
        redDotCall.cancel();
    }
}
