/*
 * Covers the system message list as seen by two test accounts. The first test follows a tap into
 * MsgInfoActivity, launched from the recorded intent, and waits for the content loaded by id. The
 * second test deletes a message as the second account. It takes a title from page 1 of the server
 * list, long-presses that row and confirms in the dialog. It then checks that the title is gone
 * from both the list and the server.
 */
package cn.com.galvevio.ent.activity.msg;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.model.SystemMsg;
import cn.com.galvevio.ent.utils.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** System messages from user_info/system_list: a tap shows the message, a long press deletes it. */
@RunWith(RobolectricTestRunner.class)
public class SysMsgActivityTest {

    @Test
    public void aTapShowsTheMessage() {
        Screens.login();
        SysMsgActivity list = Screens.launch(SysMsgActivity.class);
        Screens.row(list.mListView, "等级规则更新");
        Screens.clickRow(list.mListView, "等级规则更新");
        Intent next = Screens.nextStarted();
        assertEquals(MsgInfoActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the message id as a string extra, here 602.
        assertEquals("602", next.getStringExtra("id"));

        final MsgInfoActivity info = Screens.launch(MsgInfoActivity.class, next);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The content comes from a separate load by id, so the test waits on the text and
                // only then checks the title.
                return info.mContentTv.getText().toString().equals("每日登录、评论、点赞都能获得积分。");
            }
        });
        assertEquals("等级规则更新", info.mTitleTv.getText().toString());
    }

    @Test
    public void aLongPressDeletesTheMessage() throws Exception {
        UserPrefs.saveToken("test-token-2");
        List<SystemMsg.DataBean> before = ApiClient.getService().getSystemMessages("test-token-2", 1).execute().body().data;
        // The last entry on page 1 is the one deleted. The later checks match by title, so that
        // title must be unique on the page.
        final String title = before.get(before.size() - 1).title;
        final SysMsgActivity list = Screens.launch(SysMsgActivity.class);
        View row = Screens.row(list.mListView, title);
        int position = list.mListView.getPositionForView(row);
        // The long-click listener is called directly, with the row's position passed as both
        // position and id.
        list.mListView.getOnItemLongClickListener().onItemLongClick(list.mListView, row, position, position);
        // The delete option is found by its text in the most recent dialog, and clicking it
        // confirms the deletion.
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Screens.texts(list.mListView).contains(title);
            }
        });
        // Page 1 of the server list is read again, and none of its titles may match the deleted
        // one.
        for (SystemMsg.DataBean left : ApiClient.getService().getSystemMessages("test-token-2", 1).execute().body().data) {
            assertFalse(title.equals(left.title));
        }
    }
}
