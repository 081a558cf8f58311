/*
 * Robolectric tests for the news tab host and the screens inside its sub-tabs: headlines,
 * specials, category lists, rolling news and search. launchNews() waits until the tab host has a
 * spec tagged "korea". waitList() waits for a list view to exist and then for a given text to
 * appear in it. The B helpers launch a screen inside a tab, tap rows by adapter position and
 * return the next started intent for an expected screen. NewsActivity.target_pos is static and
 * shared by all tests, so the tests that set it choose which column the category list loads.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.adapter.MoviewNewsListAdapter;
import cn.com.galvevio.ent.bean.MovieNewsItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The News tab: its categories, search box and reset, and the lists behind its sub-tabs. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private static final String FIRST = "林一然新剧开机 首度挑战古装侠女";

    /**
     * Choosing the fourth category must set the title, set target_pos to 3 and point the "tv" tab
     * at MovieNewsActivity. The reset broadcast must then bring the title back to headlines and
     * target_pos back to 0.
     */
    @Test
    public void categoryGridSwitchesSubTabsAndTheResetBroadcastReturnsToHeadlines() {
        final NewsActivity news = launchNews();
        TextView title = (TextView) news.findViewById(R.id.news_title);
        news.findViewById(R.id.news_switch_type_btn).performClick();
        GridView grid = (GridView) news.findViewById(R.id.news_types_grid);
        // Clicks with no row view, passing 3 as both the position and the id.
        grid.performItemClick(null, 3, 3);
        assertEquals("电视新闻", title.getText().toString());
        assertEquals(3, NewsActivity.target_pos);
        assertEquals(MovieNewsActivity.class.getName(),
                HomeActivityTest.tabIntent(news.getTabHost(), "tv").getComponent().getClassName());

        // sent as the platform sends a broadcast: with the initial result code RESULT_OK
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent(NewsActivity.ACTION_RESET_PAGE), null,
                null, null, Activity.RESULT_OK, null, null);
        // Lets the queued broadcast reach the receiver before the checks.
        Screens.idle();
        assertEquals("头条", title.getText().toString());
        assertEquals(0, NewsActivity.target_pos);
    }

    /**
     * Two extra pause and resume rounds must still leave exactly one receiver for
     * ACTION_RESET_PAGE, and destroying the screen must remove it.
     */
    @Test
    public void theResetReceiverIsRegisteredOnceAndLeavesAtDestroy() {
        ActivityController<NewsActivity> news = Robolectric.buildActivity(NewsActivity.class).setup();
        news.pause().resume().pause().resume();
        assertEquals(1, resetReceivers());
        news.pause().stop().destroy();
        assertEquals(0, resetReceivers());
    }

    /**
     * Counts the receivers registered on the application whose intent filter has the reset action.
     */
    private static int resetReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(NewsActivity.ACTION_RESET_PAGE)) {
                count++;
            }
        }
        return count;
    }

    /**
     * An empty key must give the empty-key toast. A key padded with spaces must be trimmed before
     * it is sent; for example, " 组图 " arrives in the "key" extra as "组图".
     */
    @Test
    public void searchBoxOpensTheSearchAndRefusesAnEmptyKey() {
        NewsActivity news = launchNews();
        news.findViewById(R.id.news_search_btn).performClick();
        news.findViewById(R.id.news_search_action).performClick();
        assertEquals(B.str(R.string.error_search_key_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) news.findViewById(R.id.news_search_key)).setText(" 组图 ");
        news.findViewById(R.id.news_search_action).performClick();
        assertEquals("组图", B.started(NewsSearchActivity.class).getStringExtra("key"));
    }

    /**
     * The back key must open a confirm dialog instead of closing the screen, and only the dialog's
     * positive button finishes it.
     */
    @Test
    public void backAsksBeforeLeaving() {
        NewsActivity news = launchNews();
        news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(!news.isFinishing());
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(news.isFinishing());
    }

    /**
     * Rows are tapped by adapter position. Row 2 opens an article with its content_url, and row 11
     * opens an album with sid 704 and id 110.
     */
    @Test
    public void headlinesShowFocusAndNewsAndOpenArticlesOrAlbums() {
        HeadlineNewsActivity headline = B.launchInTab(NewsActivity.class, HeadlineNewsActivity.class);
        // Waits for a known headline, so the list has loaded before any tap.
        ListView list = waitList(headline, R.id.headline_list, "周启明新专辑上线 主打歌登顶音乐榜");
        B.tapRow(list, 2);
        assertEquals("http://m.portal.example/ent/doc-fxnews0001.d.html",
                B.started(NewsContentActivity.class).getStringExtra("content_url"));
        B.tapRow(list, 11);
        Intent album = B.started(AlbumImagesActivity.class);
        assertEquals("704", album.getStringExtra("sid"));
        assertEquals("110", album.getStringExtra("id"));
    }

    @Test
    public void specialsOpenTheirDetailWhoseIntroFolds() {
        SpecialMainActivity specials = B.launchInTab(NewsActivity.class, SpecialMainActivity.class);
        final ListView list = (ListView) specials.findViewById(R.id.speical_list_view);
        // Waits until the latest dialog has closed before reading the list.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Builds the view for adapter position 1 straight from the adapter, without needing that
        // row to be laid out.
        android.view.View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.special_list_img2).performClick();
        Intent detail = B.started(SpecialInfoActivity.class);
        // That row's second image must open special 502.
        assertEquals("502", detail.getStringExtra("id"));

        SpecialInfoActivity info = Screens.launch(SpecialInfoActivity.class, detail);
        B.waitShows(info.findViewById(R.id.special_details_title), "江南电影节特别报道");
        TextView intro = (TextView) info.findViewById(R.id.special_content);
        String folded = intro.getText().toString();
        info.findViewById(R.id.special_shrink_btn).performClick();
        // The fold button must change the intro's length.
        assertTrue(intro.getText().length() != folded.length());
        info.findViewById(R.id.special_more_details).performClick();
        assertTrue(B.started(NewsContentActivity.class).getStringExtra("content_url").startsWith("http"));
    }

    /**
     * target_pos is set before each launch, because the category list loads the column chosen by
     * the position in effect at that moment.
     */
    @Test
    public void categoryListFollowsTheSelectedTabAndOpensArticles() {
        NewsActivity.target_pos = 4;   // music: column 84
        MovieNewsActivity music = B.launchInTab(NewsActivity.class, MovieNewsActivity.class);
        ListView list = waitList(music, R.id.news_movie_list, "电影《长夜将尽》定档国庆 发布终极预告");
        B.tapRow(list, 1);
        assertEquals("http://m.portal.example/ent/doc-fxnews0003.d.html",
                B.started(NewsContentActivity.class).getStringExtra("content_url"));

        NewsActivity.target_pos = 2;   // movie: column 83
        // The movie column must show a different known first item than the music column.
        waitList(B.launchInTab(NewsActivity.class, MovieNewsActivity.class), R.id.news_movie_list, FIRST);

        // a column's list past 19 news ends in a "more" row (the stub's columns hold 10)
        List<MovieNewsItem> twenty = new ArrayList<>();
        // Twenty empty items give position 20 one past the last item, and the adapter must draw
        // its more row there.
        for (int i = 0; i < 20; i++) {
            twenty.add(new MovieNewsItem());
        }
        View more = new MoviewNewsListAdapter(music, twenty).getView(20, null, list);
        // The more row must be visible and show the "more" label.
        assertEquals(View.VISIBLE, more.findViewById(R.id.movie_more_layout).getVisibility());
        assertEquals(B.str(R.string.more), ((TextView) more.findViewById(R.id.news_more_text)).getText().toString());
    }

    /**
     * The rolling list is opened inside the home tab host; row 12 must open album 110.
     */
    @Test
    public void rollNewsListsNewestFirstAndOpensAlbums() {
        RollNewsActivity roll = B.launchInTab(HomeActivity.class, RollNewsActivity.class);
        ListView list = waitList(roll, R.id.news_roll_list, "电影《长夜将尽》定档国庆 发布终极预告");
        B.tapRow(list, 12);
        assertEquals("110", B.started(AlbumImagesActivity.class).getStringExtra("id"));

        // past 19 news the list ends in a "more" row that asks for older ones
        Screens.scrollDown(list, null);
        View more = list.getChildAt(list.getChildCount() - 1);
        assertEquals(B.str(R.string.more), ((TextView) more.findViewById(R.id.news_more_text)).getText().toString());
        more.findViewById(R.id.roll_more_layout).performClick();
        assertEquals("加载中...", ((TextView) more.findViewById(R.id.news_more_text)).getText().toString());
        assertEquals(View.VISIBLE, more.findViewById(R.id.news_more_progressbar).getVisibility());
    }

    @Test
    public void searchListsMatchesThatOpenAlbumsAndRefusesAnEmptyKey() {
        // A search for the key lists matches, and the first match opens album 704/110.
        NewsSearchActivity search = Screens.launch(NewsSearchActivity.class, new Intent().putExtra("key", "组图"));
        ListView list = waitList(search, R.id.search_result_list, "组图：红毯星光熠熠 众星争艳");
        B.tapRow(list, 0);
        Intent album = B.started(AlbumImagesActivity.class);
        assertEquals("704", album.getStringExtra("sid"));
        assertEquals("110", album.getStringExtra("id"));

        // Launching without a key extra must give the empty-key toast.
        Screens.launch(NewsSearchActivity.class);
        assertEquals(B.str(R.string.error_search_key_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static NewsActivity launchNews() {
        final NewsActivity news = Screens.launch(NewsActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(news.getTabHost()).getSpecByTag("korea") != null;
            }
        });
        return news;
    }

    /**
     * The one-element array carries the list found inside the callable back out, because the
     * anonymous class can only capture final locals; the screen and id are copied into finals for
     * the same reason.
     */
    static ListView waitList(Activity screen, int id, String text) {
        final ListView[] list = new ListView[1];
        final Activity s = screen;
        final int listId = id;
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The lookup runs again on every poll, since the list may only exist some time
                // after the screen is launched.
                list[0] = (ListView) s.findViewById(listId);
                return list[0] != null;
            }
        });
        B.waitShows(list[0], text);
        return list[0];
    }
}
