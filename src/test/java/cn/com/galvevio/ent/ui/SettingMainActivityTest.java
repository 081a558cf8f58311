/*
 * Robolectric tests that drive the settings tab and its sub-screens by clicking their views, then
 * check the visible text and what was written to shared preferences or the local reminder store.
 * Several tests first write a preference key so they start from a known state, since preferences
 * persist for the whole test. The update test points the server check at a newer version and puts
 * 3.0.9 back in a finally block, so later checks see the usual version again. Results from child
 * screens are handed back by hand through the Robolectric shadow, because nothing routes them back
 * on its own.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.bean.VersionInfo;
import cn.com.galvevio.ent.business.MovieInfoCenter;
import cn.com.galvevio.ent.business.WeiboCenter;
import cn.com.galvevio.ent.db.SharedPreferenceData;
import cn.com.galvevio.ent.db.dao.MovieDaoImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Setting tab and its screens: Weibo account, location switch, push, reminder lead and list, about, update. */
@RunWith(RobolectricTestRunner.class)
public class SettingMainActivityTest {

    /**
     * Application context used for every preference read and write, so the test reads the same
     * store the activities write to.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void rowsOpenTheirScreensAndTheLocationSwitchIsStored() {
        SettingMainActivity settings = B.launchInTab(HomeActivity.class, SettingMainActivity.class);
        // Reading the value before the click lets the assertion hold whichever way the switch
        // starts, because one click must flip it.
        boolean open = SharedPreferenceData.getBooleanSp(ctx, R.string.key_position_open);
        settings.findViewById(R.id.setting_position_btn).performClick();
        assertEquals(!open, SharedPreferenceData.getBooleanSp(ctx, R.string.key_position_open));

        // Each row is checked right after its own click, so a failure points at the row that
        // opened the wrong screen.
        settings.findViewById(R.id.setting_push_layout).performClick();
        B.started(PushSettingActivity.class);
        settings.findViewById(R.id.setting_tips_layout).performClick();
        B.started(TipsSettingActivity.class);
        settings.findViewById(R.id.setting_about_layout).performClick();
        B.started(AboutActivity.class);
        // No Weibo account is saved in this test, so this row leads to sign-in; the next test
        // saves one first and gets the account screen instead.
        settings.findViewById(R.id.setting_weibo_layout).performClick();
        B.started(WeiboLoginActivity.class);
    }

    @Test
    public void weiboRowShowsTheAccountWhoseLogoutClearsIt() {
        B.login();
        // The account is saved before the settings screen is launched, because the screen fills
        // the name row from the stored account when it is built.
        WeiboCenter.saveAccountInfo(ctx, account("影迷小王", "爱看电影"));
        SettingMainActivity settings = B.launchInTab(HomeActivity.class, SettingMainActivity.class);
        TextView name = (TextView) settings.findViewById(R.id.setting_weibo_name);
        assertEquals("影迷小王", name.getText().toString());
        settings.findViewById(R.id.setting_weibo_layout).performClick();
        // The intent that opened the account screen is kept, so the result can later be delivered
        // against that same request.
        Intent open = B.started(WeiboAccountInfoActivity.class);

        WeiboAccountInfoActivity info = Screens.launch(WeiboAccountInfoActivity.class, new Intent(open));
        assertEquals("影迷小王", ((TextView) info.findViewById(R.id.weibo_name)).getText().toString());
        assertEquals("爱看电影", ((TextView) info.findViewById(R.id.weibo_desc)).getText().toString());
        info.findViewById(R.id.weibo_logout_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click handler run before the finishing state and the account
        // are checked.
        Screens.idle();
        assertTrue(info.isFinishing());
        assertFalse(WeiboCenter.isWeiboAccountValid(ctx));
        // The account screen's result code is delivered to settings by hand, and settings then
        // redraws the name row from the account that is now gone.
        shadowOf(settings).receiveResult(open, shadowOf(info).getResultCode(), null);
        assertEquals("", name.getText().toString());
    }

    @Test
    public void updateRowOffersANewerVersionAndLaterPutsItOff() throws Exception {
        // An empty delay value means no earlier "later" choice is stored, so nothing suppresses
        // the offer.
        SharedPreferenceData.writeStringSp(ctx, R.string.key_version_update_delay, "");
        SettingMainActivity settings = B.launchInTab(HomeActivity.class, SettingMainActivity.class);
        settings.findViewById(R.id.setting_update_layout).performClick();
        // At the default server version the check finds nothing newer and reports this through a
        // toast.
        B.waitToast(B.str(R.string.update_latest_version));

        // The server now reports 3.1.0, which is newer than the installed version, so the same
        // click should offer an update.
        HomeActivityTest.serverVersion("3.1.0");
        try {
            settings.findViewById(R.id.setting_update_layout).performClick();
            // The version check runs asynchronously, so the test polls until a dialog with exactly
            // this title is the latest one.
            Screens.waitUntil(new java.util.concurrent.Callable<Boolean>() {
                @Override
                public Boolean call() {
                    AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
                    return latest != null && "发现新版本".equals(String.valueOf(shadowOf(latest).getTitle()));
                }
            });
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            // The negative button is the "later" choice, which postpones this version.
            offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Screens.idle();
            // The postponement is stored as the version, an underscore and a suffix; only the
            // "3.1.0_" prefix is checked, because the suffix is not fixed here.
            assertTrue(SharedPreferenceData.getStringSp(ctx, R.string.key_version_update_delay).startsWith("3.1.0_"));
            // Choosing later must leave the settings screen open.
            assertFalse(settings.isFinishing());
        } finally {
            HomeActivityTest.serverVersion("3.0.9");
        }
    }

    @Test
    public void fromTheNotificationAForcedUpdateOffersNoLaterAndDownloadsThePackage() {
        // The version is put directly into the launch intent under "versionInfo", the way the
        // notification opens the screen, so no server check is involved.
        VersionInfo version = new VersionInfo();
        version.version = "3.2.0";
        version.url = "http://m.portal.example/download/ent_3.2.0.apk";
        // isForce set to 1 makes the update forced, and the dialog must then hide its negative
        // "later" button.
        version.isForce = 1;
        SettingMainActivity settings = Screens.launch(SettingMainActivity.class,
                new Intent().putExtra("versionInfo", version));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(offer.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // A one-element array lets the anonymous Callable hand back the intent it found, because
        // locals it captures must be final.
        final Intent[] next = new Intent[1];
        Screens.waitUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Screens.nextStarted();
                return next[0] != null;
            }
        });
        Intent install = next[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point at a real downloaded file that is not empty.
        assertTrue(new java.io.File(install.getData().getPath()).length() > 0);

        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(settings.isFinishing());   // opened from the notification: Back leaves without asking
    }

    @Test
    public void pushSwitchesDefaultOnAndAreStored() {
        // Only the news key is written; the movie key is left unwritten, so its "on" label comes
        // from the default-true read.
        SharedPreferenceData.writeBooleanSp(ctx, R.string.key_push_receive_news, true);
        PushSettingActivity push = Screens.launch(PushSettingActivity.class);
        TextView news = (TextView) push.findViewById(R.id.setting_push_news);
        assertEquals(B.str(R.string.setting_on), news.getText().toString());
        assertEquals(B.str(R.string.setting_on),
                ((TextView) push.findViewById(R.id.setting_push_movie)).getText().toString());
        push.findViewById(R.id.setting_push_news_layout).performClick();
        assertEquals(B.str(R.string.setting_off), news.getText().toString());
        // The read defaults to true, so a false result means false was actually stored.
        assertFalse(SharedPreferenceData.getBooleanSpWithDefaultTrue(ctx, R.string.key_push_receive_news));
        // A fresh launch rebuilds the labels from preferences, which shows that the click was
        // stored.
        assertEquals(B.str(R.string.setting_off), ((TextView) Screens.launch(PushSettingActivity.class)
                .findViewById(R.id.setting_push_news)).getText().toString());
    }

    @Test
    public void reminderLeadDefaultsToThreeHoursAndOneChoiceIsOn() {
        // An empty value means no lead time is chosen, and launching the screen must then store
        // the three-hour default.
        SharedPreferenceData.writeStringSp(ctx, R.string.key_tips_time, "");
        TipsSettingActivity tips = Screens.launch(TipsSettingActivity.class);
        assertEquals(TipsSettingActivity.TIME_THREE_HOURS, SharedPreferenceData.getStringSp(ctx, R.string.key_tips_time));
        tips.findViewById(R.id.setting_tips_day_layout).performClick();
        assertEquals(TipsSettingActivity.TIME_ONE_DAY, SharedPreferenceData.getStringSp(ctx, R.string.key_tips_time));
        // Screens.texts returns each text followed by a line break, so a single "on" label reads
        // as that label plus one line break.
        assertEquals(B.str(R.string.setting_on) + "\n",
                Screens.texts(tips.findViewById(R.id.setting_tips_day_text)));
        // The three-hour row is now blank, which shows that only one choice is on at a time.
        assertEquals("", ((TextView) tips.findViewById(R.id.setting_tips_threehour_text)).getText().toString());
        tips.findViewById(R.id.setting_tips_mytips_layout).performClick();
        B.started(MyMovieTipsActivity.class);
    }

    @Test
    public void myRemindersListTimeLeftAndDeleteOne() {
        MovieTimeItem item = MovieMainActivityTest.showing("f1005", "山海之间", "c501", "锦城影院", 1, "22:40");
        // The nanoTime suffix makes the key unique, so reminders left by other tests can't be
        // mistaken for this one when checking the delete.
        item.md5Key = "tips-" + System.nanoTime();
        MovieDaoImpl.insertMovie(ctx, item);
        MyMovieTipsActivity tips = Screens.launch(MyMovieTipsActivity.class);
        ListView list = (ListView) tips.findViewById(R.id.tips_list);
        // The row is found by its cinema text rather than its position, because other reminders
        // may share the list.
        android.view.View row = Screens.row(list, "锦城影院");
        // A future showing reads as time left; a past one would read as expired instead.
        assertTrue(Screens.texts(row).contains("还有"));
        // The count is taken before deleting, so the check holds however many reminders already
        // exist.
        int before = list.getAdapter().getCount();
        row.findViewById(R.id.tips_remove_img).performClick();
        assertEquals(before - 1, list.getAdapter().getCount());
        // The delete must reach the store as well as the list, so no stored reminder may keep this
        // key.
        for (MovieTimeItem left : MovieInfoCenter.getLocalCustMovies(ctx)) {
            assertFalse(item.md5Key.equals(left.md5Key));
        }
    }

    @Test
    public void timeLeftReadsInDaysHoursMinutesOrPast() {
        long now = System.currentTimeMillis();
        // 50 hours and 1 minute reads as 2 whole days with the rest dropped; 90.5 minutes reads as
        // 1 hour 30 minutes; 5.5 minutes reads as 5 minutes. The extra seconds keep the time that
        // passes before the call, and the second-precision formatting, from dropping a unit.
        assertEquals("还有2天", MovieInfoCenter.getMovieCustTimeLeft(at(now + 50 * 3600000L + 60000)));
        assertEquals("还有1小时30分钟", MovieInfoCenter.getMovieCustTimeLeft(at(now + 90 * 60000L + 30000)));
        assertEquals("还有5分钟", MovieInfoCenter.getMovieCustTimeLeft(at(now + 5 * 60000L + 30000)));
        // A time one minute in the past reads as expired.
        assertEquals("已过期", MovieInfoCenter.getMovieCustTimeLeft(at(now - 60000)));
    }

    @Test
    public void noRemindersSaysSo() {
        for (MovieTimeItem left : MovieInfoCenter.getLocalCustMovies(ctx)) {
            // Every stored reminder is removed by film id and show time, so the screen opens on an
            // empty list.
            MovieInfoCenter.removeCustMovieById(ctx, left.filmId, left.showTime);
        }
        Screens.launch(MyMovieTipsActivity.class);
        // An empty list is reported through a toast.
        assertEquals(B.str(R.string.no_movie_cust_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndWeiboSettingsOpens() {
        AboutActivity about = Screens.launch(AboutActivity.class);
        // The label is the version prefix string followed by "3.0.9".
        assertEquals(B.str(R.string.version_num) + "3.0.9",
                ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        // The Weibo settings screen must open and stay open.
        assertFalse(Screens.launch(WeiboSettingActivity.class).isFinishing());
    }

    private static String at(long millis) {
        // Formats in the default time zone at second precision, which is why the time-left
        // examples add 30 to 60 seconds of margin.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    private static cn.com.galvevio.ent.bean.WeiboAccountInfo account(String name, String desc) {
        // Builds the account fixture with the given name and description and a fixed image URL.
        cn.com.galvevio.ent.bean.WeiboAccountInfo info = new cn.com.galvevio.ent.bean.WeiboAccountInfo();
        info.screen_name = name;
        info.description = desc;
        info.profile_image_url = "http://img.example/pic/user1.jpg";
        return info;
    }
}
