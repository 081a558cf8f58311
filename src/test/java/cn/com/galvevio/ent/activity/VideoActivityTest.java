/*
 * Builds a two-entry playlist whose first entry has no video address. The list is passed to the
 * video screen as a parcelable list under "value". The test checks which entry the player is set
 * to and how its play address is built, and then that Back ends the screen.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;

import com.sina.news.article.bean.SinaNewsVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The video screen: the playlist goes to the player, the first entry plays, Back stops and closes. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void playsTheFirstVideoOfThePlaylist() {
        ArrayList<SinaNewsVideoInfo> list = new ArrayList<>();
        SinaNewsVideoInfo none = new SinaNewsVideoInfo();
        none.setVideoTitle("没有地址");
        list.add(none);
        SinaNewsVideoInfo trailer = new SinaNewsVideoInfo();
        trailer.setVideoTitle("终极预告");
        trailer.setVideoUrl("http://static.portal.example/video/fxnews0003.mp4");
        list.add(trailer);
        VideoActivity video = Screens.launch(VideoActivity.class, new Intent().putParcelableArrayListExtra("value", list));
        // the entry without an address is left out
        assertEquals("终极预告", video.mVDVideoView.getCurrentVideo().mTitle);
        // The player gets the video url with a uid query parameter appended, here with nothing
        // after the equals sign.
        assertEquals("http://static.portal.example/video/fxnews0003.mp4?uid=", video.mVDVideoView.getCurrentVideo().mPlayUrl);

        video.onBackPressed();
        // isFinishing after one onBackPressed shows the screen closes on the first Back.
        assertTrue(video.isFinishing());
    }
}
