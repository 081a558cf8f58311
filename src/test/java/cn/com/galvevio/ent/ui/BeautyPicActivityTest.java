/*
 * Exercises the Pic tab against the test server. The album list runs inside HomeActivity with its
 * "more" paging, while the album viewer and the image grid are launched directly with id and sid
 * extras. Helpers open an album after clearing the image cache, wait until the download button
 * shows, swipe with synthetic touch events and pick share items from the latest alert dialog.
 * Results from the grid are handed to the viewer by hand with receiveResult. External storage is
 * set to mounted wherever saving or sharing writes the picture.
 */
package cn.com.galvevio.ent.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.adapter.BeautyPicListAdapter;
import cn.com.galvevio.ent.bean.AlbumImages;
import cn.com.galvevio.ent.bean.PicAlbumItem;
import cn.com.galvevio.ent.business.WeiboCenter;
import cn.com.galvevio.ent.cache.CacheManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Pic tab: the album list and its paging, the album viewer (swipe, grid, save, share) and its grid. */
@RunWith(RobolectricTestRunner.class)
public class BeautyPicActivityTest {

    @Test
    public void albumsShowTwoARowPageOnAndOpenTheViewer() {
        BeautyPicActivity pics = B.launchInTab(HomeActivity.class, BeautyPicActivity.class);
        final ListView list = NewsActivityTest.waitList(pics, R.id.beauty_pic_list, "林一然夏日写真 清...");   // long titles cut to nine characters
        // Ten albums at two a row make five rows between the header and the "more" row.
        assertEquals(1 + 5 + 1, list.getAdapter().getCount());   // header, 10 albums, "more"
        View first = list.getAdapter().getView(1, null, list);
        // The second cell of the first album row must start the viewer for its album, id 202 with
        // sid 704.
        first.findViewById(R.id.beauty_pic_pic2_layout).findViewById(R.id.pic_album_item_img).performClick();
        Intent viewer = B.started(AlbumImagesActivity.class);
        assertEquals("202", viewer.getStringExtra("id"));
        assertEquals("704", viewer.getStringExtra("sid"));

        // The next page adds one album row, giving 1 + 6 + 1.
        more(list);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 1 + 6 + 1;
            }
        });
        // a page past the end adds nothing
        more(list);
        // Nothing should change here, so there is no condition to wait on; a fixed settle gives a
        // late page time to show up.
        Screens.settle(500);
        assertEquals(1 + 6 + 1, list.getAdapter().getCount());
    }

    @Test
    public void twoAlbumsShowInOneRowAboveTheMoreRow() {
        BeautyPicActivity pics = B.launchInTab(HomeActivity.class, BeautyPicActivity.class);
        ListView list = (ListView) pics.findViewById(R.id.beauty_pic_list);
        // Two albums built by hand check the adapter's pairing without the server.
        List<PicAlbumItem> two = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            PicAlbumItem album = new PicAlbumItem();
            album.setId(300 + i);
            album.setName("相册" + i);
            album.setImgUrl("http://img.example/pic/album30" + i + ".jpg");
            two.add(album);
        }
        BeautyPicListAdapter adapter = new BeautyPicListAdapter(pics, two);
        // Two albums fill one row, plus the "more" row. This adapter counts no header, unlike the
        // list's own adapter above.
        assertEquals(2, adapter.getCount());   // one album row, "more"
        View row = adapter.getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.beauty_pic_item_content_layout).getVisibility());
        assertTrue(Screens.texts(row).contains("相册1"));
        assertTrue(Screens.texts(row).contains("相册2"));
    }

    @Test
    public void viewerSwipesWrapsAtTheEndAndJumpsToTheImageChosenInTheGrid() {
        AlbumImagesActivity viewer = openAlbum("203");
        TextView index = (TextView) viewer.findViewById(R.id.album_images_index_text);
        // Album 203 holds six pictures and opens on the first.
        assertEquals("1/6", index.getText().toString());
        View pictures = viewer.findViewById(R.id.album_images_switcher);
        swipe(pictures, true);
        assertEquals("2/6", index.getText().toString());
        swipe(pictures, false);
        swipe(pictures, false);
        assertEquals("1/6", index.getText().toString());   // no wrap backwards

        viewer.findViewById(R.id.album_images_list_action).performClick();
        Intent grid = B.started(ImagesListActivity.class);
        // The recorded intent is copied and launched, so the grid gets the viewer's extras and
        // shows the album name, cut short, as its title.
        ImagesListActivity list = Screens.launch(ImagesListActivity.class, new Intent(grid));
        assertEquals("《长夜将尽...", ((TextView) list.findViewById(R.id.app_title)).getText().toString());
        GridView cells = (GridView) list.findViewById(R.id.images_list_gridview);
        assertEquals(6, cells.getAdapter().getCount());
        // Position 5 is the sixth cell. Picking it sets a result and finishes the grid.
        cells.performItemClick(null, 5, 5);
        assertTrue(list.isFinishing());
        // The two screens are built separately, so the grid's result is handed back to the viewer
        // by hand, using the request intent it started.
        shadowOf(viewer).receiveResult(grid, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("6/6", index.getText().toString());
        assertEquals("《长夜将尽》剧照曝光（6）",
                ((TextView) viewer.findViewById(R.id.album_images_name)).getText().toString());
        // From 6/6 a forward swipe wraps to 1/6, unlike the backward swipe from 1/6 earlier.
        swipe(pictures, true);
        assertEquals("1/6", index.getText().toString());
    }

    @Test
    public void theShownPictureIsSavedToTheGalleryOnce() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AlbumImagesActivity viewer = openAlbum("204");
        waitPicture(viewer);
        viewer.findViewById(R.id.album_images_download).performClick();
        assertEquals(B.str(R.string.pic_saved_to), ShadowToast.getTextOfLatestToast());
        // A second save of the same picture only toasts that it is already saved.
        viewer.findViewById(R.id.album_images_download).performClick();
        assertEquals(B.str(R.string.pic_already_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingPostsThePictureToWeiboOrOffersTheMessagingApps() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Signing in first makes share item 0 post the picture instead of asking to sign in.
        B.login();
        AlbumImagesActivity viewer = openAlbum("205");
        waitPicture(viewer);
        shareBy(viewer, 0);
        B.waitToast("分享发布成功");
        // The server's timeline must now hold the first picture's URL.
        assertTrue(Screens.timeline().contains("http://img.example/pic/album205_1.jpg"));

        // Registers one messaging app for image sends. Share item 1 then starts a chooser whose
        // wrapped send intent targets that package, with text starting with the picture's name.
        ResolveInfo mms = new ResolveInfo();
        mms.activityInfo = new ActivityInfo();
        mms.activityInfo.packageName = "com.android.mms";
        mms.activityInfo.name = "com.android.mms.ComposeMessageActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/*"), mms);
        shareBy(viewer, 1);
        Intent chooser = Screens.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.android.mms", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("顾北辰机场街拍（1）"));
    }

    @Test
    public void sharingToWeiboWithoutAnAccountAsksToSignIn() {
        // Signed out, share item 0 must start the sign-in screen instead of posting.
        WeiboCenter.logoutWeibo(RuntimeEnvironment.getApplication());
        AlbumImagesActivity viewer = openAlbum("206");
        waitPicture(viewer);
        shareBy(viewer, 0);
        B.started(WeiboLoginActivity.class);
    }

    private static AlbumImagesActivity openAlbum(String id) {
        CacheManager.cleanImageCache();   // the album list may have put the cover in memory only (no SD card then)
        final AlbumImagesActivity viewer = Screens.launch(AlbumImagesActivity.class,
                new Intent().putExtra("id", id).putExtra("sid", "704"));
        // Waits until the index text holds 1/, which shows the album data has loaded.
        B.waitShows(viewer.findViewById(R.id.album_images_index_text), "1/");
        return viewer;
    }

    private static void waitPicture(final AlbumImagesActivity viewer) {
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both save and share are clicked only once the download button has turned
                // visible.
                return viewer.findViewById(R.id.album_images_download).getVisibility() == View.VISIBLE;
            }
        });
    }

    private static void shareBy(AlbumImagesActivity viewer, int item) {
        viewer.findViewById(R.id.album_images_tran).performClick();
        // The share button opens a list dialog, where item 0 posts to Weibo and item 1 offers the
        // other apps.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(item);
        Screens.idle();
    }

    private static void more(ListView list) {
        // The "more" row is the adapter's last position. A fresh view for it is built and clicked
        // rather than taken from the list's children.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        row.findViewById(R.id.beauty_pic_item_more_layout).performClick();
        Screens.idle();
    }

    /** A fling across the view: to the left shows the next picture. */
    static void swipe(View view, boolean toLeft) {
        // All three events share the down time t. The move passes halfway at 10 ms, and the up at
        // 20 ms ends a 350-pixel horizontal drag at y 200.
        long t = SystemClock.uptimeMillis();
        float from = toLeft ? 400 : 50;
        float to = toLeft ? 50 : 400;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 200, 0));
        Screens.idle();
    }
}
