/*
 * Runs a share dialog that sits at the bottom of the screen. The static startActivity methods
 * check the login state and pass a SocialShareScene in the "mScene" extra. onCreate binds the
 * views, reads that scene, sets the shared app ids and stretches the window to full screen width.
 * onClick stamps a type code on the scene (1 Weibo, 2 WeChat, 3 timeline, 4 QQ, 5 QZone) and calls
 * SocialSDK. That code then decides which return path closes the activity: onNewIntent for Weibo,
 * onActivityResult for the QQ request codes, and onRestart for the two WeChat types.
 */
package cn.com.galvevio.ent.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.activity.LoginActivity;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialInfo;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.connect.common.Constants;

public class ShareActivity extends Activity implements IWeiboHandler.Response {

    /**
     * Static, so one instance is shared by every ShareActivity; initData writes the app ids into
     * it again on each creation.
     */
    private static SocialInfo info = new SocialInfo();

    @Bind(R.id.weibo)
    TextView mWeiboTv;

    @Bind(R.id.main_layout)
    View mView;

    private Context mContext;
    /**
     * Filled from the launching intent; it stays null when the intent carries no extras.
     */
    private SocialShareScene mScene;
    private ClipboardManager mCm;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        SocialSDK.setDebugMode(true);
        // Must follow setContentView so the views being bound already exist.
        ButterKnife.bind(this);
        mContext = this;
        initData();
        initWindow();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // Reads the same "mScene" key that both startActivity overloads write.
            mScene = (SocialShareScene) intent.getExtras().getSerializable("mScene");
        }
        info.setWechatAppId("YOUR_WECHAT_APP_ID");
        info.setWeiboAppKey("YOUR_WEIBO_APP_KEY");
        info.setQqAppId("YOUR_QQ_APP_ID");
        mCm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Sets the window width to the display width and its gravity to BOTTOM, so the dialog spans
     * the screen and sits at the bottom edge; alpha 1 keeps it fully opaque.
     */
    private void initWindow() {
        WindowManager wm = getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = size.x;
        attributes.alpha = 1;
        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * When no user is logged in, the login screen opens instead and the scene is not passed on.
     */
    public static void startActivity(Context context, SocialShareScene scene) {
        if (UserPrefs.isLoggedIn()) {
            Intent intent = new Intent(context, ShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mScene", scene);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context);
        }
    }

    /**
     * Also stores a "flag" boolean in the extras; no code in this class reads it.
     */
    public static void startActivity(Context context, SocialShareScene scene, boolean close) {
        if (UserPrefs.isLoggedIn()) {
            Intent intent = new Intent(context, ShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mScene", scene);
            bundle.putBoolean("flag", close);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context);
        }
    }

    /**
     * The Weibo client returns through a new intent. Only a scene of type 1 hands that intent to
     * the SDK, which calls back onResponse, and then the dialog closes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.mScene.getType() == 1) {
            SocialSDK.shareToWeiboCallback(intent, this);
            finish();
        }

    }

    /**
     * Turns the Weibo result code into a bus event. OK posts status 0 with the scene id, cancel
     * posts status 2, and failure posts status 1 with an exception that carries errMsg. Any other
     * code posts nothing.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                BusProvider.getInstance().post(new ShareBusEvent(0, this.mScene.getType(), this.mScene.getId()));
                break;

            case WBConstants.ErrorCode.ERR_CANCEL:
                BusProvider.getInstance().post(new ShareBusEvent(2, this.mScene.getType()));
                break;

            case WBConstants.ErrorCode.ERR_FAIL:
                BusProvider.getInstance().post(new ShareBusEvent(1, this.mScene.getType(), new Exception("WBConstants.ErrorCode.ERR_FAIL: " + baseResponse.errMsg)));
                break;
        }
    }

    /**
     * QQ and QZone results come back under these two request codes; the SDK handles them and the
     * dialog then closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_QZONE_SHARE || requestCode == Constants.REQUEST_QQ_SHARE) {
            SocialSDK.shareToQCallback(requestCode, resultCode, data);
            finish();
        }
    }

    /**
     * The WeChat types get no callback into this activity. So coming back to the foreground after
     * a type 2 or 3 share is taken as the end of the share, and the dialog closes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (this.mScene != null && (this.mScene.getType() == 2 || this.mScene.getType() == 3)) {
            finish();
        }
    }

    @OnClick({R.id.weibo, R.id.weixin, R.id.frient_circle, R.id.qzone, R.id.qq, R.id.link, R.id.close_bt})
    void onClick(View view) {
        // Every button except close shows the in-progress toast before acting.
        if (view.getId() != R.id.close_bt)
            ToastUtils.showToast("分享中...");
        switch (view.getId()) {
            case R.id.weibo:
                this.mScene.setType(1);
                SocialSDK.shareToWeibo(this.mContext, info.getWeiboAppKey(), mScene);
                break;
            case R.id.weixin:
                this.mScene.setType(2);
                SocialSDK.shareToWeChat(this.mContext, info.getWechatAppId(), this.mScene);
                break;
            case R.id.frient_circle:
                // Here the type is set after the SDK call, so the call gets the scene with
                // whatever type it held before.
                SocialSDK.shareToWeChatTimeline(this.mContext, info.getWechatAppId(), this.mScene);
                this.mScene.setType(3);
                break;
            case R.id.qzone:
                this.mScene.setType(5);
                SocialSDK.shareToQZone(this.mContext, info.getQqAppId(), this.mScene);
                break;
            case R.id.qq:
                this.mScene.setType(4);
                SocialSDK.shareToQQ(this.mContext, info.getQqAppId(), this.mScene);
                break;
            case R.id.link:
                // The URL is used as both the clip label and its text; the dialog closes right
                // after copying.
                ClipData clipData = ClipData.newPlainText(this.mScene.getUrl(), this.mScene.getUrl());
                this.mCm.setPrimaryClip(clipData);
                ToastUtils.showToast("复制到剪贴板成功!");
                finish();
                break;
            case R.id.close_bt:
                this.finish();
                break;
        }
    }

    /**
     * Every path out of the dialog (buttons, SDK callbacks, onRestart) goes through here, so each
     * one gets the same exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.es_snack_in, R.anim.es_snack_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields bound in onCreate.
        ButterKnife.unbind(this);
    }
}
