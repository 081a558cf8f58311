/*
 * Opens each centre section of the main screen and waits for a known text from the stub server's
 * data. It then taps rows, tabs and carousels and checks what each starts or shows. open()
 * switches sections through switchContent and is shared with the other screen tests, as are
 * click() and shows(). click() handles both list rows and plain clickable views, and tap() sends
 * raw touch events for views that respond to touches rather than clicks. Each helper idles the
 * main looper afterwards so posted work has run before the checks.
 */
package com.sina.client.contol.activity.frame;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sina.client.contol.activity.Sina_ContentNews;
import com.sina.client.contol.activity.Sina_ImgNews;
import com.sina.client.contol.activity.Sina_Main;
import com.sina.client.model.Sina_News_Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The centre sections of program C's menu, each loaded from the stub server as the menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    @Test
    public void headlineCarouselListAndMore() {
        Sina_Main main = open("今日头条", "林一然新剧开机 首度挑战古装侠女");
        Sina_Main_C_Headline headline = (Sina_Main_C_Headline) centre(main);
        // The carousel image is driven by touch events, so it gets a raw tap rather than
        // performClick.
        tap(headline.getView().findViewById(R.id.main_page_head_img));
        Intent focus = Screens.nextStarted();
        assertEquals(Sina_ContentNews.class.getName(), focus.getComponent().getClassName());
        assertEquals("林一然新剧开机 首度挑战古装侠女", Sina_News_Intent.getSina_News(focus).getBinder_title());

        click(main, "周启明新专辑上线 主打歌登顶音乐榜");
        // A headline list row starts a reading screen for that row's news id.
        assertEquals("fxnews0002", Sina_News_Intent.getSina_News(Screens.nextStarted()).getNewsID());

        // the last row, "more", as the list binds it when scrolled to the end
        headline.mAdapter.getView(headline.mAdapter.getCount() - 1, null, headline.mListView).performClick();
        Screens.idle();
        // The "more" row switches the centre to the rolling-news fragment.
        assertTrue(centre(main) instanceof Sina_Main_C_GDZX);
    }

    @Test
    public void rollingTabsLoadTheirCategoryWithAlbumThumbnailsAndCounts() {
        final Sina_Main main = open("滚动资讯", "林一然新剧开机 首度挑战古装侠女");
        // an album row asks for its pictures (their number shows) and for its comment count
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // (?s) lets .* span newlines. The album title, its picture count and a nonzero
                // comment count must sit on consecutive lines, so a zero or a missing count keeps
                // the wait going.
                return Screens.texts(main.findViewById(R.id.center_frame))
                        .matches("(?s).*组图：红毯星光熠熠 众星争艳\n5图\n[1-9]\\d*评论.*");
            }
        });
        click(main, "组图：红毯星光熠熠 众星争艳");
        Intent album = Screens.nextStarted();
        assertEquals(Sina_ImgNews.class.getName(), album.getComponent().getClassName());

        // Tapping a tab loads that tab's category into the same centre frame.
        click(main, "娱乐微闻");
        Screens.waitUntil(shows(main, "周启明新专辑上线 主打歌登顶音乐榜"));
    }

    @Test
    public void photoTabsShowTopTenThenAlbums() {
        Sina_Main main = open("美图大赏", "5图");
        // The top ten is shown first, with a picture count, and the tab switches to the album
        // list.
        click(main, "写真");
        Screens.waitUntil(shows(main, "组图：林一然夏日写真 清新自然"));
    }

    @Test
    public void photoTopTenShowsAgainAfterPagingAway() {
        Sina_Main main = open("美图大赏", "组图：周启明演唱会现场 燃爆全场");
        ViewPager pages = (ViewPager) main.findViewById(R.id.sina_main_mulpage_viewparger);
        // swiped to the last page, then back to the first, without the page animation
        pages.setCurrentItem(4, false);
        Screens.idle();
        pages.setCurrentItem(0, false);
        Screens.idle();
        // The top ten's content must be shown again on returning to the first page.
        Screens.waitUntil(shows(main, "组图：周启明演唱会现场 燃爆全场"));
    }

    @Test
    public void koreanTabs() {
        Sina_Main main = open("最韩流", "韩若雪新剧定档 首度合作实力男星");
        click(main, "大咖面对面");
        Screens.waitUntil(shows(main, "大咖面对面：韩若雪谈新角色"));
    }

    @Test
    public void prizeActivities() {
        open("有奖活动", "有奖活动：晒观影票根 赢电影周边");
    }

    @Test
    public void columnArticlesOpenAsColumnPages() {
        Sina_Main main = open("水煮娱", "水煮娱：一周娱乐圈热词盘点");
        click(main, "水煮娱：一周娱乐圈热词盘点");
        Intent article = Screens.nextStarted();
        assertEquals(Sina_ContentNews.class.getName(), article.getComponent().getClassName());
        // Column articles open the reading screen flagged as column pages, with a URL carrying the
        // id the test expects.
        assertTrue(Sina_News_Intent.getSina_News(article).isZhuanlan());
        assertTrue(Sina_News_Intent.getSina_News(article).getBinder_url().contains("4001"));
    }

    @Test
    public void criticColumn() {
        open("毒舌美少女", "毒舌美少女：这部爆款剧到底好在哪");
    }

    @Test
    public void portraitsAndGossipLists() {
        open("人物志", "人物志：林一然 十年演艺路");
        open("娱乐有料", "娱乐有料：片场趣事大放送");
    }

    @Test
    public void starSubscriptionSearchesTheStar() {
        Sina_Main main = open("星闻订阅--林一然", "人物志：林一然 十年演艺路");
        // A star subscription shows a header line and then the star's name before its search
        // results.
        assertTrue(Screens.texts(centre(main).getView()).startsWith("栏目\n林一然\n"));
    }

    public static Sina_Main open(String section, String text) {
        Sina_Main main = Screens.launch(Sina_Main.class);
        // The headline section is the default, so it needs no switch.
        if (!"今日头条".equals(section)) {
            main.switchContent(section);
            Screens.idle();
        }
        // Every section loads asynchronously, so open() returns only once the expected text is
        // shown.
        Screens.waitUntil(shows(main, text));
        return main;
    }

    static Sina_BaseFragment centre(Sina_Main main) {
        return (Sina_BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
    }

    static Callable<Boolean> shows(final Sina_Main main, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the centre frame's text is searched, so menu rows with the same text cannot
                // satisfy the wait.
                return Screens.texts(main.findViewById(R.id.center_frame)).contains(text);
            }
        };
    }

    /** Taps the shown text: a list row through its list, anything else through its clickable parent. */
    public static void click(android.app.Activity activity, String text) {
        View view = Screens.find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text);
        }
        // Climbs until it reaches a clickable view or a direct child of a list, whichever comes
        // first.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // A non-clickable list row is clicked through its list with its position and id, so the
        // list's item listener runs. Anything else gets a plain performClick.
        if (view.getParent() instanceof AdapterView && !view.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        Screens.idle();
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant, 5 pixels inside the view's corner, make a quick
        // tap. The idle that follows runs what the tap posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Screens.idle();
    }
}
