/*
 * Runs a three-step indicator sequence tracked by mIndex. Step 0 inflates indicator_layer4 and
 * adds a circle near the first anchor to mPath. Step 1 hides indicater1 and indicater2, shows
 * indicater3 and empties the path. Step 2 shows indicater1 and puts a circle near the top-right
 * corner, using the display width. The iknow button and onBackPressed both advance one step, and
 * the last step's button calls hide. Steps 1 and 2 reuse the views and layout params from step 0
 * and adjust iknow's RelativeLayout rules each time.
 */
package cn.com.galvevio.ent.view.indicatorlayer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.utils.DensityUtils;

public class StarPageIndicatorLayer extends IndicatorLayer {

    /**
     * Root of the inflated indicator_layer4, created by step 0 and shared by all steps.
     */
    private View indicater;
    /**
     * Button inside indicater. Each step replaces its click listener so that it leads to the next
     * step.
     */
    private View iknow;

    public StarPageIndicatorLayer(Context context) {
        super(context);
    }

    public StarPageIndicatorLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarPageIndicatorLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StarPageIndicatorLayer(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBackPressed() {
        // Advances by one step; from step 2 it hides. Index 0 is never reached from here.
        if (mIndex < 2) {
            // Pre-increment: from mIndex 0 this shows step 1, and from 1 it shows step 2.
            showNext(++mIndex);
        } else {
            hide();
        }
    }

    private void showNext(int index) {
        // Maps 0, 1 and 2 to the three step methods; any other value does nothing.
        if (index == 0) {
            preIndicaterOnlineNotify();
        } else if (index == 1) {
            preIndicaterPullUp();
        } else if (index == 2) {
            preIndicaterShare();
        }
    }

    @Override
    public void prePare() {
        preIndicaterOnlineNotify();
    }

    /**
     * Must run before the other steps, since they reuse indicater and iknow, which are null until
     * set here.
     */
    private void preIndicaterOnlineNotify() {
        mIndex = 0;
        // Each call inflates and adds a new copy of the layout to this layer.
        indicater = LayoutInflater.from(getContext()).inflate(R.layout.indicator_layer4, null);
        iknow = indicater.findViewById(R.id.indicater_iknow);
        iknow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                preIndicaterPullUp();
            }
        });

        // The cast holds only if iknow's parent in indicator_layer4 is a RelativeLayout.
        LayoutParams layoutParams = (LayoutParams) iknow.getLayoutParams();
        // Places the button 50dp below indicater2.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.indicater2);
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 50);
        iknow.setLayoutParams(layoutParams);

        // Explicit MATCH_PARENT makes the guide layout fill the overlay, since it was inflated
        // without a parent.
        LayoutParams originalLp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        addView(indicater, originalLp);

        int[] pos1 = new int[2];
        View indictaterLettle = mAnchors.get(0);
        indictaterLettle.getLocationInWindow(pos1);
        Log.e("indicater", "star mh = " + indictaterLettle.getMeasuredHeight() + " , h = " + indictaterLettle.getHeight());
        // The display width drives the sizes; for example, dw = 720 gives radius 82 and tmpH 46.
        int dw = Resources.getSystem().getDisplayMetrics().widthPixels;

        View content = indicater.findViewById(R.id.indicater2);
        // Example: dw = 1080 gives radius 124 and tmpH 71.
        int radius = (int) (dw * 0.11481481481481481);
        int tmpH = (int) (0.5725806451612904 * radius);

        int statusbarHeight = 0;
        int resId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusbarHeight = getResources().getDimensionPixelSize(resId);
        }

        MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
        contentLp.leftMargin = pos1[0] + DensityUtils.dp2px(getContext(),5);
        // Example: anchor at (100, 400), status bar 72, 5dp as 15px and dw 1080 give leftMargin
        // 115 and topMargin 400 - 71 - 72 - 15 = 242.
        contentLp.topMargin = pos1[1] - tmpH - statusbarHeight - DensityUtils.dp2px(getContext(),5);

        content.setLayoutParams(contentLp);

        // Reset so only this step's circle is cut out.
        mPath.reset();
        // Continuing that example with 1dp as 3px: the centre is at (115 + 124 - 3, 400 - 72 + 124
        // - 15) = (236, 437).
        mPath.addCircle(contentLp.leftMargin + radius  - DensityUtils.dp2px(getContext(),1),
                pos1[1] - statusbarHeight + radius - DensityUtils.dp2px(getContext(),5), radius, Path.Direction.CCW);
    }

    final void preIndicaterPullUp() {
        mIndex = 1;
        // With an empty path the pull-up step dims the whole screen.
        mPath.reset();
        // Only indicater3 stays visible, so step 0's content is hidden.
        indicater.findViewById(R.id.indicater1).setVisibility(View.GONE);
        indicater.findViewById(R.id.indicater2).setVisibility(View.GONE);
        indicater.findViewById(R.id.indicater3).setVisibility(View.VISIBLE);

        // Replaces step 0's listener, so a tap now goes to the share step.
        iknow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                preIndicaterShare();
            }
        });

        LayoutParams layoutParams = (LayoutParams) iknow.getLayoutParams();
        // Added on top of the BELOW rule from step 0, which stays set.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 30);
        iknow.setLayoutParams(layoutParams);

    }

    final void preIndicaterShare() {
        mIndex = 2;
        // Shows indicater1 and hides the others. iknow is then placed 50dp below indicater1.
        indicater.findViewById(R.id.indicater1).setVisibility(View.VISIBLE);
        indicater.findViewById(R.id.indicater2).setVisibility(View.GONE);
        indicater.findViewById(R.id.indicater3).setVisibility(View.GONE);

        int[] pos = new int[2];
        iknow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        LayoutParams layoutParams = (LayoutParams) iknow.getLayoutParams();
        // 0 removes the ALIGN_PARENT_BOTTOM rule from the pull-up step; otherwise it would apply
        // together with BELOW.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.indicater1);
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 50);
        iknow.setLayoutParams(layoutParams);

        // Needs a second anchor, or get(1) throws.
        View locationView = mAnchors.get(1);
        locationView.getLocationInWindow(pos);

        int dw = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Example: dw = 1080 gives radius 77. The centre is at y = radius, so the circle touches
        // the top of the layer, 9dp in from the right edge.
        int radius = (int) (dw * 0.07222222222222222);

        // Reset so the path holds only this step's circle.
        mPath.reset();
        // Example: dw 1080, radius 77 and 9dp as 27px put the centre at (976, 77).
        mPath.addCircle(dw - radius - DensityUtils.dp2px(MyApp.getInstance(),9),
                radius, radius, Path.Direction.CCW);
    }
}
