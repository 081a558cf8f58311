/*
 * Shows the app's about screen: a back-enabled title, the installed version name read from the
 * package manager, and two tappable rows, one opening the what's-new screen and one sending the
 * user to an app-market page for this package.
 */
package cn.com.galvevio.ent.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.activity.setting.WhatsNewActivity;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.utils.ToastUtils;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleCenter("关于");
        setTitleBack();

        TextView vn = (TextView) findViewById(R.id.version_name);
        try {
            // getPackageInfo with flags 0 looks up this app's own package; if the lookup throws,
            // the stack trace is printed and the text view keeps whatever its layout set.
            vn.setText("版本:" + getPackageManager().getPackageInfo(getPackageName(),
                    0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.whatnew_tv, R.id.dafen_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.whatnew_tv:
                startActivity(new Intent(context,WhatsNewActivity.class));
                break;
            case R.id.dafen_tv:
                //跳转到应用市场
                try {
                    // The market: scheme is resolved by whichever installed store handles it; with
                    // none, startActivity throws ActivityNotFoundException and a toast is shown
                    // instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast("您没有按照应用市场!");
                }
                break;
        }
    }
    @Override
    protected String getPageName() {
        return "设置_关于新浪娱乐";
    }
}
