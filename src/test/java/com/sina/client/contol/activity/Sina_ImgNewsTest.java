/*
 * Exercises the album screen, opened the way a user reaches it: albumIntent() taps the album row
 * in the rolling-news section and takes the intent that tap started. Loading is asynchronous, so
 * each test first waits for evidence of it: the picture counter in the title, the image loader's
 * disk cache, or a failure toast. Only then does it page, save or comment.
 */
package com.sina.client.contol.activity;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.sina.client.contol.activity.frame.SectionsTest;
import com.sina.client.contol.activity.ui.CommentDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.client.model.Sina_News_Intent;
import com.sina.client.utils.Sina_PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The album page: its pictures one by one and its comments. */
@RunWith(RobolectricTestRunner.class)
public class Sina_ImgNewsTest {

    @Test
    public void albumPagesThroughPicturesAndOpensItsComments() {
        final Sina_ImgNews page = Screens.launch(Sina_ImgNews.class, albumIntent());
        final TextView counter = (TextView) page.findViewById(R.id.txt_nav_title);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title shows position over total, so the first of five pictures has loaded
                // when it reads 1/5.
                return "1/5".equals(counter.getText().toString());
            }
        });
        page.mViewPager.setCurrentItem(1);
        Screens.idle();
        // Moving the pager to index 1 must update the counter to the second position.
        assertEquals("2/5", counter.getText().toString());

        page.findViewById(R.id.btn_nav_bottom_comment_show).performClick();
        // The comments button starts the comment screen with the album's comment id, which carries
        // an album prefix.
        assertTrue(Sina_News_Intent.getSina_News(Screens.nextStarted()).getCommentID().startsWith("slidenews-album-"));
    }

    @Test
    public void savingCopiesTheShownPictureFromTheLoaderCache() {
        // Saving is expected to need mounted external storage, so the shadow state is set before
        // launch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Sina_ImgNews page = Screens.launch(Sina_ImgNews.class, albumIntent());
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The save copies from the loader's disk cache, so the test waits until the first
                // picture's URL has an entry there.
                return page.imageGroup != null
                        && ImageLoader.getInstance().getDiskCache().get(page.imageGroup.mList.get(0).getImg_url()) != null;
            }
        });
        File folder = new File(Sina_PathUtils.getImgPath());
        // Files are counted before saving, with a missing folder counted as zero, so the check
        // holds whatever earlier runs left behind.
        int before = folder.exists() ? folder.list().length : 0;
        page.findViewById(R.id.sina_news_web_imgs_down).performClick();
        assertEquals(before + 1, folder.list().length);
    }

    @Test
    public void commentingOnAnAlbumThatFailedToLoadOpensTheDialog() {
        Sina_CommentTest.signIn();
        // an album the server no longer has: its pictures never come
        Sina_ImgNews page = Screens.launch(Sina_ImgNews.class, albumIntent().putExtra("slidesId", "999999"));
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "获取失败，请重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The album never loaded, yet the comment button must still open a showing CommentDialog.
        page.findViewById(R.id.btn_nav_bottom_comment_edit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommentDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    static Intent albumIntent() {
        // Opens the rolling-news section and taps the album row there, then returns the intent
        // that tap started, without launching it.
        SectionsTest.click(SectionsTest.open("滚动资讯", "组图：红毯星光熠熠 众星争艳"), "组图：红毯星光熠熠 众星争艳");
        return Screens.nextStarted();
    }
}
