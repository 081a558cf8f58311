/*
 * Robolectric tests of the article screen: body and timestamp, font size limits, paging, saving
 * its picture, opening comments, and publishing through the share-type picker. open launches an
 * article by its content_url and waits for a non-empty title, because content loads in the
 * background. share runs the picker round trip: the screen's publish tap starts ShareTypeActivity,
 * the test launches that picker itself, clicks a type, and feeds the picker's result back to the
 * screen. serverComments fetches page 1 of an article's comments from the comment server over
 * HTTP. NewsCommentActivityTest reuses it and share.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.business.BitmapCenter;
import cn.com.galvevio.ent.business.WeiboCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article: body, font size, next page, its picture saved to the gallery, its comments and the share picker. */
@RunWith(RobolectricTestRunner.class)
public class NewsContentActivityTest {

    /**
     * An article with a second page, used by most tests here.
     */
    static final String TWO_PAGES = "http://m.portal.example/ent/doc-fxnews0002.d.html";

    @Test
    public void articleShowsItsBodyGrowsItsFontLoadsTheNextPageAndOpensItsComments() {
        NewsContentActivity article = open(TWO_PAGES);
        TextView body = (TextView) article.findViewById(R.id.content_text);
        assertTrue(body.getText().toString().startsWith("周启明"));
        // The timestamp line ends with the channel name and a newline.
        assertTrue(Screens.texts(article.findViewById(R.id.content_time_text)).endsWith("娱乐频道\n"));

        float size = body.getTextSize();
        // Each tap on add or divide changes the body size by 3.
        article.findViewById(R.id.content_size_add).performClick();
        assertEquals(size + 3, body.getTextSize(), 0.01);
        article.findViewById(R.id.content_size_divide).performClick();
        assertEquals(size, body.getTextSize(), 0.01);

        final LinearLayout pages = (LinearLayout) article.findViewById(R.id.content_content_layout);
        // Loading the next page appends one child to the pages layout.
        final int before = pages.getChildCount();
        final View next = article.findViewById(R.id.content_next_page_layout);
        assertEquals(View.VISIBLE, next.getVisibility());
        article.findViewById(R.id.content_next_page_btn).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pages.getChildCount() == before + 1;
            }
        });
        // Once the second page is in, the next-page control is hidden.
        assertEquals(View.GONE, next.getVisibility());

        article.findViewById(R.id.content_comment_num).performClick();
        Intent comments = B.started(NewsCommentActivity.class);
        assertEquals("yl", comments.getStringExtra("channel"));
        // newsId is the part of the URL after "doc-", here fxnews0002.
        assertEquals("fxnews0002", comments.getStringExtra("newsId"));
    }

    @Test
    public void theCommentCountOfAnArticleThatFailedToLoadOpensNothing() {
        // This id has no article, so the load fails.
        NewsContentActivity article = Screens.launch(NewsContentActivity.class,
                new Intent().putExtra("content_url", "http://m.portal.example/ent/doc-fxnews9999.d.html"));
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The article has no title to wait on, so the test waits for the loading dialog to
                // close instead.
                return !ShadowDialog.getLatestDialog().isShowing();   // the loading dialog, closed on the answer
            }
        });
        article.findViewById(R.id.content_comment_num).performClick();
        // With no article loaded, tapping the comment count must start no screen.
        assertEquals(null, Screens.nextStarted());
    }

    @Test
    public void fontSizeStopsAtItsLimits() {
        NewsContentActivity article = open(TWO_PAGES);
        TextView body = (TextView) article.findViewById(R.id.content_text);
        // The range 12 to 40 spans 28, so 10 taps of 3 reach either limit; 20 taps go well past
        // it.
        for (int i = 0; i < 20; i++) {
            article.findViewById(R.id.content_size_add).performClick();
        }
        assertEquals(40, body.getTextSize(), 0.01);
        // At the upper limit the add button stops being clickable.
        assertFalse(article.findViewById(R.id.content_size_add).isClickable());
        for (int i = 0; i < 20; i++) {
            article.findViewById(R.id.content_size_divide).performClick();
        }
        assertEquals(12, body.getTextSize(), 0.01);
    }

    @Test
    public void thePictureOpensInAPopupAndIsSavedToTheGalleryOnce() {
        // Saving needs mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final NewsContentActivity article = open("http://m.portal.example/ent/doc-fxnews0004.d.html");
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the picture is in BitmapCenter, so the popup has a bitmap to show
                // and save.
                return BitmapCenter.getImageBitmap(article, "http://img.example/pic/news04.jpg", null) != null;
            }
        });
        article.findViewById(R.id.content_single_img_view).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.img_single_download).performClick();
        assertEquals(B.str(R.string.pic_saved_to), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The last broadcast sent must be the media-scanner request for the saved file, which must
        // exist on disk.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new java.io.File(scan.getData().getPath()).isFile());
        // A second save of the same picture gives the already-saved toast instead of writing
        // again.
        popup.getContentView().findViewById(R.id.img_single_download).performClick();
        assertEquals(B.str(R.string.pic_already_saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentPostedToWeiboIsReadBackFromTheServer() throws Exception {
        B.login();
        NewsContentActivity article = open("http://m.portal.example/ent/doc-fxnews0006.d.html");
        String text = "文章评论" + System.nanoTime();
        ((EditText) article.findViewById(R.id.content_comment_edittext)).setText(text);
        share(article, R.id.share_type_weibo);
        B.waitToast(B.str(R.string.comment_publish_success));
        assertTrue(serverComments("fxnews0006").contains(text));
    }

    @Test
    public void anEmptyCommentIsRefusedAndWithoutAnAccountWeiboAsksToSignIn() {
        // Signing out first makes the Weibo choice open the login screen.
        WeiboCenter.logoutWeibo(RuntimeEnvironment.getApplication());
        NewsContentActivity article = open(TWO_PAGES);
        article.findViewById(R.id.content_comment_pub_btn).performClick();
        assertEquals(B.str(R.string.error_comment_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // An empty comment must not even open the share picker.
        assertEquals(null, Screens.nextStarted());

        ((EditText) article.findViewById(R.id.content_comment_edittext)).setText("好看");
        share(article, R.id.share_type_weibo);
        // B.started finds the login screen as the next started activity, asserting it was opened.
        B.started(WeiboLoginActivity.class);
    }

    @Test
    public void aRejectedTokenSignsOutAndAsksToSignInAgain() {
        WeiboCenter.logoutWeibo(RuntimeEnvironment.getApplication());
        B.login();
        // A token the server rejects replaces the saved one, so the post fails on authentication.
        cn.com.galvevio.ent.db.SharedPreferenceData.writeStringSp(RuntimeEnvironment.getApplication(), R.string.key_ac,
                "expired-token");
        NewsContentActivity article = open(TWO_PAGES);
        ((EditText) article.findViewById(R.id.content_comment_edittext)).setText("好看");
        share(article, R.id.share_type_weibo);
        B.started(WeiboLoginActivity.class);
        // The rejection must also sign the account out.
        assertFalse(WeiboCenter.isWeiboAccountValid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void smsAndMailShareTheLinkWithTheText() {
        NewsContentActivity article = open(TWO_PAGES);
        ((EditText) article.findViewById(R.id.content_comment_edittext)).setText("好看");
        share(article, R.id.share_type_sms);
        Intent sms = Screens.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body is the article URL, a space, then the comment text.
        assertEquals(TWO_PAGES + " 好看", sms.getStringExtra("sms_body"));

        ((EditText) article.findViewById(R.id.content_comment_edittext)).setText("再看");
        // Cancelling the picker must start nothing and keep the typed text.
        share(article, R.id.share_type_cancel);
        assertEquals(null, Screens.nextStarted());
        assertEquals("再看", ((EditText) article.findViewById(R.id.content_comment_edittext)).getText().toString());
    }

    /** Opens the article and waits for its title. */
    static NewsContentActivity open(String url) {
        final NewsContentActivity article = Screens.launch(NewsContentActivity.class,
                new Intent().putExtra("content_url", url));
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty title marks the article as loaded.
                return ((TextView) article.findViewById(R.id.content_title)).getText().length() > 0;
            }
        });
        return article;
    }

    /** Taps publish, picks the share type in the picker the screen opens and hands its answer back. */
    static void share(Activity screen, int type) {
        // The two screens use different ids for their publish button.
        screen.findViewById(screen instanceof NewsCommentActivity ? R.id.comment_pub_btn
                : R.id.content_comment_pub_btn).performClick();
        Intent pick = B.started(ShareTypeActivity.class);
        // The picker is launched separately from a copy of the captured intent, since the started
        // activity is only recorded, not run.
        ShareTypeActivity picker = Screens.launch(ShareTypeActivity.class, new Intent(pick));
        picker.findViewById(type).performClick();
        // Choosing a type must finish the picker with its result set.
        assertTrue(picker.isFinishing());
        // The picker's result code and data are delivered to the screen as the answer to its
        // original request.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling runs what the screen does with the answer, such as posting or starting another
        // screen.
        Screens.idle();
    }

    /** The comments the stub server holds on the article (first page). */
    static String serverComments(String newsId) throws Exception {
        InputStream in = new URL("http://comment5.news.galvevio.com.cn/page/info?format=json&channel=yl&newsid="
                + newsId + "&page=1").openStream();
        try {
            // The bytes are decoded as UTF-8, and the finally block closes the stream even when
            // reading fails.
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
