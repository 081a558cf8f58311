/*
 * Full-screen splash that waits about three seconds before moving on. onCreate requests the
 * opening picture sized to the screen, with SplashAdCallback handling the reply. It then starts
 * push and video setup and schedules SplashToMainRunnable on a static main-thread Handler.
 * onDestroy removes that runnable so it cannot fire after the activity is gone.
 */
package cn.com.galvevio.ent.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.utils.DensityUtils;

import com.sina.sinavideo.sdk.utils.VDApplication;

/**
 * 闪屏页面
 */
public class SplashActivity extends AppCompatActivity{
    @Bind(R.id.full_img_iv)ImageView mFullImgIv;

    /**
     * Static and bound to the main looper; the pending navigation is removed when the activity is
     * destroyed.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable splashToMainRunnable;
    private long startTime;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature and fullscreen flag must be set before setContentView. Android
        // rejects requestWindowFeature once content has been added.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // startTime is recorded before layout, the network call and SDK setup, so their time
        // counts toward the three seconds.
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        ApiService service = ApiClient.getService();

        // The request is asynchronous. Navigation is scheduled below without waiting for it.
        service.getOpenPic(DensityUtils.getScreenWidth(),DensityUtils.getScreenHeight()).enqueue(new SplashAdCallback(this));

        initAndNavigate();
    }


    private void initAndNavigate() {
        MyApp.PushHelper.init2(getApplicationContext());
        VDApplication.getInstance().setContext(getApplicationContext());
        // Remaining delay is 3000 ms minus the time already spent. For example, 400 ms elapsed
        // gives 2600. Anything past 3000 ms is clamped to 0, so the runnable runs right away.
        long diff = 3000-(System.currentTimeMillis() - startTime);
        if(diff < 0)
            diff = 0;
        splashToMainRunnable = new SplashToMainRunnable(this);
        mainHandler.postDelayed(splashToMainRunnable,diff);
    }

    @Override
    protected void onDestroy() {
        // Removing the exact Runnable instance cancels only this screen's pending navigation, not
        // other posts on the shared main Handler.
        if (splashToMainRunnable != null) {
            mainHandler.removeCallbacks(splashToMainRunnable);
            splashToMainRunnable = null;
        }
        super.onDestroy();
    }
}
