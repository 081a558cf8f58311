/*
 * Checks where the splash leads and what it cleans up. On a first start, or when the stored guide
 * flag names another version or is not true, the splash opens the guide; once the flag is set, it
 * goes to home. splashNext is shared by the flag tests: it launches the splash and waits for two
 * things, the started intent and the splash finishing, since its timer thread does both after a
 * delay. Each test begins with no flag stored, because Robolectric gives every test a new
 * application. The cleanup test ages cache files and checks that only those past their limit go.
 */
package cn.com.galvevio.ent;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.business.UIData;
import cn.com.galvevio.ent.cache.CacheManager;
import cn.com.galvevio.ent.cache.LocalCacheManager;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.ui.HomeActivity;
import cn.com.galvevio.ent.ui.UserGuideActivity;
import cn.com.galvevio.ent.util.EntUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Program B's start: the splash, the guide flag per version, the guide's pages and the cache cleanup. */
@RunWith(RobolectricTestRunner.class)
public class SinaEntActivityTest {

    /**
     * Used only for the guide flag preference, which the splash reads and the guide writes.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /** The context a screen has: the application (MyApp) moves its own cache directory elsewhere. */
    private final Context screen = RuntimeEnvironment.getApplication().getBaseContext();

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensHomeAndIsRemembered() {
        // No flag is stored yet, so the splash picks the guide.
        assertEquals(UserGuideActivity.class.getName(), splashNext().getComponent().getClassName());

        UserGuideActivity guide = Screens.launch(UserGuideActivity.class);
        View pages = guide.findViewById(R.id.ScrollLayout);
        // Three left swipes move past the last page. The guide then stores the flag, starts home
        // and finishes itself.
        for (int i = 0; i < 3; i++) {
            swipeLeft(pages);
        }
        // The flag is the version name joined to true by an underscore. The next test shows that
        // another version or a false suffix does not count.
        assertEquals("3.0.9_true", SharedPreferenceData.getStringSp(ctx, R.string.key_guide_showed_flag));
        assertEquals(HomeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A second splash start now finds a valid flag and goes straight to home.
        assertEquals(HomeActivity.class.getName(), splashNext().getComponent().getClassName());
    }

    @Test
    public void guideFlagOfAnotherVersionOrNotTrueShowsTheGuideAgain() {
        // The version part differs from the running one, so the guide shows again.
        SharedPreferenceData.writeStringSp(ctx, R.string.key_guide_showed_flag, "3.0.8_true");
        assertEquals(UserGuideActivity.class.getName(), splashNext().getComponent().getClassName());
        // Here the version matches but the suffix is false.
        SharedPreferenceData.writeStringSp(ctx, R.string.key_guide_showed_flag, "3.0.9_false");
        assertEquals(UserGuideActivity.class.getName(), splashNext().getComponent().getClassName());
    }

    @Test
    public void splashDeletesOnlyExpiredCacheFiles() {
        // Both data entries share one UIData whose text is an empty JSON object; only their file
        // ages differ.
        UIData data = new UIData();
        data.setOrigString("{}");
        // Written through the screen's context, so the entries land in the cache directory the
        // splash cleans.
        CacheManager.addUIDataToCache(screen, "http://x.example/old", data);
        CacheManager.addUIDataToCache(screen, "http://x.example/new", data);
        LocalCacheManager local = new LocalCacheManager(screen);
        local.addImgToLocalCache("http://x.example/old.jpg", new byte[]{1});
        local.addImgToLocalCache("http://x.example/day.jpg", new byte[]{1});
        final File oldData = dataFile("http://x.example/old");
        File newData = dataFile("http://x.example/new");
        final File oldImg = local.getPicFileByUrl("http://x.example/old.jpg");
        File dayImg = local.getPicFileByUrl("http://x.example/day.jpg");
        long now = System.currentTimeMillis();
        // Each age is a limit plus one minute, so the file is a minute past that limit. day.jpg is
        // aged only past the data limit, so it must survive if images keep longer than data.
        assertTrue(oldData.setLastModified(now - CacheManager.DATA_EXPIRE_TIME - 60000));
        assertTrue(oldImg.setLastModified(now - CacheManager.IMG_EXPIRE_TIME - 60000));
        assertTrue(dayImg.setLastModified(now - CacheManager.DATA_EXPIRE_TIME - 60000));

        // The deletions are awaited rather than checked right after launch.
        Screens.launch(SinaEntActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !oldData.exists() && !oldImg.exists();
            }
        });
        // The untouched entry and the image aged only past the data limit are both kept.
        assertTrue(newData.exists());
        assertTrue(dayImg.exists());
    }

    /** Starts the splash and returns the screen it opens after its delay. */
    private static Intent splashNext() {
        // The splash must still be open here: it waits out its delay before moving on.
        final SinaEntActivity splash = Screens.launch(SinaEntActivity.class);
        assertFalse(splash.isFinishing());
        // A one-element array lets the anonymous Callable keep the intent across polls.
        // nextStarted is read only until it returns one, so a later poll cannot replace it with
        // null.
        final Intent[] next = new Intent[1];
        // the timer thread starts the next screen, then finishes the splash
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (next[0] == null) {
                    next[0] = Screens.nextStarted();
                }
                return next[0] != null && splash.isFinishing();
            }
        });
        assertTrue(splash.isFinishing());
        return next[0];
    }

    private File dataFile(String url) {
        // The external cache is checked first, then the internal one. The external root can be
        // null when there is no external storage, which the null check skips. The test fails when
        // the entry is in neither.
        for (File root : new File[]{screen.getExternalCacheDir(), screen.getCacheDir()}) {
            File f = new File(new File(root, "data"), EntUtils.getMD5String(url));
            if (root != null && f.exists()) {
                return f;
            }
        }
        throw new AssertionError("not cached: " + url);
    }

    /** A fast swipe from right to left across the view. */
    static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        // A view that has not been laid out reports width 0; 480 is used instead so the swipe
        // still covers a distance.
        int w = view.getWidth() > 0 ? view.getWidth() : 480;
        // The finger goes down near the right edge, moves to the middle and lifts near the left
        // edge, 10 ms apart each time, so a long distance is covered in a short time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100, 0));
        // Lets queued main-thread work, such as the page change, run before the next swipe.
        Screens.idle();
    }
}
