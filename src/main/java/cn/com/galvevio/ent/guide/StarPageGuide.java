/*
 * Guide for the star page. It is due while the first_in_star_page preference is true (true is
 * passed as the default), and it builds a StarPageIndicatorLayer whose dismiss listener clears
 * that flag.
 */
package cn.com.galvevio.ent.guide;

import android.content.Context;

import cn.com.galvevio.ent.utils.Prefs;
import cn.com.galvevio.ent.view.indicatorlayer.IndicatorLayer;
import cn.com.galvevio.ent.view.indicatorlayer.StarPageIndicatorLayer;

public class StarPageGuide extends IndicatorGuide {

    @Override
    protected boolean shouldShow() {
        return Prefs.getBoolean("first_in_star_page", true);
    }

    @Override
    protected IndicatorLayer createIndicator(Context context) {
        IndicatorLayer layer = new StarPageIndicatorLayer(context);
        layer.setListener(new StarPageGuideDismissListener(this));
        return layer;
    }
}
