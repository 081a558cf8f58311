/*
 * Exercises the comment sheet against the comment server. It checks the remaining-character
 * counter, posting a comment or a reply, the empty and over-length checks, returning the draft on
 * back, the redirect to login, and a failed send. Most tests log in first, launch the sheet with a
 * "comment_id" extra, then either wait for the sheet to finish or check a toast. The page helper
 * fetches the first comment page synchronously through ApiClient, so the tests can confirm what
 * the server stored.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.CommentAllList;
import cn.com.galvevio.ent.model.entity.NewsCommentEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment sheet: counter, comment and reply stored on the server, the draft handed back, empty text. */
@RunWith(RobolectricTestRunner.class)
public class SendCommentActivityTest {

    /**
     * Share url passed as "share_url" when posting a top-level comment.
     */
    static final String SHARE = "http://news.example/app/share/index.d.html?docid=fxnews0005";

    /**
     * Screens.deviceId() runs before every test.
     */
    @Before
    public void phone() throws Exception {
        Screens.deviceId();
    }

    static SendCommentActivity open(Intent intent) {
        return Screens.launch(SendCommentActivity.class, intent);
    }

    /**
     * Fetches page 1 of the comment list for the id with a blocking execute call and returns its
     * data. The tests use it to read server state before and after a send.
     */
    static CommentAllList.DataBean page(String commentId) throws Exception {
        return ApiClient.getService().getCommentAllList(RequestParams.buildCommentPageParams(commentId, 1))
                .execute().body().data;
    }

    static void waitFinished(final Activity activity) {
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * The counter counts down from 140. Six characters of text leave 134.
     */
    @Test
    public void commentIsPostedAndShowsFirstInTheNextPage() throws Exception {
        Screens.login();
        SendCommentActivity send = open(new Intent().putExtra("comment_id", "yl:fxnews0005:0").putExtra("share_url", SHARE));
        send.mCommentEt.setText("期待第三季！");
        assertEquals("134", send.mContentNumTv.getText().toString());
        send.mSendBt.performClick();
        waitFinished(send);
        assertEquals("发送评论成功!", ShadowToast.getTextOfLatestToast());
        ShadowActivity shadow = shadowOf(send);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // After a successful send, the result intent hands back an empty draft, so the caller's
        // saved draft is cleared. The new comment is then first in the fetched page.
        assertEquals("", shadow.getResultIntent().getStringExtra("comment"));

        NewsCommentEntity newest = page("yl:fxnews0005:0").cmntList.get(0);
        assertEquals("期待第三季！", newest.content);
    }

    @Test
    public void replyIsPostedUnderTheComment() throws Exception {
        Screens.login();
        // The reply targets the first comment on the page. A missing reply list counts as zero
        // replies, so the check still works when the comment had none.
        NewsCommentEntity target = page("yl:fxnews0006:0").cmntList.get(0);
        int before = target.replyList == null ? 0 : target.replyList.size();
        // comment_type 1 together with the target's mid and reply_uid makes the send a reply. The
        // comment_hint extra becomes the input hint.
        Intent intent = new Intent().putExtra("comment_id", "yl:fxnews0006:0").putExtra("comment_type", 1)
                .putExtra("comment_mid", target.mid).putExtra("comment_hint", "回复 " + target.nick)
                .putExtra("reply_uid", target.wbUserId);
        SendCommentActivity send = open(intent);
        assertEquals("回复 " + target.nick, send.mCommentEt.getHint().toString());
        send.mCommentEt.setText("同意");
        send.mSendBt.performClick();
        waitFinished(send);

        NewsCommentEntity after = page("yl:fxnews0006:0").cmntList.get(0);
        assertEquals(before + 1, after.replyList.size());
        // The new reply is expected last in the target comment's reply list.
        assertEquals("同意", after.replyList.get(after.replyList.size() - 1).content);
    }

    @Test
    public void emptyOrTooLongTextSendsNothing() {
        Screens.login();
        SendCommentActivity send = open(new Intent().putExtra("comment_id", "yl:fxnews0005:0"));
        send.mCommentEt.setText("   ");
        send.mSendBt.performClick();
        Screens.idle();
        assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
        StringBuilder text = new StringBuilder();
        // 141 characters is one over the 140 limit shown by the counter, so the send is refused
        // and the sheet stays open.
        for (int i = 0; i < 141; i++) {
            text.append('字');
        }
        send.mCommentEt.setText(text);
        send.mSendBt.performClick();
        Screens.idle();
        assertEquals("字数超过限制!", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
    }

    @Test
    public void backHandsTheDraftBack() {
        Screens.login();
        SendCommentActivity send = open(new Intent().putExtra("comment_id", "yl:fxnews0005:0").putExtra("comment", "草稿"));
        assertEquals("草稿", send.mCommentEt.getText().toString());
        send.mCommentEt.append("继续");
        send.onBackPressed();
        assertTrue(send.isFinishing());
        assertEquals("草稿继续", shadowOf(send).getResultIntent().getStringExtra("comment"));
    }

    @Test
    public void withoutLoginItOpensLogin() {
        SendCommentActivity send = open(new Intent().putExtra("comment_id", "yl:fxnews0005:0"));
        assertTrue(send.isFinishing());
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void serverDownKeepsTheSheetOpenWithAToast() throws Exception {
        Screens.login();
        // The server is switched off for this test only. The finally block switches it back so
        // later tests can reach it even if an assertion fails.
        Screens.server(false);
        try {
            SendCommentActivity send = open(new Intent().putExtra("comment_id", "yl:fxnews0005:0"));
            send.mCommentEt.setText("发不出去");
            send.mSendBt.performClick();
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "发送评论失败!".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            assertFalse(send.isFinishing());
        } finally {
            Screens.server(true);
        }
    }
}
