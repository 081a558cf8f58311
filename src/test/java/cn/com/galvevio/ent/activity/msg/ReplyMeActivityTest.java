/*
 * Logs in, opens the reply list and taps the row with a known reply text. The tap must start
 * WebViewActivity with the news article's address in the "url" extra.
 */
package cn.com.galvevio.ent.activity.msg;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.WebViewActivity;

import static org.junit.Assert.assertEquals;

/** Replies to my comments from user_info/get_reply; a reply on news opens the article's page. */
@RunWith(RobolectricTestRunner.class)
public class ReplyMeActivityTest {

    @Test
    public void aReplyOnNewsOpensTheArticlePage() {
        Screens.login();
        ReplyMeActivity replies = Screens.launch(ReplyMeActivity.class);
        // The row is looked up first, so the reply list must hold it before the click.
        Screens.row(replies.mListView, "同追，一起等更新");
        Screens.clickRow(replies.mListView, "同追，一起等更新");
        Intent next = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.portal.example/ent/doc-fxnews0001.d.html", next.getStringExtra("url"));
    }
}
