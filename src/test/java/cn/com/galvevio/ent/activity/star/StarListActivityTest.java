/*
 * Robolectric tests for the star list, run against a test server that Screens.server() switches
 * off and on. Rows are found among the ListView's laid-out children by their text. shows() and
 * statusIs() build conditions that Screens.waitUntil polls until the asynchronous load or follow
 * request has landed. The failure tests turn the server off, put a newly made ApiClient service
 * into the adapter or activity by reflection, and turn the server back on in a finally block.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.SearchActivity;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.view.ProgressLayout;

import static org.junit.Assert.assertEquals;

/** Star list: rows from the server, follow toggles stored there, header, search and failure paths. */
@RunWith(RobolectricTestRunner.class)
public class StarListActivityTest {

    /**
     * The tapped row's star id must arrive in the star_uid extra.
     */
    @Test
    public void rowOpensTheStarPage() {
        StarListActivity list = Screens.launch(StarListActivity.class);
        Screens.waitUntil(shows(list.mListView, "林一然"));
        View row = row(list.mListView, "林一然");
        // The position comes from the row view itself, because getChildAt indices count only the
        // laid-out rows.
        list.mListView.performItemClick(row, list.mListView.getPositionForView(row), 0);
        Intent next = Screens.nextStarted();
        assertEquals(StarPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2000001", next.getStringExtra("star_uid"));
    }

    /**
     * Logs in, then reads the row's current follow label as the starting state, so the test holds
     * whichever state the star starts in. The second click puts that state back.
     */
    @Test
    public void followToggleIsStoredOnTheServer() {
        Screens.login();
        StarListActivity list = Screens.launch(StarListActivity.class);
        Screens.waitUntil(shows(list.mListView, "韩若雪"));
        String before = status(list.mListView, "韩若雪");
        // The expected label after a click is whichever of the two follow labels the row is not
        // showing now.
        String after = "已关注".equals(before) ? "+ 关注" : "已关注";
        row(list.mListView, "韩若雪").findViewById(R.id.follow_ll).performClick();
        Screens.waitUntil(statusIs(list.mListView, "韩若雪", after));

        // A fresh launch loads the list from the server again, so seeing the new label here shows
        // the change was stored and not only drawn.
        StarListActivity again = Screens.launch(StarListActivity.class);
        Screens.waitUntil(statusIs(again.mListView, "韩若雪", after));
        row(again.mListView, "韩若雪").findViewById(R.id.follow_ll).performClick();
        Screens.waitUntil(statusIs(again.mListView, "韩若雪", before));
    }

    @Test
    public void failedFollowKeepsTheRowAndToasts() throws Exception {
        Screens.login();
        StarListActivity list = Screens.launch(StarListActivity.class);
        Screens.waitUntil(shows(list.mListView, "周启明"));
        String before = status(list.mListView, "周启明");
        // Turning the server off before the click makes the follow request fail.
        Screens.server(false);
        try {
            // the adapter keeps the client it was made with: hand it the one on the closed port
            Screens.setField(list.adapter, "api", ApiClient.getService());
            row(list.mListView, "周启明").findViewById(R.id.follow_ll).performClick();
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Polls until the failure toast is the latest toast.
                    return "请求失败,请重试!".equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } finally {
            // Turned back on in finally, so a failed wait does not leave the server down for the
            // tests that follow.
            Screens.server(true);
        }
        // After the failed request the row must keep the label it had before.
        assertEquals(before, status(list.mListView, "周启明"));
    }

    @Test
    public void headerOpensFollowedStarsAndSearchIconOpensSearch() {
        StarListActivity list = Screens.launch(StarListActivity.class);
        // The followed-stars header and the search icon are checked by the intent each one starts.
        list.findViewById(R.id.star_attention_tv).performClick();
        assertEquals(FollowStarActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        list.findViewById(R.id.title_right_bt).performClick();
        assertEquals(SearchActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /**
     * With the server off, the launch must end in the progress layout's ERROR state. Once the
     * server is back, the activity gets a new service and a click on the shown error view reloads
     * the list.
     */
    @Test
    public void serverDownShowsRetryThatReloads() throws Exception {
        Screens.server(false);
        final StarListActivity list;
        try {
            list = Screens.launch(StarListActivity.class);
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.ERROR;
                }
            });
        } finally {
            Screens.server(true);
        }
        // Swaps in a service created while the server is up.
        Screens.setField(list, "apiService", ApiClient.getService());
        // In the ERROR state the visible child is the error view, and clicking it starts the
        // reload.
        visibleChild(list.mProgressLayout).performClick();
        Screens.waitUntil(shows(list.mListView, "林一然"));
    }

    /**
     * Returns the first visible child, and fails the test if no child is visible.
     */
    static View visibleChild(ProgressLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                return layout.getChildAt(i);
            }
        }
        throw new AssertionError("nothing shown");
    }

    /** The laid-out row showing the text (the screen shows the first rows only). */
    static View row(ListView list, String text) {
        // Only laid-out children are searched, so a row outside the shown part of the list is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every text the list shows, to make the missing row easy to
        // spot.
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    static String status(ListView list, String name) {
        return ((TextView) row(list, name).findViewById(R.id.status_tv)).getText().toString();
    }

    static Callable<Boolean> statusIs(final ListView list, final String name, final String status) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks the name first, because status() throws an AssertionError while the row
                // is not yet shown; until then the condition is simply false.
                return Screens.texts(list).contains(name) && status.equals(status(list, name));
            }
        };
    }

    public static Callable<Boolean> shows(final View view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(view).contains(text);
            }
        };
    }
}
