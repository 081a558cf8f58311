/*
 * Checks that the picture channel loads its album list and that tapping an album row starts the
 * image browser. The test launches the screen, waits for a known album title to appear in the
 * list, clicks that row, and then reads the intent the activity started.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;

/** The picture channel (job 34): albums from the server, a tap opens the album. */
@RunWith(RobolectricTestRunner.class)
public class MeiTuActivityTest {

    @Test
    public void albumsOpenInTheImageBrowser() {
        final MeiTuActivity meitu = Screens.launch(MeiTuActivity.class);
        // The album list fills after launch, so the test waits for the title to show before
        // clicking. Without the wait, clickRow would not find the row.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(meitu.mListView).contains("组图：片场花絮曝光 演员私下互动有爱");
            }
        });
        Screens.clickRow(meitu.mListView, "组图：片场花絮曝光 演员私下互动有爱");
        Intent next = Screens.nextStarted();
        // The browser is addressed by class name and receives the album's id and page url as
        // string extras.
        assertEquals(ImageBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("116", next.getStringExtra("id"));
        assertEquals("http://m.portal.example/slide/album_16.html", next.getStringExtra("url"));
    }
}
