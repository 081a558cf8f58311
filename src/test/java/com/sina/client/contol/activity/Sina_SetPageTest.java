/*
 * Tests the settings screen, the font-size screen and the favourites list. Sign-in state comes
 * from Sina_CommentTest.signIn(). Favourites are seeded through FavUtils and Sina_Application, as
 * the reading screens keep them. The update check is steered by version(), which tells the stub
 * server which version to offer. The update test resets that version in finally, so later tests
 * see the default again.
 */
package com.sina.client.contol.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.sina.client.Sina_Application;
import com.sina.client.model.Sina_News;
import com.sina.client.set.FavUtils;
import com.sina.client.set.GlobeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings, font size and the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class Sina_SetPageTest {

    @Test
    public void settingsOpenTheirScreensAndLogoutForgetsTheUser() {
        Sina_CommentTest.signIn();
        // The follow flag is set so that logout can be seen clearing it.
        GlobeSet.setUserFloow(true);
        Sina_SetPage set = Screens.launch(Sina_SetPage.class);
        // The shown name is the screen_name from the user JSON that signIn() stored.
        assertEquals("测试用户", ((TextView) set.findViewById(R.id.main_rifht_user_name)).getText().toString());
        set.findViewById(R.id.main_right_lsetfontsize).performClick();
        assertEquals(Sina_SetFont.class.getName(), Screens.nextStarted().getComponent().getClassName());
        set.findViewById(R.id.main_sina_guide).performClick();
        assertEquals(Sina_GuideActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        set.findViewById(R.id.main_set_about).performClick();
        assertEquals(cn.com.galvevio.ent.ui.AboutActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        set.findViewById(R.id.main_right_fav).performClick();
        assertEquals(Sina_Fav.class.getName(), Screens.nextStarted().getComponent().getClassName());
        set.findViewById(R.id.sina_main_user_back).performClick();
        // Feedback starts a chooser, so the mail intent is read from its EXTRA_INTENT and its
        // first recipient is checked.
        Intent mail = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        set.findViewById(R.id.sina_quit).performClick();
        // Logout must clear the stored user and the follow flag, and put the sign-in prompt back
        // in the name field.
        assertEquals("", GlobeSet.getUserRes());
        assertFalse(GlobeSet.getUserFloow());
        assertEquals("立即登录", ((TextView) set.findViewById(R.id.main_rifht_user_name)).getText().toString());
    }

    @Test
    public void updateCheckOffersANewerVersion() throws Exception {
        final Sina_SetPage set = Screens.launch(Sina_SetPage.class);
        // The stub's offered version is raised before the click, so the check finds a newer one.
        version("2.1.0.0");
        try {
            set.findViewById(R.id.sina_main_news_version).performClick();
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The check runs off the main thread, so the test waits until an AlertDialog
                    // is the latest dialog.
                    return ShadowDialog.getLatestDialog() instanceof AlertDialog;
                }
            });
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.idle();
            // Accepting starts a view intent whose data URL names the offered version.
            assertEquals("http://m.portal.example/download/ent_2.1.0.0.apk", Screens.nextStarted().getDataString());
        } finally {
            // Runs even if an assertion fails, so the stub's default version is restored.
            version("2.0.0.0");
        }
    }

    @Test
    public void fontSizeIsStoredAndMarked() {
        Sina_SetFont font = Screens.launch(Sina_SetFont.class);
        // The normal size is marked by default.
        assertTrue(font.findViewById(R.id.main_right_lsetfontsize_nom_ic).isShown());
        font.findViewById(R.id.main_right_lsetfontsize_lag).performClick();
        // The large choice stores the value 4 and moves the marker from normal to large.
        assertEquals(4, GlobeSet.fontSize());
        assertTrue(font.findViewById(R.id.main_right_lsetfontsize_lag_ic).isShown());
        assertFalse(font.findViewById(R.id.main_right_lsetfontsize_nom_ic).isShown());
    }

    @Test
    public void favouritesListOpensAndEditModeRemoves() {
        // as the reading screens keep a favourite
        FavUtils.toFav(news("fav18-1", "收藏一"));
        // Each favourite is recorded both in FavUtils and in the application's news set; removal
        // is later checked in both.
        Sina_Application.putNews("fav18-1");
        FavUtils.toFav(news("fav18-2", "收藏二"));
        Sina_Application.putNews("fav18-2");
        Sina_Fav fav = Screens.launch(Sina_Fav.class);
        final android.widget.ListView list = (android.widget.ListView) fav.findViewById(R.id.sina_main_tr);
        Screens.clickRow(list, "收藏二");
        // Tapping a row starts a reading screen for that favourite's news id.
        assertEquals("fav18-2", com.sina.client.model.Sina_News_Intent.getSina_News(Screens.nextStarted()).getNewsID());

        TextView edit = (TextView) fav.findViewById(R.id.sina_main_fav_edit);
        edit.performClick();
        // Edit mode is shown by the button's label switching.
        assertEquals("完成", edit.getText().toString());
        // The row's remove button must delete the favourite from the list, from GlobeSet's
        // favourite string and from the application's news set together.
        Screens.row(list, "收藏一").findViewById(R.id.click_remove).performClick();
        Screens.idle();
        assertFalse(Screens.texts(list).contains("收藏一"));
        assertFalse(GlobeSet.getUserFav().contains("fav18-1"));
        assertFalse(Sina_Application.exsitNews("fav18-1"));
    }

    static Sina_News news(String id, String title) {
        // A minimal news item whose comment id equals its news id and whose URL is built from the
        // id.
        Sina_News news = new Sina_News();
        news.setNewsID(id);
        news.setCommentID(id);
        news.setBinder_title(title);
        news.setBinder_url("http://ent.portal.example/" + id + ".shtml");
        return news;
    }

    /** Sets the version the stub server's update JSON offers. */
    static void version(String v) throws Exception {
        // Only the request matters: opening the stream is enough for the stub to take the query's
        // version, and nothing is read from it.
        InputStream in = new URL("http://update.example/js/5/20120320/21.json?set_version=" + v).openStream();
        in.close();
    }
}
