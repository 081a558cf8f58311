/*
 * Checks the star profile screen, opened with a star_uid extra. After the profile rows appear, the
 * test opens and shuts the extra fields through showMoreLayout and checks the photo count. The
 * cover must start StarImgActivity with all six images. The first list item below the headers must
 * start WebViewActivity with the star's video page. A second test loads with the server down,
 * expects the error state, puts in a fresh service and retries.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.StarImgActivity;
import cn.com.galvevio.ent.activity.WebViewActivity;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.view.ProgressLayout;

import static cn.com.galvevio.ent.activity.star.StarListActivityTest.shows;
import static cn.com.galvevio.ent.activity.star.StarListActivityTest.visibleChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Star profile: fields from the server, expand/collapse, photos and videos. */
@RunWith(RobolectricTestRunner.class)
public class StarInfoActivityTest {

    @Test
    public void profileExpandsAndOpensPhotosAndVideos() {
        final StarInfoActivity info = Screens.launch(StarInfoActivity.class,
                new Intent().putExtra("star_uid", "2000002"));
        // Fields are shown as a label, a colon and two spaces, so the expected texts must keep
        // that spacing exactly.
        Screens.waitUntil(shows(info.mListView, "姓名:  周启明"));
        assertTrue(Screens.texts(info.mListView).contains("职业:  歌手、音乐人"));
        assertEquals(View.GONE, info.moreLayout.getVisibility());
        // The first click shows moreLayout with the extra fields and switches arrowStatusTv to the
        // collapse label. The second click hides moreLayout again.
        info.showMoreLayout.performClick();
        assertEquals(View.VISIBLE, info.moreLayout.getVisibility());
        assertTrue(Screens.texts(info.moreLayout).contains("身高:  178cm"));
        assertEquals("收起", info.arrowStatusTv.getText().toString());
        info.showMoreLayout.performClick();
        assertEquals(View.GONE, info.moreLayout.getVisibility());
        // The count label must read 6, matching the six images handed to the photo screen below.
        assertEquals("6", info.imgNumTv.getText().toString());

        info.coverIv.performClick();
        Intent photos = Screens.nextStarted();
        assertEquals(StarImgActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(6, ((List<?>) photos.getSerializableExtra("image_list")).size());

        // Header views take the positions before the first data row, so the first video row sits
        // at position getHeaderViewsCount().
        info.mListView.performItemClick(null, info.mListView.getHeaderViewsCount(), 0);
        Intent video = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://m.portal.example/video/2000002.html", video.getStringExtra("url"));
    }

    @Test
    public void serverDownShowsRetryThatReloads() throws Exception {
        Screens.server(false);
        final StarInfoActivity info;
        try {
            info = Screens.launch(StarInfoActivity.class, new Intent().putExtra("star_uid", "2000003"));
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return info.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.ERROR;
                }
            });
        } finally {
            Screens.server(true);
        }
        // setField sets apiService by reflection, replacing the client the activity kept from the
        // failed load before the retry is clicked.
        Screens.setField(info, "apiService", ApiClient.getService());
        visibleChild(info.mProgressLayout).performClick();
        Screens.waitUntil(shows(info.mListView, "姓名:  韩若雪"));
    }
}
