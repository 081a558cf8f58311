/*
 * Launches the topic list and waits until a known title has arrived from the server. It then
 * checks the order of the first rows and the badge views of the second row. Tapping a row must
 * start the detail screen with that topic's id.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The topic list (job 35): topics with the top and hot badges, a tap opens the topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    @Test
    public void topicsShowBadgesAndOpenTheTopic() {
        final TopicListActivity list = Screens.launch(TopicListActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(list.mListView).contains("综艺节目该不该有剧本");
            }
        });
        // The first row puts its top badge text before its title, so the joined texts begin with
        // both, separated by a newline.
        assertTrue(Screens.texts(list.mListView).startsWith("置顶\n你最期待哪部暑期档电影？"));
        // Row 1 is built straight from the adapter, off screen, so its badge views can be read:
        // the hot icon is shown and the top label is hidden.
        View hot = list.adapter.getView(1, null, list.mListView);
        assertEquals(View.VISIBLE, hot.findViewById(R.id.hot_iv).getVisibility());
        assertEquals(View.GONE, hot.findViewById(R.id.top_tv).getVisibility());

        Screens.clickRow(list.mListView, "聊聊你心中的年度好剧");
        Intent next = Screens.nextStarted();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the id as a string extra under "topic_id"; the tapped topic
        // here is 302.
        assertEquals("302", next.getStringExtra("topic_id"));
    }
}
