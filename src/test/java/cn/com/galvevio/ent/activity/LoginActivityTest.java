/*
 * Tests LoginActivity, which signs in with Weibo through the social SDK and then finishes. Most
 * tests wait for isFinishing as the end of the sign-in, then check UserPrefs, the latest toast and
 * the BusEvent types this class records while registered on the default EventBus. Screens.server
 * toggles whether the server is reachable and must be switched back in finally so later tests
 * reach it. The last two tests check that a rejected token and taps on the like and message
 * entries while signed out lead to LoginActivity.
 */
package cn.com.galvevio.ent.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.os.Looper;

import com.vellebex.android.socialsdk.otto.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.msg.MainMsgActivity;
import cn.com.galvevio.ent.model.BusEvent;
import cn.com.galvevio.ent.utils.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Weibo sign-in through the social SDK stand-in, and the paths around it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Filled by onEvent only while this instance is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * EventBus calls this for each BusEvent posted while registered; only the type is kept.
     */
    @Subscribe
    public void onEvent(BusEvent event) {
        events.add(event.type);
    }

    @Test
    public void signInSavesTokenAndUserThenReloadsTheFeed() {
        // Starting signed out means the saved token and user can only come from this sign-in.
        UserPrefs.clear();
        EventBus.getDefault().register(this);
        try {
            final LoginActivity login = Screens.launch(LoginActivity.class);
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return login.isFinishing();
                }
            });
            assertEquals("test-token", UserPrefs.getToken());
            assertEquals("1000001", UserPrefs.getUserId());
            assertEquals("登陆成功哦亲", ShadowToast.getTextOfLatestToast());
            // At least one posted BusEvent must have type 2; other types may be posted too.
            assertTrue(events.contains(2));
        } finally {
            // Unregistering in finally keeps this instance from collecting events during later
            // tests.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void anUnreachableServerClosesTheScreenWithAToast() throws Exception {
        UserPrefs.clear();
        Screens.server(false);
        try {
            final LoginActivity login = Screens.launch(LoginActivity.class);
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return login.isFinishing();
                }
            });
        } finally {
            Screens.server(true);
        }
        assertEquals("登录失败!", ShadowToast.getTextOfLatestToast());
        // UserPrefs was cleared first, so a null user shows the failed sign-in saved nothing.
        assertEquals(null, UserPrefs.getUser());
    }

    @Test
    public void withoutAnAnswerTheScreenClosesAfterFifteenSeconds() {
        // Only create and start run here, so the unregister below happens before resume and
        // visible.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create().start();
        LoginActivity login = controller.get();
        // the sign-in never answers: the screen no longer hears the SDK's bus
        BusProvider.getInstance().unregister(login);
        controller.resume().visible();
        // After 14 s of main-looper time the screen is still open; 1.5 s more, 15.5 s in all, must
        // pass the timeout and finish it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14000));
        assertFalse(login.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(login.isFinishing());
    }

    @Test
    public void anUnknownTokenOpensLogin() {
        // A token the server does not accept, so the message screen must send the user to
        // LoginActivity.
        UserPrefs.saveToken("expired-token");
        Screens.launch(MainMsgActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll consumes one started Intent, skipping earlier unrelated starts until
                // LoginActivity turns up.
                Intent next = Screens.nextStarted();
                return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
    }

    @Test
    public void likesAndMessagesAskForLoginFirst() {
        UserPrefs.clear();
        MainActivity main = Screens.launch(MainActivity.class);
        Screens.click(main.findViewById(R.id.like_tv));
        // Only the like entry raises this toast; the message entry is checked by its login start
        // alone.
        assertEquals("您还没有登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.click(main.findViewById(R.id.msg_layout));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // Once signed in, the same taps must reach LikeActivity and MainMsgActivity instead.
        Screens.login();
        Screens.click(main.findViewById(R.id.like_tv));
        assertEquals(LikeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.click(main.findViewById(R.id.msg_layout));
        assertEquals(MainMsgActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
