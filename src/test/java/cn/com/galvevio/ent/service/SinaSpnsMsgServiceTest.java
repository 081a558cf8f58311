/*
 * Feeds push packets to the push message service the way the push receiver does, then checks where
 * a tap on the posted notification leads. tap builds the packet JSON, clears all notifications,
 * starts the service with one start command, sends the newest notification's content intent and
 * returns the activity that starts. pushAndTap also follows the jump entry screen to its real
 * target through PushRouter. The tests call these for each push type and check the target class
 * and the extras copied from params. A null result means the service posted nothing for that
 * packet.
 */
package cn.com.galvevio.ent.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sina.push.spns.receiver.PushMsgRecvService;
import com.sina.simasdk.core.SIMALogger;
import com.sina.simasdk.event.SIMABaseEvent;
import com.sina.simasdk.event.SNBaseEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.ArticleContentActivity;
import cn.com.galvevio.ent.activity.CommentListActivity;
import cn.com.galvevio.ent.activity.ImageBrowserActivity;
import cn.com.galvevio.ent.activity.JumpIntentActivity;
import cn.com.galvevio.ent.activity.JumpIntentActivityTest;
import cn.com.galvevio.ent.activity.MainActivity;
import cn.com.galvevio.ent.activity.TopicDetailActivity;
import cn.com.galvevio.ent.activity.WebViewActivity;
import cn.com.galvevio.ent.activity.star.StarOnLineNotifyActivity;
import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.push.PushRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push packet handed to the service posts a "星光速递" notification; its tap opens the screen of
 * the push type, marked as opened from a push. */
@RunWith(RobolectricTestRunner.class)
public class SinaSpnsMsgServiceTest {

    /** Hands the packet to the service as the push platform does and returns the screen a tap on the
     * notification it posted opens while the home screen runs (null when none was posted). */
    static Intent pushAndTap(String type, String params, String url) throws Exception {
        Intent opened = tap(type, params, url);
        // A tap may open the jump entry screen. In that case resolveJumpIntent yields the screen
        // it forwards to, and any other target is returned unchanged.
        if (opened != null && JumpIntentActivity.class.getName().equals(opened.getComponent().getClassName())) {
            // the push entry's target, as it opens it while the home screen runs
            opened = PushRouter.resolveJumpIntent(RuntimeEnvironment.getApplication(), opened);
        }
        return opened;
    }

    /** Hands the packet to the service and returns what a tap on the notification it posted starts, marked
     * as opened from a push (null when none was posted). */
    static Intent tap(String type, String params, String url) throws Exception {
        // The type is merged into params, so callers pass only the screen's own keys, e.g.
        // star_uid for type 003_0. The content string becomes the notification text that is
        // checked below.
        JSONObject extra = new JSONObject().put("content", "推送标题")
                .put("params", new JSONObject(params).put("type", type));
        // The url is added only when given. The article tests show some types need it and post
        // nothing without it.
        if (url != null) {
            extra.put("url", url);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first means an empty list after the start can only mean this packet posted
        // nothing, and that an earlier test's notification is never tapped.
        manager.cancelAll();
        // The packet travels as a JSON string under the receiver's KEY_PACKET extra, with extra
        // wrapped in an outer object.
        Intent start = new Intent().putExtra(PushMsgRecvService.KEY_PACKET,
                new JSONObject().put("extra", extra).toString());
        // Start id 1 with no flags. The notification list is read right after this call, so
        // posting must happen within it.
        Robolectric.buildService(SinaSpnsMsgService.class, start).create().startCommand(0, 1);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        if (posted.isEmpty()) {
            return null;
        }
        // The last entry is taken as the one this packet posted.
        Notification notification = posted.get(posted.size() - 1);
        assertEquals("推送标题", shadowOf(notification).getContentText().toString());
        assertEquals("星光速递", shadowOf(notification).getContentTitle().toString());
        PendingIntent tap = notification.contentIntent;
        // Sending the content intent stands in for the user's tap. After Screens.idle, nextStarted
        // returns the activity that tap started.
        tap.send();
        Screens.idle();
        Intent opened = Screens.nextStarted();
        // Every route, the jump entry included, must carry push=true so the opened screen knows it
        // came from a push.
        assertTrue(opened.getBooleanExtra("push", false));
        return opened;
    }

    @Test
    public void starPushOpensTheStarPageWhichCountsThePush() throws Exception {
        // The event count is taken before the push so that only events logged during this test are
        // scanned.
        int before = SIMALogger.getInstance().getEvents().size();
        Intent opened = pushAndTap("003_0", "{\"star_uid\":\"2000001\"}", null);
        assertEquals(StarPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2000001", opened.getStringExtra("star_uid"));

        // The star page is launched with the tapped intent and given time to load its data, since
        // the push event is expected from the page itself.
        final StarPageActivity page = Screens.launch(StarPageActivity.class, opened);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(page.getWindow().getDecorView()).contains("韩国榜第1名");
            }
        });
        boolean counted = false;
        List<SNBaseEvent> events = SIMALogger.getInstance().getEvents();
        // |= keeps counted true once any new SE_Push event has the star uid in its custom
        // attribute.
        for (SNBaseEvent event : events.subList(before, events.size())) {
            SIMABaseEvent<?> sima = (SIMABaseEvent<?>) event;
            counted |= "SE_Push".equals(sima.getEventName())
                    && String.valueOf(sima.getCustomAttribute()).contains("2000001");
        }
        assertTrue(counted);
    }

    @Test
    public void everyStarPageTypeOpensTheStarPage() throws Exception {
        // Seven types map to the star page. Each type is passed as the assertion message, so a
        // failure names the type that failed.
        for (String type : new String[]{"003_0", "005_1", "005_2", "008_0", "116_1", "116_2", "3_1"}) {
            Intent opened = pushAndTap(type, "{\"star_uid\":\"2000002\"}", null);
            assertEquals(type, StarPageActivity.class.getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void onlinePushOpensTheOnlineNotices() throws Exception {
        Intent opened = pushAndTap("000_0", "{\"star_uid\":\"2000001\",\"star_name\":\"林一然\"}", null);
        assertEquals(StarOnLineNotifyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("林一然", opened.getStringExtra("star_name"));
        // without the star's name the packet is refused: nothing is posted
        assertNull(pushAndTap("000_0", "{\"star_uid\":\"2000001\"}", null));
    }

    @Test
    public void topicAndCommentPushes() throws Exception {
        // the app not running: the tap opens the home screen, which opens the topic on top
        Intent entry = tap("3_2", "{\"topic_uid\":\"7\"}", null);
        assertEquals(JumpIntentActivity.class.getName(), entry.getComponent().getClassName());
        // Launching the entry starts the home screen, and launching that home screen opens the
        // topic. JumpIntentActivityTest.started picks up that last start.
        Screens.launch(JumpIntentActivity.class, entry);
        Intent home = Screens.nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Screens.launch(MainActivity.class, home);
        Intent topic = JumpIntentActivityTest.started(TopicDetailActivity.class);
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("7", topic.getStringExtra("topic_id"));
        // The packet spells the key commnt_id, while the comment screen receives it as comment_id.
        Intent comments = pushAndTap("3_0", "{\"commnt_id\":\"ent:fxnews0001\"}", null);
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("ent:fxnews0001", comments.getStringExtra("comment_id"));
    }

    @Test
    public void articlePushesOpenTheArticleWithADocIdElseTheWebPage() throws Exception {
        String url = "http://ent.portal.example/a/1.html";
        // For types 1_1 and 1_3, a non-empty docID opens the article with -comos-ent-cms appended
        // to the id, e.g. fxnews0001 becomes fxnews0001-comos-ent-cms. An empty docID falls back
        // to the web page at the url.
        for (String type : new String[]{"1_1", "1_3"}) {
            Intent article = pushAndTap(type, "{\"docID\":\"fxnews0001\"}", url);
            assertEquals(ArticleContentActivity.class.getName(), article.getComponent().getClassName());
            assertEquals("fxnews0001-comos-ent-cms", article.getStringExtra("docid"));
            Intent page = pushAndTap(type, "{\"docID\":\"\"}", url);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(url, page.getStringExtra("url"));
        }
        // Type 1_2 opens the picture browser with the raw docID as id, and also falls back to the
        // web page when the docID is empty.
        Intent album = pushAndTap("1_2", "{\"docID\":\"fxnews0002\"}", url);
        assertEquals(ImageBrowserActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("fxnews0002", album.getStringExtra("id"));
        Intent albumPage = pushAndTap("1_2", "{\"docID\":\"\"}", url);
        assertEquals(WebViewActivity.class.getName(), albumPage.getComponent().getClassName());
        // Type 1_4 ignores params and opens the url in the web view.
        Intent h5 = pushAndTap("1_4", "{}", url);
        assertEquals(WebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(url, h5.getStringExtra("url"));
    }

    @Test
    public void unknownTypeOrMissingKeyPostsNothing() throws Exception {
        // An unmapped type posts nothing, and so does an article type with a docID but no url.
        assertNull(pushAndTap("9_9", "{\"star_uid\":\"2000001\"}", null));
        assertNull(pushAndTap("1_1", "{\"docID\":\"fxnews0001\"}", null));
    }
}
