/*
 * Robolectric tests of the comment screen against the live comment server, reached over HTTP both
 * by the screen and by NewsContentActivityTest.serverComments, which reads page 1 as JSON. The
 * server keeps state between runs, so posted texts carry a nanoTime tag and expected counts are
 * read back from the server instead of being fixed. open launches the screen for an article and
 * waits until the adapter holds more than one row. The adapter always has a pull-to-refresh header
 * at position 0 and a "more" row last, hence the "+ 2" in counts. more taps that last row and
 * idles the looper.
 */
package cn.com.galvevio.ent.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An article's comments: replies nested under their comment, paging through the "more" row, posting. */
@RunWith(RobolectricTestRunner.class)
public class NewsCommentActivityTest {

    @Test
    public void repliesShowUnderTheirCommentTheOlderOnesStacked() throws Exception {
        // The first comment on page 1 becomes the parent of the replies posted below.
        String mid = new JSONObject(NewsContentActivityTest.serverComments("fxnews0009")).getJSONObject("result")
                .getJSONArray("cmntlist").getJSONObject(0).getString("mid");
        // nanoTime makes the tag unique, so replies left by earlier runs can't satisfy the checks.
        String tag = "回复" + System.nanoTime() + "-";
        for (int i = 1; i <= 7; i++) {
            // Each reply is posted by hitting the submit endpoint directly with parent set to the
            // comment's mid. The stream is opened and closed only to send the request.
            InputStream in = new URL("http://comment5.news.galvevio.com.cn/cmnt/submit_client?channel=yl&newsid="
                    + "fxnews0009&access_token=test-token&parent=" + mid + "&content="
                    + URLEncoder.encode(tag + i, "UTF-8")).openStream();
            in.close();
        }
        // Read after posting, so the count also includes replies from earlier runs. The slot check
        // below therefore holds whatever is already on the server.
        int replies = new JSONObject(NewsContentActivityTest.serverComments("fxnews0009")).getJSONObject("result")
                .getJSONObject("replydict").getJSONArray(mid).length();
        ListView list = open("fxnews0009");
        // The row is found by the newest reply's text.
        View row = Screens.row(list, tag + 7);
        String texts = Screens.texts(row);
        for (int i = 1; i <= 7; i++) {
            assertTrue(texts.contains(tag + i));
        }
        // the last five in their slots, the ones before stacked inside them
        assertEquals(replies - 5, ((android.view.ViewGroup) row.findViewById(R.id.LinearLayout_CommentReplyItem_0))
                .getChildCount());
        // Reply 2 is among the older ones and must show inside slot 0.
        assertTrue(Screens.texts(row.findViewById(R.id.LinearLayout_CommentReplyItem_0)).contains(tag + 2));
    }

    @Test
    public void theMoreRowLoadsTheNextPagesUntilNoneAreLeft() throws Exception {
        // count.show is the total the server reports for the article.
        int total = new JSONObject(NewsContentActivityTest.serverComments("fxnews0001")).getJSONObject("result")
                .getJSONObject("count").getInt("show");
        final ListView list = open("fxnews0001");
        // The first page holds at most 10 comments; 2 is added for the header and "more" rows.
        assertEquals(Math.min(10, total) + 2, list.getAdapter().getCount());   // header and "more" rows
        while (list.getAdapter().getCount() < total + 2) {
            // before is taken fresh on each pass so the wait ends as soon as this page's rows
            // arrive.
            final int before = list.getAdapter().getCount();
            more(list);
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter().getCount() > before;
                }
            });
        }
        // One more tap after everything is loaded must show the no-more-comments toast and leave
        // the count unchanged.
        more(list);
        B.waitToast("无更多评论");
        assertEquals(total + 2, list.getAdapter().getCount());
    }

    @Test
    public void afterARefreshTheMoreRowLoadsTheSecondPageAgain() {
        final ListView list = open("fxnews0001");   // 26 comments: pages of 10, 10 and 6
        more(list);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After one "more", two pages are shown: 20 comments plus header and "more" row.
                return list.getAdapter().getCount() == 20 + 2;
            }
        });
        // Position 11 is the first comment of page 2: header at 0, page 1 at 1 to 10.
        String second = Screens.texts(list.getAdapter().getView(11, null, list)
                .findViewById(R.id.TextView_CommentReplyItem_Content_5));

        // Tapping the header refreshes; the count falling back to 10 + 2 shows the list was reset
        // to page 1.
        list.getAdapter().getView(0, null, list).performClick();   // the pull-to-refresh header
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 10 + 2;
            }
        });
        // After the refresh, "more" must fetch page 2 again, not page 3. So the count returns to
        // 22 and position 11 shows the same text as before.
        more(list);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 10 + 2;
            }
        });
        assertEquals(20 + 2, list.getAdapter().getCount());
        assertEquals(second, Screens.texts(list.getAdapter().getView(11, null, list)
                .findViewById(R.id.TextView_CommentReplyItem_Content_5)));
    }

    @Test
    public void aCommentPostedHereIsReadBackAndAnEmptyOneIsRefused() throws Exception {
        // Posting needs a signed-in Weibo account.
        B.login();
        NewsCommentActivity screen = launch("fxnews0007");
        // An empty comment box gives the empty-comment toast.
        screen.findViewById(R.id.comment_pub_btn).performClick();
        assertEquals(B.str(R.string.error_comment_null), ShadowToast.getTextOfLatestToast());

        String text = "评论页" + System.nanoTime();
        ((EditText) screen.findViewById(R.id.comment_edittext)).setText(text);
        // The share helper taps publish, picks Weibo in the picker and returns its result to this
        // screen, which then posts.
        NewsContentActivityTest.share(screen, R.id.share_type_weibo);
        B.waitToast(B.str(R.string.comment_publish_success));
        // The posted text must be found on the server's first page.
        assertTrue(NewsContentActivityTest.serverComments("fxnews0007").contains(text));
        // A successful post clears the input box.
        assertEquals("", ((EditText) screen.findViewById(R.id.comment_edittext)).getText().toString());
    }

    private static NewsCommentActivity launch(String newsId) {
        // channel, newsId and a content_url built from newsId are the extras the content screen
        // sends when it opens comments.
        return Screens.launch(NewsCommentActivity.class, new Intent().putExtra("channel", "yl")
                .putExtra("newsId", newsId).putExtra("content_url", "http://m.portal.example/ent/doc-" + newsId
                        + ".d.html"));
    }

    private static ListView open(String newsId) {
        final ListView list = (ListView) launch(newsId).findViewById(R.id.comment_list_view);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one row means comments have arrived beyond the header.
                return list.getAdapter().getCount() > 1;
            }
        });
        return list;
    }

    /** Taps the "more" row at the end of the list. */
    private static void more(ListView list) {
        // The "more" row is always the adapter's last position.
        int last = list.getAdapter().getCount() - 1;
        View row = list.getAdapter().getView(last, null, list);
        row.findViewById(R.id.comment_more_layout).performClick();
        // Idling runs the load the click queued before the caller checks the list.
        Screens.idle();
    }
}
