/*
 * Exercises the topic detail screen against the test server. The open helper launches the screen
 * with a topic_id extra and blocks until the comment adapter has rows, and every test builds on
 * it. Likes on the topic and on a comment are checked by opening a second screen, so the new state
 * must come back from the server and not from the old activity. Paging is driven by a faked scroll
 * to the end and by calling the pull-to-refresh handler stored in the layout.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.view.ShareActivity;

import com.vellebex.android.socialsdk.model.SocialShareScene;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import static org.junit.Assert.assertEquals;

/** A topic (job 36): header and paged comments, like stored on the server, comment box and share. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    /**
     * Launches one topic and waits until at least one comment row has loaded, so a topic with no
     * comments would never satisfy the wait.
     */
    static TopicDetailActivity open(String id) {
        final TopicDetailActivity topic = Screens.launch(TopicDetailActivity.class,
                new Intent().putExtra("topic_id", id));
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topic.adapter.getCount() > 0;
            }
        });
        return topic;
    }

    @Test
    public void headerCommentsAndALikeKeptByTheServer() {
        Screens.login();
        final TopicDetailActivity topic = open("303");
        assertEquals("演唱会现场的难忘瞬间", topic.mTitle_tv.getText().toString());
        // Topic 303 has four comments, and the count label shows the same number as text.
        assertEquals(4, topic.adapter.getCount());
        assertEquals("4", topic.mCommentNumTv.getText().toString());

        // The like state is read before the click, so the test works whichever way an earlier run
        // left it on the server. The click must flip it.
        final boolean liked = topic.topic.isLike();
        topic.mLikeIv.performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topic.topic.isLike() != liked;
            }
        });
        // A fresh screen for the same topic must show the flipped value, which proves the like was
        // stored on the server.
        assertEquals(!liked, open("303").topic.isLike());
    }

    @Test
    public void aLikedCommentCountsOneMore() throws Exception {
        Screens.login();
        // nanoTime makes the text unique, so comments on topic 304 from earlier runs can't be
        // mistaken for this one.
        String text = "点赞的评论" + System.nanoTime();
        // The comment is posted straight through the API before the screen opens. It uses the
        // "topic:"-prefixed id that the comment box also sends.
        ApiClient.getService().setComment(RequestParams.buildCommentShareParams("topic:304", text, null)).execute();
        TopicDetailActivity topic = open("304");
        Screens.scrollDown(topic.mListView, text);   // past the topic's header
        final TextView count = (TextView) Screens.row(topic.mListView, text).findViewById(R.id.dianzan_tv);
        count.performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The new comment starts with no likes, so one tap must read "1".
                return count.getText().toString().equals("1");
            }
        });
        // The test relies on the newest comment being item 0 of a freshly opened screen, which is
        // the one just posted.
        CommentEntity stored = (CommentEntity) open("304").adapter.getItem(0);
        assertEquals(text, stored.content);
        assertEquals(1, stored.agree);
    }

    @Test
    public void refreshAfterLoadMoreStartsAgainFromPageOne() throws Exception {
        final TopicDetailActivity topic = open("301");
        // Topic 301 has more than one page of comments, and the first page holds 10.
        assertEquals(10, topic.adapter.getCount());
        int rows = topic.mListView.getCount();
        // Passing rows - 1 as the first visible item and 1 visible out of rows total places the
        // list at its end, which starts the next-page load.
        topic.mListView.onScroll(topic.mListView, rows - 1, 1, rows);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topic.adapter.getCount() > 10;
            }
        });
        // page counts from 1, so it reads 2 after one load-more.
        assertEquals(2, topic.page);

        // a pull: the handler the screen registered last starts the refresh
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        // mPtrHandler is private in PtrFrameLayout, so reflection is used to reach it. Calling
        // onRefreshBegin on it directly avoids faking a drag gesture.
        handler.setAccessible(true);
        ((PtrHandler) handler.get(topic.mPtrLayout)).onRefreshBegin(topic.mPtrLayout);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A refresh replaces the rows instead of appending to them, so the count falls
                // back to one page of 10.
                return topic.adapter.getCount() == 10;
            }
        });
        // The refresh resets page to 1, so a later load-more asks for page 2 again.
        assertEquals(1, topic.page);
    }

    @Test
    public void commentBoxAndShareOpenTheirScreens() {
        Screens.login();
        TopicDetailActivity topic = open("304");
        // A touch on the comment box opens the comment screen; no click is needed.
        topic.mCommentEt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent comment = Screens.nextStarted();
        assertEquals(SendCommentActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen gets the topic id with a "topic:" prefix, the same form used when
        // posting a comment in aLikedCommentCountsOneMore.
        assertEquals("topic:304", comment.getStringExtra("comment_id"));

        topic.mShareIv.performClick();
        Intent share = Screens.nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share scene travels as a Serializable extra under "mScene". It carries the topic's
        // web page address, built from the id 304.
        SocialShareScene scene = (SocialShareScene) share.getSerializableExtra("mScene");
        assertEquals("http://app.portal.example/topic/topic_info/?id=304", scene.getUrl());
    }
}
