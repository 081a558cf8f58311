/*
 * Opens the all-comments screen for a comment id and exercises paging, pull to refresh, a row's
 * like, reply and report, and recovery after an outage. open waits for at least one row, and rows
 * builds the same wait for any count. rowsOnServer asks the API directly, on the test thread, for
 * the data.cmntCount of the first page. Paging and reply use yl:fxnews0001:0, likes use
 * yl:fxnews0002:0 and the report uses yl:fxnews0003:0, so the tests that write to the server do
 * not touch the paging id.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.CommentAllList;
import cn.com.galvevio.ent.model.entity.NewsCommentEntity;
import cn.com.galvevio.ent.view.ProgressLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All comments of an article: pages, pull to refresh, row like, reply, report, the kept draft. */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    static CommentListActivity open(String commentId) {
        // The extras carry the comment id and type, the suffixed doc id, the article URL, an empty
        // image URL and the share URL.
        Intent intent = new Intent().putExtra("comment_id", commentId).putExtra("comment_type", "news")
                .putExtra("id", "fxnews0001-comos-ent-cms").putExtra("url", ArticleContentActivityTest.URL)
                .putExtra("imgurl", "").putExtra("share_url", "http://news.example/app/share/index.d.html?docid=fxnews0001");
        final CommentListActivity list = Screens.launch(CommentListActivity.class, intent);
        Screens.waitUntil(rows(list, 1));
        return list;
    }

    static Callable<Boolean> rows(final CommentListActivity list, final int atLeast) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses >= so a page that arrives with more rows still satisfies the wait.
                return list.adapter.getCount() >= atLeast;
            }
        };
    }

    static int rowsOnServer(String commentId) throws Exception {
        CommentAllList all = ApiClient.getService().getCommentAllList(RequestParams.buildCommentPageParams(commentId, 1))
                .execute().body();
        return all.data.cmntCount;
    }

    @Before
    public void phone() throws Exception {
        Screens.deviceId();
    }

    @Test
    public void pagesOfCommentsLoadMoreAndRefresh() throws Exception {
        final CommentListActivity list = open("yl:fxnews0001:0");
        // A page holds 10 rows, so the load-more step below needs at least 20 comments on the
        // server.
        assertEquals(10, list.adapter.getCount());
        assertTrue(Screens.texts(list.mListView).contains(((NewsCommentEntity) list.adapter.getItem(0)).content));

        // The listeners are built directly on the screen instead of being reached by gestures.
        // Loading more asks for page 2 and appends to the rows.
        new CommentLoadMoreListener(list).loadMore();
        Screens.waitUntil(rows(list, 20));
        assertEquals(2, list.pageNum);

        // Refresh goes back to page 1 and replaces the rows, so the count drops from 20 to 10 and
        // pageNum returns to 1.
        new CommentRefreshHandler(list).onRefreshBegin(list.mPtrLayout);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter.getCount() == 10;
            }
        });
        assertEquals(1, list.pageNum);
    }

    @Test
    public void rowLikeIsCountedOnceAndNeedsLogin() throws Exception {
        CommentListActivity list = open("yl:fxnews0002:0");
        // Without a login, a row's like leads to the login screen.
        list.mListView.getChildAt(0).findViewById(R.id.dianzan_layout).performClick();
        Screens.waitUntil(ArticleContentActivityTest.startedScreen(LoginActivity.class));

        Screens.login();
        // a fresh comment on top, so no earlier run has liked it
        ApiClient.getService().setComment(RequestParams.buildCommentShareParams("yl:fxnews0002:0",
                "新评论" + System.nanoTime(), null)).execute();
        final CommentListActivity again = open("yl:fxnews0002:0");
        // The new comment is expected in row 0. Its agree count before the click is the baseline:
        // 0 becomes 1.
        final NewsCommentEntity first = (NewsCommentEntity) again.adapter.getItem(0);
        final android.widget.TextView count = (android.widget.TextView) again.mListView.getChildAt(0).findViewById(R.id.dianzan_tv);
        again.mListView.getChildAt(0).findViewById(R.id.dianzan_layout).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row's count text shows agree + 1 once the server accepts the like.
                return count.getText().toString().equals(String.valueOf(first.agree + 1));
            }
        });
        // A second click is refused with a toast and is not counted again.
        again.mListView.getChildAt(0).findViewById(R.id.dianzan_layout).performClick();
        Screens.idle();
        assertEquals("已经赞过了", ShadowToast.getTextOfLatestToast());

        // the server counted it
        CommentListActivity reread = open("yl:fxnews0002:0");
        // A fresh screen reads the count back from the server, which shows exactly one added like.
        assertEquals(first.agree + 1, ((NewsCommentEntity) reread.adapter.getItem(0)).agree);
    }

    @Test
    public void rowReplyOpensSendCommentAndTheDraftIsKept() {
        CommentListActivity list = open("yl:fxnews0001:0");
        NewsCommentEntity first = (NewsCommentEntity) list.adapter.getItem(0);
        list.mListView.getChildAt(0).findViewById(R.id.reply_tv).performClick();
        Screens.idle();
        // Read from the shadow so that receiveResult can answer this same intent.
        Intent reply = shadowOf(list).getNextStartedActivity();
        assertEquals(SendCommentActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(first.mid, reply.getStringExtra("comment_mid"));
        // The hint is the reply prefix followed by the comment author's nick.
        assertEquals("回复 " + first.nick, reply.getStringExtra("comment_hint"));

        shadowOf(list).receiveResult(reply, Activity.RESULT_OK, new Intent().putExtra("comment", "还没写完"));
        assertEquals("还没写完", list.mCommentEt.getText().toString());
    }

    @Test
    public void reportFromTheLongPressMenuIsSent() {
        Screens.login();
        CommentListActivity list = open("yl:fxnews0003:0");
        list.mListView.getChildAt(0).performLongClick();
        // the popup's "举报" leads to the reasons sheet; pick the second reason
        android.view.ViewGroup bubble = (android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content);
        ((android.view.ViewGroup) bubble.getChildAt(0)).getChildAt(0).performClick();
        // The reasons sheet is the newest dialog; its ListView is found by walking its decor view.
        ListView reasons = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The row view comes from the adapter for position 1, the second reason, and is passed
        // with position and id 1.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "举报成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * A depth-first search that returns the first ListView in the tree, or null when there is
     * none.
     */
    static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void serverDownShowsRetryThatReloads() throws Exception {
        Screens.server(false);
        final CommentListActivity list;
        try {
            // Only the comment id and type are needed to reach the error state.
            Intent intent = new Intent().putExtra("comment_id", "yl:fxnews0001:0").putExtra("comment_type", "news");
            list = Screens.launch(CommentListActivity.class, intent);
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.ERROR;
                }
            });
        } finally {
            Screens.server(true);
        }
        // apiService is private, so reflection sets a fresh client before retrying. Without it,
        // the retry would go through the client the screen started with.
        java.lang.reflect.Field service = CommentListActivity.class.getDeclaredField("apiService");
        service.setAccessible(true);
        service.set(list, ApiClient.getService());
        Screens.retry(list.mProgressLayout);
        // Success is a full first page of 10 rows.
        Screens.waitUntil(rows(list, 10));
    }
}
