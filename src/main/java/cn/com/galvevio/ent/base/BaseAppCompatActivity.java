/*
 * Abstract base for AppCompatActivity screens. onCreate hides the support action bar, sets the
 * subclass layout, binds views with ButterKnife and fills the shared context, activity, intent and
 * inflater fields. It then calls initData, initViews, initListeners and loadData in that order.
 * Title-bar helpers look up fixed view ids and do nothing when a view is missing, and one progress
 * dialog is built lazily and reused. onResume and onPause report activity events to MobclickAgent
 * and SNLogManager, and onResume also stores and sends the push aid when a logged-in user has none
 * saved.
 */
package cn.com.galvevio.ent.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

import com.flyco.tablayout.listener.CustomTabEntity;
import com.sina.simasdk.SNLogManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;
    public Intent mIntent;
    public LayoutInflater mInflater;
    /**
     * Bound to the looper of the thread that constructs the activity, the main thread for
     * activities the framework creates.
     */
    public Handler mHandler = new Handler();

    /**
     * Null until the first showProgress call; after that the same dialog is reused.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Hidden before the layout is set, so the header is whatever title bar views the
            // layout holds, which the helpers below find by id.
            actionBar.hide();
        }

        setContentView(getLayoutId());
        // Binding needs the layout from setContentView to already be in place.
        ButterKnife.bind(this);
        initEmpty();
        // Filled before the hooks run, so each hook can rely on them.
        mContext = this;
        mActivity = this;
        mIntent = getIntent();
        mInflater = getLayoutInflater();

        // initData runs first so initViews can build from prepared state; listeners attach after
        // views exist, and loading starts last.
        initData();
        initViews(savedInstanceState);
        initListeners();
        loadData();
    }

    private void initEmpty() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing dialog so it does not stay open past the activity.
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

    public void setTitleCenter(String title) {
        TextView textView = (TextView) findViewById(R.id.title_center_tv);
        // A null or empty title leaves the current text unchanged.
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
        // Same id as the back button, read as ImageView, so this replaces the icon and listener
        // that setTitleBack installed.
        ImageView leftBt = (ImageView) findViewById(R.id.title_left_bt);
        if (leftBt != null) {
            leftBt.setImageResource(src);
            leftBt.setVisibility(View.VISIBLE);
            leftBt.setOnClickListener(onClickListener);
        }
    }

    public ProgressDialog showLoadingProgress() {
        // -1 is not positive, so the LoadingDialog style is used and the empty title is skipped.
        return showProgress("", "加载中...", -1);
    }

    public ProgressDialog showProgress(String title, String message, int theme) {
        if (mProgressDialog == null) {
            // theme is read only when the dialog is first built; later calls reuse that dialog and
            // its style.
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

        // An empty title keeps any title from an earlier call.
        if (!TextUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }

        mProgressDialog.setMessage(message);
        // The message is always updated; show runs only if the dialog is hidden, so repeated calls
        // just change the text.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    public void hideProgress() {
        // Does nothing before the first showProgress or while hidden; the dialog stays for reuse.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public ArrayList<CustomTabEntity> buildTabEntities(String[] titles) {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // One TabEntity per title, in array order; an empty array returns an empty list.
        for (String title : titles) {
            mTabEntities.add(new TabEntity(title));
        }
        return mTabEntities;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
        SNLogManager.onActivityResumed(this);

        // Store and report the push aid when none is saved yet for a logged-in user
        if (TextUtils.isEmpty(UserPrefs.getAid()) && UserPrefs.isLoggedIn() && MyApp.PushHelper.pushSystem != null) {
            String aid = MyApp.PushHelper.pushSystem.getAid();
            if (!TextUtils.isEmpty(aid)) {
                // The aid is saved before sending and the callback ignores the outcome, so later
                // resumes skip this branch even if the request fails.
                UserPrefs.saveAid(aid);
                ApiClient.getService().addPushId(RequestParams.buildDeviceParams())
                        .enqueue(new BaseAppCompatActivityCallback(this));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
        SNLogManager.onActivityPaused(this);
    }

}
