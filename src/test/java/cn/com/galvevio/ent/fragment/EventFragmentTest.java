/*
 * Opens EventJourneyActivity on a chosen tab and finds that tab's fragment by type; tab is shared
 * with JourneyFragmentTest. events waits until the events adapter has rows, since loading is
 * asynchronous. The test logs in and checks the tab bar's background colour. It likes the second
 * event, waits for the flag to flip and opens the screen again to confirm the server kept the
 * like. Finally it taps the row and checks that the details intent carries the event id.
 */
package cn.com.galvevio.ent.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.EventDetailsActivity;
import cn.com.galvevio.ent.activity.EventJourneyActivity;
import cn.com.galvevio.ent.model.entity.JoyEntity;

import static org.junit.Assert.assertEquals;

/** The events tab of EventJourneyActivity (jobs 37, A2 22): the list, a like kept by the server, a tap to the details. */
@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(int initTab, Class<T> type) {
        FragmentActivity screen = Screens.launch(EventJourneyActivity.class, new Intent().putExtra("initTab", initTab));
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static EventFragment events() {
        final EventFragment events = tab(0, EventFragment.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.adapter.getCount() > 0;
            }
        });
        return events;
    }

    @Test
    public void likeIsKeptAndATapOpensTheDetails() {
        Screens.login();
        final EventFragment events = events();
        // the tab titles (white) stand on the title bar's colour
        assertEquals(events.getActivity().getColor(R.color.sina_main_color),
                Screens.colourBehind(events.getActivity().findViewById(R.id.tab_layout)));
        // Uses the second event. The wait in events only guarantees one row, so the server data
        // must supply at least two.
        final JoyEntity joy = events.adapter.getItems().get(1);
        final boolean liked = joy.isLike();
        int count = Integer.parseInt(joy.like_num);
        // The row is built from the adapter for position 1, so its like control acts on the same
        // entity the test watches.
        View row = events.adapter.getView(1, null, events.mListView);
        row.findViewById(R.id.like_ll).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return joy.isLike() != liked;
            }
        });
        // Same rule as the banners: liked 10 becomes 9, unliked 10 becomes 11.
        assertEquals(count + (liked ? -1 : 1), Integer.parseInt(joy.like_num));
        // Calling events() again launches a new screen and reloads from the server, so this proves
        // the like persisted, not just the local flag.
        assertEquals(!liked, events().adapter.getItems().get(1).isLike());

        // clickRow finds the row by its title, and nextStarted returns the intent that click
        // launched.
        Screens.clickRow(events.mListView, joy.title);
        Intent details = Screens.nextStarted();
        assertEquals(EventDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(joy.id, details.getStringExtra("id"));
    }
}
