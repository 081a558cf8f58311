/*
 * Opens the praise list as the logged-in test user and checks where a tapped row leads. The second
 * test swaps the adapter's data for one hand-made topic praise. That reaches both the deleted and
 * the present branch of the row click without needing server data for them.
 */
package cn.com.galvevio.ent.activity.msg;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.TopicDetailActivity;
import cn.com.galvevio.ent.activity.WebViewActivity;
import cn.com.galvevio.ent.model.PraiseList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Praises of my comments from user_info/get_praise; a praise on news opens the article's page, one
 * on a deleted topic only says so. */
@RunWith(RobolectricTestRunner.class)
public class PraiseMeActivityTest {

    @Test
    public void aPraiseOnNewsOpensTheArticlePage() {
        Screens.login();
        PraiseMeActivity praises = Screens.launch(PraiseMeActivity.class);
        // The row is looked up before the click, so the list must already hold it.
        Screens.row(praises.mListView, "小鱼儿");
        Screens.clickRow(praises.mListView, "小鱼儿");
        Intent next = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The praised article's address is passed to WebViewActivity as the "url" extra.
        assertEquals("http://m.portal.example/ent/doc-fxnews0001.d.html", next.getStringExtra("url"));
    }

    @Test
    public void aPraiseOnADeletedTopicOnlySaysSo() {
        Screens.login();
        PraiseMeActivity praises = Screens.launch(PraiseMeActivity.class);
        Screens.row(praises.mListView, "小鱼儿");
        PraiseList.DataBean deleted = new PraiseList.DataBean();
        deleted.type = "topic";
        deleted.action_id = "1";
        deleted.nick_name = "话题粉";
        // is_delete set to 1 marks the topic as deleted, and type "topic" sends the click down the
        // topic branch.
        deleted.is_delete = 1;
        // replaceAll swaps the whole list for this one item, so it becomes the only row.
        praises.adapter.replaceAll(Collections.singletonList(deleted));
        Screens.clickRow(praises.mListView, "话题粉");
        assertEquals("话题不存在", ShadowToast.getTextOfLatestToast());
        // A deleted topic starts no screen; only the toast appears.
        assertNull(Screens.nextStarted());

        // The same object is changed in place, and the next click reads is_delete again, so with 0
        // the topic screen opens.
        deleted.is_delete = 0;
        Screens.clickRow(praises.mListView, "话题粉");
        assertEquals(TopicDetailActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
