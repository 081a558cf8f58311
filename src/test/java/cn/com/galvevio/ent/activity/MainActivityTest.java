package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.view.ProgressLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start job: launcher, splash hand-over, the home feed from the server, and its failure paths. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String FIRST_TITLE = "林一然新剧开机 首度挑战古装侠女";

    @Test
    public void launcherShowsSplashThenTheFeed() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Screens.launch(SplashActivity.class, launch);
        Screens.settle(3500);
        Intent next = Screens.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        final MainActivity main = Screens.launch(MainActivity.class, next);
        Screens.waitUntil(feedShows(main, FIRST_TITLE));
        assertEquals(ProgressLayout.LAYOUT_TYPE.CONTENT, main.mProgressLayout.getCurrentState());
    }

    @Test
    public void serverDownShowsTheCachedFirstPage() throws Exception {
        final MainActivity online = Screens.launch(MainActivity.class);
        Screens.waitUntil(feedShows(online, FIRST_TITLE));

        Screens.server(false);
        try {
            final MainActivity offline = Screens.launch(MainActivity.class);
            Screens.waitUntil(feedShows(offline, FIRST_TITLE));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_net_toast_tip),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            Screens.server(true);
        }
    }

    @Test
    public void serverDownWithoutCacheShowsRetryThatReloads() throws Exception {
        Screens.server(false);
        final MainActivity main;
        try {
            main = Screens.launch(MainActivity.class);
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return main.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.ERROR;
                }
            });
        } finally {
            Screens.server(true);
        }
        // the activity keeps the client it started with: retry reaches the server once it is back
        main.apiService = cn.com.galvevio.ent.api.ApiClient.getService();
        visibleChild(main.mProgressLayout).performClick();
        Screens.waitUntil(feedShows(main, FIRST_TITLE));
    }

    static Callable<Boolean> feedShows(final MainActivity main, final String title) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(main.mListView).contains(title);
            }
        };
    }

    private static View visibleChild(ProgressLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                return layout.getChildAt(i);
            }
        }
        throw new AssertionError("nothing shown");
    }
}
