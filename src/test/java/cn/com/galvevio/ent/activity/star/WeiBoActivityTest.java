/*
 * Drives WeiBoActivity under Robolectric against the test server. One test launches it for a star
 * and checks the first page of six posts with the loading footer. It then scrolls to load the next
 * page and checks the list stops at twelve distinct posts. The other test starts with the server
 * down, waits for the error state, turns the server back on and taps retry. The footer helper
 * reads the list's last row, which holds the load-more text.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.view.ProgressLayout;

import static cn.com.galvevio.ent.activity.star.StarListActivityTest.shows;
import static cn.com.galvevio.ent.activity.star.StarListActivityTest.visibleChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The star's Weibo posts: cursor paging until the server's -6, and the failure path. */
@RunWith(RobolectricTestRunner.class)
public class WeiBoActivityTest {

    @Test
    public void pagesWithTheCursorUntilMinusSixEndsLoadMore() {
        final WeiBoActivity weibo = Screens.launch(WeiBoActivity.class,
                new Intent().putExtra("star_uid", "2000003").putExtra("star_name", "韩若雪"));
        // Waiting for the newest post's text means the first response has been rendered; that page
        // holds six posts.
        Screens.waitUntil(shows(weibo.mListView, "韩若雪：今天的第12条微博"));
        assertEquals(6, weibo.adapter.getCount());
        assertEquals("加载中...", footer(weibo.mListView));

        // Scrolling to the end starts the next page load. The wait polls until rows are added,
        // because the response arrives asynchronously.
        Screens.scrollDown(weibo.mListView, null);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return weibo.adapter.getCount() > 6;
            }
        });
        // the second page is the last: its code -6 turns load-more off though rows came with it
        assertEquals("没有更多了", footer(weibo.mListView));
        // Counting distinct ids catches a page that repeats earlier posts, since duplicates would
        // leave the set smaller than the row count.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < weibo.adapter.getCount(); i++) {
            ids.add(weibo.adapter.getItem(i).id);
        }
        assertEquals(12, ids.size());
        assertEquals(12, weibo.adapter.getCount());
        // Position 11 is the last of the twelve rows, so it must be the oldest post, number 1.
        String row = Screens.texts(weibo.adapter.getView(11, null, weibo.mListView));
        assertTrue(row, row.contains("韩若雪：今天的第1条微博") && row.contains("发布了微博"));
    }

    @Test
    public void serverDownShowsRetryThatReloads() throws Exception {
        Screens.server(false);
        final WeiBoActivity weibo;
        try {
            weibo = Screens.launch(WeiBoActivity.class,
                    new Intent().putExtra("star_uid", "2000002").putExtra("star_name", "周启明"));
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return weibo.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.ERROR;
                }
            });
        } finally {
            // Sits in finally so the server is switched back on even when the wait fails, leaving
            // later tests unaffected.
            Screens.server(true);
        }
        // Gives the activity's api field a service from ApiClient.getService(), now that the
        // server is up, before retry is tapped.
        Screens.setField(weibo, "api", ApiClient.getService());
        // The visible child of the error layout is the retry control, and clicking it must load
        // the first page again.
        visibleChild(weibo.mProgressLayout).performClick();
        Screens.waitUntil(shows(weibo.mListView, "周启明：今天的第12条微博"));
    }

    /** The list's load-more footer text. */
    static String footer(ListView list) {
        // Reads the last position of the ListView's own adapter rather than weibo.adapter, because
        // the footer is the final row there. The text is trimmed so padding whitespace does not
        // break the equality checks.
        return Screens.texts(list.getAdapter().getView(list.getCount() - 1, null, list)).trim();
    }
}
