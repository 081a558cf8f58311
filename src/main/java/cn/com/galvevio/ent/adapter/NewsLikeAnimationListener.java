/*
 * Hides a news comment's floating like label when its like animation ends; the start and repeat
 * callbacks do nothing.
 */
package cn.com.galvevio.ent.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class NewsLikeAnimationListener implements Animation.AnimationListener {
    final View.OnClickListener parent;
    final TextView view;

    NewsLikeAnimationListener(View.OnClickListener parent, TextView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also frees the label's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
