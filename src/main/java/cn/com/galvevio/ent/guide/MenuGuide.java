/*
 * Guide for the menu. It is due while the first_in_menu preference is true (true is passed as the
 * default), and it builds a MenuIndicatorLayer whose dismiss listener clears that flag.
 */
package cn.com.galvevio.ent.guide;

import android.content.Context;

import cn.com.galvevio.ent.utils.Prefs;
import cn.com.galvevio.ent.view.indicatorlayer.IndicatorLayer;
import cn.com.galvevio.ent.view.indicatorlayer.MenuIndicatorLayer;

public class MenuGuide extends IndicatorGuide {

    @Override
    protected boolean shouldShow() {
        return Prefs.getBoolean("first_in_menu", true);
    }

    @Override
    protected IndicatorLayer createIndicator(Context context) {
        IndicatorLayer layer = new MenuIndicatorLayer(context);
        layer.setListener(new MenuGuideDismissListener(this));
        return layer;
    }
}
