package cn.com.galvevio.ent.activity;

import android.view.animation.Animation;

/**
 * mAddOneView shows only while the animation runs: 0 is View.VISIBLE at the start and 8 is
 * View.GONE at the end.
 */
class ArticleAnimationListener implements Animation.AnimationListener {
    final ArticleContentActivity activity;

    ArticleAnimationListener(ArticleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.mAddOneView.setVisibility(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mAddOneView.setVisibility(8);
    }
}
