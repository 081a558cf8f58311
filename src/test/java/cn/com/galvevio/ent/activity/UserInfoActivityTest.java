/*
 * Tests the profile editor against the test server, using the second test account's token. The
 * loaded helper launches the screen and waits until editInfo has arrived. The birthday is picked
 * in a DatePickerDialog, while job and hobbies each go through a TagsActivity launched from the
 * intent the profile recorded. giveBack then passes that picker's result back to the profile
 * screen. Saving is confirmed twice, by the success toast and by reading the profile back through
 * the API.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.model.entity.UserEntity;
import cn.com.galvevio.ent.utils.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile: shown from user/edit, birthday, job and hobbies picked, saved with user/deal_edit. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Test
    public void editBirthdayJobAndHobbiesThenSave() throws Exception {
        // The token is saved before launch so that the screen's requests use the second test
        // account.
        UserPrefs.saveToken("test-token-2");
        final UserInfoActivity info = loaded();

        Screens.click(info.mBirthdayEt);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the field shows 1995-03-07,
        // zero-padded.
        picker.updateDate(1995, 2, 7);
        Screens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1995-03-07", info.mBirthdayEt.getText().toString());

        Screens.click(info.mJobEt);
        // The picker starts from the exact intent the job field sent, so it sees the same extras.
        TagsActivity jobs = Screens.launch(TagsActivity.class, Screens.nextStarted());
        Screens.click(jobs.mTagLayout, "工程师");
        // Picking a job closes TagsActivity after one tap, with no confirm button; giveBack
        // asserts that the activity is finishing.
        giveBack(info, jobs);
        assertEquals("工程师", info.mJobEt.getText().toString());

        Screens.click(info.mHobbiesEt);
        TagsActivity hobbies = Screens.launch(TagsActivity.class, Screens.nextStarted());
        Screens.click(hobbies.mTagLayout, "电影");
        Screens.click(hobbies.mTagLayout, "旅行");
        // Hobbies allow several tags and are only returned when the confirm button is pressed.
        Screens.click(hobbies.getWindow().getDecorView(), "确定");
        giveBack(info, hobbies);

        Screens.click(info.getWindow().getDecorView(), "完成");
        // The toast is compared with the string resource, so the test follows whatever wording the
        // app uses.
        final String saved = RuntimeEnvironment.getApplication().getString(R.string.tip_modify_userinfo_suc);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Reading the profile back through the API checks what the server stored, not what the
        // form shows.
        UserEntity user = ApiClient.getService().getUserEditInfo("test-token-2").execute().body().data.user_info;
        assertEquals("1995-03-07", user.birthday);
        assertEquals("工程师", user.job);
        assertEquals(Arrays.asList("电影", "旅行"), user.interest);
    }

    @Test
    public void aBirthdayAfterTodayIsNotTaken() {
        UserPrefs.saveToken("test-token-2");
        UserInfoActivity info = loaded();
        String before = info.mBirthdayEt.getText().toString();
        Screens.click(info.mBirthdayEt);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow is computed from the device clock, so the picked date is in the future whenever
        // the test runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        Screens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The future date is refused and the field keeps its earlier text.
        assertEquals(before, info.mBirthdayEt.getText().toString());
    }

    @Test
    public void hobbiesStopAtFive() {
        // Here TagsActivity is launched from a hand-built intent: a title, plus the loaded
        // profile's current hobbies under "list".
        Intent intent = new Intent();
        intent.putExtra("title", "兴趣");
        UserPrefs.saveToken("test-token-2");
        UserInfoActivity info = loaded();
        intent.putExtra("list", info.editInfo.interest);
        TagsActivity tags = Screens.launch(TagsActivity.class, intent);
        // Six tags are tapped, one more than the limit.
        for (String hobby : new String[]{"电影", "音乐", "综艺", "电视剧", "动漫", "旅行"}) {
            Screens.click(tags.mTagLayout, hobby);
        }
        Screens.click(tags.getWindow().getDecorView(), "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        // The result comes back as one comma-joined string under "value", holding only the first
        // five tags tapped.
        assertEquals("电影,音乐,综艺,电视剧,动漫", shadowOf(tags).getResultIntent().getStringExtra("value"));
        assertTrue(tags.isFinishing());
    }

    /**
     * Launches the profile and waits for editInfo. The name and sex checks confirm the fields were
     * filled from the second test account, so callers must save that token first.
     */
    private static UserInfoActivity loaded() {
        final UserInfoActivity info = Screens.launch(UserInfoActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.editInfo != null;
            }
        });
        assertEquals("追剧达人", info.mNameEt.getText().toString());
        assertEquals("男", info.mSexEt.getText().toString());
        return info;
    }

    /**
     * Passes the picker's result code and intent to the caller as if its request had returned. The
     * intent names TagsActivity so that it matches the request the caller started.
     */
    private static void giveBack(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(new Intent(caller, TagsActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
