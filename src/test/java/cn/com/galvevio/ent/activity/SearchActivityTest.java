/*
 * Drives the search screen through hot-word taps, typed suggestions, Enter-key searches, paged
 * results and the search history kept in Realm. Before each test, all SearchHistoryEntity rows are
 * deleted. The helpers open, enter and waitForResult build every test: open waits until the
 * hot-word tags have loaded, enter types the text and presses Enter, and waitForResult waits until
 * the result list is visible and contains the expected text. History assertions read the
 * activity's historyEntities, newest first.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.star.StarJourneyListActivity;
import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.model.entity.SearchHistoryEntity;
import io.realm.Realm;

import static cn.com.galvevio.ent.activity.star.StarListActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search (jobs 41-44): hot words, suggestions, search with its header cards and paged news, the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Runs before each test and empties the stored search history inside a transaction, so every
     * history assertion starts from an empty list. The Realm instance is closed afterwards.
     */
    @Before
    public void noHistory() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(SearchHistoryEntity.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Launches the search screen and returns only after the hot-word tag adapter has at least one
     * item, so taps on tags can find their text.
     */
    static SearchActivity open() {
        final SearchActivity search = Screens.launch(SearchActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.tagAdapter.getCount() > 0;
            }
        });
        return search;
    }

    /**
     * Types the text and sends an Enter key-down, which is how a search is submitted without a
     * button. The idle call then runs the work that the key event queued.
     */
    static void enter(SearchActivity search, String text) {
        search.mSearchEt.setText(text);
        search.mSearchEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Screens.idle();
    }

    /**
     * Both conditions are needed. The result list must be showing, not the history or suggestion
     * list, and it must contain the expected row text.
     */
    static void waitForResult(final SearchActivity search, final String text) {
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.mResultLv.isShown() && Screens.texts(search.mResultLv).contains(text);
            }
        });
    }

    /**
     * Reads the keywords in the activity's in-memory history order, which the tests expect to be
     * newest first.
     */
    static List<String> history(SearchActivity search) {
        List<String> words = new ArrayList<>();
        for (SearchHistoryEntity entity : search.historyEntities) {
            words.add(entity.realmGet$keyWord());
        }
        return words;
    }

    /**
     * Tapping a hot word runs a search, but the history stays empty. The result row then opens the
     * article by its docid.
     */
    @Test
    public void hotWordSearchesItsNewsWithoutRecording() {
        SearchActivity search = open();
        Screens.click(search.mTagGroup, "演唱会");
        waitForResult(search, "夏知秋巡回演唱会首站 万人齐唱老歌");
        assertTrue(history(search).isEmpty());

        Screens.clickRow(search.mResultLv, "夏知秋巡回演唱会首站 万人齐唱老歌");
        Intent article = Screens.nextStarted();
        assertEquals(ArticleContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("fxnews0008-comos-ent-cms", article.getStringExtra("docid"));
    }

    /**
     * Setting the text without Enter only triggers suggestions. The wait requires more than one
     * suggestion, and the first suggestion is expected to echo the typed keyword.
     */
    @Test
    public void suggestionSearchShowsCardsRecordsAndListsStars() {
        final SearchActivity search = open();
        search.mSearchEt.setText("林一然");
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.mSuguestLv.isShown() && search.relateAdapter.getCount() > 1;
            }
        });
        assertEquals("林一然", search.relateAdapter.getItem(0));
        Screens.clickRow(search.mSuguestLv, "林一然");
        waitForResult(search, "林一然新剧开机 首度挑战古装侠女");
        String shown = Screens.texts(search.mResultLv);
        // Either header card may appear for this keyword, so the assertion accepts one of the two
        // texts and prints the shown rows if neither is there.
        assertTrue(shown, shown.contains("林一然出席品牌活动") || shown.contains("《长夜将尽》首映礼观影团招募"));
        assertEquals(Arrays.asList("林一然"), history(search));

        // The star card's "more" area opens the star search list. Tapping a star there starts the
        // star page with that star's uid.
        search.mResultLv.findViewById(R.id.star_more_layout).performClick();
        Intent more = Screens.nextStarted();
        assertEquals(SearchStarActivity.class.getName(), more.getComponent().getClassName());
        SearchStarActivity stars = Screens.launch(SearchStarActivity.class, more);
        Screens.clickRow(stars.mListView, "林一然");
        Intent star = Screens.nextStarted();
        assertEquals(StarPageActivity.class.getName(), star.getComponent().getClassName());
        assertEquals("2000001", star.getStringExtra("star_uid"));
    }

    /**
     * Covers the event and journey card: the card opens the event details, and its "more" area
     * opens the star's journey list.
     */
    @Test
    public void eventCardOpensTheEventAndMoreListsTheStarsEventsAndJourneys() {
        SearchActivity search = open();
        enter(search, "周启明");
        waitForResult(search, "周启明新专辑签售会");
        assertTrue(Screens.texts(search.mResultLv).contains("活动行程"));
        search.mResultLv.findViewById(R.id.active_layout).performClick();
        Activity event = Screens.launch(EventDetailsActivity.class, Screens.nextStarted());
        Screens.waitUntil(shows(event.getWindow().getDecorView(), "上海市徐汇区音乐广场"));

        search.mResultLv.findViewById(R.id.active_more_layout).performClick();
        Activity journeys = Screens.launch(StarJourneyListActivity.class, Screens.nextStarted());
        Screens.waitUntil(shows(journeys.getWindow().getDecorView(), "周启明音乐节演出"));

        // a journey first: its card shows alone
        enter(search, "韩若雪");
        waitForResult(search, "韩若雪新剧发布会");
        assertTrue(Screens.texts(search.mResultLv).contains("行程展示"));
    }

    /**
     * A keyword that matches many items gives a first page of more than ten rows with page equal
     * to 1.
     */
    @Test
    public void newsArePagedOnScroll() {
        final SearchActivity search = open();
        enter(search, "。");
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.page == 1 && search.mResultLv.getAdapter() != null
                        && search.mResultLv.getAdapter().getCount() > 10;
            }
        });
        final int first = search.mResultLv.getAdapter().getCount();
        int rows = search.mResultLv.getCount();
        // onScroll is called directly with the last row as the first visible item, one visible
        // item and the full row count, which puts the list at its end. For example, with 20 rows
        // the loader should bring the adapter to 30 and advance the page to 2.
        search.mResultLv.onScroll(search.mResultLv, rows - 1, 1, rows);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.mResultLv.getAdapter().getCount() == first + 10;
            }
        });
        assertEquals(2, search.page);
    }

    /**
     * Two searches leave the newer keyword first. Back returns to the history view.
     */
    @Test
    public void historyRepeatsDeletesOneAndClearsAfterConfirm() {
        final SearchActivity search = open();
        enter(search, "综艺");
        Screens.settle(30);
        enter(search, "周启明");
        assertEquals(Arrays.asList("周启明", "综艺"), history(search));
        search.onBackPressed();

        // Searching again from a history row fills the text box but neither duplicates the keyword
        // nor moves it to the front.
        Screens.clickRow(search.mHistoryLv, "综艺");
        assertEquals("综艺", search.mSearchEt.getText().toString());
        waitForResult(search, "综艺《一起去旅行》第三季官宣嘉宾阵容");
        assertEquals(Arrays.asList("周启明", "综艺"), history(search));
        search.onBackPressed();

        // The row view for index 1 is built straight from the adapter, and its delete icon removes
        // only that entry, leaving one.
        View row = search.mHistoryLv.getAdapter().getView(1, null, search.mHistoryLv);
        row.findViewById(R.id.delete_iv).performClick();
        assertEquals(1, search.historyAdapter.getCount());

        // The last adapter row acts as the clear-all entry. It opens a confirm dialog, and only
        // after the confirm button is pressed is the history emptied in the list, the view and
        // Realm.
        int rows = search.mHistoryLv.getAdapter().getCount();
        search.mHistoryLv.getAdapter().getView(rows - 1, null, search.mHistoryLv).performClick();
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(0, search.historyAdapter.getCount());
        assertFalse(search.mHistoryLv.isShown());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(SearchHistoryEntity.class).findAll().size());
        realm.close();
    }

    /**
     * Thirteen searches with one keyword repeated leave twelve distinct words. The repeated word
     * moves to the front instead of appearing twice, and only the ten newest are kept, so the two
     * earliest searched words are dropped.
     */
    @Test
    public void historyKeepsTheTenNewestWithoutDuplicates() {
        SearchActivity search = open();
        for (String word : new String[]{"演唱会", "电影", "综艺", "周启明", "林一然", "剧", "歌", "新", "片", "音乐", "首", "大", "剧"}) {
            enter(search, word);
            Screens.settle(30);
        }
        assertEquals(Arrays.asList("剧", "大", "首", "音乐", "片", "新", "歌", "林一然", "周启明", "综艺"), history(search));
    }

    /**
     * Whitespace-only text is refused with a toast, nothing is recorded, and the hot-word and
     * history panel stays visible.
     */
    @Test
    public void emptySearchTextIsRefused() {
        SearchActivity search = open();
        enter(search, "   ");
        assertEquals("关键字不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(history(search).isEmpty());
        assertTrue(search.mHotHistoryLl.isShown());
    }
}
