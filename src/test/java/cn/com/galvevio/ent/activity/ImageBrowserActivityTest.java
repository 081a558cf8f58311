/*
 * Exercises ImageBrowserActivity, which is started with url, id and title extras and loads an
 * album from the server. open waits until mPageNum shows text, the sign that the first page is
 * bound. Overlay toggling and long-press saving are driven by posting MsgEvent and BusEvent on the
 * default EventBus. Likes are kept on the server, so each check opens a fresh screen and waits on
 * newsLike through liked. Sharing and comments are checked through the Intents the screen records
 * as started.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.model.BusEvent;
import cn.com.galvevio.ent.model.entity.MsgEvent;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.com.galvevio.ent.view.ShareActivity;

import com.vellebex.android.socialsdk.model.SocialShareScene;

import static org.junit.Assert.assertEquals;

/** An album: pages with title, intro and n/total, overlay toggle, like, share, comments, long press to save. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowserActivityTest {

    /**
     * An album URL the server knows, with five photos.
     */
    static final String ALBUM = "http://m.portal.example/slide/album_10.html";

    static ImageBrowserActivity open(String url, String id) {
        Intent intent = new Intent().putExtra("url", url).putExtra("id", id).putExtra("title", "组图");
        final ImageBrowserActivity browser = Screens.launch(ImageBrowserActivity.class, intent);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An empty page counter means the album has not loaded yet.
                return browser.mPageNum.getText().length() > 0;
            }
        });
        return browser;
    }

    @Test
    public void albumPagesShowTitleIntroAndCount() {
        ImageBrowserActivity browser = open(ALBUM, "110");
        // The counter is the 1-based page over the total: pager item 0 shows "1/5", item 4 shows
        // "5/5".
        assertEquals("1/5", browser.mPageNum.getText().toString());
        assertEquals("红毯星光熠熠 众星争艳（1）", browser.mImgTitleTv.getText().toString());
        assertEquals(5, browser.imageAdapter.getCount());

        // Moving to the last index, 4 of 5 items, must also raise the last-photo toast.
        browser.mViewPager.setCurrentItem(4);
        Screens.idle();
        assertEquals("5/5", browser.mPageNum.getText().toString());
        assertEquals("红毯星光熠熠 众星争艳（5）", browser.mImgTitleTv.getText().toString());
        assertEquals("已经看到最后一张啦!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoTapTogglesTheOverlay() {
        ImageBrowserActivity browser = open(ALBUM, "110");
        assertEquals(View.VISIBLE, browser.infoLayout.getVisibility());
        // Each MsgEvent flips infoLayout between VISIBLE and GONE, so two posts bring it back.
        EventBus.getDefault().post(new MsgEvent());
        assertEquals(View.GONE, browser.infoLayout.getVisibility());
        EventBus.getDefault().post(new MsgEvent());
        assertEquals(View.VISIBLE, browser.infoLayout.getVisibility());
    }

    @Test
    public void likeAndUnlikeAreStoredOnTheServer() {
        Screens.login();
        // A separate album, id 116, keeps this like state apart from the other tests on album 110.
        final String album = "http://m.portal.example/slide/album_16.html";
        ImageBrowserActivity browser = open(album, "116");
        // Waiting for a loaded, false state first gives the click a known starting point.
        Screens.waitUntil(liked(browser, false));
        browser.mLikeIv.performClick();
        Screens.waitUntil(liked(browser, true));

        // A new screen reads the like back from the server, so true here shows it was stored.
        ImageBrowserActivity again = open(album, "116");
        Screens.waitUntil(liked(again, true));
        again.mLikeIv.performClick();
        Screens.waitUntil(liked(again, false));
        // A third, fresh screen confirms the unlike was stored as well.
        Screens.waitUntil(liked(open(album, "116"), false));
    }

    /**
     * Stays false while newsLike is still null, so it also waits for the load; true only when
     * isLike matches the wanted value.
     */
    static Callable<Boolean> liked(final ImageBrowserActivity browser, final boolean liked) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return browser.newsLike != null && browser.newsLike.isLike() == liked;
            }
        };
    }

    @Test
    public void shareAndCommentsCarryTheAlbum() {
        Screens.login();
        ImageBrowserActivity browser = open(ALBUM, "110");
        browser.mShareIv.performClick();
        Screens.idle();
        Intent share = Screens.nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The scene travels as the serializable extra "mScene"; its URL holds id 110 and the album
        // URL percent-encoded as the url parameter.
        SocialShareScene scene = (SocialShareScene) share.getSerializableExtra("mScene");
        assertEquals("http://share.example/app/share/pics.d.html?id=110&url=http%3A%2F%2Fm.portal.example%2Fslide%2Falbum_10.html",
                scene.getUrl());

        browser.mCommentNumTv.performClick();
        Intent comments = Screens.nextStarted();
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        // The comment list is keyed by the comment_id extra, here "yl:fxnews0010:0" for this
        // album.
        assertEquals("yl:fxnews0010:0", comments.getStringExtra("comment_id"));
    }

    @Test
    public void longPressOnAPhotoOffersToSaveIt() {
        ImageBrowserActivity browser = open(ALBUM, "110");
        // The image URL rides in the BusEvent and must reach SaveImageActivity unchanged as its
        // url extra.
        EventBus.getDefault().post(new BusEvent(BusEvent.TYPE_LONG_CLICK_IMG, "http://img.example/pic/a.jpg"));
        Intent save = Screens.nextStarted();
        assertEquals(SaveImageActivity.class.getName(), save.getComponent().getClassName());
        assertEquals("http://img.example/pic/a.jpg", save.getStringExtra("url"));
    }

    @Test
    public void unknownAlbumShowsTheEmptyView() {
        // An album the server does not know and no title extra: the progress layout must settle on
        // NONE, its empty state.
        final ImageBrowserActivity browser = Screens.launch(ImageBrowserActivity.class,
                new Intent().putExtra("url", "http://m.portal.example/slide/none.html").putExtra("id", "0"));
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return browser.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.NONE;
            }
        });
    }
}
