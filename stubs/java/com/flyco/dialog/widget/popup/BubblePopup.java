/* Stand-in for FlycoDialog (com.flyco.dialog, not served on Maven Central): a popup holding the given view in a
   coloured bubble, placed above (Gravity.TOP) or below its anchor view, or at a set location on the screen. */
package com.flyco.dialog.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.flyco.animation.BaseAnimatorSet;

public class BubblePopup extends Dialog {
    private final FrameLayout mBubble;
    private final View mWrappedView;
    private final GradientDrawable mBubbleBg;
    private BaseAnimatorSet mShowAnim;
    private View mAnchorView;
    private int mGravity = Gravity.BOTTOM;
    private boolean mLocationSet;
    private int mX;
    private int mY;

    public BubblePopup(Context context, View wrappedView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mWrappedView = wrappedView;
        // The bubble is a plain rounded box here; FlycoDialog's bubble also draws a small triangle
        // that points at the anchor view.
        mBubble = new FrameLayout(context);
        mBubbleBg = new GradientDrawable();
        mBubbleBg.setColor(Color.parseColor("#BB000000"));
        mBubbleBg.setCornerRadius(5 * context.getResources().getDisplayMetrics().density);
        mBubble.setBackgroundDrawable(mBubbleBg);
        mBubble.addView(wrappedView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mBubble);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public BubblePopup bubbleColor(int bubbleColor) {
        mBubbleBg.setColor(bubbleColor);
        return this;
    }

    public BubblePopup showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return this;
    }

    public BubblePopup anchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    public BubblePopup gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public BubblePopup location(int x, int y) {
        mLocationSet = true;
        mX = x;
        mY = y;
        return this;
    }

    @Override
    public void show() {
        int x = mX;
        int y = mY;
        mBubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (!mLocationSet && mAnchorView != null) {
            int[] location = new int[2];
            mAnchorView.getLocationOnScreen(location);
            x = location[0] + mAnchorView.getWidth() / 2;
            y = mGravity == Gravity.TOP ? location[1] - mBubble.getMeasuredHeight()
                    : location[1] + mAnchorView.getHeight();
        } else if (mLocationSet && mGravity == Gravity.TOP) {
            y = y - mBubble.getMeasuredHeight();
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = Math.max(0, x - mBubble.getMeasuredWidth() / 2);
        params.y = Math.max(0, y);
        getWindow().setAttributes(params);
        super.show();
        if (mShowAnim != null) {
            mShowAnim.playOn(mWrappedView);
        }
    }
}
