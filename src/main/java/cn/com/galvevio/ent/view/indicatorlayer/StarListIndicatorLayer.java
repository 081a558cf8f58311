/*
 * Adds the indicator_layer3 content and positions its inner bgView from the first anchor's window
 * top. It then adds to mPath a circle against the right edge of the display, with its top level
 * with bgView's top margin. Only bgView's margins are set; the content root is added without
 * params of its own. The okView button calls hide.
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

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.utils.DensityUtils;

public class StarListIndicatorLayer extends IndicatorLayer {
    public StarListIndicatorLayer(Context context) {
        super(context);
    }

    public StarListIndicatorLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarListIndicatorLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StarListIndicatorLayer(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void prePare() {
        int[] pos = new int[2];
        View rootChild = mAnchors.get(0);
        rootChild.getLocationInWindow(pos);
        Log.e("position", "left = " + pos[0] + " , top = " + pos[1]);

        View content = LayoutInflater.from(getContext()).inflate(R.layout.indicator_layer3, null);
        // Both ids must exist in indicator_layer3, or the calls below throw.
        View okView = content.findViewById(R.id.indicater_iknow);
        View bgView = content.findViewById(R.id.indicater1);
        okView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        addView(content);
        // The display width drives the size; for example, dw = 720 gives radius 89.
        int dw = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Example: dw = 1080 gives radius 134.
        int radius = (int) (dw * 0.12413108242303873);
        // The margins go on bgView inside the inflated layout, not on the content root.
        MarginLayoutParams lp = (MarginLayoutParams) bgView.getLayoutParams();
        // The cast above needs bgView's parent in indicator_layer3 to supply margin params. The
        // right margin keeps bgView 3dp in from the edge.
        lp.rightMargin = DensityUtils.dp2px(getContext(),3);
        // Places bgView the anchor's height plus 34.5dp above the anchor's window top.
        lp.topMargin = pos[1] - rootChild.getHeight() - DensityUtils.dp2px(getContext(),34.5f);
        Log.e("position", "left = " + lp.leftMargin + " , top = " + lp.topMargin + " , h = " + content.getHeight());
        // Example: anchor top 1800, anchor height 150 and 34.5dp as 104px give topMargin 1546.
        // With dw 1080, the circle is then centred at (946, 1680).
        bgView.setLayoutParams(lp);
        // The circle touches the right edge of the display width, and its top is level with
        // bgView's top margin.
        mPath.addCircle(dw - radius,lp.topMargin + radius, radius, Path.Direction.CCW);
    }
}
