/*
 * Drives the feedback screen through Robolectric with a logged-in user. Text typed into the box is
 * sent by the keyboard's send action. The first test waits for the screen to finish and then
 * checks the server's toast. With no text, the same action only shows a refusal toast and the
 * screen stays open.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Feedback sent with the keyboard's send key to user/feedback; empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void sendingShowsTheServerAnswerAndCloses() {
        Screens.login();
        final FeedBackActivity feedback = Screens.launch(FeedBackActivity.class);
        feedback.mContentEt.setText("希望多一些电影资讯");
        // Sending is started through the editor action with IME_ACTION_SEND, not through a button.
        feedback.mContentEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The request answers asynchronously, so the toast is read only once the activity has
        // begun finishing.
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyTextIsNotSent() {
        Screens.login();
        FeedBackActivity feedback = Screens.launch(FeedBackActivity.class);
        feedback.mContentEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // No finish is expected here, so there is no condition to wait on. The fixed settle lets
        // pending work run before the test checks the refusal toast and that the screen is still
        // open.
        Screens.settle(300);
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
