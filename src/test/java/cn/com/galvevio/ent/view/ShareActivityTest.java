/*
 * Tests the share sheet. sheet signs in, sets a device id, opens an article and asks
 * ShareActivity.startActivity for a scene built from a title, a summary, an empty string and LINK.
 * It then returns the intent that call started, and each test launches the sheet from it. Without
 * sign-in, the same call starts the login screen instead.
 */
package cn.com.galvevio.ent.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.ArticleContentActivity;
import cn.com.galvevio.ent.activity.LoginActivity;
import cn.com.galvevio.ent.utils.ShareUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The share sheet: platforms report back on the share bus, copy link copies, no login opens login. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * The copy-link test expects this exact string on the clipboard.
     */
    static final String LINK = "http://news.example/app/share/index.d.html?docid=fxnews0001";

    /** The article's share button, as the sheet's callers open it. */
    static Intent sheet() throws Exception {
        Screens.login();
        Screens.deviceId();
        ArticleContentActivity article = Screens.launch(ArticleContentActivity.class,
                new Intent().putExtra("docid", "fxnews0001-comos-ent-cms"));
        ShareActivity.startActivity(article, ShareUtils.buildTitledShareScene("标题", "摘要", "", LINK));
        // The started intent is returned rather than run, so each test launches the sheet itself.
        return Screens.nextStarted();
    }

    @Test
    public void copyLinkPutsTheLinkOnTheClipboard() throws Exception {
        ShareActivity share = Screens.launch(ShareActivity.class, sheet());
        share.findViewById(R.id.link).performClick();
        // Idling lets the click's work run before the clipboard, the toast and the finishing state
        // are checked.
        Screens.idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制到剪贴板成功!", ShadowToast.getTextOfLatestToast());
        // The sheet closes itself after copying.
        assertTrue(share.isFinishing());
    }

    @Test
    public void aPlatformShareReportsToTheScreenBelow() throws Exception {
        // the article below listens on the share bus
        ShareActivity share = Screens.launch(ShareActivity.class, sheet());
        // Sharing to Weibo is reported back, and the success toast is what the test observes.
        share.findViewById(R.id.weibo).performClick();
        Screens.idle();
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLoginTheSheetOpensLoginInstead() throws Exception {
        // There is no sign-in here, unlike in sheet, so startActivity must open the login screen.
        Screens.deviceId();
        ArticleContentActivity article = Screens.launch(ArticleContentActivity.class,
                new Intent().putExtra("docid", "fxnews0001-comos-ent-cms"));
        ShareActivity.startActivity(article,
                ShareUtils.buildTitledShareScene("标题", "摘要", "", LINK));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
