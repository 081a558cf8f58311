/*
 * Base for one-time guide overlays. Subclasses decide through shouldShow and createIndicator
 * whether a guide is due and which layer to build. showGuide builds that layer, attaches each
 * anchor and shows it at most once per guide object. handleBackPressed lets a visible layer
 * consume a back press.
 */
package cn.com.galvevio.ent.guide;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.com.galvevio.ent.view.indicatorlayer.IndicatorLayer;

public class IndicatorGuide {

    protected IndicatorLayer indicator;
    protected boolean shown = false;

    public interface OnDismissListener {
        void onDismiss();
    }

    public boolean showGuide(Context context, View... anchors) {
        return showGuide(context, null, anchors);
    }

    public boolean showGuide(Context context, ViewGroup parent, View... anchors) {
        boolean shouldShow = false;
        // shown is set on the first successful call, so later calls on this object return false
        // even after the guide is dismissed. With the base shouldShow returning false, nothing is
        // shown here.
        if (!shown && shouldShow()) {
            shown = true;
            indicator = createIndicator(context);
            for (View view : anchors) {
                indicator.addAnchor(view);
            }
            indicator.show(parent);
            shouldShow = true;
        }
        return shouldShow;
    }

    protected boolean shouldShow() {
        return false;
    }

    protected IndicatorLayer createIndicator(Context context) {
        return null;
    }

    public boolean handleBackPressed() {
        boolean handled = false;
        if (indicator != null) {
            Log.e("indicater", "vis = "+ indicator.getVisibility()+"0");
            // A layer that exists but is no longer visible does not take the back press, so the
            // caller handles it normally.
            if (indicator.getVisibility() == View.VISIBLE) {
                indicator.onBackPressed();
                handled = true;
            }
        }
        return handled;
    }
}
