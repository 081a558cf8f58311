/*
 * Checks the hand-over from StarImgActivity's nine-grid to ImageStarActivity. photos builds the
 * image_list extra; tapping grid child 2 must start the pager with pos 2, and launching that
 * Intent must show index 2 with a 1-based counter that reaches 4/4 and the last-photo toast.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.model.StarInfo;

import static org.junit.Assert.assertEquals;

/** A star's photos: the nine-grid opens the pager at the tapped photo, with n/total. */
@RunWith(RobolectricTestRunner.class)
public class ImageStarActivityTest {

    /**
     * n of 4 yields four entries, star1.jpg to star4.jpg; only the img field is set.
     */
    static ArrayList<StarInfo.Img> photos(int n) {
        ArrayList<StarInfo.Img> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            StarInfo.Img img = new StarInfo.Img();
            img.img = "http://img.example/pic/star" + i + ".jpg";
            list.add(img);
        }
        return list;
    }

    @Test
    public void nineGridTapOpensThePagerAtThatPhoto() {
        StarImgActivity grid = Screens.launch(StarImgActivity.class, new Intent().putExtra("image_list", photos(4)));
        assertEquals(4, grid.mNineGv.getChildCount());
        grid.mNineGv.getChildAt(2).performClick();
        Intent pager = Screens.nextStarted();
        assertEquals(ImageStarActivity.class.getName(), pager.getComponent().getClassName());
        // pos is the 0-based grid index; the -1 default would expose a missing extra.
        assertEquals(2, pager.getIntExtra("pos", -1));

        ImageStarActivity star = Screens.launch(ImageStarActivity.class, pager);
        assertEquals(2, star.mViewPager.getCurrentItem());
        // Index 2 of 4 shows as "3/4" because the counter adds one.
        assertEquals("3/4", star.mPvPagenum.getText().toString());
        star.mViewPager.setCurrentItem(3);
        Screens.idle();
        assertEquals("4/4", star.mPvPagenum.getText().toString());
        assertEquals("已经看到最后一张啦!", ShadowToast.getTextOfLatestToast());
    }
}
