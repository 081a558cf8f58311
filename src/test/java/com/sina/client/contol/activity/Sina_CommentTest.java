/*
 * Drives the comment screen under Robolectric against a stub server that keeps comments between
 * runs. Every test therefore takes an unused thread id from fresh(), signs in with signIn()
 * wherever it posts, and opens the page with the intent thread() builds. post() seeds comments
 * through the app's own submit call, and count() and footer() let a test wait on the adapter's row
 * count or reach its paging row. Dialogs are reached through ShadowDialog.getLatestDialog(), so
 * each is fetched right after the click that opens it. Loads finish on other threads, which is why
 * tests poll with Screens.waitUntil instead of asserting at once.
 */
package com.sina.client.contol.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.sina.client.contol.activity.ui.CommentDialog;
import com.sina.client.http.Sina_HttpInterfaceWrap;
import com.sina.client.model.Sina_News;
import com.sina.client.model.Sina_News_Intent;
import com.sina.client.opensdk.AccessTokenKeeper;
import com.sina.client.set.GlobeSet;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The comment page: hot and latest comments, posting, likes, replies and paging, on threads of their own. */
@RunWith(RobolectricTestRunner.class)
public class Sina_CommentTest {

    @Test
    public void postedCommentShowsAfterRefreshAndClearsTheDraft() {
        String post = fresh();
        signIn();
        final Sina_Comment page = Screens.launch(Sina_Comment.class, thread(post));
        page.findViewById(R.id.btn_nav_bottom_comment_edit).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sina_main_content)).setText("第一条评论");
        // Typing alone is expected to store the draft in GlobeSet; nothing has been committed yet
        // at this point.
        assertEquals("第一条评论", GlobeSet.getUserComment());
        dialog.findViewById(R.id.sina_dialog_commit).performClick();
        // The dialog closing is taken as the post having finished, and only after that is the
        // stored draft expected to be empty.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        assertEquals("", GlobeSet.getUserComment());
        // The new comment is not expected to appear by itself; an explicit refresh has to reload
        // the list first.
        page.onRefresh();
        Screens.waitUntil(ReadingTest.shows(page, "第一条评论"));
    }

    @Test
    public void draftIsKeptAndForwardGoesToWeiboOnly() throws Exception {
        signIn();
        String forward = fresh();
        Sina_Comment page = Screens.launch(Sina_Comment.class, thread(forward));
        page.findViewById(R.id.btn_nav_bottom_comment_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sina_main_content)).setText("没写完");
        // Quitting, unlike committing, must leave the draft stored, so the reopened dialog below
        // shows the unfinished text again.
        dialog.findViewById(R.id.sinas_dialog_quit).performClick();
        page.findViewById(R.id.btn_nav_bottom_comment_edit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("没写完", ((EditText) dialog.findViewById(R.id.sina_main_content)).getText().toString());
        // cancel() closes this dialog without committing, so the forward dialog built next becomes
        // the only one showing.
        dialog.cancel();

        // The forward dialog is built directly on the page's news object. setIsZhuanfa() switches
        // it to forwarding, which pre-fills the bracketed title that thread() set.
        final CommentDialog share = new CommentDialog(page, page, page.news, null);
        share.setIsZhuanfa();
        share.show();
        assertEquals("【测试线程】", ((EditText) share.findViewById(R.id.sina_main_content)).getText().toString());
        ((EditText) share.findViewById(R.id.sina_main_content)).append(forward);
        share.findViewById(R.id.sina_dialog_commit).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !share.isShowing();
            }
        });
        // A forward must not also be stored as a comment, so the thread's comment list, fetched
        // straight from the server, stays empty.
        assertEquals(0, Sina_HttpInterfaceWrap.getCommentInfo(forward, "0", "1", "yl", false).mListList.size());
        assertTrue(Screens.timeline().contains("【测试线程】" + forward));
    }

    @Test
    public void likeCountsOnceAndReplyShowsUnderTheComment() {
        String like = fresh();
        signIn();
        // The comment is seeded before launch so the first load already contains it. mid keeps its
        // id for the hot-list check at the end.
        String mid = post(like, "可以点赞的评论", null);
        final Sina_Comment page = Screens.launch(Sina_Comment.class, thread(like));
        // The same row view is used for both like taps and for the reply, so the second tap lands
        // on the row the first one changed.
        final View row = Screens.row(page.mBinderListView, "可以点赞的评论");
        row.findViewById(R.id.main_comment_zhan_ic).performClick();
        // The like count shows in the row text padded by spaces, so " 1 " is matched rather than a
        // bare digit that could occur anywhere.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(page.mBinderListView).contains(" 1 ");
            }
        });
        row.findViewById(R.id.main_comment_zhan_ic).performClick();   // a liked comment takes no second like

        row.findViewById(R.id.main_comment_reply).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sina_main_content)).setText("一条回复");
        dialog.findViewById(R.id.sina_dialog_commit).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        page.onRefresh();
        // The reply is expected only after a refresh, just like a top-level comment.
        Screens.waitUntil(ReadingTest.shows(page, "一条回复"));
        // now liked by the server once: the comment is hot, shown in both lists
        String rows = Screens.texts(page.mBinderListView);
        // Hot comments are listed above the latest-comments title. indexOf finds the first
        // occurrence, so the liked comment must appear before that title. The row text is the
        // failure message.
        assertTrue(rows, rows.indexOf("可以点赞的评论") < rows.indexOf("最新评论"));
        // The server is asked directly for its top list: its first entry is the seeded comment and
        // has exactly one agree, which shows that the second tap added nothing.
        assertEquals(mid, Sina_HttpInterfaceWrap.getCommentInfo(like, "0", "1", "yl", false).mTopList.get(0).getMid());
        assertEquals("1", Sina_HttpInterfaceWrap.getCommentInfo(like, "0", "1", "yl", false).mTopList.get(0).getAgree());
    }

    @Test
    public void loadMoreFetchesTheRestWhenHotCommentsAreShown() {
        String pages = fresh();
        signIn();
        // Twelve comments are two more than the first page holds. The first two get one like each,
        // so they also show as hot comments.
        for (int i = 1; i <= 12; i++) {
            String mid = post(pages, "分页评论" + i, null);
            if (i <= 2) {
                Sina_HttpInterfaceWrap.commitZhan(pages, "yl", mid, false);
            }
        }
        final Sina_Comment page = Screens.launch(Sina_Comment.class, thread(pages));
        // two titles, the two liked ones as hot comments, the first ten latest
        Screens.waitUntil(count(page, 2 + 2 + 10));
        // the footer asks for the last two
        View footer = footer(page);
        // The footer stays visible while comments remain. After the tap the last two arrive, and
        // it hides once nothing is left.
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        Screens.waitUntil(count(page, 2 + 2 + 12));
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void loadMoreTappedDuringARefreshKeepsTheListAndWorksAfter() {
        String busy = fresh();
        signIn();
        for (int i = 1; i <= 12; i++) {
            post(busy, "刷新中翻页" + i, null);
        }
        final Sina_Comment page = Screens.launch(Sina_Comment.class, thread(busy));
        Screens.waitUntil(ReadingTest.shows(page, "刷新中翻页"));
        // The first-page count is taken from the adapter, titles and any hot rows included, so the
        // later check need not assume the layout.
        final int firstPage = page.mAdapter.getCount();
        View footer = footer(page);
        page.onRefresh();
        footer.performClick();   // the refresh has not come back yet
        // The page returns to STATE_NOMAL when the refresh ends. The footer tap made during the
        // refresh must have been dropped, which leaves the count unchanged.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getState() == Sina_Comment.STATE_NOMAL;
            }
        });
        assertEquals(firstPage, page.mAdapter.getCount());
        // Once the page is idle again, the same footer loads the remaining two comments.
        footer.performClick();
        Screens.waitUntil(count(page, firstPage + 2));
    }

    @Test
    public void failedLoadLetsTheNextRefreshRun() {
        String fail = fresh();
        signIn();
        post(fail, "重试后可见", null);
        // a channel no URL takes: the request fails
        final Sina_Comment page = Screens.launch(Sina_Comment.class, thread(fail).putExtra("channel", "y l"));
        // This gives the failing load time to finish; the seeded comment must not be shown after
        // it.
        Screens.settle(500);
        assertFalse(Screens.texts(page.mBinderListView).contains("重试后可见"));
        // The channel is changed on the page's own news object, so the next refresh requests the
        // working channel. The comment showing then proves the failed load left the page able to
        // refresh.
        page.news.setChannel("yl");
        page.onRefresh();
        Screens.waitUntil(ReadingTest.shows(page, "重试后可见"));
    }

    /** The list's "查看更多" footer, the last row its list shows. */
    static View footer(Sina_Comment page) {
        // The adapter builds the view for its last position with no convert view. This reaches the
        // footer even when it is scrolled off screen.
        ListAdapter rows = page.mBinderListView.getAdapter();
        return rows.getView(rows.getCount() - 1, null, page.mBinderListView);
    }

    static Callable<Boolean> count(final Sina_Comment page, final int rows) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exact equality is required, so a list that overshoots also keeps the wait going.
                return page.mAdapter.getCount() == rows;
            }
        };
    }

    /** Signs in as the stub server's Weibo test user, as the sign-in of the comment dialog leaves it. */
    static void signIn() {
        // The token, uid and expiry go through Oauth2AccessToken.parseAccessToken and are stored
        // by AccessTokenKeeper in the application's storage.
        Bundle values = new Bundle();
        values.putString(Oauth2AccessToken.KEY_ACCESS_TOKEN, "test-token");
        values.putString(Oauth2AccessToken.KEY_UID, "1000001");
        values.putString(Oauth2AccessToken.KEY_EXPIRES_IN, "157679999");
        AccessTokenKeeper.writeAccessToken(RuntimeEnvironment.getApplication(), Oauth2AccessToken.parseAccessToken(values));
        // The user JSON's screen_name is what the settings screen later shows as the signed-in
        // name.
        GlobeSet.setUserRes("{\"screen_name\":\"测试用户\"}");
    }

    /** The comments page of a thread no other test uses. */
    static Intent thread(String id) {
        // The comment id equals the news id, so comment loads, posts and forwards for this page
        // all use the same unique id. "yl" is the channel the stub accepts; the failure test swaps
        // in one with a space.
        Sina_News news = new Sina_News();
        news.setNewsID(id);
        news.setCommentID(id);
        news.setChannel("yl");
        news.setGroup("0");
        news.setBinder_title("测试线程");
        Intent intent = new Intent();
        Sina_News_Intent.writeIntent(intent, news);
        return intent;
    }

    /** A thread id no earlier test or run used (the stub server keeps its comments). */
    static String fresh() {
        // The nanoTime suffix makes ids differ between tests and between runs, because the stub
        // server keeps comments from earlier runs.
        return "c18-" + System.nanoTime();
    }

    /** Posts through the app's own submit call; returns the new comment's id. */
    static String post(String thread, String text, String parent) {
        try {
            // The submit result is JSON carrying the new comment's id. A parse failure is rethrown
            // unchecked as an AssertionError so that callers need no throws clause.
            return new JSONObject(Sina_HttpInterfaceWrap.commitComment(thread, "0", "yl", text, parent, false)
                    .getResult()).getString("id");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
