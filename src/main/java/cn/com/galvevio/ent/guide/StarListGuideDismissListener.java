/*
 * When the star-list guide is dismissed, stores false under first_in_star_list, so
 * StarListGuide.shouldShow stops reporting the guide as due.
 */
package cn.com.galvevio.ent.guide;

import cn.com.galvevio.ent.utils.Prefs;

class StarListGuideDismissListener implements IndicatorGuide.OnDismissListener {


        final StarListGuide owner;

        StarListGuideDismissListener(StarListGuide owner) {
            this.owner = owner;
        }

        @Override
        public void onDismiss() {
            Prefs.putBoolean("first_in_star_list", false);
        }
    }
