/*
 * Abstract base for screens that close with a swipe from the left edge. onCreate sets the layout,
 * binds views, fills the shared fields and runs initData, initViews, initListeners and loadData,
 * then configures the swipe-back layout and resolves the page name. dispatchTouchEvent turns the
 * swipe gesture off while a drag is mostly vertical and back on when the finger lifts, so a
 * vertical drag does not start a swipe-back. onResume and onPause report page and activity events,
 * and the class also supplies title-bar helpers and one reusable progress dialog.
 */
package cn.com.galvevio.ent.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.utils.DensityUtils;

import com.sina.simasdk.SNLogManager;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseBackActivity extends SwipeBackActivity {
    public Context mContext;
    public Activity mActivity;
    public Intent mIntent;
    public Handler mHandler = new Handler();
    /**
     * Null until showProgress first builds it; later calls reuse this dialog.
     */
    private ProgressDialog mProgressDialog;
    public LayoutInflater mInflater;

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void loadData();


    protected abstract String getPageName();

    /**
     * Filled by setPageName at the end of onCreate; while null or empty, onResume and onPause skip
     * the page events.
     */
    private String page_name = null;

    protected void setPageName() {
        // getPageName is consulted only when no name is set yet, so a later call keeps the first
        // value.
        if (TextUtils.isEmpty(page_name)) {
            page_name = getPageName();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        mIntent = getIntent();
        mInflater = getLayoutInflater();

        initData();
        initViews(savedInstanceState);
        initListeners();
        loadData();

        mSwipeBackLayout = getSwipeBackLayout();
        // Only drags that begin at the left edge can close the screen.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        int widthPixels = DensityUtils.getScreenWidth();
        // The draggable edge is a third of the screen width, e.g. 360 px on a 1080 px wide screen.
        mSwipeBackLayout.setEdgeSize(widthPixels / 3);

        setPageName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(page_name)) {
            MobclickAgent.onPageStart(page_name);
        }
        MobclickAgent.onResume(mContext);
        SNLogManager.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(page_name)) {
            MobclickAgent.onPageEnd(page_name);
        }
        MobclickAgent.onPause(mContext);
        SNLogManager.onActivityPaused(this);
    }

    private SwipeBackLayout mSwipeBackLayout;

    /**
     * Raw screen position of the latest ACTION_DOWN, the reference point for each following move.
     */
    private float mRawX;
    private float mRawY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float absMoveX = event.getRawX();
                final float absMoveY = event.getRawY();

                // Disable swipe-back while the move is mostly vertical
                if (Math.abs(absMoveY - mRawY) > Math.abs(absMoveX - mRawX)) {
                    // Distances are measured from the down point, e.g. down at (100, 200) and a
                    // move to (130, 260): dy 60 exceeds dx 30, so the gesture is off; equal
                    // distances keep it on.
                    mSwipeBackLayout.setEnableGesture(false);
                } else {
                    mSwipeBackLayout.setEnableGesture(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger re-enables the gesture, so the next touch starts enabled
                // whatever the last move decided.
                mSwipeBackLayout.setEnableGesture(true);
                break;
        }

        // An exception from the normal dispatch is printed and the event is reported as not
        // handled by returning false.
        boolean result = false;
        try {
            result = super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void setTitleTv(String centerTitle) {
        TextView tvTitle = (TextView) findViewById(R.id.title_center_tv);
        if (tvTitle != null && !TextUtils.isEmpty(centerTitle)) {
            tvTitle.setText(centerTitle);
        }
    }

    /**
     * 返回
     */
    public void setTitleBack() {
        // The view is used directly, so the layout must contain title_left_bt or this throws
        // NullPointerException.
        ImageButton btnBack = (ImageButton) findViewById(R.id.title_left_bt);
        btnBack.setImageResource(R.drawable.ic_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 右边图片
     *
     * @param id
     * @param onClickListener
     */
    public void setRightTv(int id, View.OnClickListener onClickListener) {
        // This overload shows the right image button with the given drawable, not the right text
        // view.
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

    /**
     * Shows and sets the text only; any click listener set earlier stays attached.
     */
    public void setRightTv(String text) {
        TextView tvRight = (TextView) findViewById(R.id.title_right_tv);
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
        }
    }


    /**
     * 左边按钮及事件
     *
     * @param drawableId
     * @param onClickListener
     */
    public void setLeftBt(int drawableId, View.OnClickListener onClickListener) {
        // Same id as the back button, read as ImageView, so this replaces the icon and listener
        // setTitleBack installed.
        ImageView leftBt = (ImageView) findViewById(R.id.title_left_bt);
        if (leftBt != null) {
            leftBt.setImageResource(drawableId);
            leftBt.setVisibility(View.VISIBLE);
            leftBt.setOnClickListener(onClickListener);
        }
    }

    public ProgressDialog showLoadingProgress() {
        // -1 is not positive, so the LoadingDialog style is used and the empty title is skipped.
        return showProgress("", "加载中...", -1);
    }

    public ProgressDialog showProgress(String loadTitle, String loadText, int theme) {
        if (mProgressDialog == null) {
            // theme matters only when the dialog is first built; later calls reuse that dialog and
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

        if (!TextUtils.isEmpty(loadTitle)) {
            mProgressDialog.setTitle(loadTitle);
        }

        // The message is always replaced; show runs only when hidden, so repeated calls just
        // update the text.
        mProgressDialog.setMessage(loadText);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    public void hideProgress() {
        // Does nothing before the first showProgress or while the dialog is hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
