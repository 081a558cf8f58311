/*
 * Checks that the notification switch screen loads a user's ten switch values from the server and
 * writes them back when the user leaves. Each test first sets the server state for one token with
 * setUserNotice and launches the screen. It waits until the settings field is filled, then flips
 * or leaves switches. It leaves by back press or the title's left button, then reads the saved
 * values straight from the service with getPushSettings.
 */
package cn.com.galvevio.ent.activity.setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.model.PushSet;
import cn.com.galvevio.ent.utils.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Ten notification switches from push/get_user_notice (0 = on), saved with push/set_user_notice on back. */
@RunWith(RobolectricTestRunner.class)
public class NotifySetActivityTest {

    @Test
    public void switchingOffIsSavedOnBack() throws Exception {
        UserPrefs.saveToken("test-token-2");
        // All ten values are set to 0, which the class comment calls on, so every switch starts on
        // whatever an earlier test left on the server.
        ApiClient.getService().setUserNotice(RequestParams.buildStatsParams(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)).execute();
        final NotifySetActivity notify = Screens.launch(NotifySetActivity.class);
        Screens.waitUntil(settingsLoaded(notify));
        assertTrue(notify.mWeiboOnline.isChecked());
        // Each click turns one switch from on to off. The later checks expect 1 for these two
        // fields and 0 for fields left alone, such as news_msg and user_comment_reply.
        Screens.click(notify.mWeiboOnline);
        Screens.click(notify.mCommentPraise);
        notify.onBackPressed();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notify.isFinishing();
            }
        });
        PushSet.DataBean saved = ApiClient.getService().getPushSettings("test-token-2").execute().body().data;
        assertEquals(1, saved.star_weibo_online);
        assertEquals(1, saved.user_comment_praise);
        assertEquals(0, saved.news_msg);
        assertEquals(0, saved.user_comment_reply);
    }

    @Test
    public void aSwitchOffOnTheServerStaysOffWhenSavedUntouched() throws Exception {
        UserPrefs.saveToken("test-token-2");
        // Only the first value is 1 here. The screen must show mTopPush unchecked, and with no
        // click it must go back to the server as news_msg 1 rather than be reset to on.
        ApiClient.getService().setUserNotice(RequestParams.buildStatsParams(1, 0, 0, 0, 0, 0, 0, 0, 0, 0)).execute();
        final NotifySetActivity notify = Screens.launch(NotifySetActivity.class);
        Screens.waitUntil(settingsLoaded(notify));
        assertFalse(notify.mTopPush.isChecked());
        // Leaving by the title's left button must save in the same way as onBackPressed in the
        // other test.
        Screens.click(notify.findViewById(cn.com.galvevio.ent.R.id.title_left_bt));
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notify.isFinishing();
            }
        });
        assertEquals(1, ApiClient.getService().getPushSettings("test-token-2").execute().body().data.news_msg);
    }

    /**
     * This is the wait used before touching any switch. settings stays null until the
     * get_user_notice answer has been applied, so reading isChecked earlier would see switches not
     * yet set from the server.
     */
    private static Callable<Boolean> settingsLoaded(final NotifySetActivity notify) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notify.settings != null;
            }
        };
    }
}
