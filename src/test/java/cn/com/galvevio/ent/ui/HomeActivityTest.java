/*
 * Checks the home screen. Its tab host maps five tags to their screens, and launching it starts
 * the movie reminder and news poll services. Switching tabs broadcasts the news reset only when
 * leaving the News tab, and a newer version posts an update notification. The version is set on
 * the test server through serverVersion. Every test that raises it restores 3.0.9 in finally, so
 * later tests see no update. HomeActivity.tabHost is a static field the tests read after launch.
 */
package cn.com.galvevio.ent.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.bean.VersionInfo;
import cn.com.galvevio.ent.service.MovieRemindService;
import cn.com.galvevio.ent.service.NewsNotifyService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: its five tabs, the services it starts, the news reset on leaving News, the update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void homeHasFiveTabsStartsTheServicesAndResetsNewsWhenLeavingIt() {
        HomeActivity home = Screens.launch(HomeActivity.class);
        Class<?>[] screens = {NewsActivity.class, RollNewsActivity.class, MovieMainActivity.class,
                BeautyPicActivity.class, SettingMainActivity.class};
        String[] tags = {"tab_news", "tab_dynamic", "tab_movie", "tab_pic", "tab_setting"};
        // Index i of screens pairs with tag i, in tab order.
        for (int i = 0; i < 5; i++) {
            assertEquals(screens[i].getName(), tabIntent(HomeActivity.tabHost, tags[i]).getComponent().getClassName());
        }
        List<String> started = new ArrayList<String>();
        Intent service;
        // Each call removes one entry from the started-service queue, so the loop stops at null
        // after draining it.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(MovieRemindService.class.getName()));
        assertTrue(started.contains(NewsNotifyService.class.getName()));

        // No reset at first. Going from the News tab to tab 2 sends one, and going from 2 to 3
        // sends no more, so only leaving News counts.
        assertEquals(0, countBroadcasts(NewsActivity.ACTION_RESET_PAGE));
        HomeActivity.tabHost.setCurrentTab(2);
        assertEquals(1, countBroadcasts(NewsActivity.ACTION_RESET_PAGE));
        HomeActivity.tabHost.setCurrentTab(3);
        assertEquals(1, countBroadcasts(NewsActivity.ACTION_RESET_PAGE));
        home.finish();
    }

    @Test
    public void aNewerVersionOnTheServerPostsTheUpdateNotification() throws Exception {
        // Raises the served version above the installed one. The finally puts 3.0.9 back even if
        // the wait or an assertion fails.
        serverVersion("3.1.0");
        try {
            Screens.launch(HomeActivity.class);
            final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // The version check finishes after launch, so the notification is waited for.
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shadowOf(nm).getNotification(0x16) != null;
                }
            });
            Notification n = shadowOf(nm).getNotification(0x16);
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(SettingMainActivity.class.getName(), open.getComponent().getClassName());
            // A tap on the notification opens the settings screen carrying the served VersionInfo.
            assertEquals("3.1.0", ((VersionInfo) open.getSerializableExtra("versionInfo")).version);
        } finally {
            serverVersion("3.0.9");
        }
    }

    @Test
    public void aVersionPutOffOrTheSameVersionPostsNothing() throws Exception {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.launch(HomeActivity.class);
        // Nothing should be posted, so there is no condition to wait on; a fixed settle gives the
        // check time to finish.
        Screens.settle(1500);
        assertNull(shadowOf(nm).getNotification(0x16));

        // Putting off 3.1.0 before it is served must suppress the notification even though it is
        // newer.
        AppCenter.delayVersionUpdate(ctx, "3.1.0");
        serverVersion("3.1.0");
        try {
            Screens.launch(HomeActivity.class);
            Screens.settle(1500);
            assertNull(shadowOf(nm).getNotification(0x16));
        } finally {
            serverVersion("3.0.9");
        }
    }

    /** The screen a tab starts (the host records tabs but starts no screen inside a screen). */
    static Intent tabIntent(android.widget.TabHost host, String tag) {
        return shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent();
    }

    /** Sets the version the stub server's update URL serves. */
    static void serverVersion(String version) throws Exception {
        // Opening the stream sends the GET that sets the version, and the body is unused.
        InputStream in = new URL("http://m.news.example/js/5/20120320/21.json?set_version=" + version).openStream();
        in.close();
    }

    private static int countBroadcasts(String action) {
        int n = 0;
        // Counts every broadcast sent so far with this action, including ones from earlier tab
        // switches.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }
}
