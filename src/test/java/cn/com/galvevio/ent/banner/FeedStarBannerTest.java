/*
 * Logs in, finds the star row in the home feed and taps every attached page of its banner. Each
 * tap must open StarPageActivity with the right star_uid. A page holding R.id.root_view is a
 * followed star's card and must open the first data item's updateStar. A page holding R.id.star1
 * is a ranking page and must open the first ranked star of the last data item. assertOpened takes
 * the next started intent, so each click is checked before the next one.
 */
package cn.com.galvevio.ent.banner;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.model.entity.FeedEntity;
import cn.com.galvevio.ent.view.MultipleChoiceViewTest;

import static org.junit.Assert.assertEquals;

/** The home feed's star ranking card (A2 job 27): the followed star's card and the top three open
 * the star's page. */
@RunWith(RobolectricTestRunner.class)
public class FeedStarBannerTest {

    @Test
    public void starCardsOpenTheStarPage() {
        Screens.login();
        ListView feed = MultipleChoiceViewTest.feed();
        for (int i = 0; i < feed.getAdapter().getCount(); i++) {
            Object item = feed.getAdapter().getItem(i);
            if (item instanceof FeedEntity && "star".equals(((FeedEntity) item).type)) {
                FeedStarBanner banner = (FeedStarBanner) MultipleChoiceViewTest.row(feed, i)
                        .findViewById(R.id.banner_circle);
                ViewPager pager = banner.getViewPager();
                int cards = 0;
                int tops = 0;
                // Only pages the ViewPager has attached as children are tapped, and a page with
                // neither view is skipped.
                for (int p = 0; p < pager.getChildCount(); p++) {
                    View card = pager.getChildAt(p).findViewById(R.id.root_view);
                    View top = pager.getChildAt(p).findViewById(R.id.star1);
                    if (card != null) {
                        card.performClick();
                        assertOpened(banner.mDatas.get(0).updateStar.star_uid);
                        cards++;
                    } else if (top != null) {
                        top.performClick();
                        // The ranking page takes its stars from the last data item, where the
                        // first entry of rankStar is the top star.
                        assertOpened(banner.mDatas.get(banner.mDatas.size() - 1).rankStar.get(0).star_uid);
                        tops++;
                    }
                }
                // the test user follows stars: their card comes first, then the top three
                assertEquals(true, cards > 0 && tops > 0);
                return;
            }
        }
        throw new AssertionError("no star row");
    }

    /**
     * Screens.nextStarted consumes the launched intent. If a click started nothing and it returns
     * null, next.getComponent() throws.
     */
    private static void assertOpened(String starUid) {
        Intent next = Screens.nextStarted();
        assertEquals(StarPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(starUid, next.getStringExtra("star_uid"));
    }
}
