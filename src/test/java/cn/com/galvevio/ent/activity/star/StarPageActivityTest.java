/*
 * Tests the star page: a header of star details above a feed that loads in pages. The open helper
 * launches with a star_uid and waits until the adapter has rows. The tests page through the feed
 * until the cursor runs out, check that no row repeats, and check that every row kind renders.
 * They toggle follow across two launches, follow the header's links to the star's other screens,
 * and share. They also open news rows as articles and picture rows in the image browser, and retry
 * after the first load fails. click and textIs are small helpers for list items and labels.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.ArticleContentActivity;
import cn.com.galvevio.ent.activity.ImageBrowserActivity;
import cn.com.galvevio.ent.view.ShareActivity;
import cn.com.galvevio.ent.activity.WebViewForRankActivity;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.model.entity.WeiBoEntity;
import cn.com.galvevio.ent.view.ProgressLayout;

import static cn.com.galvevio.ent.activity.star.StarListActivityTest.shows;
import static cn.com.galvevio.ent.activity.star.StarListActivityTest.visibleChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Star page: header and cursor-paged feed of every row kind, follow, links out and share. */
@RunWith(RobolectricTestRunner.class)
public class StarPageActivityTest {

    static StarPageActivity open(String starUid) {
        Intent intent = new Intent().putExtra("star_uid", starUid);
        final StarPageActivity page = Screens.launch(StarPageActivity.class, intent);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting on the adapter count means the first page has been applied before a test
                // reads rows.
                return page.adapter.getCount() > 0;
            }
        });
        return page;
    }

    @Test
    public void headerAndFeedPageThroughEveryRowKind() {
        final StarPageActivity page = open("2000001");
        String header = Screens.texts(page.headerView);
        // The header must show the name, the rank text and the flower count together. The whole
        // header text is the failure message, so a miss shows what was there.
        assertTrue(header, header.contains("林一然") && header.contains("韩国榜第1名") && header.contains("收到56000朵花"));

        // scrolling to the list's end asks for the next page with the cursor the last page
        // carried, until the server says -6 and sends none
        while (!page.lastId.isEmpty()) {
            // The count is taken before scrolling, so the wait ends only once the next page has
            // been added to the adapter.
            final int count = page.adapter.getCount();
            Screens.scrollDown(page.mListView, null);
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return page.adapter.getCount() > count;
                }
            });
        }
        // Each row is rendered fresh through getView with no convert view, so rows scrolled off
        // screen are included in the text searched below.
        StringBuilder rows = new StringBuilder();
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < page.adapter.getCount(); i++) {
            ids.add(page.adapter.getItem(i).id);
            rows.append(Screens.texts(page.adapter.getView(i, null, page.mListView)));
        }
        // Comparing the row count with the number of distinct ids shows that no page repeated a
        // row. For example, 30 rows with 29 distinct ids fail.
        assertEquals("no row twice", page.adapter.getCount(), ids.size());
        // Each label belongs to one row kind or part of a row, so a kind missing from every page
        // fails with the whole rendered text attached.
        for (String label : new String[]{"#林一然新剧#", "发布了微博", "转发了微博", "赞了微博", "添加了评论", "赞了评论",
                "回复了评论", "关注了:", "剧组官微", "林一然新剧开机 首度挑战古装侠女", "评论"}) {
            assertTrue(label + " in\n" + rows, rows.toString().contains(label));
        }
    }

    @Test
    public void followToggleIsStoredOnTheServer() {
        Screens.login();
        final StarPageActivity page = open("2000004");
        // The label is read before the tap so the test works from either state. This screen's
        // follow label has no space after the plus, unlike the star list's.
        final String before = page.mAttentionTv.getText().toString();
        final String after = "已关注".equals(before) ? "+关注" : "已关注";
        page.mAttentionTv.performClick();
        Screens.waitUntil(textIs(page.mAttentionTv, after));

        // A second launch reloads from the server. Its tap restores the first state, so later runs
        // start the same way.
        StarPageActivity again = open("2000004");
        Screens.waitUntil(textIs(again.mAttentionTv, after));
        again.mAttentionTv.performClick();
        Screens.waitUntil(textIs(again.mAttentionTv, before));
    }

    @Test
    public void headerLinksOpenTheStarsScreens() {
        Screens.login();
        StarPageActivity page = open("2000002");
        // Each header view must start its own screen carrying the uid or name it needs.
        // nextStarted is read after every click, so each intent is matched to the click that
        // started it.
        page.headerView.findViewById(R.id.star_head_iv).performClick();
        Intent info = Screens.nextStarted();
        assertEquals(StarInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("2000002", info.getStringExtra("star_uid"));

        page.headerView.findViewById(R.id.online_notify_tv).performClick();
        Intent online = Screens.nextStarted();
        assertEquals(StarOnLineNotifyActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("2000002", online.getStringExtra("star_uid"));
        assertEquals("周启明", online.getStringExtra("star_name"));

        page.headerView.findViewById(R.id.star_journey_tv).performClick();
        Intent journey = Screens.nextStarted();
        assertEquals(StarJourneyListActivity.class.getName(), journey.getComponent().getClassName());
        assertEquals("周启明", journey.getStringExtra("star_name"));

        page.headerView.findViewById(R.id.weibo_news_tv).performClick();
        Intent weibo = Screens.nextStarted();
        assertEquals(WeiBoActivity.class.getName(), weibo.getComponent().getClassName());
        assertEquals("2000002", weibo.getStringExtra("star_uid"));

        page.headerView.findViewById(R.id.star_msg_tv).performClick();
        assertEquals(WebViewForRankActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        page.findViewById(R.id.share_iv).performClick();
        assertEquals(ShareActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // The page must answer a ShareBusEvent(0, 0) posted on BusProvider's bus with the success
        // toast. idle runs before the toast is read.
        BusProvider.getInstance().post(new ShareBusEvent(0, 0));
        Screens.idle();
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedRowsOpenArticlesAndAlbums() {
        StarPageActivity page = open("2000001");
        WeiBoEntity news = null;
        WeiBoEntity pics = null;
        // Only the first news row and the first pics row are kept, and later rows of those types
        // are skipped.
        for (WeiBoEntity row : page.adapter.getItems()) {
            if ("news".equals(row.type) && news == null) {
                news = row;
            } else if ("pics".equals(row.type) && pics == null) {
                pics = row;
            }
        }
        click(page.mListView, news);
        Intent article = Screens.nextStarted();
        assertEquals(ArticleContentActivity.class.getName(), article.getComponent().getClassName());
        // The article screen must get the row's docID with -comos-ent-cms appended.
        assertEquals(news.docID + "-comos-ent-cms", article.getStringExtra("docid"));
        // A picture row may be absent from the loaded rows, so the album check runs only when one
        // was found.
        if (pics != null) {
            click(page.mListView, pics);
            assertEquals(ImageBrowserActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void titleFailureShowsRetryThatLoadsThePage() throws Exception {
        Screens.server(false);
        final StarPageActivity page;
        try {
            page = Screens.launch(StarPageActivity.class, new Intent().putExtra("star_uid", "2000003"));
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return page.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.ERROR;
                }
            });
        } finally {
            Screens.server(true);
        }
        // api is replaced by reflection with a fresh client, so the retry does not reuse the one
        // from the failed load.
        Screens.setField(page, "api", ApiClient.getService());
        visibleChild(page.mProgressLayout).performClick();
        // The retry must load the feed itself, which is shown by a row text from this star's feed.
        Screens.waitUntil(shows(page.mListView, "韩若雪：今天的第12条微博"));
    }

    /**
     * The item is matched by identity, not equals, so it must be the same object the adapter
     * holds. getItemAtPosition and performItemClick both count header positions, so the found
     * index is passed straight on. If nothing matches, the test fails with the item in the
     * message.
     */
    static void click(ListView list, Object item) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == item) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("not listed: " + item);
    }

    /**
     * The view's whole text must equal the expected label, so a label with extra spaces or text
     * does not match.
     */
    static Callable<Boolean> textIs(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }
}
