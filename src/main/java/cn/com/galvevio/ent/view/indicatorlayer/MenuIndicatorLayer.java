/*
 * Places the indicator_layer2 content and a rounded rectangle in mPath, relative to the window
 * position of the first anchor's parent. Sizes scale with the system display width. The content's
 * top margin and the rectangle's top both subtract the status bar height and the centring offset
 * sb, so the content keeps a fixed distance above the rectangle. The content's button calls hide.
 */
package cn.com.galvevio.ent.view.indicatorlayer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.utils.DensityUtils;

public class MenuIndicatorLayer extends IndicatorLayer {
    public MenuIndicatorLayer(Context context) {
        super(context);
    }

    public MenuIndicatorLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuIndicatorLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MenuIndicatorLayer(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void prePare() {
        int[] pos = new int[2];
        // Positions come from the anchor's parent, which must be a View for this cast.
        View rootParent = (View) mAnchors.get(0).getParent();
        rootParent.getLocationInWindow(pos);
        Log.e("position", "left = " + pos[0] + " , top = " + pos[1]);

        View content = LayoutInflater.from(getContext()).inflate(R.layout.indicator_layer2, null);
        content.findViewById(R.id.indicater_iknow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Example for dw = 720: width 230, height 108 and startH 59.
        int dw = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Example: dw = 1080 gives width 346, height 163 and startH 89.
        int width = (int) (dw * 0.32075471698113206);
        int height = (int) (width * 0.4733893557422969);

        int startH = (int) (height * 0.5502958579881657);

        // Stays 0 when the platform has no status_bar_height dimen. Otherwise it is subtracted
        // from the window y.
        int statusbarHeight = 0;
        int resId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resId > 0) {
            statusbarHeight = getResources().getDimensionPixelSize(resId);
        }

        // getLayoutParams below returns the params this addView supplies.
        addView(content);
        // 40dp is the text height used to centre within the rectangle's height when computing sb.
        int text_height = DensityUtils.dp2px(getContext(),40);
        // Half the space left after the 40dp text. Example: at density 3, 40dp is 120, so sb =
        // (163 - 120) / 2 = 21. It goes negative when height is under 40dp.
        int sb = (height - text_height) / 2;

        MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
        // 13dp from the left, the same x as the rectangle's left edge.
        lp.leftMargin = DensityUtils.dp2px(getContext(),13);
        // Same baseline as the highlight's top, but shifted up by startH + 4dp so the content sits
        // above it.
        lp.topMargin = pos[1] - startH - statusbarHeight - sb - DensityUtils.dp2px(getContext(),4);
        Log.e("position", "left = " + lp.leftMargin + " , top = " + lp.topMargin + " , h = " + content.getHeight());

        content.setLayoutParams(lp);

        // A radius of half the height rounds the short ends fully, giving a pill shape.
        final int radius = height / 2;
        // Example: parent at y 800, status bar 72 and sb 21 give top 707 and bottom 707 + 163 =
        // 870.
        int top = pos[1] - statusbarHeight - sb;
        Log.e("position","startH ---> " + startH);
        mPath.addRoundRect(new RectF(lp.leftMargin,top,lp.leftMargin + width ,top + height),radius,radius,Path.Direction.CCW);
    }
}
