/*
 * When the menu guide is dismissed, stores false under first_in_menu, so MenuGuide.shouldShow
 * stops reporting the guide as due.
 */
package cn.com.galvevio.ent.guide;

import cn.com.galvevio.ent.utils.Prefs;

class MenuGuideDismissListener implements IndicatorGuide.OnDismissListener {


        final MenuGuide owner;

        MenuGuideDismissListener(MenuGuide owner) {
            this.owner = owner;
        }

        @Override
        public void onDismiss() {
            Prefs.putBoolean("first_in_menu", false);
        }
    }
