/*
 * Tests the home feed vote row with more than two answers and provides the helpers that
 * RadionViewTest reuses. feed launches the main screen and waits for the first page; voteRow looks
 * for the first vote item on the requested side of two answers; row scrolls that item on screen
 * and returns its child view. The test loads two feeds before voting, so one keeps a view bound
 * before the vote, and uses it to check that the server refuses a second vote.
 */
package cn.com.galvevio.ent.view;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.MainActivity;
import cn.com.galvevio.ent.model.entity.FeedEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home feed's vote row with more than two answers (A2 job 30): a vote stored by the server, a refused one. */
@RunWith(RobolectricTestRunner.class)
public class MultipleChoiceViewTest {

    /** The home feed's list once its first page is in. */
    public static ListView feed() {
        MainActivity main = Screens.launch(MainActivity.class);
        final ListView list = (ListView) main.findViewById(R.id.listView);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than ten items is taken as the sign that the first page has loaded.
                return list.getAdapter() != null && list.getAdapter().getCount() > 10;
            }
        });
        return list;
    }

    /** The shown row of the feed's vote with this many answers. */
    public static View voteRow(final ListView list, int answers) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only the side of two is compared: asking for 4 matches any vote with three or more
            // answers, and asking for 2 matches votes with at most two.
            if (item instanceof FeedEntity && "vote".equals(((FeedEntity) item).type)
                    && (((FeedEntity) item).vote_info.max_answer_amount > 2) == (answers > 2)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no vote row");
    }

    public static View row(final ListView list, final int position) {
        // setSelection takes effect at the next layout, so the test waits until the position falls
        // in the visible range.
        list.setSelection(position);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition();
            }
        });
        // Children are indexed from the first visible row; for example position 12 with row 9
        // first visible is child 3.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void voteIsStoredAndASecondOneRefused() {
        Screens.login();
        ListView first = feed();
        // The second feed is loaded before the vote, so its row still offers the choices and can
        // try to vote again.
        ListView second = feed();
        final MultipleChoiceView vote = (MultipleChoiceView) voteRow(first, 4).findViewById(R.id.multiView);
        final MultipleChoiceView stale = (MultipleChoiceView) voteRow(second, 4).findViewById(R.id.multiView);
        assertTrue(Screens.texts(vote).contains("喜剧片"));

        Screens.click(vote, "喜剧片");
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return vote.findViewById(R.id.result_layout).isShown();
            }
        });
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // A freshly loaded feed shows what the server stored, not the state of the clicked view.
        View voted = (View) voteRow(feed(), 4).findViewById(R.id.result_layout);
        assertTrue(voted.isShown());
        assertTrue(Screens.texts(voted).contains("喜剧片"));

        // The older view votes again and the server refuses it with a toast.
        Screens.click(stale, "动作片");
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您已经投过票了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the refusal the progress layout goes back to showing the content.
        assertEquals(ProgressLayout.LAYOUT_TYPE.CONTENT, stale.mProgressLayout.getCurrentState());
    }
}
