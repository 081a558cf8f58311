/*
 * Shows the user's level screen, which has a header view, a sliding tab strip and a view pager.
 * initData gets the API service and initViews sets the back button and the centre title. loadData
 * requests the level for the stored token, so it depends on initData having set levelApi first.
 * The finished flag becomes true once either finish or onDestroy has run.
 */
package cn.com.galvevio.ent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.UserLevelView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class UserLevelActivity extends  BaseActivity{



    @Bind(R.id.user_level_view)
    UserLevelView mUserLevelView;
    @Bind(R.id.tl)
    SlidingTabLayout mTl;
    @Bind(R.id.vp)
    ViewPager mVp;

    private ApiService levelApi;
    ArrayList<Fragment> fragments = new ArrayList<>();
    String[] tabTitles = {"经验等级表", "积分规则"};
    /**
     * It is set after super.finish() and after super.onDestroy(), so both paths leave it true and
     * neither clears it.
     */
    boolean finished = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activyt_user_level;
    }

    @Override
    protected void initData() {

        levelApi = ApiClient.getService();

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setTitleBack();
        setTitleCenter("等级");


    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // The response goes to UserLevelLoadCallback, which is handed this activity.
        levelApi.getUserLevel(UserPrefs.getToken()).enqueue(new UserLevelLoadCallback(this));
    }

    @Override
    public void finish() {
        super.finish();
        finished = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finished = true;
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
