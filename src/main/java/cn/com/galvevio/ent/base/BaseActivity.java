/*
 * Abstract base for FragmentActivity screens. onCreate sets the subclass layout, binds views with
 * ButterKnife and fills the shared context, activity, intent and inflater fields. It then calls
 * the subclass hooks in a fixed order and resolves the page name. Title-bar helpers look up fixed
 * view ids and do nothing when the layout lacks that view, one progress dialog is reused, and
 * buildTabEntities wraps titles for a tab layout. onResume and onPause report page and activity
 * events to MobclickAgent and SNLogManager, and onResume also stores and sends the push aid when a
 * logged-in user has none saved.
 */
package cn.com.galvevio.ent.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.model.entity.TabEntity;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.utils.UserPrefs;

import com.crashlytics.android.Crashlytics;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.sina.simasdk.SNLogManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public abstract class BaseActivity extends FragmentActivity {

    public Context context;
    public Activity activity;
    public Intent mIntent;
    public LayoutInflater inflater;
    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread for
     * activities the framework creates.
     */
    public Handler handler = new Handler();

    /**
     * Null until the first showProgress call creates it; every later call reuses this same dialog.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initEmpty();
        // Set after binding but before the hooks, so every hook can use these fields.
        context = this;
        activity = this;
        mIntent = getIntent();
        inflater = getLayoutInflater();

        // Order matters: initData prepares state, initViews builds views from it with the saved
        // state, initListeners attaches to views that now exist, and loadData starts last.
        initData();
        initViews(savedInstanceState);
        initListeners();
        loadData();

        // Runs after all hooks, so a pageName a subclass assigned in one of them is kept, and the
        // name is ready before the first onResume.
        initPageName();
    }

    private void initEmpty() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing dialog so it is not left open after the activity is destroyed.
        hideProgress();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void loadData();

    protected int getHeaderLayoutId() {
        return 0;
    }

    /**
     * Name used for MobclickAgent page events; while it is null or empty, onResume and onPause
     * skip those events.
     */
    protected String pageName = null;

    protected abstract String getPageName();

    protected void initPageName() {
        if (TextUtils.isEmpty(pageName)) {
            pageName = getPageName();
        }
    }

    public void setTitleCenter(String title) {
        TextView textView = (TextView) findViewById(R.id.title_center_tv);
        // A null or empty title leaves the current text as it is.
        if (textView != null && !TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }

    public void setTitleBack() {
        ImageButton btnBack = (ImageButton) findViewById(R.id.title_left_bt);
        if (btnBack != null) {
            btnBack.setImageResource(R.drawable.ic_back);
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void setRightImage(int id, View.OnClickListener onClickListener) {
        ImageButton rightImage = (ImageButton) findViewById(R.id.title_right_bt);
        if (rightImage != null) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(id);
            rightImage.setOnClickListener(onClickListener);
        }
    }

    public void setRightTv(String text, View.OnClickListener onClickListener) {
        TextView tvRight = (TextView) findViewById(R.id.title_right_tv);
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
            tvRight.setOnClickListener(onClickListener);
        }
    }

    public void setRightText(String text) {
        TextView tvRight = (TextView) findViewById(R.id.title_right_tv);
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
        }
    }

    public void setLeftBt(int src, View.OnClickListener onClickListener) {
        // Uses the same id as the back button; ImageButton extends ImageView, so this replaces the
        // icon and click handler that setTitleBack set.
        ImageView leftBt = (ImageView) findViewById(R.id.title_left_bt);
        if (leftBt != null) {
            leftBt.setImageResource(src);
            leftBt.setVisibility(View.VISIBLE);
            leftBt.setOnClickListener(onClickListener);
        }
    }

    public ProgressDialog showLoadingProgress() {
        // -1 is not positive, so showProgress falls back to R.style.LoadingDialog, and the empty
        // title is skipped.
        return showProgress("", "加载中...", -1);
    }

    public ProgressDialog showProgress(String title, String message, int theme) {
        if (mProgressDialog == null) {
            // theme only counts when the dialog is first built; later calls keep that dialog, so a
            // themed call after showLoadingProgress still shows the LoadingDialog style.
            if (theme > 0) {
                mProgressDialog = new ProgressDialog(this, theme);
            } else {
                mProgressDialog = new ProgressDialog(this, R.style.LoadingDialog);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setIndeterminate(true);
        }

        // An empty title keeps any title set by an earlier call.
        if (!TextUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }

        mProgressDialog.setMessage(message);
        // The message is always replaced, but show runs only when the dialog is hidden, so a
        // repeated call just updates the text.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    public void hideProgress() {
        // Does nothing before the first showProgress or while the dialog is hidden; the dialog is
        // kept for reuse, not cleared.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public ArrayList<CustomTabEntity> buildTabEntities(String[] titles) {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // One TabEntity per title in array order; an empty array gives an empty list.
        for (String title : titles) {
            mTabEntities.add(new TabEntity(title));
        }
        return mTabEntities;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pageName)) {
            System.out.println("****" + pageName + "_start");
            // Paired with onPageEnd in onPause under the same pageName.
            MobclickAgent.onPageStart(pageName);
        }
        MobclickAgent.onResume(context);
        SNLogManager.onActivityResumed(this);

        // Store and report the push aid when none is saved yet for a logged-in user
        if (TextUtils.isEmpty(UserPrefs.getAid()) && UserPrefs.isLoggedIn() && MyApp.PushHelper.pushSystem != null) {
            String aid = MyApp.PushHelper.pushSystem.getAid();
            if (!TextUtils.isEmpty(aid)) {
                // The aid is saved before the request goes out and the callback ignores its
                // result, so after this the check above skips the branch on later resumes whatever
                // the request outcome.
                UserPrefs.saveAid(aid);
                ApiClient.getService().addPushId(RequestParams.buildDeviceParams())
                        .enqueue(new BaseActivityCallback(this));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(pageName)) {
            System.out.println("****" + pageName + "_end");
            MobclickAgent.onPageEnd(pageName);
        }
        MobclickAgent.onPause(context);
        SNLogManager.onActivityPaused(this);
    }

    @Override
    public void onBackPressed() {
        try {
            // super throws IllegalStateException once fragment state has been saved;
            // onStateNotSaved clears that mark and the call is retried once.
            super.onBackPressed();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
            onStateNotSaved();
            try {
                super.onBackPressed();
            } catch (Exception e2) {
                e2.printStackTrace();
                Crashlytics.log("UmengActivity onBackPressed e1 : " + e2);
                try {
                    // Last step when the retry also fails: finish directly, logging any further
                    // error to Crashlytics.
                    finish();
                } catch (Exception e3) {
                    Crashlytics.log("UmengActivity onBackPressed e2 : " + e3);
                }
            }
        }
    }

}
