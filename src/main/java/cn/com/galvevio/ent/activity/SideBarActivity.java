/*
 * Side drawer activity showing the login state, a collapsible category grid and entry points to
 * other screens. onCreate binds the views and fills the grid from the fixed categories array.
 * onResume re-reads the stored user every time the drawer becomes visible. A single onClick maps
 * each tapped id either to an Intent started at the end or to a local action.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.activity.msg.MainMsgActivity;
import cn.com.galvevio.ent.activity.setting.SettingActivity;
import cn.com.galvevio.ent.activity.star.FollowStarActivity;
import cn.com.galvevio.ent.activity.star.StarListActivity;
import cn.com.galvevio.ent.model.entity.UserEntity;
import cn.com.galvevio.ent.utils.ResourceUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.NoScrollGridView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 侧边栏 --抽屉
 */

public class SideBarActivity extends Activity {
    private static final String TAG = "SideBarActivity";
    /**
     * Holds this activity and is assigned in onCreate. Adapters and Intents built later use it.
     */
    protected Context context;
    @Bind(R.id.cate_arrow_iv) ImageView mCateArrowIv;
    @Bind(R.id.cate_gv) NoScrollGridView mCateGv;
    @Bind(R.id.head_iv) CircleImageView mHeadIv;
    @Bind(R.id.info_ll) LinearLayout mInfoLl;
    @Bind(R.id.login_tv)TextView mLoginTv;
    @Bind(R.id.user_name_tv)TextView mUserNameTv;
    @Bind(R.id.desc_tv)TextView mDesTv;
    /**
     * Refreshed from UserPrefs on every onResume, so it can be null while logged out.
     */
    private UserEntity user;

    /**
     * The order of this array is the order of the cells in the category grid.
     */
    private String[] categories = new String[]{"八卦","美图","电影","电视","综艺","音乐","韩娱","日娱","原创","专题","gif动图"};
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before anything else uses it, including the adapter built two lines
        // below.
        this.context=this;
        setContentView(R.layout.activity_sidebar);
        // Binding must come after setContentView so the layout views exist for the lookups.
        ButterKnife.bind(this);
        CategoryAdapter categoryAdapter = new CategoryAdapter(this,this,categories,R.layout.adapter_gv_sidebar);
        mCateGv.setAdapter(categoryAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Doing this in onResume rather than onCreate updates the header after returning from
        // login or settings.
        updateUserInfo();
    }

    private void updateUserInfo() {
        user = UserPrefs.getUser();
        // Both checks must pass. Logged in with no stored user, or logged out, both show the login
        // prompt.
        if(UserPrefs.isLoggedIn() && (user != null) ){
            mInfoLl.setVisibility(View.VISIBLE);
            mLoginTv.setVisibility(View.GONE);
            // dontAnimate turns off Glide's cross-fade when it loads the avatar into this circular
            // image view.
            Glide.with(this).load(user.pic).dontAnimate().into(mHeadIv);
            mUserNameTv.setText(user.nick_name);
            mDesTv.setText(user.description);
        }else {
            mLoginTv.setVisibility(View.VISIBLE);
            mInfoLl.setVisibility(View.GONE);
        }
    }


    /**
     * One handler for all these ids. intent stays null for back, the category toggle, rank and a
     * logged-out profile tap, so nothing extra is started for them.
     */
    @OnClick({R.id.attention_tv, R.id.back_iv, R.id.user_info_ll, R.id.like_tv,R.id.msg_tv, R.id.star_bt, R.id.journey_bt, R.id.topic_bt, R.id.cate_ll,R.id.setting_tv, R.id.rank_bt }) void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_iv:
                finishActivity();
                break;
            case R.id.user_info_ll:
                if(UserPrefs.isLoggedIn()) {
                    intent = new Intent(context,UserInfoActivity.class);
                }else {
                    LoginActivity.start(context);
                }
                break;
            case R.id.attention_tv:
                intent  = new Intent(context, FollowStarActivity.class);
                break;
            case R.id.like_tv:
                intent = new Intent(context,LikeActivity.class);
                break;
            case R.id.msg_tv:
                intent = new Intent(context,MainMsgActivity.class);
                break;

            case R.id.star_bt:
                intent = new Intent(context,StarListActivity.class);
                break;
            case R.id.journey_bt:
                intent = new Intent(context, EventJourneyActivity.class);
                break;
            case R.id.topic_bt:
                intent = new Intent(context, TopicListActivity.class);
                break;
            case R.id.cate_ll:
                 // isShown is true only if the grid and all its ancestors are visible. The first
                 // tap therefore hides an expanded grid and shows a collapsed one, flipping the
                 // arrow to match.
                 if (mCateGv.isShown()){
                    mCateArrowIv.setImageResource(R.drawable.arrow_down);
                    mCateGv.setVisibility(View.GONE);
                }else {
                    mCateArrowIv.setImageResource(R.drawable.arrow_up);
                     mCateGv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.setting_tv:
                intent = new Intent(context, SettingActivity.class);
                break;
            case R.id.rank_bt:
                WebViewForRankActivity.start(context, "http://chart.weibo.cn/", ResourceUtils.getString(R.string.rank), "星光明星榜");
                break;
        }
        // Only the branches that built an Intent reach startActivity here.
        if(intent!=null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
       // Back behaves like back_iv: the drawer just finishes.
       finishActivity();
    }


}
