package cn.com.galvevio.ent.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * mAddOneView shows only while the animation runs: VISIBLE at the start and GONE at the end.
 */
class ArticleAnimationListener implements Animation.AnimationListener {
    final ArticleContentActivity activity;

    ArticleAnimationListener(ArticleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.mAddOneView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mAddOneView.setVisibility(View.GONE);
    }
}
