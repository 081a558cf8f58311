/*
 * Tests MovieRemindService by storing showings through MovieDaoImpl at offsets from now and
 * choosing a lead time under key_tips_time. It then creates the service and reads notification 1
 * from the shadow NotificationManager. A reminder must open MyMovieTipsActivity with the film's id
 * as movieId. The tests cover leads of oneDay, oneHour and an empty value, which is expected to
 * act as three hours. Past showings are skipped, and when two showings qualify, notification 1
 * ends up with the later one.
 */
package cn.com.galvevio.ent.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.db.dao.MovieDaoImpl;
import cn.com.galvevio.ent.ui.MyMovieTipsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The reminder service: a stored showing within the chosen lead time posts one reminder. */
@RunWith(RobolectricTestRunner.class)
public class MovieRemindServiceTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Robolectric keeps posted notifications on this manager's shadow, so the tests can read them
     * back by id.
     */
    private final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aShowingWithinTheLeadTimeIsReminded() {
        SharedPreferenceData.writeStringSp(ctx, R.string.key_tips_time, "oneDay");
        // Five hours ahead is within a one-day lead, so a reminder is expected.
        store("f1003", "城南旧事", "海淀剧场", 5 * 60);
        // Only onCreate is driven. The notification appears later, so the test polls for it.
        Robolectric.buildService(MovieRemindService.class).create();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(nm).getNotification(1) != null;
            }
        });
        Notification n = shadowOf(nm).getNotification(1);
        // The intent saved inside the notification's PendingIntent is the one a tap would launch.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MyMovieTipsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("f1003", open.getStringExtra("movieId"));
    }

    @Test
    public void aShowingBeyondTheLeadTimeIsNotRemindedYet() {
        SharedPreferenceData.writeStringSp(ctx, R.string.key_tips_time, "oneHour");
        // Two hours ahead is beyond the one-hour lead, so nothing may be posted.
        store("f1006", "夜行人", "南山影城", 2 * 60);
        Robolectric.buildService(MovieRemindService.class).create();
        // A fixed settle is used instead of a wait, since the absence of a notification cannot be
        // polled for.
        Screens.settle(1000);
        assertNull(shadowOf(nm).getNotification(1));
    }

    @Test
    public void withoutAChoiceTheLeadIsThreeHoursAndPastShowingsAreSkipped() {
        SharedPreferenceData.writeStringSp(ctx, R.string.key_tips_time, "");
        // Thirty minutes ago lies in the past and must be skipped even though it is close.
        store("f1001", "长夜将尽", "星光影城", -30);
        // 2 h 30 min ahead fits a three-hour lead but not a one-hour one, so the empty choice
        // cannot be acting as oneHour.
        store("f1002", "小山神", "花城影城", 2 * 60 + 30);
        Robolectric.buildService(MovieRemindService.class).create();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(nm).getNotification(1) != null;
            }
        });
        assertEquals("f1002", shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent()
                .getStringExtra("movieId"));
    }

    @Test
    public void aSecondShowingWithinTheLeadTimeIsRemindedToo() {
        SharedPreferenceData.writeStringSp(ctx, R.string.key_tips_time, "oneDay");
        store("f1007", "长夜将尽", "星光影城", 60);
        store("f1008", "小山神", "花城影城", 90);
        Robolectric.buildService(MovieRemindService.class).create();
        // The wait passes only once notification 1 carries f1008. A service that stopped after
        // reminding f1007 would never satisfy it.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Notification n = shadowOf(nm).getNotification(1);
                return n != null && "f1008".equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("movieId"));
            }
        });
    }

    /** Stores a reminder for a showing the given minutes from now. */
    private void store(String filmId, String film, String cinema, int minutes) {
        // minutes * 60000L is computed in long, so large offsets cannot overflow int; -30 gives a
        // time half an hour back.
        Date at = new Date(System.currentTimeMillis() + minutes * 60000L);
        MovieTimeItem item = new MovieTimeItem();
        item.filmId = filmId;
        item.filmName = film;
        item.cinemaName = cinema;
        // Date and time are stored as separate strings formatted in the default time zone, so a
        // showing near midnight gets the next day's date.
        item.showDate = new SimpleDateFormat("yyyy-MM-dd").format(at);
        item.showTime = new SimpleDateFormat("HH:mm").format(at);
        // The key joins film id, cinema and offset; in the first test it is f1003海淀剧场300.
        item.md5Key = filmId + cinema + minutes;
        MovieDaoImpl.insertMovie(ctx, item);
    }
}
