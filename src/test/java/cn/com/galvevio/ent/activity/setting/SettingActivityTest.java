/*
 * Exercises the settings screen in three ways. It writes a 5 KB file into the app cache and
 * expects the screen to report at least that size, and 0kb after clearing. It checks that logout,
 * behind a confirm dialog, wipes the stored token, aid and user and posts a bus event. It checks
 * that the same row opens the login screen when nobody is logged in. The events list collects
 * BusEvent types only while this object is registered on the default EventBus.
 */
package cn.com.galvevio.ent.activity.setting;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.LoginActivity;
import cn.com.galvevio.ent.model.BusEvent;
import cn.com.galvevio.ent.utils.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings: the cache size and clearing it, the login row, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * onEvent fills this list. JUnit makes a new instance for each test method, so entries never
     * carry over between tests.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BusEvent event) {
        events.add(event.type);
    }

    @Test
    public void showsTheCacheSizeAndClearsIt() throws Exception {
        File dir = MyApp.getInstance().getCacheDir();
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "settings-test.bin"));
        // 5 * 1024 = 5120 zero bytes, so the size shown should be at least 5kb.
        out.write(new byte[5 * 1024]);
        out.close();
        final SettingActivity settings = Screens.launch(SettingActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Other cache files may add to the 5 KB written above, so the size is not matched
                // exactly. The pattern accepts 5 to 9 kb, any kb value of two or more digits, or a
                // figure ending in M. For example, "12kb" matches through \d\d+, while "3kb" does
                // not.
                return settings.mCacheSizeTv.getText().toString().matches("([5-9]|\\d\\d+)kb|.*M");
            }
        });
        Screens.click(settings.findViewById(R.id.clear_cache_ll));
        // No wait comes before this check, so the size text must already read 0kb right after the
        // click returns.
        assertEquals("0kb", settings.mCacheSizeTv.getText().toString());
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheUserAndTellsTheApp() {
        Screens.login();
        UserPrefs.saveAid("settings-test-aid");
        SettingActivity settings = Screens.launch(SettingActivity.class);
        assertEquals("退出登录", settings.mloginTv.getText().toString());
        // The test is subscribed only around the clicks and unregistered in finally, so a failing
        // click never leaves it on the shared bus for later tests.
        EventBus.getDefault().register(this);
        try {
            Screens.click(settings.mLogoutLl);
            // Logout first asks for confirmation, and the dialog's button with the confirm text is
            // clicked to go through with it.
            Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertFalse(UserPrefs.isLoggedIn());
        assertEquals("", UserPrefs.getAid());
        assertEquals(null, UserPrefs.getUser());
        assertTrue(events.contains(3));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void loggedOutTheRowOpensLogin() {
        // With no stored user, the row shows the login label and starts LoginActivity instead of
        // asking to log out.
        UserPrefs.clear();
        SettingActivity settings = Screens.launch(SettingActivity.class);
        assertEquals("登录", settings.mloginTv.getText().toString());
        Screens.click(settings.mLogoutLl);
        Intent next = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
