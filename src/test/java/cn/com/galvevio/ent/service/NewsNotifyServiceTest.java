/*
 * Drives the push-poll service end to end against the test server. Each test first stores the
 * current second as the last-update marker and waits for the clock to pass it, then adds news
 * (type 0) or movie (type 1) items over HTTP, creates the service and polls the shadow
 * notification manager until the expected ids appear. Notification 11 carries the movie tap and 12
 * the news tap. The push-receive flags live in the same preferences as the marker, so a flag
 * written before create decides which kinds get posted.
 */
package cn.com.galvevio.ent.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.ui.MovieDetailsActivity;
import cn.com.galvevio.ent.ui.NewsContentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push poll: new news and movie items since the last poll become notifications, each kind if wanted. */
@RunWith(RobolectricTestRunner.class)
public class NewsNotifyServiceTest {

    /**
     * The application context shares its preferences with the service, so the marker and flags
     * written here are the ones the poll reads.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void newItemsBecomeANewsAndAMovieNotificationAndTheMarkerMovesOn() throws Exception {
        // The marker is written before the pushes, and the helper waits past that second, so both
        // items count as new to the poll.
        long since = sinceNow();
        push(0, "推送新闻" + since, "http://m.portal.example/ent/doc-fxnews0005.d.html");
        push(1, "推送影讯" + since, "f1005");
        // create() alone starts the poll, but the notifications show up later, so each id is
        // waited for rather than asserted at once.
        Robolectric.buildService(NewsNotifyService.class).create();
        waitFor(11);
        waitFor(12);
        // The saved intent behind the PendingIntent is what a tap would start, so its component
        // and extras show where the notification routes.
        Intent movie = shadowOf(shadowOf(nm).getNotification(11).contentIntent).getSavedIntent();
        assertEquals(MovieDetailsActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("f1005", ((MovieTimeItem) movie.getSerializableExtra("movieItem")).filmId);
        Intent news = shadowOf(shadowOf(nm).getNotification(12).contentIntent).getSavedIntent();
        assertEquals(NewsContentActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("http://m.portal.example/ent/doc-fxnews0005.d.html", news.getStringExtra("content_url"));
        // The marker is stored as a string of whole epoch seconds and must end up strictly greater
        // than the one stored before, e.g. 1700 before means at least 1701 after.
        assertTrue(Long.parseLong(SharedPreferenceData.getStringSp(ctx, R.string.key_push_last_update_time)) > since);
    }

    @Test
    public void aKindTurnedOffInThePushSettingsIsNotPosted() throws Exception {
        // The movie flag is switched off before create. The news item is still posted, so waiting
        // on 12 proves the poll has run before 11 is checked as absent.
        SharedPreferenceData.writeBooleanSp(ctx, R.string.key_push_receive_movie, false);
        long since = sinceNow();
        push(1, "不想看的影讯" + since, "f1006");
        push(0, "想看的新闻" + since, "http://m.portal.example/ent/doc-fxnews0007.d.html");
        Robolectric.buildService(NewsNotifyService.class).create();
        waitFor(12);
        assertNull(shadowOf(nm).getNotification(11));
    }

    @Test
    public void nothingNewPostsNothingButMovesTheMarker() throws Exception {
        // With nothing pushed, the only visible effect is the marker, so the wait keeps reading
        // preferences until the stored string differs from since.
        final long since = sinceNow();
        Robolectric.buildService(NewsNotifyService.class).create();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !String.valueOf(since).equals(
                        SharedPreferenceData.getStringSp(ctx, R.string.key_push_last_update_time));
            }
        });
        // Once the marker has moved the poll is done, so empty ids here mean it posted nothing.
        assertNull(shadowOf(nm).getNotification(11));
        assertNull(shadowOf(nm).getNotification(12));
    }

    /** Marks everything the server holds as seen and waits for the next second, so items pushed now are new. */
    private long sinceNow() {
        // Whole seconds, the same unit the assertions parse back from the marker.
        final long since = System.currentTimeMillis() / 1000;
        SharedPreferenceData.writeStringSp(ctx, R.string.key_push_last_update_time, String.valueOf(since));
        // Waits until the clock reaches the next second, so anything added afterwards is stamped
        // later than the marker rather than in the same second.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() / 1000 > since;
            }
        });
        return since;
    }

    /** Adds a push item on the stub server (type 0 news, 1 movie). */
    private static void push(int type, String title, String value) throws Exception {
        // Title and value are URL-encoded as UTF-8 because the titles are Chinese and the values
        // may themselves be URLs. Opening the stream sends the GET, and the body is never read.
        InputStream in = new URL("http://data.mix.galvevio.com.cn/index.php?s=push&a=push_add&type=" + type
                + "&title=" + URLEncoder.encode(title, "UTF-8") + "&value=" + URLEncoder.encode(value, "UTF-8"))
                .openStream();
        in.close();
    }

    /**
     * Hands Screens.waitUntil a check for a notification with this id in the shadow manager.
     */
    private void waitFor(final int id) {
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(nm).getNotification(id) != null;
            }
        });
    }
}
