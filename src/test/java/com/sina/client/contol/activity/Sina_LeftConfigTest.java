/*
 * Drives the menu's configuration screens through their views and checks the result in GlobeSet's
 * subscription string. In that string entries are joined by double semicolons, and star entries
 * carry the subscription-section prefix. Each test seeds the string first, because the screens
 * read it at launch. It reads the string back after back or the top back button, which is when the
 * screens save. Sina_LeftConfig toggles sections and stars, Sina_LsftDrag reorders and removes,
 * and Sina_Search lists matching articles. Taps go through SectionsTest.click.
 */
package com.sina.client.contol.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sina.client.contol.activity.frame.SectionsTest;
import com.sina.client.set.GlobeSet;

import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The menu's own screens: choosing sections and stars, ordering them, searching. */
@RunWith(RobolectricTestRunner.class)
public class Sina_LeftConfigTest {

    @Test
    public void choosingSectionsIsSavedOnBack() {
        // The seeded subscriptions decide which entries start out marked on the pages.
        GlobeSet.setLeftSubscibe("今日头条;;滚动资讯;;毒舌美少女");
        Sina_LeftConfig config = Screens.launch(Sina_LeftConfig.class);
        // The three page titles come first in the scrollable strip, each followed by a newline
        // from Screens.texts.
        assertEquals("精选栏目\n特色栏目\n星闻订阅\n", Screens.texts(config.findViewById(R.id.sina_main_mulpage_scrollable)));
        SectionsTest.click(config, "今日头条");   // fixed: stays
        // Tapping a subscribed entry drops it. After the pager moves to the second page, tapping
        // an unsubscribed entry there adds it at the end.
        SectionsTest.click(config, "滚动资讯");
        config.mTopImgPager.setCurrentItem(1);
        Screens.idle();
        SectionsTest.click(config, "人物志");
        // Back is what saves. The expected string keeps the fixed first entry, loses the tapped
        // one and appends the new one.
        config.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("今日头条;;毒舌美少女;;人物志", GlobeSet.getLeftSubscribe());
    }

    @Test
    public void starSearchSubscribesTheFoundStar() {
        GlobeSet.setLeftSubscibe("今日头条");
        // The is_xwdy extra opens the screen on the star subscription page, at pager index 2.
        final Sina_LeftConfig config = Screens.launch(Sina_LeftConfig.class, new Intent().putExtra("is_xwdy", true));
        assertEquals(2, config.mTopImgPager.getCurrentItem());
        ((EditText) config.findViewById(R.id.sina_main_search)).setText("一然");
        // Clicking this button starts the search; the matching star then appears as its own line
        // in the pager's text.
        config.findViewById(R.id.sina_main_search_cancel).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(config.findViewById(R.id.sina_main_mulpage_viewparger)).contains("林一然\n");
            }
        });
        SectionsTest.click(config, "林一然");
        config.findViewById(R.id.btn_nav_top_back).performClick();
        // After the back button the found star is saved with the section prefix, and the screen is
        // finishing.
        assertEquals("今日头条;;星闻订阅--林一然", GlobeSet.getLeftSubscribe());
        assertTrue(config.isFinishing());
    }

    @Test
    public void anySubscribedStarUnsubscribesOnTap() {
        // more subscribed stars than the recommended list holds
        StringBuilder subscribed = new StringBuilder("今日头条");
        // Nine stars, more than the recommended list holds, so the last one is only reached by
        // scrolling.
        for (int i = 1; i <= 9; i++) {
            subscribed.append(";;星闻订阅--明星").append(i);
        }
        GlobeSet.setLeftSubscibe(subscribed.toString());
        Sina_LeftConfig config = Screens.launch(Sina_LeftConfig.class, new Intent().putExtra("is_xwdy", true));
        View row = Screens.find(config.getWindow().getDecorView(), "明星1");
        // Climbs from the matched text view to the row whose parent is the list, so that list can
        // be scrolled until the ninth star is bound.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        Screens.scrollDown((ListView) row.getParent(), "明星9");
        SectionsTest.click(config, "明星9");
        config.findViewById(R.id.btn_nav_top_back).performClick();
        // Removing only that entry must keep all other entries in their order.
        assertEquals(subscribed.toString().replace(";;星闻订阅--明星9", ""), GlobeSet.getLeftSubscribe());
    }

    @Test
    public void dragScreenReordersAndRemovesKeepingStarsAsStars() {
        GlobeSet.setLeftSubscibe("今日头条;;滚动资讯;;星闻订阅--林一然;;水煮娱");
        Sina_LsftDrag drag = Screens.launch(Sina_LsftDrag.class);
        String rows = Screens.texts(drag.findViewById(R.id.sina_main_drag_list));
        // A star entry is shown as its name plus a suffix, not the stored prefix. The row text is
        // the failure message.
        assertTrue(rows, rows.startsWith("今日头条\n滚动资讯\n林一然星闻\n水煮娱\n"));
        DragSortListView list = (DragSortListView) drag.findViewById(R.id.sina_main_drag_list);
        // Starting from [fixed, rolling, star, column], moving index 3 to 1 gives [fixed, column,
        // rolling, star]. A move is expected to show no toast.
        list.moveItem(3, 1);
        Screens.idle();
        // a move is no unsubscription
        assertEquals(0, ShadowToast.shownToastCount());
        // Index 2 is now the rolling section, so removing it leaves [fixed, column, star]. That is
        // the saved order below, with the star still prefixed.
        list.removeItem(2);
        // Waits so the unsubscribe toast has been posted before it is read.
        Screens.settle(500);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("取消订阅"));
        drag.findViewById(R.id.btn_nav_top_back).performClick();
        assertEquals("今日头条;;水煮娱;;星闻订阅--林一然", GlobeSet.getLeftSubscribe());
    }

    @Test
    public void searchListsMatchesOrSaysNothingFound() {
        final Sina_Search search = Screens.launch(Sina_Search.class);
        final EditText field = (EditText) search.findViewById(R.id.sina_main_search);
        field.setText("林一然");
        search.findViewById(R.id.sinas_search).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(search.findViewById(R.id.sina_main_tr)).contains("人物志：林一然 十年演艺路");
            }
        });
        SectionsTest.click(search, "人物志：林一然 十年演艺路");
        // Tapping a result must start the article screen.
        assertEquals(Sina_ContentNews.class.getName(), Screens.nextStarted().getComponent().getClassName());

        field.setText("无此关键词");
        search.findViewById(R.id.sinas_search).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A search with no match must show the error view rather than an empty list.
                return search.findViewById(R.id.sina_main_serach_error).isShown();
            }
        });
    }
}
