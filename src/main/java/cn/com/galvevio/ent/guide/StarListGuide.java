/*
 * Guide for the star list. It is due while the first_in_star_list preference is true (true is
 * passed as the default), and it builds a StarListIndicatorLayer whose dismiss listener clears
 * that flag.
 */
package cn.com.galvevio.ent.guide;

import android.content.Context;

import cn.com.galvevio.ent.utils.Prefs;
import cn.com.galvevio.ent.view.indicatorlayer.IndicatorLayer;
import cn.com.galvevio.ent.view.indicatorlayer.StarListIndicatorLayer;

public class StarListGuide extends IndicatorGuide {

    @Override
    protected boolean shouldShow() {
        return Prefs.getBoolean("first_in_star_list", true);
    }

    @Override
    protected IndicatorLayer createIndicator(Context context) {
        IndicatorLayer layer = new StarListIndicatorLayer(context);
        layer.setListener(new StarListGuideDismissListener(this));
        return layer;
    }
}
