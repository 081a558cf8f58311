package com.sina.client.contol.activity;

import android.content.Intent;
import android.widget.TextView;

import com.sina.client.contol.activity.frame.SectionsTest;
import com.sina.client.model.Sina_News_Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
                return "1/5".equals(counter.getText().toString());
            }
        });
        page.mViewPager.setCurrentItem(1);
        Screens.idle();
        assertEquals("2/5", counter.getText().toString());

        page.findViewById(R.id.btn_nav_bottom_comment_show).performClick();
        assertTrue(Sina_News_Intent.getSina_News(Screens.nextStarted()).getCommentID().startsWith("slidenews-album-"));
    }

    static Intent albumIntent() {
        SectionsTest.click(SectionsTest.open("滚动资讯", "组图：红毯星光熠熠 众星争艳"), "组图：红毯星光熠熠 众星争艳");
        return Screens.nextStarted();
    }
}
