/*
 * Tests MainActivity and the path that reaches it. Screens helpers launch screens, wait on
 * conditions and return started Intents in order, so tests often drain them with forgetStarted
 * before checking. Screens.server turns the server on and off, and serverVersion changes the
 * version its CMS config reports, so any test that changes either restores it in finally. The
 * drawer only moves when computeScroll is driven, which drawerSettles does by hand. Back presses
 * go through dispatchKeyEvent pairs, and the exit case catches System.exit through a
 * SecurityManager that refuses it.
 */
package cn.com.galvevio.ent.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.security.Permission;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.setting.SettingActivity;
import cn.com.galvevio.ent.activity.star.FollowStarActivity;
import cn.com.galvevio.ent.activity.star.StarListActivity;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start job: launcher, splash hand-over, the home feed from the server, and its failure paths; then the
 * home screen around it: upgrade prompt, drawer, Back, focus banner and search icon. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The first article title in the server's feed; finding it in mListView marks a loaded feed.
     */
    private static final String FIRST_TITLE = "林一然新剧开机 首度挑战古装侠女";

    @Test
    public void launcherShowsSplashThenTheFeed() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package's launcher Intent must name SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Screens.launch(SplashActivity.class, launch);
        // Advancing 3.5 s lets the splash screen's delayed start of MainActivity run.
        Screens.settle(3500);
        Intent next = Screens.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        final MainActivity main = Screens.launch(MainActivity.class, next);
        Screens.waitUntil(feedShows(main, FIRST_TITLE));
        // CONTENT means the progress layout shows the list rather than loading, error or empty.
        assertEquals(ProgressLayout.LAYOUT_TYPE.CONTENT, main.mProgressLayout.getCurrentState());
    }

    @Test
    public void serverDownShowsTheCachedFirstPage() throws Exception {
        // A successful first load stores the first page, which the offline launch then reads back.
        final MainActivity online = Screens.launch(MainActivity.class);
        Screens.waitUntil(feedShows(online, FIRST_TITLE));

        Screens.server(false);
        try {
            final MainActivity offline = Screens.launch(MainActivity.class);
            Screens.waitUntil(feedShows(offline, FIRST_TITLE));
            // Offline, the stored page shows and the no-network toast is raised as well.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_net_toast_tip),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            Screens.server(true);
        }
    }

    @Test
    public void serverDownWithoutCacheShowsRetryThatReloads() throws Exception {
        Screens.server(false);
        // Declared outside the try so the retry after the server is back can reach it.
        final MainActivity main;
        try {
            main = Screens.launch(MainActivity.class);
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // ERROR is reached only with no stored page and no server.
                    return main.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.ERROR;
                }
            });
        } finally {
            Screens.server(true);
        }
        // the activity keeps the client it started with: retry reaches the server once it is back
        main.apiService = cn.com.galvevio.ent.api.ApiClient.getService();
        // In the ERROR state the retry view is whichever child of the progress layout is visible.
        visibleChild(main.mProgressLayout).performClick();
        Screens.waitUntil(feedShows(main, FIRST_TITLE));
    }

    @Test
    public void aNewerServerVersionAsksToUpgradeOnceResumed() throws Exception {
        // The server now reports a version above the app's 3.0.9, which must prompt an upgrade.
        serverVersion("3.1.0");
        try {
            // The controller is kept so the test can pause and resume the screen later.
            ActivityController<MainActivity> controller = Screens.track(Robolectric.buildActivity(MainActivity.class));
            final MainActivity main = controller.setup().get();
            // Drops the starts made during launch so the upgrade's ACTION_VIEW Intent comes next.
            forgetStarted();
            Screens.waitUntil(dialogShows(main, true));
            String shown = Screens.texts(main.upgradeDialog.getWindow().getDecorView());
            assertTrue(shown, shown.contains("发现新版本") && shown.contains("优化体验"));
            Screens.click(main.upgradeDialog.getWindow().getDecorView(), "确定");
            Intent view = Screens.nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // Confirming starts an ACTION_VIEW Intent on the download address from the config and
            // closes the dialog.
            assertEquals("http://update.example/ent/app-release.apk", view.getDataString());
            assertFalse(main.upgradeDialog.isShowing());

            // an answer that comes while the screen is paused waits for the next resume
            controller.pause();
            // A second config request is sent by hand while paused; its answer must set
            // pendingUpgrade instead of showing the dialog.
            main.apiService.getCmsConfig().enqueue(new CmsConfigCallback(main));
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return main.pendingUpgrade;
                }
            });
            assertFalse(main.upgradeDialog.isShowing());
            controller.resume();
            // resume shows the pending dialog at once, without another request.
            assertTrue(main.upgradeDialog.isShowing());
            Screens.click(main.upgradeDialog.getWindow().getDecorView(), "取消");
            assertFalse(main.upgradeDialog.isShowing());
            // Cancel only closes the dialog and starts nothing.
            assertNull(Screens.nextStarted());
        } finally {
            // Restores the version so later tests see no upgrade prompt.
            serverVersion("3.0.9");
        }
    }

    @Test
    public void theSameVersionAsksNothing() {
        // MyApp.deviceId must equal the server's 3.0.9 for this case to mean same version.
        assertEquals("3.0.9", cn.com.galvevio.ent.MyApp.deviceId);
        final MainActivity main = Screens.launch(MainActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-null updateConfig shows the config answer was handled before the flags are
                // read.
                return main.updateConfig != null;
            }
        });
        assertFalse(main.pendingUpgrade);
        assertFalse(main.upgradeDialog.isShowing());
    }

    @Test
    public void loggedOutDrawerOffersLoginAndTheServersCategories() {
        UserPrefs.clear();
        final MainActivity main = Screens.launch(MainActivity.class);
        openDrawer(main);
        // Signed out, both red dots stay GONE.
        assertEquals(View.GONE, main.mRedDot.getVisibility());
        assertEquals(View.GONE, main.mFollowRedDot.getVisibility());
        Screens.click(main.leftView, "登录");
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // The follow entry also needs login while signed out.
        Screens.click(main.findViewById(R.id.attention_layout));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Categories come from the server, so the grid stays empty until its answer.
                return main.cateAdapter.getCount() > 0;
            }
        });
        Screens.clickRow(main.mCateGv, "电影");
        Intent cate = Screens.nextStarted();
        assertEquals(CateActivity.class.getName(), cate.getComponent().getClassName());
        // The 电影 category carries lid 2, pageid 102 and its title, while 美图 opens MeiTuActivity
        // instead of CateActivity.
        assertEquals("2", cate.getStringExtra("lid"));
        assertEquals("102", cate.getStringExtra("pageid"));
        assertEquals("电影", cate.getStringExtra("title"));
        Screens.clickRow(main.mCateGv, "美图");
        assertEquals(MeiTuActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInDrawerShowsTheUserAndRefreshesItsDotsOnEachOpen() throws Exception {
        UserPrefs.clear();
        // Signing in through LoginActivity puts a server-known token in UserPrefs for the direct
        // API calls below.
        final LoginActivity login = Screens.launch(LoginActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        ApiService api = ApiClient.getService();
        cn.com.galvevio.ent.model.RedDot.DataBean unread = api.getSystemMessageRedDot(UserPrefs.getToken()).execute().body().data;
        // The message dot shows when message, praise and reply sum above zero, e.g. 0 + 1 + 0
        // gives VISIBLE.
        final int messageDot = unread.message + unread.praise + unread.reply > 0 ? View.VISIBLE : View.GONE;
        // A follow value of 1 shows the follow dot; any other value hides it.
        final int followDot = api.getFollowMessage(UserPrefs.getToken()).execute().body().data.follow == 1 ? View.VISIBLE : View.GONE;
        // The expected level label, e.g. grade 3 gives "LV3".
        final String level = "LV" + api.getUserLevel(UserPrefs.getToken()).execute().body().data.grade;

        final MainActivity main = Screens.launch(MainActivity.class);
        // each dot starts the other way round: only the server's answer can set it
        main.mRedDot.setVisibility(messageDot == View.VISIBLE ? View.GONE : View.VISIBLE);
        // With both dots set opposite to the expected states, the wait can only pass once the
        // drawer's open has fetched and applied the answers.
        main.mFollowRedDot.setVisibility(followDot == View.VISIBLE ? View.GONE : View.VISIBLE);
        openDrawer(main);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.mRedDot.getVisibility() == messageDot && main.mFollowRedDot.getVisibility() == followDot
                        && level.contentEquals(main.levelTv.getText());
            }
        });
        // The header must show the user's name and signature and no login label.
        String header = Screens.texts(main.leftView);
        assertTrue(header, header.contains("测试用户") && header.contains("爱看电影的普通观众"));
        assertFalse(header.contains("登录"));
        Screens.click(main.mUserNameTv);
        assertEquals(UserInfoActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.click(main.findViewById(R.id.attention_layout));
        assertEquals(FollowStarActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.click(main.findViewById(R.id.level_layout));
        assertEquals(UserLevelActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // the next opening asks again: signed out meanwhile, both dots go
        main.mDrawerLayout.closeDrawer(Gravity.LEFT);
        // The drawer must settle shut before it is opened again for the second check.
        drawerSettles(main, false);
        UserPrefs.clear();
        main.mRedDot.setVisibility(View.VISIBLE);
        main.mFollowRedDot.setVisibility(View.VISIBLE);
        openDrawer(main);
        // Signed out, opening hides both dots at once with no server answer, so no wait is needed.
        assertEquals(View.GONE, main.mRedDot.getVisibility());
        assertEquals(View.GONE, main.mFollowRedDot.getVisibility());
    }

    @Test
    public void drawerShortcutsOpenTheirScreens() {
        MainActivity main = Screens.launch(MainActivity.class);
        openDrawer(main);
        // Drops the starts from launch so each shortcut's Intent comes next.
        forgetStarted();
        // by id: the category grid shows a 明星 too
        Object[][] shortcuts = {
                {R.id.journey_bt, EventJourneyActivity.class}, {R.id.star_bt, StarListActivity.class},
                {R.id.setting_tv, SettingActivity.class}, {R.id.topic_bt, TopicListActivity.class},
                {R.id.rank_bt, WebViewForRankActivity.class}};
        Intent next = null;
        for (Object[] shortcut : shortcuts) {
            Screens.click(main.findViewById((Integer) shortcut[0]));
            next = Screens.nextStarted();
            assertEquals(((Class<?>) shortcut[1]).getName(), next.getComponent().getClassName());
        }
        // The last shortcut, rank, passes the chart address as the url extra of
        // WebViewForRankActivity.
        assertEquals("http://chart.weibo.cn/", next.getStringExtra("url"));
    }

    @Test
    public void backClosesTheGuidesThenTheDrawerThenExitsOnASecondPressWithinTwoSeconds() throws Exception {
        final MainActivity main = Screens.launch(MainActivity.class);
        back(main);   // the first start's guide over the feed
        assertNull(ShadowToast.getLatestToast());
        openDrawer(main);
        Screens.settle(300);   // the drawer's guide comes 200 ms after it opened
        // This press closes the drawer's guide while the drawer stays open; the next one closes
        // the drawer.
        back(main);
        assertTrue(main.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
        back(main);
        drawerSettles(main, false);
        assertNull(ShadowToast.getLatestToast());

        // With nothing left to close, Back only warns and keeps the screen.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // the window runs on the wall clock: a first press 2.5 s ago has expired, the next one only warns again
        Screens.setField(main, "lastBackPressTime", System.currentTimeMillis() - 2500);
        // Clears toasts so the repeated warning must come from the next press.
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The old manager is kept for restoring; the new one allows every permission but throws on
        // System.exit, so an exit is seen without ending the test run.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This press falls inside the window set by the previous one, so the screen must
            // finish and call System.exit, which throws here.
            back(main);
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            assertTrue(main.isFinishing());
        } finally {
            // Restoring in finally keeps the exit guard from affecting later tests.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void focusBannerCountsItsPagesAndOpensThem() {
        final MainActivity main = Screens.launch(MainActivity.class);
        Screens.waitUntil(feedShows(main, FIRST_TITLE));
        ViewPager pager = main.headerBanner.getViewPager();
        // Jumps without animation to page index 1 of the banner's 4.
        pager.setCurrentItem(1, false);
        Screens.idle();
        // The counter shows index 1 as "2/" then "4" in the header's last texts.
        assertTrue(Screens.texts(main.headerView).endsWith("\n2/\n4\n"));
        Screens.click(currentPage(pager));
        Intent album = Screens.nextStarted();
        assertEquals(ImageBrowserActivity.class.getName(), album.getComponent().getClassName());
        // Page 1 is an album opening ImageBrowserActivity with its url and id, while page 0 is an
        // article opening ArticleContentActivity with its docid.
        assertEquals("http://m.portal.example/slide/album_10.html", album.getStringExtra("url"));
        assertEquals("fxnews0010", album.getStringExtra("id"));

        pager.setCurrentItem(0, false);
        Screens.idle();
        Screens.click(currentPage(pager));
        Intent article = Screens.nextStarted();
        assertEquals(ArticleContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("fxnews0001", article.getStringExtra("docid"));
    }

    @Test
    public void searchIconOpensSearchOncePerTwoSeconds() {
        MainActivity main = Screens.launch(MainActivity.class);
        View search = main.findViewById(R.id.title_right_bt);
        forgetStarted();
        Screens.click(search);
        assertEquals(SearchActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.click(search);
        // A second click within two seconds of the first starts nothing.
        assertNull(Screens.nextStarted());
    }

    /** Opens the drawer with the title bar's left button and waits for it to settle open. */
    private static void openDrawer(MainActivity main) {
        Screens.click(main.mTitleLeftBtn);
        drawerSettles(main, true);
    }

    /** Moves the drawer's slide on as each drawn frame would (Robolectric draws none) until it is open or shut. */
    private static void drawerSettles(final MainActivity main, final boolean open) {
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each call advances the drawer's slide one step; the poll ends once open and
                // visible both match the wanted state.
                main.mDrawerLayout.computeScroll();
                return main.mDrawerLayout.isDrawerOpen(Gravity.LEFT) == open
                        && main.mDrawerLayout.isDrawerVisible(Gravity.LEFT) == open;
            }
        });
    }

    /** Forgets the screens asked for so far (the start asks for the permission screen). */
    private static void forgetStarted() {
        // Each call removes one recorded Intent; the loop ends when none are left.
        while (Screens.nextStarted() != null) {
            // dropped
        }
    }

    private static void back(MainActivity main) {
        // DOWN then UP, as a real key press; the idle lets posted work run before the caller
        // checks.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.idle();
    }

    /** The banner page the pager shows now. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen;
            // pages kept beside it have other left edges.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static Callable<Boolean> dialogShows(final MainActivity main, final boolean showing) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.upgradeDialog.isShowing() == showing;
            }
        };
    }

    /** Sets the app version the stub server's CMS config serves. */
    private static void serverVersion(String version) throws Exception {
        // Only the request's effect on the server matters; the stream is opened to send it and
        // closed unread.
        InputStream in = new URL("http://static.portal.example/interface/appent/android/config.json?set_version="
                + version).openStream();
        in.close();
    }

    static Callable<Boolean> feedShows(final MainActivity main, final String title) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Passes once the title is among the texts shown in mListView.
                return Screens.texts(main.mListView).contains(title);
            }
        };
    }

    private static View visibleChild(ProgressLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Returns the first visible child and fails the test if none is visible.
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                return layout.getChildAt(i);
            }
        }
        throw new AssertionError("nothing shown");
    }
}
