/*
 * Exercises the journeys tab through EventFragmentTest.tab with index 1, and journeys waits until
 * the adapter holds rows. One test likes the third journey and opens the screen again to check the
 * server kept the like. The other scrolls to load a next page that comes back empty. It checks
 * that the progress layout stays on content and the list stays shown.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.view.ProgressLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The journeys tab of EventJourneyActivity (jobs 37, A2 22): the list and a like kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class JourneyFragmentTest {

    static JourneyFragment journeys() {
        final JourneyFragment journeys = EventFragmentTest.tab(1, JourneyFragment.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return journeys.adapter.getCount() > 0;
            }
        });
        return journeys;
    }

    @Test
    public void journeysListAndALikeIsKept() {
        Screens.login();
        JourneyFragment journeys = journeys();
        // Index 2 needs at least three journeys from the server, and the row's text must include
        // that item's title.
        View row = journeys.adapter.getView(2, null, journeys.mListView);
        assertTrue(Screens.texts(row).contains(journeys.adapter.getItems().get(2).title));
        final JoyEntity journey = journeys.adapter.getItems().get(2);
        final boolean liked = journey.isLike();
        row.findViewById(R.id.like_ll).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return journey.isLike() != liked;
            }
        });
        // A fresh launch reads the like back from the server rather than from the old adapter.
        assertEquals(!liked, journeys().adapter.getItems().get(2).isLike());
    }

    @Test
    public void anEmptyNextPageKeepsTheJourneysShown() {
        final JourneyFragment journeys = journeys();
        Screens.scrollDown(journeys.mListView, null);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A page number above 1 with an empty entities list means the next-page response
                // arrived and held nothing.
                return journeys.page > 1 && journeys.entities != null && journeys.entities.isEmpty();
            }
        });
        // Lets any UI update queued after that response run before the layout state is checked.
        Screens.idle();
        assertEquals(ProgressLayout.LAYOUT_TYPE.CONTENT, journeys.mProgressLayout.getCurrentState());
        assertTrue(journeys.mListView.isShown());
    }
}
