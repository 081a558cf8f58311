/*
 * Checks how push data becomes screens. resolveJumpIntent maps each jump constant to its activity,
 * keeps the incoming extras such as star_uid and marks the result with push=true. With no jump
 * extra, or an unknown one, it returns null. PushNotifyReceiver turns the star-online and
 * star-page broadcast actions into started activities and ignores any other action. A VIEW link
 * opened through JumpIntentActivity is routed by its type parameter: pics goes to
 * ImageBrowserActivity with the url and title decoded.
 */
package cn.com.galvevio.ent.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.ArticleContentActivity;
import cn.com.galvevio.ent.activity.CommentListActivity;
import cn.com.galvevio.ent.activity.EventDetailsActivity;
import cn.com.galvevio.ent.activity.ImageBrowserActivity;
import cn.com.galvevio.ent.activity.JumpIntentActivity;
import cn.com.galvevio.ent.activity.TopicDetailActivity;
import cn.com.galvevio.ent.activity.WebViewActivity;
import cn.com.galvevio.ent.activity.star.StarJourneyListActivity;
import cn.com.galvevio.ent.activity.star.StarOnLineNotifyActivity;
import cn.com.galvevio.ent.activity.star.StarPageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The push routing rules: the "jump" extra to a screen, a VIEW link's type to a screen, and the
 * star broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushRouterTest {

    /**
     * The application context is enough here, as the router and receiver take a Context rather
     * than an activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void jumpExtraPicksTheScreenAndKeepsTheExtras() {
        // Each pair holds a jump constant and the activity it must resolve to, and the loop checks
        // all nine the same way.
        Object[][] routes = {
                {PushConstants.jumpArticle, ArticleContentActivity.class},
                {PushConstants.jumpArticleWebview, WebViewActivity.class},
                {PushConstants.jumpOnline, StarOnLineNotifyActivity.class},
                {PushConstants.jumpStarPage, StarPageActivity.class},
                {PushConstants.jumpStarJoyEvent, StarJourneyListActivity.class},
                {PushConstants.jumpTopic, TopicDetailActivity.class},
                {PushConstants.jumpCommentList, CommentListActivity.class},
                {PushConstants.jumpJoy, EventDetailsActivity.class},
                {PushConstants.jumpImageBrowser, ImageBrowserActivity.class}};
        for (Object[] route : routes) {
            Intent resolved = PushRouter.resolveJumpIntent(context,
                    new Intent().putExtra("jump", (String) route[0]).putExtra("star_uid", "2000001"));
            assertEquals(((Class<?>) route[1]).getName(), resolved.getComponent().getClassName());
            assertEquals("2000001", resolved.getStringExtra("star_uid"));
            assertTrue(resolved.getBooleanExtra("push", false));
        }
        // A missing jump extra gives null rather than a default screen.
        assertNull(PushRouter.resolveJumpIntent(context, new Intent().putExtra("star_uid", "2000001")));
        // An unrecognised jump value also gives null.
        assertNull(PushRouter.resolveJumpIntent(context, new Intent().putExtra("jump", "jump_nowhere")));
    }

    @Test
    public void starBroadcastsOpenTheOnlineNoticesOrTheStarPage() {
        // The receiver is called directly with the broadcast intent. It starts the activity
        // itself, and nextStarted then returns that intent.
        new PushNotifyReceiver().onReceive(context, new Intent("action.ent.broadcast.staronline")
                .putExtra("star_uid", "2000001").putExtra("star_name", "林一然").putExtra("push", true));
        Intent online = Screens.nextStarted();
        assertEquals(StarOnLineNotifyActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("林一然", online.getStringExtra("star_name"));
        assertTrue(online.getBooleanExtra("push", false));

        new PushNotifyReceiver().onReceive(context, new Intent("action.ent.broadcast.starpage")
                .putExtra("star_uid", "2000002"));
        // A star-page broadcast carries only star_uid and still opens StarPageActivity.
        assertEquals(StarPageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        new PushNotifyReceiver().onReceive(context, new Intent("action.ent.broadcast.other"));
        // Any other action starts nothing, so no started intent is waiting.
        assertNull(Screens.nextStarted());
    }

    @Test
    public void anAlbumLinkWhoseTitleHoldsAPercentSignOpensWithThatTitle() {
        // "好评率99%" encoded once: the link's own decoding leaves a bare '%' for the second one
        Screens.launch(JumpIntentActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sinaent://jump?id=fxnews0002"
                + "&type=pics&url=http%253A%252F%252Fent.portal.example%252Fa%252F2.html"
                + "&title=%E5%A5%BD%E8%AF%84%E7%8E%8799%25")));
        Intent album = Screens.nextStarted();
        assertEquals(ImageBrowserActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("http://ent.portal.example/a/2.html", album.getStringExtra("url"));
        assertEquals("好评率99%", album.getStringExtra("title"));
    }
}
