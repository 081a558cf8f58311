/*
 * Builds an indicator layer around the first anchor. prePare reads that anchor's window position
 * and adds the indicator_layer1 content offset 2.5dp from it. It then adds to mPath a circle whose
 * bounding box starts at the same offset. The content's button calls hide.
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

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.utils.DensityUtils;

public class MainIndicatorLayer extends IndicatorLayer {
    public MainIndicatorLayer(Context context) {
        super(context);
    }

    public MainIndicatorLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainIndicatorLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MainIndicatorLayer(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Needs at least one anchor, or get(0) throws. The anchor must already be laid out, or its
     * location reads as (0,0).
     */
    @Override
    public void prePare() {
        int[] pos1 = new int[2];
        mAnchors.get(0).getLocationInWindow(pos1);
        Log.e("position", "left = " + pos1[0] + " , top = " + pos1[1]);

        // Inflated with no parent, so the content has no layout params until addView(). That is
        // why addView() comes before getLayoutParams().
        View content = LayoutInflater.from(getContext()).inflate(R.layout.indicator_layer1, null);
        // R.id.indicater_iknow must exist in the layout, or findViewById returns null and this
        // call throws.
        content.findViewById(R.id.indicater_iknow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        addView(content);

        // The display width drives the size; for example, dw = 720 gives radius 38.
        int dw = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Example: dw = 1080 gives radius 58.
        int radius = (int) (dw * 0.05390835579514825);
        // Both margins add the same 2.5dp to the anchor position, so the content and the circle
        // shift together.
        MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
        // Window coordinates are used directly as margins, so the cutout lines up only when the
        // layer starts at the window origin.
        lp.leftMargin = pos1[0] + DensityUtils.dp2px(MyApp.getInstance(),2.5f);
        lp.topMargin = pos1[1] + DensityUtils.dp2px(MyApp.getInstance(),2.5f);
        // getHeight() is still 0 here because no layout pass has run since addView().
        Log.e("position", "left = " + lp.leftMargin + " , top = " + lp.topMargin + " , h = " + content.getHeight());
        // Example: an anchor at (40, 200), 2.5dp converting to 8px and radius 58 give a circle
        // centred at (106, 266).
        content.setLayoutParams(lp);
        // The circle's bounding box starts at the content's top-left corner.
        mPath.addCircle(lp.leftMargin + radius, lp.topMargin + radius, radius, Path.Direction.CCW);

    }
}
