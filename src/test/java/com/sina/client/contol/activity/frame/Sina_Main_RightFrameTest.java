/*
 * Drives the right-hand user panel of Sina_Main on one launched activity: sign-in, following, the
 * 2G/3G switch, the cache size label and the settings and favourites links. Each step checks the
 * visible text and the matching GlobeSet value. The steps run in order on the same activity, and
 * the first one relies on the user record being cleared before launch.
 */
package com.sina.client.contol.activity.frame;

import android.widget.CheckBox;
import android.widget.TextView;

import com.sina.client.contol.activity.Sina_Fav;
import com.sina.client.contol.activity.Sina_Main;
import com.sina.client.contol.activity.Sina_SetPage;
import com.sina.client.set.GlobeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user panel on the right of program C's menu. */
@RunWith(RobolectricTestRunner.class)
public class Sina_Main_RightFrameTest {

    @Test
    public void signInFollowNetworkCacheAndLinks() {
        // An empty user record makes the panel open signed out, so the name label shows the
        // sign-in prompt checked below; it has to be set before the activity is launched.
        GlobeSet.setUserRes("");
        final Sina_Main main = Screens.launch(Sina_Main.class);
        final TextView name = (TextView) main.findViewById(R.id.main_rifht_user_name);
        assertEquals("立即登录", name.getText().toString());
        main.findViewById(R.id.main_right_user_content).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "测试用户".equals(name.getText().toString());
            }
        });
        assertTrue(GlobeSet.getUserRes().contains("测试用户"));

        final TextView follow = (TextView) main.findViewById(R.id.main_right_create_weibo);
        follow.performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已关注官方微博".equals(follow.getText().toString());
            }
        });
        assertTrue(GlobeSet.getUserFloow());

        CheckBox net = (CheckBox) main.findViewById(R.id.main_right_2g3g_btn);
        boolean was = GlobeSet.getUser3G();
        net.performClick();
        // Comparing with the value read before the click keeps this check valid whichever way the
        // switch started.
        assertEquals(!was, GlobeSet.getUser3G());

        final TextView cache = (TextView) main.findViewById(R.id.main_right_cache_size);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Accepts a number followed by one unit letter, such as 0B or 12.5M; a space
                // before the unit or a two-letter unit such as KB would not match.
                return cache.getText().toString().matches("[0-9.]+[BKMG]");
            }
        });

        main.findViewById(R.id.main_right_set).performClick();
        assertEquals(Sina_SetPage.class.getName(), Screens.nextStarted().getComponent().getClassName());
        main.findViewById(R.id.main_right_fav).performClick();
        assertEquals(Sina_Fav.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
