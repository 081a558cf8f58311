/*
 * Binds MainActivity's layout to its fields and click handling. bind looks up each required view
 * by resource id in source, casts it to the field's type and stores it on the target. For each
 * view tied to onClick it also attaches a listener object built with this binder and the target.
 * unbind clears the same eighteen fields but leaves the attached listeners in place. bind must run
 * once the layout exists, because every lookup is required.
 */
package cn.com.galvevio.ent.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.NoScrollGridView;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The bound T extends MainActivity, so one binder serves MainActivity and any subclass, with
 * fields reached directly on the target.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It always holds the view found last, and the
        // following setOnClickListener calls depend on that.
        View view;
        // The description string names the field so that the library's failure message points at
        // it when the id is absent or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ptr_layout, "field 'mPtrFrame'");
        target.mPtrFrame = finder.castView(view, R.id.ptr_layout, "field 'mPtrFrame'");
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.cate_arrow_iv, "field 'mCateArrowIv'");
        target.mCateArrowIv = finder.castView(view, R.id.cate_arrow_iv, "field 'mCateArrowIv'");
        view = finder.findRequiredView(source, R.id.title_left_bt, "field 'mTitleLeftBtn'");
        target.mTitleLeftBtn = finder.castView(view, R.id.title_left_bt, "field 'mTitleLeftBtn'");
        view = finder.findRequiredView(source, R.id.cate_gv, "field 'mCateGv'");
        target.mCateGv = finder.castView(view, R.id.cate_gv, "field 'mCateGv'");
        // head_iv is both a field and a click target, so the description names both uses for the
        // error message.
        view = finder.findRequiredView(source, R.id.head_iv, "field 'mHeadIv' and method 'onClick'");
        target.mHeadIv = finder.castView(view, R.id.head_iv, "field 'mHeadIv'");
        // Each clickable view gets its own listener instance holding the target, so a click
        // reaches this particular activity instance.
        view.setOnClickListener(new MainHeadClickListener(this, target));
        view = finder.findRequiredView(source, R.id.info_ll, "field 'mInfoLl'");
        target.mInfoLl = finder.castView(view, R.id.info_ll, "field 'mInfoLl'");
        view = finder.findRequiredView(source, R.id.login_tv, "field 'mLoginTv' and method 'onClick'");
        target.mLoginTv = finder.castView(view, R.id.login_tv, "field 'mLoginTv'");
        view.setOnClickListener(new MainLoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.star_bt, "field 'mStarListBtn' and method 'onClick'");
        target.mStarListBtn = finder.castView(view, R.id.star_bt, "field 'mStarListBtn'");
        view.setOnClickListener(new MainStarListClickListener(this, target));
        view = finder.findRequiredView(source, R.id.user_name_tv, "field 'mUserNameTv' and method 'onClick'");
        target.mUserNameTv = finder.castView(view, R.id.user_name_tv, "field 'mUserNameTv'");
        view.setOnClickListener(new MainUserNameClickListener(this, target));
        view = finder.findRequiredView(source, R.id.desc_tv, "field 'mDesTv' and method 'onClick'");
        target.mDesTv = finder.castView(view, R.id.desc_tv, "field 'mDesTv'");
        view.setOnClickListener(new MainDescClickListener(this, target));
        view = finder.findRequiredView(source, R.id.level_tv, "field 'levelTv'");
        target.levelTv = finder.castView(view, R.id.level_tv, "field 'levelTv'");
        view = finder.findRequiredView(source, R.id.left_menu, "field 'leftView'");
        // The field is declared as plain View, so the found view is stored without castView.
        target.leftView = view;
        view = finder.findRequiredView(source, R.id.side_sv, "field 'mSideSv'");
        target.mSideSv = finder.castView(view, R.id.side_sv, "field 'mSideSv'");
        view = finder.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
        target.mRedDot = finder.castView(view, R.id.red_dot, "field 'mRedDot'");
        view = finder.findRequiredView(source, R.id.follow_red_dot, "field 'mFollowRedDot'");
        target.mFollowRedDot = finder.castView(view, R.id.follow_red_dot, "field 'mFollowRedDot'");
        // From here on the views are looked up only to attach click listeners. They go into no
        // field, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        view.setOnClickListener(new MainBackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.cate_ll, "method 'onClick'");
        view.setOnClickListener(new MainCateClickListener(this, target));
        view = finder.findRequiredView(source, R.id.journey_bt, "method 'onClick'");
        view.setOnClickListener(new MainJourneyClickListener(this, target));
        view = finder.findRequiredView(source, R.id.attention_layout, "method 'onClick'");
        view.setOnClickListener(new MainAttentionClickListener(this, target));
        view = finder.findRequiredView(source, R.id.like_tv, "method 'onClick'");
        view.setOnClickListener(new MainLikeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.setting_tv, "method 'onClick'");
        view.setOnClickListener(new MainSettingClickListener(this, target));
        view = finder.findRequiredView(source, R.id.topic_bt, "method 'onClick'");
        view.setOnClickListener(new MainTopicClickListener(this, target));
        view = finder.findRequiredView(source, R.id.msg_layout, "method 'onClick'");
        view.setOnClickListener(new MainMsgClickListener(this, target));
        view = finder.findRequiredView(source, R.id.rank_bt, "method 'onClick'");
        view.setOnClickListener(new MainRankClickListener(this, target));
        view = finder.findRequiredView(source, R.id.level_layout, "method 'onClick'");
        view.setOnClickListener(new MainLevelClickListener(this, target));
    }

    /**
     * Nulls every field that bind assigned, so the activity stops referencing its views. A field
     * added to bind must be added here as well.
     */
    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mPtrFrame = null;
        target.mProgressLayout = null;
        target.mDrawerLayout = null;
        target.mCateArrowIv = null;
        target.mTitleLeftBtn = null;
        target.mCateGv = null;
        target.mHeadIv = null;
        target.mInfoLl = null;
        target.mLoginTv = null;
        target.mStarListBtn = null;
        target.mUserNameTv = null;
        target.mDesTv = null;
        target.levelTv = null;
        target.leftView = null;
        target.mSideSv = null;
        target.mRedDot = null;
        target.mFollowRedDot = null;
    }
}
