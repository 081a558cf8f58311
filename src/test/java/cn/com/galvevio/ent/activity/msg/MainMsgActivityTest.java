/*
 * Reads the unread counts from the API first. It then waits until the message centre's three red
 * dots match them, each dot shown exactly when its count is above zero. Opening replies must start
 * ReplyMeActivity, and the server is polled until its reply count reaches zero. A newly launched
 * message centre must then hide the reply dot. The shown helper keeps the visibility test in one
 * place.
 */
package cn.com.galvevio.ent.activity.msg;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.model.RedDot;

import static org.junit.Assert.assertEquals;

/** The message centre: red dots from user_info/system_message; a row opens its list and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MainMsgActivityTest {

    @Test
    public void redDotsFollowTheServerAndOpeningRepliesClearsTheirs() throws Exception {
        Screens.login();
        final RedDot.DataBean unread = ApiClient.getService().getSystemMessageRedDot("test-token").execute().body().data;
        final MainMsgActivity centre = Screens.launch(MainMsgActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each dot is paired with its own count: dot 1 with message, dot 2 with reply and
                // dot 3 with praise.
                return shown(centre.mRedHot1) == (unread.message > 0) && shown(centre.mRedHot2) == (unread.reply > 0)
                        && shown(centre.mRedHot3) == (unread.praise > 0);
            }
        });

        Screens.click(centre.findViewById(R.id.reply_ll));
        Intent next = Screens.nextStarted();
        assertEquals(ReplyMeActivity.class.getName(), next.getComponent().getClassName());
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The server is polled because marking replies as read may finish after the click
                // has returned.
                return ApiClient.getService().getSystemMessageRedDot("test-token").execute().body().data.reply == 0;
            }
        });
        // A second screen is launched instead of reusing the first, so its dots come from a fresh
        // load.
        final MainMsgActivity again = Screens.launch(MainMsgActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shown(again.mRedHot2);
            }
        });
    }

    private static boolean shown(View dot) {
        return dot.getVisibility() == View.VISIBLE;
    }
}
