/*
 * Launches the side-bar screen and folds its category grid by clicking the category header. It
 * then clicks the topic, journey and rank buttons and checks that each click starts its matching
 * screen, reading every intent right after the click that caused it.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;

/** The old drawer as a screen (job 52): categories fold, its buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class SideBarActivityTest {

    @Test
    public void categoriesFoldAndButtonsOpenTheirScreens() {
        // The grid starts out visible, and one click on cate_ll hides it.
        SideBarActivity side = Screens.launch(SideBarActivity.class);
        assertEquals(View.VISIBLE, side.mCateGv.getVisibility());
        side.findViewById(R.id.cate_ll).performClick();
        Screens.idle();
        assertEquals(View.GONE, side.mCateGv.getVisibility());

        side.findViewById(R.id.topic_bt).performClick();
        Screens.idle();
        assertEquals(TopicListActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        side.findViewById(R.id.journey_bt).performClick();
        assertEquals(EventJourneyActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.idle();
        side.findViewById(R.id.rank_bt).performClick();
        assertEquals(WebViewForRankActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
