package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.push.PushConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The no-UI entry for pushes and links: pushes go through the home screen when the app isn't
 * running, links open the screen their type names. */
@RunWith(RobolectricTestRunner.class)
public class JumpIntentActivityTest {

    /**
     * push true marks the Intent as a push, jump picks the target screen and star_uid is the id
     * that screen needs.
     */
    private static Intent starPush() {
        return new Intent().putExtra("push", true).putExtra("jump", PushConstants.jumpStarPage)
                .putExtra("star_uid", "2000002");
    }

    @Test
    public void pushWithoutTheHomeScreenOpensHomeWhichOpensTheTarget() {
        Screens.launch(JumpIntentActivity.class, starPush());
        Intent main = Screens.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("2000002", main.getStringExtra("star_uid"));

        Screens.launch(MainActivity.class, main);
        // MainActivity may start other screens first, so started skips ahead to the first
        // StarPageActivity.
        Intent star = started(StarPageActivity.class);
        assertEquals(StarPageActivity.class.getName(), star.getComponent().getClassName());
        assertEquals("2000002", star.getStringExtra("star_uid"));
        assertTrue(star.getBooleanExtra("push", false));
    }

    @Test
    public void pushWhileTheHomeScreenRunsOpensTheTarget() {
        // Launching MainActivity first makes the home screen count as running for the push that
        // follows.
        Screens.launch(MainActivity.class);
        Screens.launch(JumpIntentActivity.class, starPush());
        Intent star = Screens.nextStarted();
        assertEquals(StarPageActivity.class.getName(), star.getComponent().getClassName());
        assertTrue(star.getBooleanExtra("push", false));
    }

    @Test
    public void viewLinkOpensTheScreenOfItsType() {
        Intent star = link("?id=2000001&type=star_list");
        assertEquals(StarPageActivity.class.getName(), star.getComponent().getClassName());
        assertEquals("2000001", star.getStringExtra("star_uid"));

        Intent news = link("?id=fxnews0001&type=news");
        assertEquals(ArticleContentActivity.class.getName(), news.getComponent().getClassName());
        // For type news the id fxnews0001 becomes the docid with "-comos-ent-cms" appended.
        assertEquals("fxnews0001-comos-ent-cms", news.getStringExtra("docid"));
        assertEquals("7", link("?id=7&type=topic").getStringExtra("topic_id"));
        assertEquals(EventDetailsActivity.class.getName(), link("?id=401&type=joy").getComponent().getClassName());

        // album links carry their url and title encoded once more
        Intent album = link("?id=fxnews0002&type=pics&url=http%253A%252F%252Fent.portal.example%252Fa%252F2.html"
                + "&title=%25E5%259B%25BE%25E9%259B%2586");
        // Decoding twice must give plain text: %253A becomes %3A after the link's own decoding and
        // ":" after the activity's.
        assertEquals(ImageBrowserActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("http://ent.portal.example/a/2.html", album.getStringExtra("url"));
        assertEquals("图集", album.getStringExtra("title"));

        // Type video has no target, so nothing starts and nextStarted gives null.
        assertNull(link("?id=1&type=video"));
    }

    /** Opens the link as the system would hand it over and returns the screen it started. */
    private static Intent link(String query) {
        Screens.launch(JumpIntentActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sinaent://jump" + query)));
        return Screens.nextStarted();
    }

    /** The screen of that class among those started (others, e.g. permission screens, are skipped). */
    public static Intent started(Class<?> type) {
        // Drains started Intents in order until one matches; the ones passed over are lost, and
        // running out fails with AssertionError.
        for (Intent next = Screens.nextStarted(); next != null; next = Screens.nextStarted()) {
            // Implicit Intents have no component, hence the null check before comparing class
            // names.
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getName() + " not started");
    }
}
