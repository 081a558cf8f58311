/*
 * Robolectric tests of the Weibo sign-in screen, with signIn filling the name and password fields
 * and clicking the button. signIn returns the still-running screen right away, so each test waits
 * for the outcome afterwards. A correct password finishes the screen with RESULT_OK and stores the
 * account and screen name; a wrong or empty password shows a toast and leaves the account invalid.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.business.WeiboCenter;
import cn.com.galvevio.ent.db.SharedPreferenceData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Weibo sign-in (settings): the password grant, the account read back, and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class WeiboLoginActivityTest {

    @Test
    public void signInStoresTheAccountAndReturnsOk() {
        final WeiboLoginActivity login = signIn("test@example.com", "123456");
        // Sign-in completes asynchronously, so the test waits for the screen to finish before
        // checking its result.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(WeiboCenter.isWeiboAccountValid(RuntimeEnvironment.getApplication()));
        // A non-empty stored screen name shows that the account was read back after the grant.
        assertFalse("".equals(SharedPreferenceData.getStringSp(RuntimeEnvironment.getApplication(),
                R.string.key_screen_name)));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefused() {
        // A wrong password must keep the screen open and store no account.
        WeiboLoginActivity login = signIn("test@example.com", "654321");
        B.waitToast(B.str(R.string.error_password_invalid));
        assertFalse(login.isFinishing());
        assertFalse(WeiboCenter.isWeiboAccountValid(RuntimeEnvironment.getApplication()));

        // An empty password is stopped with its own message, separate from the wrong-password one.
        signIn("test@example.com", "");
        B.waitToast(B.str(R.string.error_password_null));
    }

    private static WeiboLoginActivity signIn(String name, String password) {
        // Each call launches a new screen, so the second attempt in a test does not reuse the
        // fields of the first.
        WeiboLoginActivity login = Screens.launch(WeiboLoginActivity.class);
        ((EditText) login.findViewById(R.id.weibo_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.weibo_login_pass)).setText(password);
        login.findViewById(R.id.weibo_login_btn).performClick();
        return login;
    }
}
