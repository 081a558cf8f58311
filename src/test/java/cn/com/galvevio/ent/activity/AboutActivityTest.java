/*
 * Launches the About screen to check the version text, the link to what's new with its five-page
 * banner of local pictures, and the rating link. The rating test clicks twice. The first time,
 * Robolectric accepts any started intent. The second time, activity checking is on and no screen
 * handles the market link, so nothing starts and a toast is shown instead.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.setting.WhatsNewActivity;
import cn.com.galvevio.ent.banner.WhatNewBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** About: the version, what's new over the local pictures, and rating in the app store. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensWhatsNew() {
        AboutActivity about = Screens.launch(AboutActivity.class);
        assertEquals("版本:3.0.9", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        Screens.click(about.findViewById(R.id.whatnew_tv));
        Intent next = Screens.nextStarted();
        assertEquals(WhatsNewActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is passed on, so the screen is built exactly as the click asked.
        WhatsNewActivity whatsNew = Screens.launch(WhatsNewActivity.class, next);
        WhatNewBanner banner = (WhatNewBanner) whatsNew.findViewById(R.id.banner);
        assertEquals(5, banner.getViewPager().getAdapter().getCount());
        ImageView first = (ImageView) banner.getViewPager().getChildAt(0);
        // The first page is identified by the drawable resource it was created from.
        assertEquals(R.drawable.w_0, shadowOf(first.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rateOpensTheStoreOrSaysThereIsNone() {
        AboutActivity about = Screens.launch(AboutActivity.class);
        Screens.click(about.findViewById(R.id.dafen_tv));
        Intent market = Screens.nextStarted();
        // The store link carries the app's own package name.
        assertEquals("market://details?id=cn.com.galvevio.ent", market.getDataString());

        // With checking on, starting an intent that no installed screen resolves throws. The
        // screen must handle that and show the toast asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.click(about.findViewById(R.id.dafen_tv));
        assertNull(Screens.nextStarted());
        assertEquals("您没有按照应用市场!", ShadowToast.getTextOfLatestToast());
    }
}
