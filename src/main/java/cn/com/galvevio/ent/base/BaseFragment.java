/*
 * Base for support fragments that gives every subclass a view lookup, a single progress dialog and
 * MobclickAgent resume and pause reporting. The dialog and the analytics calls both use the
 * context field, which is filled in onActivityCreated, so they need that step to have run first.
 */
package cn.com.galvevio.ent.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment base. onCreateView inflates getLayoutId() and binds the views. initData and
 * initViews then run in onActivityCreated, after the fields below are set.
 */
public abstract class BaseFragment extends Fragment {

    public static final String BUNDLE_KEY = "bundle_key";

    public LayoutInflater inflater;
    /**
     * The view onCreateView returned, captured in onActivityCreated; null before then.
     */
    protected View view;

    public Handler handler = new Handler();
    public Context context;
    public FragmentActivity activity;
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the view itself.
        View inflate = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    public abstract void initViews();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        view = getView();
        context = getContext();
        activity = getActivity();
        // Built from the fragment context instead of keeping the inflater passed to onCreateView.
        inflater = LayoutInflater.from(context);

        initData();
        initViews();
    }

    public View findView(int id) {
        // Returns null before onActivityCreated sets view, or when no child has the id.
        return view == null ? null : view.findViewById(id);
    }

    public ProgressDialog showLoadingProgress() {
        return showProgress("", "加载中...", -1);
    }

    public ProgressDialog showProgress(String loadTitle, String loadText, int theme) {
        if (progressDialog == null) {
            if (theme > 0) {
                // Needs the context filled in onActivityCreated; a theme of 0 or less, such as the
                // -1 from showLoadingProgress, gives the platform default dialog theme.
                progressDialog = new ProgressDialog(context, theme);
            } else {
                progressDialog = new ProgressDialog(context);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(true);
        }

        if (!TextUtils.isEmpty(loadTitle)) {
            progressDialog.setTitle(loadTitle);
        }

        progressDialog.setMessage(loadText);
        // The message is always replaced; show runs only when hidden, so repeated calls just
        // update the text.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing dialog before the fragment goes away.
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // context is set in onActivityCreated, which the fragment lifecycle runs before onResume.
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

}
