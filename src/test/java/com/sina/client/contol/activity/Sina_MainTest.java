/*
 * Covers program C's shell. The splash hands over to Sina_Main; the sliding menu lists the
 * sections stored in GlobeSet, swaps the centre fragment or starts configuration screens; and back
 * asks before leaving. row() and shows() match against Screens.texts, which joins shown texts with
 * newlines, and SubscribeUtils' split and join of the stored string are checked directly. row()
 * only searches children currently laid out, so the rows it matches must be on screen.
 */
package com.sina.client.contol.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.sina.client.contol.activity.frame.Sina_Main_C_GDZX;
import com.sina.client.contol.activity.frame.Sina_Main_C_MX;
import com.sina.client.set.GlobeSet;
import com.sina.client.set.SubscribeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Program C's shell: splash hand-over, the sliding menu with its sections, and the back confirmation. */
@RunWith(RobolectricTestRunner.class)
public class Sina_MainTest {

    /**
     * Text whose appearance shows the headline list has loaded.
     */
    static final String HEADLINE = "林一然新剧开机 首度挑战古装侠女";

    @Test
    public void splashOpensMainWithTheHeadlines() {
        Screens.launch(Sina_Splash.class);
        // Lets the splash delay pass so that it starts the next screen. The captured intent is
        // then launched for real to check the headlines.
        Screens.settle(3000);
        Intent next = Screens.nextStarted();
        assertEquals(Sina_Main.class.getName(), next.getComponent().getClassName());
        Sina_Main main = Screens.launch(Sina_Main.class, next);
        Screens.waitUntil(shows(main, HEADLINE));
    }

    @Test
    public void menuListsStoredSectionsAndSwitchesTheCentre() {
        GlobeSet.setLeftSubscibe("今日头条;;滚动资讯;;星闻订阅--林一然");
        final Sina_Main main = Screens.launch(Sina_Main.class);
        ListView menu = (ListView) main.findViewById(R.id.sina_main_left_list);
        String rows = Screens.texts(menu);
        // The star entry is shown with its suffix, followed by the fixed subscription entry. The
        // row text is the failure message.
        assertTrue(rows, rows.contains("滚动资讯\n林一然星闻\n星闻订阅"));

        // The menu is opened first, so the checks below can see it close after a choice.
        main.showLeft();
        assertTrue(menu.isShown());
        row(menu, "滚动资讯").performClick();
        Screens.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof Sina_Main_C_GDZX);
        // the choice closes the menu
        assertFalse(menu.isShown());

        row(menu, "林一然星闻").performClick();
        Screens.idle();
        // A star entry swaps in the star fragment rather than a section fragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof Sina_Main_C_MX);

        // The fixed subscription entry starts the configuration screen with is_xwdy set, rather
        // than changing the centre.
        row(menu, "星闻订阅").performClick();
        Intent config = Screens.nextStarted();
        assertEquals(Sina_LeftConfig.class.getName(), config.getComponent().getClassName());
        assertTrue(config.getBooleanExtra("is_xwdy", false));
        main.findViewById(R.id.btn_main_left_edit).performClick();
        assertEquals(Sina_LsftDrag.class.getName(), Screens.nextStarted().getComponent().getClassName());
        main.findViewById(R.id.btn_main_left_search).performClick();
        assertEquals(Sina_Search.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        Sina_Main main = Screens.launch(Sina_Main.class);
        // true means the key was consumed and a confirmation dialog was shown instead of leaving.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button only dismisses: the dialog closes and the activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void sectionsSplitAndJoinOnDoubleSemicolons() {
        // Joining puts double semicolons between entries. Splitting strips the star prefix from
        // the name and marks the entry with isXWDY(). A bare section name with no prefix keeps its
        // whole text.
        assertEquals("今日头条;;星闻订阅--林一然", SubscribeUtils.toSubscribe(Arrays.asList("今日头条", "星闻订阅--林一然")));
        assertEquals("林一然", SubscribeUtils.stringToList("今日头条;;星闻订阅--林一然").get(1).getName());
        assertTrue(SubscribeUtils.stringToList("今日头条;;星闻订阅--林一然").get(1).isXWDY());
        assertEquals("星闻订阅", SubscribeUtils.stringToList("星闻订阅").get(0).getName());
    }

    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Requiring the text plus a newline stops a row whose text merely begins with the
            // wanted name from matching.
            if (Screens.texts(list.getChildAt(i)).startsWith(text + "\n")) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails with all listed row texts, to show what was there.
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    static Callable<Boolean> shows(final android.app.Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Searches the whole window rather than one view, so the text may appear anywhere
                // on screen.
                return Screens.texts(activity.getWindow().getDecorView()).contains(text);
            }
        };
    }
}
