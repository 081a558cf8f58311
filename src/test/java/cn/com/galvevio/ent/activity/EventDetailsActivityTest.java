/*
 * Drives EventDetailsActivity through the Screens helpers: open launches it with an id extra and
 * returns once eventInfo is loaded, and each test then reads shown text, clicks views and inspects
 * the next started Intent. The sign-up tests log in first, fill the join dialog's fields and press
 * its next button. A valid form starts ShareActivity, and sharing from that sheet completes the
 * application, which a second open of the same id reads back. Failed checks only toast and start
 * nothing, and the area test waits separately for the province data.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.view.ShareActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An event (jobs 38-40): details, tags to the star page, the sign-up through share and apply, the area data. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsActivityTest {

    /**
     * Returns only once eventInfo is non-null, so callers can read the detail views without racing
     * the load.
     */
    static EventDetailsActivity open(String id) {
        final EventDetailsActivity event = Screens.launch(EventDetailsActivity.class, new Intent().putExtra("id", id));
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return event.eventInfo != null;
            }
        });
        return event;
    }

    @Test
    public void detailsShowAndATagOpensTheStarPage() {
        EventDetailsActivity event = open("401");
        String shown = Screens.texts(event.getWindow().getDecorView());
        assertTrue(shown.contains("《长夜将尽》首映礼观影团招募"));
        assertTrue(shown.contains("距报名结束还剩"));
        assertEquals("立即参与", event.mJoinBt.getText().toString());

        // Clicking the tag with that star's name must start StarPageActivity with star_uid
        // "2000001", the id the tag carries.
        Screens.click(event.mTagGroup, "林一然");
        Intent star = Screens.nextStarted();
        assertEquals(StarPageActivity.class.getName(), star.getComponent().getClassName());
        assertEquals("2000001", star.getStringExtra("star_uid"));
    }

    @Test
    public void signUpSharesTheEventThenApplies() {
        Screens.login();
        final EventDetailsActivity event = open("403");
        // The join dialog must be opened first: nameEditText, mobileEditText, reasonEditText and
        // joinDialog are all read after this click.
        event.mJoinBt.performClick();
        event.nameEditText.setText("张小明");
        event.mobileEditText.setText("13800138000");
        event.reasonEditText.setText("喜欢她的歌");
        event.joinDialog.findViewById(R.id.next_bt).performClick();

        Intent share = Screens.nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share Intent is only recorded, not run, so the test launches ShareActivity with it
        // and clicks its weibo entry to trigger the application.
        ShareActivity sheet = Screens.launch(ShareActivity.class, share);
        sheet.findViewById(R.id.weibo).performClick();
        // The button switching to the signed-up label shows the application's answer arrived; only
        // then are the toast and the disabled state checked.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已报名".contentEquals(event.mJoinBt.getText());
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("报名成功"));
        assertFalse(event.mJoinBt.isEnabled());

        // A fresh open of "403" reads the sign-up state from the server, so the label and the
        // count of one participant show the application was stored, not just shown.
        EventDetailsActivity again = open("403");
        assertEquals("已报名", again.mJoinBt.getText().toString());
        assertEquals("已有1人参与", again.mJoinNumTv.getText().toString());
    }

    @Test
    public void signUpNeedsANameAndAPhoneNumber() {
        Screens.login();
        EventDetailsActivity event = open("402");
        event.mJoinBt.performClick();
        // Only the phone is filled, so the name check fails and its toast is the latest one.
        event.mobileEditText.setText("13800138000");
        event.joinDialog.findViewById(R.id.next_bt).performClick();
        Screens.idle();
        assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());

        event.nameEditText.setText("张小明");
        // The name now passes, so the toast must come from the phone check rejecting this number,
        // while 13800138000 earlier got through to the share step.
        event.mobileEditText.setText("15412345678");
        event.joinDialog.findViewById(R.id.next_bt).performClick();
        Screens.idle();
        assertEquals("手机号码有误!", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt may have started the share screen.
        assertNull(Screens.nextStarted());
    }

    @Test
    public void areasForTheAddressComeFromTheAsset() {
        final EventDetailsActivity event = open("402");
        // The area data loads apart from the event details, so a second wait on provinceNames is
        // needed.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return event.provinceNames != null;
            }
        });
        // cityNamesByProvince maps a province name to an array of its cities, compared here as a
        // list.
        assertEquals("北京市", event.provinceName);
        assertEquals(Arrays.asList("广州市", "深圳市"), Arrays.asList(event.cityNamesByProvince.get("广东省")));
    }
}
