/*
 * Launches ImageBrowserActivity on an album link and waits until a resumed ImageFragment has a
 * drawable in its photo view. It calls the photo view's tap listener directly and checks that the
 * activity's info overlay changed visibility. It then sends a lone ACTION_DOWN and advances the
 * main looper by a second. The photo view's gesture detector takes that as a long press, which
 * must start SaveImageActivity with the page's image url.
 */
package cn.com.galvevio.ent.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.ImageBrowserActivity;
import cn.com.galvevio.ent.activity.SaveImageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One photo page of an album: the picture shows, a tap toggles the album's overlay, a long press offers to save. */
@RunWith(RobolectricTestRunner.class)
public class ImageFragmentTest {

    @Test
    public void photoShowsTapTogglesOverlayLongPressOffersSave() {
        final ImageBrowserActivity browser = Screens.launch(ImageBrowserActivity.class,
                new Intent().putExtra("url", "http://m.portal.example/slide/album_10.html").putExtra("id", "110"));
        // The picture loads asynchronously, so the check waits for the drawable, not just for the
        // fragment to exist.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ImageFragment page = shown(browser);
                return page != null && page.mPhotoView.getDrawable() != null;
            }
        });
        ImageFragment page = shown(browser);
        assertEquals(View.VISIBLE, page.mPhotoView.getVisibility());
        assertTrue(page.imageUrl.startsWith("http://img.example/"));

        View overlay = browser.findViewById(cn.com.galvevio.ent.R.id.info_ll);
        int before = overlay.getVisibility();
        // Calls the listener directly instead of simulating a touch, so only the overlay toggle
        // runs.
        page.mPhotoView.getOnViewTapListener().onViewTap(page.mPhotoView, 1, 1);
        assertTrue(overlay.getVisibility() != before);

        // a long press as the photo view's gesture detector sees it
        long t = android.os.SystemClock.uptimeMillis();
        // No ACTION_UP follows, so the press stays down while time advances.
        page.mPhotoView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing 1000 ms of looper time passes the platform's long-press timeout; without it no
        // long press would fire.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        Intent save = Screens.nextStarted();
        assertEquals(SaveImageActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(page.imageUrl, save.getStringExtra("url"));
    }

    static ImageFragment shown(ImageBrowserActivity browser) {
        for (Fragment f : browser.getSupportFragmentManager().getFragments()) {
            // Returns the first resumed ImageFragment whose photo view exists. It returns null
            // while none is ready, which the wait above treats as not yet loaded.
            if (f instanceof ImageFragment && f.isResumed() && ((ImageFragment) f).mPhotoView != null) {
                return (ImageFragment) f;
            }
        }
        return null;
    }
}
