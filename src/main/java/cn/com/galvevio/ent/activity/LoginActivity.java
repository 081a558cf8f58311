/*
 * Runs a Weibo login behind a loading layout and finishes on success, failure, cancel or after 15
 * seconds. onCreate registers on the social SDK's Otto bus, sets up Weibo and starts OAuth.
 * onActivityResult hands the result back to the SDK, whose SSOBusEvent reaches onSsoEvent. A
 * received token is stored for the Weibo SDK and in UserPrefs, and then the user info is fetched.
 * A successful reply saves the user and posts a BusEvent on EventBus.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.model.BusEvent;
import cn.com.galvevio.ent.model.UserLoginInfo;
import cn.com.galvevio.ent.utils.LogUtils;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialToken;
import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.SSOBusEvent;
import com.vellebex.android.socialsdk.share.weibo.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微博登录界面。
 *
 */
public class LoginActivity extends Activity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private Context context;
    private ApiService apiService;


    public static void start(final Context context) {
        final Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.default_loading_layout);

        BusProvider.getInstance().register(this);

        apiService = ApiClient.getService();

        SocialSDK.initWeibo("YOUR_WEIBO_APP_KEY", "http://redirect.example/m/app.shtml", "all");
        SocialSDK.oauthWeibo(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The 15-second timer starts again on each onStart and is cancelled in onStop, so the
        // activity finishes itself only after 15 seconds in the foreground without a result.
        countDownTimer.start();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialSDK.oauthWeiboCallback(this, requestCode, resultCode, data);
    }

    private CountDownTimer countDownTimer = new CountDownTimer(15000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    @Subscribe
    public void onSsoEvent(SSOBusEvent event) {
        // The cases are picked by event type: 0 brings a token, 1 a user, which is read but not
        // acted on, 2 an error and 3 a cancel. Every other type is ignored.
        switch (event.getType()) {
            case 0:
                SocialToken token = event.getToken();
                Oauth2AccessToken ot = toOauthToken(token);
                AccessTokenKeeper.writeAccessToken(context, ot);
                // The token is saved before the user-info call, so it stays stored even if that
                // call fails.
                UserPrefs.saveToken(token.getToken());
                apiService.getUserInfo(token.getToken()).enqueue(new Callback<UserLoginInfo>() {
                    @Override
                    public void onResponse(Call<UserLoginInfo> call, Response<UserLoginInfo> response) {
                        UserLoginInfo r = response.body();
                        if (r != null && r.isSuccess()) {
                            UserPrefs.saveUser(r.data);
                            // MainActivity reloads its feed on type 2.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BusEvent(2, null));
                            ToastUtils.showToast("登陆成功哦亲");
                            finish();
                        } else {
                            // An unsuccessful body shows the server's msg and leaves the activity
                            // open until the timer ends; a null body shows generic failure text.
                            ToastUtils.showToast(r != null ? r.msg : "登录失败!");
                        }
                    }

                    @Override
                    public void onFailure(Call<UserLoginInfo> call, Throwable t) {
                        // A network failure closes the screen at once, unlike a rejected login.
                        finish();
                        ToastUtils.showToast("登录失败!");
                    }
                });
                break;
            case 1:
                event.getUser();
                break;
            case 2:
                event.getException();
                finish();
                ToastUtils.showToast("登录失败!");
                break;
            case 3:
                finish();
                ToastUtils.showToast("登录取消!");
                break;
            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the Otto registration made in onCreate; EventBus is only posted to here, never
        // registered.
        BusProvider.getInstance().unregister(this);
        LogUtils.logInfo("onDestroy");
        super.onDestroy();
    }


    /**
     * Copies the open id into uid, along with the expiry and the token string, so
     * AccessTokenKeeper can store them as a Weibo token.
     */
    private Oauth2AccessToken toOauthToken(SocialToken token) {
        Oauth2AccessToken ot = new Oauth2AccessToken();
        ot.setUid(token.getOpenId());
        ot.setExpiresTime(token.getExpiresTime());
        ot.setToken(token.getToken());
        return ot;
    }
}
