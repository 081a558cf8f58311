/*
 * Turns the user-level response into the level screen. It fills the summary view, adds a
 * level-list fragment and a grade fragment, hooks them to the tab bar and view pager, then sizes
 * the pager to fit the level grid. Failures are ignored, leaving the screen as it was.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.view.ViewGroup;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.fragment.GradeFragment;
import cn.com.galvevio.ent.fragment.LevelFragment;
import cn.com.galvevio.ent.model.UserLevel;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.DensityUtils;

class UserLevelLoadCallback extends JsonCallback {

    final UserLevelActivity activity;

    UserLevelLoadCallback(UserLevelActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        bindUserLevel((UserLevel) response);
    }

    public void bindUserLevel(UserLevel data) {
        // Once the activity is finishing, nothing is bound and no fragments are added.
        if (activity.finished || data.data == null) {
            return;
        }
        activity.mUserLevelView.setData(data.data);
        // Fragments are appended rather than replaced, so a second successful response would add
        // another pair to the list.
        activity.fragments.add(LevelFragment.newInstance(data.data.grade_list));
        activity.fragments.add(new GradeFragment());
        activity.mTl.setViewPager(activity.mVp, activity.tabTitles, activity, activity.fragments);
        ViewGroup.LayoutParams params = activity.mVp.getLayoutParams();
        // grade_list must not be null here, since its size is read without a check.
        int size = data.data.grade_list.size();
        // five levels per row
        int row = size % 5 == 0 ? size / 5 : size / 5 + 1;
        int height = 0;
        View view = activity.mVp.findViewById(R.id.more_level_label);
        if (view != null){
            height = view.getMeasuredHeight();
        }
        // A label that is absent or not yet measured counts as 45dp.
        if (height == 0) {
            height = DensityUtils.dp2px(45.0F);
        }
        // e.g. 3 rows: 3 × 58dp plus the label height, in pixels.
        params.height = row * DensityUtils.dp2px(58.0F) + height;
        activity.mVp.setLayoutParams(params);
        activity.mVp.requestLayout();
    }

    @Override
    public void onFailure(int statusCode, String msg) {

    }
}
