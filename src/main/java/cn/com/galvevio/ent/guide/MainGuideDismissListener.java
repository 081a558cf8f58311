/*
 * When the main guide is dismissed, stores false under first_in_main, so MainGuide.shouldShow
 * stops reporting the guide as due.
 */
package cn.com.galvevio.ent.guide;

import cn.com.galvevio.ent.utils.Prefs;

class MainGuideDismissListener implements IndicatorGuide.OnDismissListener {


        final MainGuide owner;

        MainGuideDismissListener(MainGuide owner) {
            this.owner = owner;
        }

        @Override
        public void onDismiss() {
            Prefs.putBoolean("first_in_main", false);
        }
    }
