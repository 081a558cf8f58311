/*
 * Tests the online notice screen, opened with a star uid and name. The open helper waits until
 * both the pager of day tabs and the comment list have data, so each test starts from a loaded
 * screen. The tests check the online and offline labels, three day tabs ending with today
 * selected, the tab bar colour and the record dialog listing times. They also check that a tap on
 * today's time line bar opens a popup. The comment box and reply button must start
 * SendCommentActivity for a result, with the draft carried both ways, and a failed load must
 * retry.
 */
package cn.com.galvevio.ent.activity.star;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.SendCommentActivity;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.fragment.StarOnlineNotifyFragment;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.com.galvevio.ent.view.TimeLineView;

import static cn.com.galvevio.ent.activity.star.StarListActivityTest.row;
import static cn.com.galvevio.ent.activity.star.StarListActivityTest.shows;
import static cn.com.galvevio.ent.activity.star.StarListActivityTest.visibleChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online notices: status, one tab per day with its time line, detail record, comments and compose. */
@RunWith(RobolectricTestRunner.class)
public class StarOnLineNotifyActivityTest {

    static StarOnLineNotifyActivity open(String uid, String name) {
        final StarOnLineNotifyActivity online = Screens.launch(StarOnLineNotifyActivity.class,
                new Intent().putExtra("star_uid", uid).putExtra("star_name", name));
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // pagerAdapter stays null until the day data arrives, and listAdapter has items
                // only once comments load. Waiting on both keeps tests from reading half-filled
                // views.
                return online.pagerAdapter != null && online.listAdapter.getCount() > 0;
            }
        });
        return online;
    }

    @Test
    public void daysTimeLineAndDetailRecord() {
        StarOnLineNotifyActivity online = open("2000001", "林一然");
        assertEquals("在线", online.mOnlineStatusTv.getText().toString());
        // The last tab is today, so with 3 tabs last is 2, and the pager must start on it.
        int last = online.pagerAdapter.getCount() - 1;
        assertEquals(3, online.pagerAdapter.getCount());
        assertEquals("今天", online.pagerAdapter.getPageTitle(last).toString());
        // colourBehind reads the colour drawn behind the tab layout, which must equal
        // sina_main_color.
        assertEquals(online.getColor(R.color.sina_main_color), Screens.colourBehind(online.findViewById(R.id.tab_layout)));
        assertEquals(last, online.viewPager.getCurrentItem());

        online.detailRecordTv.performClick();
        // Screens.idle runs before the latest dialog is read, so the record dialog opened by the
        // click is the one found.
        Screens.idle();
        Dialog record = ShadowDialog.getLatestDialog();
        String times = Screens.texts(record.getWindow().getDecorView());
        assertTrue(times, times.contains("09:10") && times.contains("21:30"));
        // It is dismissed so that the popup checked later is the newest dialog, not this one.
        record.dismiss();

        // a tap on today's first bar (09:10-10:25) tells how long the star was online
        TimeLineView line = ((StarOnlineNotifyFragment) online.pagerAdapter
                .instantiateItem(online.viewPager, last)).getView().findViewById(R.id.time_line);
        // The test takes the time line as spanning the screen width over 24 hours, so 9.5 hours
        // falls inside the 09:10-10:25 bar. On a screen 1080 pixels wide, x is 9.5 / 24 * 1080 =
        // 427.5.
        float x = 9.5f / 24 * cn.com.galvevio.ent.utils.DensityUtils.getScreenWidth();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap at x.
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50, 0));
        Screens.idle();
        String popup = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(popup, popup.contains("已上线"));
    }

    @Test
    public void offlineStarShowsOffline() {
        StarOnLineNotifyActivity online = open("2000002", "周启明");
        assertEquals("离线", online.mOnlineStatusTv.getText().toString());
    }

    @Test
    public void inputOpensComposeAndItsDraftComesBack() {
        StarOnLineNotifyActivity online = open("2000001", "林一然");
        long now = SystemClock.uptimeMillis();
        // A touch down on the comment box alone must start the compose screen for a result,
        // instead of letting the user type in place.
        online.mCommentEt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Intent compose = shadowOf(online).getNextStartedActivityForResult().intent;
        assertEquals(SendCommentActivity.class.getName(), compose.getComponent().getClassName());
        // The comment id is online: followed by the star's uid.
        assertEquals("online:2000001", compose.getStringExtra("comment_id"));

        // Returning RESULT_OK with a comment extra must put that draft into the comment box.
        shadowOf(online).receiveResult(compose, Activity.RESULT_OK, new Intent().putExtra("comment", "草稿"));
        assertEquals("草稿", online.mCommentEt.getText().toString());

        // With the list at the top, the first comment row is the child right after the header
        // views, at index getHeaderViewsCount().
        View first = online.mListView.getChildAt(online.mListView.getHeaderViewsCount());
        first.findViewById(R.id.reply_tv).performClick();
        Screens.idle();
        Intent reply = shadowOf(online).getNextStartedActivityForResult().intent;
        assertEquals(SendCommentActivity.class.getName(), reply.getComponent().getClassName());
        // The reply intent must carry the draft as its comment extra and comment_type 1. The
        // default 0 given to getIntExtra only comes back if the extra is missing.
        assertEquals("草稿", reply.getStringExtra("comment"));
        assertEquals(1, reply.getIntExtra("comment_type", 0));
    }

    @Test
    public void serverDownShowsRetryThatReloads() throws Exception {
        Screens.server(false);
        final StarOnLineNotifyActivity online;
        try {
            online = Screens.launch(StarOnLineNotifyActivity.class,
                    new Intent().putExtra("star_uid", "2000003").putExtra("star_name", "韩若雪"));
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return online.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.ERROR;
                }
            });
        } finally {
            Screens.server(true);
        }
        // api is set directly to a fresh client, so the retry does not use the one kept from the
        // failed load.
        online.api = ApiClient.getService();
        visibleChild(online.mProgressLayout).performClick();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the pager and the online label are waited on, since the retry must bring
                // back the whole screen.
                return online.pagerAdapter != null && "在线".equals(online.mOnlineStatusTv.getText().toString());
            }
        });
    }
}
