/*
 * Robolectric tests for the liked-items screen. Each test saves a token, seeds or clears likes on
 * the server with synchronous calls through ApiClient's service, and then opens LikeActivity
 * through launch(). launch() keeps the ActivityController in a field so close() can take the
 * screen down after every test. list() switches the ViewPager to a tab, calls Screens.idle() and
 * returns that tab fragment's ListView. tap() and row() use list() to find rows by their shown
 * title, and the intents those taps start are read back in order with Screens.nextStarted().
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.fragment.LikeFragment;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The four tabs of liked items from user_info/like_list, taps to the item's screen, and deleting in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class LikeActivityTest {

    /**
     * Set by launch(). Every test here calls launch(), so close() always has a controller to end.
     */
    private ActivityController<LikeActivity> controller;

    /** Stops the screen, so its tabs leave the event bus that later tests post to. */
    @After
    public void close() {
        // Ends the screen in platform order: pause, then stop, then destroy.
        controller.pause().stop().destroy();
    }

    /**
     * Titles of the liked items as the test server returns them. Rows are found by these texts:
     * NEWS on tab 0, EVENT on tab 1, STROKE on tab 2 and TOPIC on tab 3.
     */
    private static final String NEWS = "林一然新剧开机 首度挑战古装侠女";
    private static final String EVENT = "《长夜将尽》首映礼观影团招募";
    private static final String TOPIC = "你最期待哪部暑期档电影？";
    private static final String STROKE = "周启明音乐节演出";

    /**
     * Seeds one news like (id 101), one "joy" like (id 401) and one "topic" like (id 301), so that
     * tabs 0, 1 and 3 each have a row to tap. The article intent is expected to carry docid
     * "101-comos-ent-cms", which is the liked id followed by that suffix.
     */
    @Test
    public void eachTabListsItsLikesAndATapOpensTheItem() throws Exception {
        UserPrefs.saveToken("test-token-2");
        ApiService api = ApiClient.getService();
        // execute() runs each call synchronously, so the likes exist before the screen asks for
        // its lists.
        api.likeNews(RequestParams.buildNewsParams("101", "http://m.portal.example/ent/doc-fxnews0001.d.html", NEWS, "1"))
                .execute();
        api.likeUser(RequestParams.buildIdTypeParams("401", "joy")).execute();
        api.likeUser(RequestParams.buildIdTypeParams("301", "topic")).execute();

        LikeActivity like = launch();
        // The tab strip must be drawn over the app's main colour.
        assertEquals(like.getColor(R.color.sina_main_color), Screens.colourBehind(like.mTabLayout));
        // Each tap's intent is read right after the tap, so the checks follow the order of the
        // taps.
        tap(like, 0, NEWS);
        Intent article = Screens.nextStarted();
        assertEquals(ArticleContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101-comos-ent-cms", article.getStringExtra("docid"));
        tap(like, 1, EVENT);
        Intent event = Screens.nextStarted();
        assertEquals(EventDetailsActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("401", event.getStringExtra("id"));
        tap(like, 3, TOPIC);
        Intent topic = Screens.nextStarted();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("301", topic.getStringExtra("topic_id"));
    }

    /**
     * Leaves exactly the strokes 501 and 502 liked. Deleting both in edit mode empties the third
     * tab, and that must turn edit mode off, set the button label back and leave nothing liked on
     * the server.
     */
    @Test
    public void editModeDeletesTheTappedRowThenTheLastLikeAndResetsTheButton() throws Exception {
        UserPrefs.saveToken("test-token-2");
        ApiService api = ApiClient.getService();
        // Unlikes every stroke on page 1 of the liked list, so only the two added below are left
        // on that page.
        for (JoyEntity stroke : api.getLikedStrokes("test-token-2", 1).execute().body().data) {
            api.unlikeUser(RequestParams.buildIdTypeParams(stroke.id, "stroke")).execute();
        }
        api.likeUser(RequestParams.buildIdTypeParams("501", "stroke")).execute();
        api.likeUser(RequestParams.buildIdTypeParams("502", "stroke")).execute();

        final LikeActivity like = launch();
        final LikeFragment journeys = like.fragments[2];
        final ListView rows = list(like, 2);
        Screens.row(rows, STROKE);
        Screens.row(rows, "林一然出席品牌活动");
        // Titles are read by adapter position after the header views, so first and second follow
        // the list's own order, not the order of the likes.
        String first = ((JoyEntity) rows.getItemAtPosition(rows.getHeaderViewsCount())).title;
        final String second = ((JoyEntity) rows.getItemAtPosition(rows.getHeaderViewsCount() + 1)).title;
        TextView edit = (TextView) like.findViewById(R.id.title_right_tv);
        Screens.click(edit);
        assertTrue(journeys.isEditMode());
        assertEquals("取消编辑", edit.getText().toString());

        // Deletes the second row first and waits until its title leaves the list before the first
        // row is looked up.
        Screens.click(row(like, 2, second).findViewById(R.id.delete_iv));
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Screens.texts(rows).contains(second);
            }
        });
        // Deleting the last remaining row should leave the fragment without data, which is the
        // condition waited for next.
        Screens.click(row(like, 2, first).findViewById(R.id.delete_iv));
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !journeys.hasData();
            }
        });
        // Lets the screen finish its pending work so the reset of edit mode is in place before the
        // checks.
        Screens.idle();
        assertFalse(journeys.isEditMode());
        assertEquals("编辑", edit.getText().toString());
        // Confirms on the server itself that both deletes went through.
        assertTrue(api.getLikedStrokes("test-token-2", 1).execute().body().data.isEmpty());
    }

    /**
     * After recreate() the activity and its fragments are built again. The edit button must still
     * switch edit mode on the tab that is shown, with its label going to cancel and then back.
     */
    @Test
    public void afterTheScreenIsRecreatedEditActsOnTheShownTab() throws Exception {
        UserPrefs.saveToken("test-token-2");
        ApiClient.getService().likeUser(RequestParams.buildIdTypeParams("502", "stroke")).execute();

        launch();
        // recreate() keeps the same controller, so controller.get() returns the new instance and
        // close() still ends it.
        controller.recreate();
        Screens.idle();
        final LikeActivity like = controller.get();
        // Index 2 is the strokes tab that holds the like added above.
        like.mViewPager.setCurrentItem(2);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(like.mViewPager).contains(STROKE);
            }
        });
        TextView edit = (TextView) like.findViewById(R.id.title_right_tv);
        Screens.click(edit);
        assertEquals("取消编辑", edit.getText().toString());
        Screens.click(edit);
        assertEquals("编辑", edit.getText().toString());
    }

    /**
     * setup() drives the activity through create, start and resume before Screens.idle() runs.
     */
    private LikeActivity launch() {
        controller = Robolectric.buildActivity(LikeActivity.class).setup();
        Screens.idle();
        return controller.get();
    }

    /**
     * Looks the row up before clicking it by title; list() is called again, which reselects the
     * tab just before the click.
     */
    private static void tap(LikeActivity like, int tab, String title) {
        Screens.row(list(like, tab), title);
        Screens.clickRow(list(like, tab), title);
    }

    private static View row(LikeActivity like, int tab, String title) {
        return Screens.row(list(like, tab), title);
    }

    /** Shows the tab and gives its list. */
    private static ListView list(LikeActivity like, int tab) {
        like.mViewPager.setCurrentItem(tab);
        Screens.idle();
        // The list is found inside the fragment's own view, because every tab's list shares the id
        // R.id.listView.
        return (ListView) like.fragments[tab].getView().findViewById(R.id.listView);
    }
}
