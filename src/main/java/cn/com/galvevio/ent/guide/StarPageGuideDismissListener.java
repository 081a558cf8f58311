/*
 * When the star-page guide is dismissed, stores false under first_in_star_page, so
 * StarPageGuide.shouldShow stops reporting the guide as due.
 */
package cn.com.galvevio.ent.guide;

import cn.com.galvevio.ent.utils.Prefs;

class StarPageGuideDismissListener implements IndicatorGuide.OnDismissListener {


        final StarPageGuide owner;

        StarPageGuideDismissListener(StarPageGuide owner) {
            this.owner = owner;
        }

        @Override
        public void onDismiss() {
            Prefs.putBoolean("first_in_star_page", false);
        }
    }
