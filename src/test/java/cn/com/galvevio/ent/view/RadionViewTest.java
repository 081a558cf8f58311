/*
 * Tests the home feed vote row with two answers, using MultipleChoiceViewTest helpers to load the
 * feed and find the row. When signed in, a vote shows the result layout, and a reloaded feed marks
 * only the clicked answer. When not signed in, the server refuses and the row keeps its choices.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home feed's two-answer vote row (A2 job 30): a vote shows the result and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class RadionViewTest {

    @Test
    public void voteShowsTheResultAndIsStored() {
        Screens.login();
        ListView feed = MultipleChoiceViewTest.feed();
        final RadionView vote = (RadionView) MultipleChoiceViewTest.voteRow(feed, 2).findViewById(R.id.radioView);
        // The choices must be visible before voting.
        assertTrue(vote.radioLl.isShown());

        Screens.click(vote, "应该");
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return vote.resultLayout.isShown();
            }
        });
        // A new feed is loaded so the check reads what the server kept.
        RadionView stored = (RadionView) MultipleChoiceViewTest.voteRow(MultipleChoiceViewTest.feed(), 2)
                .findViewById(R.id.radioView);
        assertTrue(stored.resultLayout.isShown());
        // After the click on 应该, only the a mark is visible and the b mark is gone.
        assertEquals(View.VISIBLE, stored.findViewById(R.id.result_a_voted).getVisibility());
        assertEquals(View.GONE, stored.findViewById(R.id.result_b_voted).getVisibility());
    }

    @Test
    public void aRefusedVoteKeepsTheChoices() {
        // not signed in: the server asks for a login instead of storing the vote
        ListView feed = MultipleChoiceViewTest.feed();
        // The first lookup scrolls to the row, which brings on loading of the next page.
        MultipleChoiceViewTest.voteRow(feed, 2);
        // the row closes the first page: let the next page come in, so no rebind follows the vote
        Screens.settle(2000);
        // The row is looked up again after settling, because the page load may have rebuilt the
        // list's views.
        final RadionView vote = (RadionView) MultipleChoiceViewTest.voteRow(feed, 2).findViewById(R.id.radioView);
        Screens.click(vote, "不应该");
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请先登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Both layouts are checked, so a result shown on top of the choices would also fail.
        assertTrue(vote.radioLl.isShown());
        assertFalse(vote.resultLayout.isShown());
    }
}
