/*
 * Checks the list of a star's events and journeys, opened by star name only. Event rows must start
 * EventDetailsActivity, while journey rows start nothing. The like button on each kind of row must
 * raise the count by one, keep it across a fresh launch and lower it again on a second tap. A name
 * with no entries must show the empty state with its own tip text.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.EventDetailsActivity;
import cn.com.galvevio.ent.view.ProgressLayout;

import static cn.com.galvevio.ent.activity.star.StarListActivityTest.row;
import static cn.com.galvevio.ent.activity.star.StarListActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The star's events and journeys: rows by kind, likes stored per kind, event rows open details. */
@RunWith(RobolectricTestRunner.class)
public class StarJourneyListActivityTest {

    /**
     * Only star_name is passed, so an unknown name such as the one in the empty test gives a list
     * with no rows.
     */
    static StarJourneyListActivity open(String name) {
        return Screens.launch(StarJourneyListActivity.class, new Intent().putExtra("star_name", name));
    }

    @Test
    public void eventRowOpensDetailsAndJourneyRowDoesNot() {
        StarJourneyListActivity journeys = open("林一然");
        Screens.waitUntil(shows(journeys.mListView, "林一然出席品牌活动"));
        View event = row(journeys.mListView, "《长夜将尽》首映礼观影团招募");
        journeys.mListView.performItemClick(event, journeys.mListView.getPositionForView(event), 0);
        Intent details = Screens.nextStarted();
        assertEquals(EventDetailsActivity.class.getName(), details.getComponent().getClassName());

        View journey = row(journeys.mListView, "林一然出席品牌活动");
        journeys.mListView.performItemClick(journey, journeys.mListView.getPositionForView(journey), 0);
        // The test reads a null next intent as proof that the journey row started no screen.
        assertNull(Screens.nextStarted());
    }

    @Test
    public void likesAreStoredPerKind() {
        Screens.login();
        StarJourneyListActivity journeys = open("林一然");
        Screens.waitUntil(shows(journeys.mListView, "林一然出席品牌活动"));
        // One row of each kind goes through the same like and unlike round trip, since likes are
        // stored per kind.
        for (String title : new String[]{"《长夜将尽》首映礼观影团招募", "林一然出席品牌活动"}) {
            // The count is read first so the check does not depend on the stored total. For
            // example, 12 before the tap means waiting for 13, then for 12 again after the second
            // tap.
            int before = likes(journeys, title);
            row(journeys.mListView, title).findViewById(R.id.like_ll).performClick();
            Screens.waitUntil(likesAre(journeys, title, before + 1));
            // A second instance reloads from the server, which shows the like was stored and not
            // only drawn on the first screen.
            StarJourneyListActivity again = open("林一然");
            Screens.waitUntil(likesAre(again, title, before + 1));
            // and back: the same toggle takes the like away again
            row(again.mListView, title).findViewById(R.id.like_ll).performClick();
            Screens.waitUntil(likesAre(again, title, before));
        }
    }

    @Test
    public void starWithoutEventsShowsTheEmptyTip() {
        final StarJourneyListActivity journeys = open("无此人");
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return journeys.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.NONE;
            }
        });
        assertEquals(journeys.getString(R.string.star_journey_none_content_tip),
                ((TextView) journeys.mProgressLayout.findViewById(R.id.none_content_tv)).getText().toString());
    }

    /**
     * Reads the number in the row's like count view. parseInt throws if the text is not a plain
     * integer, which fails the test.
     */
    static int likes(StarJourneyListActivity journeys, String title) {
        return Integer.parseInt(((TextView) row(journeys.mListView, title).findViewById(R.id.like_num_tv))
                .getText().toString());
    }

    static Callable<Boolean> likesAre(final StarJourneyListActivity journeys, final String title, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title is checked first because likes calls row, which throws an
                // AssertionError when the row is not laid out yet. The short circuit makes the
                // condition return false instead while the list is still loading.
                return Screens.texts(journeys.mListView).contains(title) && likes(journeys, title) == n;
            }
        };
    }
}
