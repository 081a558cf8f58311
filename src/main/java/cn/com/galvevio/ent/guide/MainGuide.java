/*
 * Guide for the main screen. It is due while the first_in_main preference is true (true is passed
 * as the default), and it builds a MainIndicatorLayer whose dismiss listener clears that flag.
 */
package cn.com.galvevio.ent.guide;

import android.content.Context;

import cn.com.galvevio.ent.utils.Prefs;
import cn.com.galvevio.ent.view.indicatorlayer.IndicatorLayer;
import cn.com.galvevio.ent.view.indicatorlayer.MainIndicatorLayer;

public class MainGuide extends IndicatorGuide {

    @Override
    protected boolean shouldShow() {
        return Prefs.getBoolean("first_in_main", true);
    }

    @Override
    protected IndicatorLayer createIndicator(Context context) {
        IndicatorLayer layer = new MainIndicatorLayer(context);
        layer.setListener(new MainGuideDismissListener(this));
        return layer;
    }
}
