/*
 * Tests the followed-stars list, using the row, shows and visibleChild helpers from
 * StarListActivityTest. For a logged-in user, tapping a row must start StarPageActivity with that
 * star's uid. A fresh launch afterwards must show that row's red dot hidden. A token with no
 * follows must end in the empty state. A first load with the server down must end in the error
 * state, and its retry view must reload the list.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;

import static cn.com.galvevio.ent.activity.star.StarListActivityTest.row;
import static cn.com.galvevio.ent.activity.star.StarListActivityTest.shows;
import static cn.com.galvevio.ent.activity.star.StarListActivityTest.visibleChild;
import static org.junit.Assert.assertEquals;

/** Followed stars: the list with counts and red dots, tap opens the page and marks it visited. */
@RunWith(RobolectricTestRunner.class)
public class FollowStarActivityTest {

    @Test
    public void tapOpensTheStarPageAndClearsItsRedDot() {
        Screens.login();
        FollowStarActivity follows = Screens.launch(FollowStarActivity.class);
        Screens.waitUntil(shows(follows.mListView, "林一然"));
        // This row is expected to show no red dot even before any tap.
        assertEquals(View.GONE, row(follows.mListView, "周启明").findViewById(R.id.red_dot).getVisibility());
        View row = row(follows.mListView, "林一然");
        // getPositionForView maps the laid-out row back to its list position, which
        // performItemClick needs to report the right item.
        follows.mListView.performItemClick(row, follows.mListView.getPositionForView(row), 0);
        Intent next = Screens.nextStarted();
        assertEquals(StarPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2000001", next.getStringExtra("star_uid"));

        // The second launch is a new instance reading the list again. A hidden dot there shows the
        // visit was kept beyond the first screen's views.
        Screens.settle(300);
        FollowStarActivity again = Screens.launch(FollowStarActivity.class);
        Screens.waitUntil(shows(again.mListView, "林一然"));
        assertEquals(View.GONE, row(again.mListView, "林一然").findViewById(R.id.red_dot).getVisibility());
    }

    @Test
    public void noFollowsShowsTheEmptyView() {
        // test-token-2 follows no stars in this test data, so the progress layout must end in NONE
        // instead of rows.
        UserPrefs.saveToken("test-token-2");
        final FollowStarActivity follows = Screens.launch(FollowStarActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return follows.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.NONE;
            }
        });
    }

    @Test
    public void serverDownShowsRetryThatReloads() throws Exception {
        Screens.login();
        // The server is off only for the first load and turned back on in finally, so a failed
        // wait cannot leave it off for later tests.
        Screens.server(false);
        final FollowStarActivity follows;
        try {
            follows = Screens.launch(FollowStarActivity.class);
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return follows.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.ERROR;
                }
            });
        } finally {
            Screens.server(true);
        }
        // The activity keeps the service it loaded with. A fresh one from ApiClient.getService()
        // is put in so the retry reaches the running server.
        follows.apiService = ApiClient.getService();
        // In the error state, the visible child of the progress layout is the retry view, and
        // clicking it reloads.
        visibleChild(follows.mProgressLayout).performClick();
        Screens.waitUntil(shows(follows.mListView, "周启明"));
    }
}
