/*
 * Tests two shared behaviours: a screen stores the push id only once a user is signed in, and a
 * reported share raises the user's credit on the server. The first test initialises the push
 * helper and clears preferences. It then launches AboutActivity before and after Screens.login,
 * comparing UserPrefs.getAid with the push system's id. The second test polls getUserLevel,
 * because the credit rises asynchronously.
 */
package cn.com.galvevio.ent.base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.AboutActivity;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.utils.EventReporter;
import cn.com.galvevio.ent.utils.UserPrefs;

import static org.junit.Assert.assertEquals;

/** What every screen does on resume (the push id reported once signed in) and the action reports behind credits. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void aSignedInScreenStoresAndReportsThePushId() {
        MyApp.PushHelper.init2(RuntimeEnvironment.getApplication());
        String aid = MyApp.PushHelper.pushSystem.getAid();
        // Clearing preferences first means an empty aid shows that nothing was stored while signed
        // out.
        UserPrefs.clear();
        Screens.launch(AboutActivity.class);
        // Signed out, the launch must leave the stored aid empty.
        assertEquals("", UserPrefs.getAid());

        Screens.login();
        Screens.launch(AboutActivity.class);
        assertEquals(aid, UserPrefs.getAid());
    }

    @Test
    public void anActionReportAddsACredit() throws Exception {
        UserPrefs.saveToken("test-token-2");
        // The token saved here is the one queried before and after, so both credit reads belong to
        // the same user.
        final int before = ApiClient.getService().getUserLevel("test-token-2").execute().body().data.credit;
        EventReporter.reportShare();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return ApiClient.getService().getUserLevel("test-token-2").execute().body().data.credit > before;
            }
        });
    }
}
