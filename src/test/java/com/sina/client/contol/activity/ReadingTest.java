/*
 * Tests the reading flow: the article page, its comments, writing a comment, favourites and the
 * share menu. articleIntent opens a section through SectionsTest, clicks the item titled TITLE and
 * returns the intent that click started, so the screens launch as the list would start them. The
 * article renders HTML into the web view mView, and the tests wait for its last
 * loadDataWithBaseURL because loading is asynchronous. Favourites and the signed-in user are read
 * through GlobeSet.
 */
package com.sina.client.contol.activity;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.sina.client.contol.activity.frame.SectionsTest;
import com.sina.client.model.Sina_News_Intent;
import com.sina.client.set.GlobeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading in program C: the article page, its comments, writing one, favourites. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * This title must match a list item in the section opened by articleIntent and must also
     * appear in the rendered page.
     */
    static final String TITLE = "周启明新专辑上线 主打歌登顶音乐榜";

    @Test
    public void articleShowsInTheTemplateAndTogglesFavourite() {
        final Sina_ContentNews page = Screens.launch(Sina_ContentNews.class, articleIntent());
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This stays null until the page has loaded its template into the web view.
                return shadowOf(page.mView).getLastLoadDataWithBaseURL() != null;
            }
        });
        String html = shadowOf(page.mView).getLastLoadDataWithBaseURL().data;
        // The html is passed as the assertion message, so a failure shows the rendered page.
        assertTrue(html, html.contains(TITLE) && html.contains("热门评论"));

        // The first click adds the article id to the favourites and the second removes it.
        page.findViewById(R.id.btn_nav_top_fav).performClick();
        assertTrue(GlobeSet.getUserFav().contains("fxnews0002"));
        page.findViewById(R.id.btn_nav_top_fav).performClick();
        assertFalse(GlobeSet.getUserFav().contains("fxnews0002"));

        page.findViewById(R.id.btn_nav_bottom_comment_show).performClick();
        // The comment button starts the comments screen, and its intent carries the article's
        // comment id.
        Intent comments = Screens.nextStarted();
        assertEquals(Sina_Comment.class.getName(), comments.getComponent().getClassName());
        assertEquals("fxnews0002", Sina_News_Intent.getSina_News(comments).getCommentID());
    }

    @Test
    public void commentsShowHotOnesAndComposeSignsInWithWeibo() {
        final Sina_Comment comments = Screens.launch(Sina_Comment.class, articleIntent());
        // The test waits until the list shows the hot comments heading.
        Screens.waitUntil(shows(comments, "热门评论"));
        comments.findViewById(R.id.btn_nav_bottom_comment_edit).performClick();
        // Without a signed-in user, the compose button opens a dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // not signed in yet: the dialog signs in with Weibo and keeps the user
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test polls until the stored user includes the test account's name.
                return GlobeSet.getUserRes().contains("测试用户");
            }
        });
    }

    @Test
    public void columnArticleSharesToWeChatAndClosesTheShareMenu() {
        // Opens a column section and its first-week article the same way articleIntent does.
        Sina_Main main = SectionsTest.open("水煮娱", "水煮娱：一周娱乐圈热词盘点");
        SectionsTest.click(main, "水煮娱：一周娱乐圈热词盘点");
        final Sina_ContentNews page = Screens.launch(Sina_ContentNews.class, Screens.nextStarted());
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(page.mView).getLastLoadDataWithBaseURL() != null;
            }
        });
        page.findViewById(R.id.btn_nav_top_share).performClick();
        // Share opens springDialog, and choosing WeChat must close it.
        assertTrue(page.springDialog.isShowing());
        page.springDialog.findViewById(R.id.inner_share_weixin).performClick();
        assertFalse(page.springDialog.isShowing());
    }

    static Intent articleIntent() {
        Sina_Main main = SectionsTest.open("今日头条", TITLE);
        SectionsTest.click(main, TITLE);
        return Screens.nextStarted();
    }

    /**
     * Returns a reusable polling condition that checks the comment list's texts for the given
     * string.
     */
    static Callable<Boolean> shows(final Sina_Comment comments, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(comments.mBinderListView).contains(text);
            }
        };
    }
}
