/*
 * Launches the subject screen and checks that its heading and digest are shown. It then types a
 * draft and touches the comment box, which must start SendCommentActivity for a result and carry
 * the draft with it. Finally it replays an OK result carrying a new text, which must replace the
 * box's contents, so the draft makes a round trip through the other screen.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.com.galvevio.ent.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A subject (专题): title and digest, the comment box opens SendCommentActivity and takes the draft back. */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    @Test
    public void digestShowsAndTheCommentBoxHandsTheDraftOverAndBack() {
        SubjectActivity subject = Screens.launch(SubjectActivity.class);
        View screen = subject.getWindow().getDecorView();
        // Screens.texts(screen) is the failure message, so a missing string reports everything the
        // screen did show.
        assertNotNull(Screens.texts(screen), Screens.find(screen, "专题"));
        assertNotNull(Screens.texts(screen), Screens.find(screen, "专题导语 | 本期专题汇集近期的娱乐热点与幕后故事"));

        subject.mCommentEt.setText("还没写完");
        // A raw ACTION_DOWN at (1,1) is sent instead of a click, because the box opens the comment
        // screen from the touch itself.
        subject.mCommentEt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowActivity.IntentForResult started = shadowOf(subject).getNextStartedActivityForResult();
        assertEquals(SendCommentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("还没写完", started.intent.getStringExtra("comment"));
        // The request code 10 is recorded with the started intent. receiveResult below replays
        // that same intent, so onActivityResult sees request 10 with the OK code.
        assertEquals(10, started.requestCode);

        shadowOf(subject).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("comment", "写完了"));
        // The returned "comment" extra replaces the box's text as a whole.
        assertEquals("写完了", subject.mCommentEt.getText().toString());
    }
}
