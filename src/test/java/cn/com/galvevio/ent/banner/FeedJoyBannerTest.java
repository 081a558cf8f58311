/*
 * Checks that tapping like on a home-feed banner page flips that entity's liked flag and moves its
 * count by one, in both the data and the shown text. likeChangesTheCount finds the first feed row
 * of the given type and takes the banner's last data item. It finds the pager page showing that
 * item's title, clicks like and polls until the server round trip updates the entity. Both tests
 * log in before opening the feed.
 */
package cn.com.galvevio.ent.banner;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.model.entity.FeedEntity;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.view.MultipleChoiceViewTest;
import cn.com.galvevio.ent.view.banner.widget.Banner.base.BaseBanner;

import static org.junit.Assert.assertEquals;

/** The home feed's event and journey banners (A2 jobs 28-29): a like toggles the count through the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedJoyBannerTest {

    static void likeChangesTheCount(String type) {
        ListView feed = MultipleChoiceViewTest.feed();
        for (int i = 0; i < feed.getAdapter().getCount(); i++) {
            Object item = feed.getAdapter().getItem(i);
            if (item instanceof FeedEntity && type.equals(((FeedEntity) item).type)) {
                // The row view is built through the feed adapter, and for both banner types the
                // banner is found under R.id.banner_circle.
                BaseBanner<?, ?> banner = (BaseBanner<?, ?>) MultipleChoiceViewTest.row(feed, i)
                        .findViewById(R.id.banner_circle);
                // Only the banner's last item is checked; its page is located by title below
                // rather than by index.
                final JoyEntity shown = (JoyEntity) banner.mDatas.get(banner.mDatas.size() - 1);
                final boolean liked = shown.isLike();
                final int count = Integer.parseInt(shown.like_num);
                ViewPager pager = banner.getViewPager();
                View page = null;
                // Scans every page attached to the pager. If none shows the title, page stays null
                // and the click below throws.
                for (int p = 0; p < pager.getChildCount(); p++) {
                    if (Screens.texts(pager.getChildAt(p)).contains(shown.title)) {
                        page = pager.getChildAt(p);
                    }
                }
                page.findViewById(R.id.like_ll).performClick();
                // The like is asynchronous, so the test waits for the flag to flip before reading
                // the count.
                Screens.waitUntil(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return shown.isLike() != liked;
                    }
                });
                // A liked item loses one and an unliked one gains one: 7 unliked becomes 8, 7
                // liked becomes 6.
                assertEquals(count + (liked ? -1 : 1), Integer.parseInt(shown.like_num));
                // The label must show the same string as the updated entity, so the view is
                // refreshed, not just the data.
                assertEquals(shown.like_num, ((TextView) page.findViewById(R.id.like_num_tv)).getText().toString());
                return;
            }
        }
        // Reached only when no feed row has the requested type.
        throw new AssertionError("no " + type + " row");
    }

    @Test
    public void eventBannerLikeToggles() {
        Screens.login();
        likeChangesTheCount("recJoy");
    }

    @Test
    public void journeyBannerLikeToggles() {
        Screens.login();
        likeChangesTheCount("recStroke");
    }
}
