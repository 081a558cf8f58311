/* Stand-in for FlycoAnimation (com.flyco.animation, not served on Maven Central): the view bounces in from the right. */
package com.flyco.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceRightEnter extends BaseAnimatorSet {
    public BounceRightEnter() {
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        float width = view.getContext().getResources().getDisplayMetrics().widthPixels;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationX", width, -30, 10, 0));
    }
}
