/*
 * Opens a channel's roll feed for column lid 1, page 101. A news row leads to the article with its
 * suffixed doc id; an album row leads to the image browser with the album title. The outage test
 * makes the first load fail, then sets a fresh API service into the private apiService field
 * before retrying. Without that swap, the screen would retry with the client it was built with.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.view.ProgressLayout;

import static org.junit.Assert.assertEquals;

/** A channel's roll feed (job 33): the column's news, taps to an article or an album, and the retry. */
@RunWith(RobolectricTestRunner.class)
public class CateActivityTest {

    private static final String NEWS = "林一然新剧开机 首度挑战古装侠女";
    private static final String ALBUM = "组图：红毯星光熠熠 众星争艳";

    /**
     * Builds the extras both tests launch the column with.
     */
    static Intent column() {
        return new Intent().putExtra("lid", "1").putExtra("pageid", "101").putExtra("title", "明星");
    }

    @Test
    public void rollFeedOpensArticleOrAlbum() {
        final CateActivity cate = Screens.launch(CateActivity.class, column());
        // The feed loads asynchronously, so the news text is awaited before any row is tapped.
        Screens.waitUntil(shows(cate, NEWS));

        // Rows are picked by their visible text, not by position.
        Screens.clickRow(cate.mListView, NEWS);
        Intent article = Screens.nextStarted();
        assertEquals(ArticleContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("fxnews0001-comos-ent-cms", article.getStringExtra("docid"));

        Screens.clickRow(cate.mListView, ALBUM);
        Intent album = Screens.nextStarted();
        assertEquals(ImageBrowserActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(ALBUM, album.getStringExtra("title"));
    }

    @Test
    public void serverDownShowsRetryThatReloads() throws Exception {
        Screens.server(false);
        final CateActivity cate;
        try {
            cate = Screens.launch(CateActivity.class, column());
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return cate.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.ERROR;
                }
            });
        } finally {
            // Restored in finally even when the error state never shows, so later tests keep a
            // server.
            Screens.server(true);
        }
        Screens.setField(cate, "apiService", ApiClient.getService());
        Screens.retry(cate.mProgressLayout);
        Screens.waitUntil(shows(cate, NEWS));
    }

    static Callable<Boolean> shows(final CateActivity cate, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Turns true once a row showing the text is on screen anywhere in the list.
                return Screens.texts(cate.mListView).contains(text);
            }
        };
    }
}
