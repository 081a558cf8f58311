/*
 * Shows and edits the signed-in user's profile: the stored user, a birthday picker, and job and
 * hobby choices made in TagsActivity. loadData fetches the editable option lists through
 * UserInfoLoadCallback, and initEmpty turns the user's current job and interests into sets of
 * indices into those lists. These sets go to TagsActivity as pre-checked positions. They are
 * replaced by the positions it returns under request codes 5 and 6, and the returned text is shown
 * in the matching field. The right title button hands saving to UserInfoSaveListener.
 */
package cn.com.galvevio.ent.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.model.UserEditInfo;
import cn.com.galvevio.ent.model.entity.JobInterEneity;
import cn.com.galvevio.ent.model.entity.UserEntity;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ProgressLayout;

import com.lzy.imagepicker.ui.ImageGridActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.head_iv)
    CircleImageView mHeadIv;
    @Bind(R.id.name_et)
    TextView mNameEt;
    @Bind(R.id.sex_et)
    TextView mSexEt;
    @Bind(R.id.birthday_et)
    TextView mBirthdayEt;
    @Bind(R.id.location_et)
    TextView mLocationEt;
    @Bind(R.id.desc_et)
    TextView mDescEt;
    @Bind(R.id.job_et)
    TextView mJobEt;
    @Bind(R.id.hobbies_et)
    TextView mHobbiesEt;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    UserEntity user;
    Calendar birthdayCalendar;
    /**
     * Starting values for the date picker; month is zero-based as DatePickerDialog expects, so 0
     * is January.
     */
    int year = 1960, month = 0, day = 1;
    UserEditInfo.DataBean editInfo;
    /**
     * Request code for the image picker; the job and hobby screens use 5 and 6.
     */
    private static final int REQUEST_CODE_HEAD = 100;
    Calendar calendar;
    /**
     * Indices into editInfo.job and editInfo.interest, not ids; null until initEmpty runs or a
     * result arrives.
     */
    private HashSet<Integer> checkedJobs;
    private HashSet<Integer> checkedHobbies;
    ApiService service;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {
        user = UserPrefs.getUser();
        birthdayCalendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        service = ApiClient.getService();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleCenter("个人资料");
        setTitleBack();
        setRightTv("完成", new UserInfoSaveListener(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        mProgressLayout.showLoading();
        service.getUserEditInfo(UserPrefs.getToken()).enqueue(new UserInfoLoadCallback(this));
    }

    /**
     * Does nothing without editInfo. The user's job marks at most one index, the first option
     * whose content equals it, and each user interest marks the first matching option. With
     * options x, y, z and a user holding z and x, checkedHobbies becomes {2, 0}. Existing sets are
     * cleared and reused rather than replaced.
     */
    final void initEmpty() {
        if (editInfo != null) {
            if (checkedJobs == null) {
                checkedJobs = new HashSet<>();
            } else {
                checkedJobs.clear();
            }
            ArrayList<JobInterEneity> jobs = editInfo.job;
            String userJob = user.job;
            for (int i = 0; i < jobs.size(); i++) {
                JobInterEneity job = jobs.get(i);
                if (TextUtils.equals(userJob, job.content)) {
                    checkedJobs.add(i);
                    break;
                }
            }

            if (checkedHobbies == null) {
                checkedHobbies = new HashSet<>();
            } else {
                checkedHobbies.clear();
            }
            ArrayList<JobInterEneity> hobbies = editInfo.interest;
            List<String> hobbiesUser = user.interest;
            // User interests with no matching option are skipped, so the set can be smaller than
            // the user's list.
            for (int i = 0; i < hobbiesUser.size(); i++) {
                String hb = hobbiesUser.get(i);
                for (int j = 0; j < hobbies.size(); j++) {
                    JobInterEneity hobby = hobbies.get(j);
                    if (TextUtils.equals(hb, hobby.content)) {
                        checkedHobbies.add(j);
                        break;
                    }
                }
            }
        }
    }

    @OnClick({R.id.birthday_et, R.id.job_et, R.id.hobbies_et})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_iv:
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_HEAD);
                break;
            case R.id.birthday_et:
                // The picker opens on the year, month and day fields, not on birthdayCalendar;
                // BirthdayDateSetListener receives the chosen date.
                DatePickerDialog picker = new DatePickerDialog(context, new BirthdayDateSetListener(this),
                        year, month, day);
                picker.show();
                break;
            case R.id.job_et:
                Intent intent = new Intent(context, TagsActivity.class);
                intent.putExtra("title", "职业");
                // editInfo must already be loaded, since its option list is sent as the list
                // extra.
                intent.putExtra("list", editInfo.job);
                // Positions are sent only when some are checked, so TagsActivity gets no check_pos
                // extra for an empty or null set.
                if (!ListUtils.isEmpty(checkedJobs)) {
                    intent.putExtra("check_pos", checkedJobs);
                }
                startActivityForResult(intent, 5);
                break;
            case R.id.hobbies_et:
                Intent intent2 = new Intent(context, TagsActivity.class);
                intent2.putExtra("title", "兴趣");
                intent2.putExtra("list", editInfo.interest);
                if (!ListUtils.isEmpty(checkedHobbies)) {
                    intent2.putExtra("check_pos", checkedHobbies);
                }
                startActivityForResult(intent2, 6);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results leave the sets and fields unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 5) {
                HashSet<Integer> check = (HashSet<Integer>) data.getSerializableExtra("check_pos");
                // The returned set replaces the old one outright, null included when the extra is
                // missing, and the field shows the returned text or is cleared.
                checkedJobs = check;
                String selectedTags = data.getStringExtra("value");
                if (!TextUtils.isEmpty(selectedTags)) {
                    mJobEt.setText(selectedTags);
                } else {
                    mJobEt.setText("");
                }
            } else if (requestCode == 6) {
                HashSet<Integer> check = (HashSet<Integer>) data.getSerializableExtra("check_pos");
                checkedHobbies = check;
                String selectedTags = data.getStringExtra("value");
                if (!TextUtils.isEmpty(selectedTags)) {
                    mHobbiesEt.setText(selectedTags);
                } else {
                    mHobbiesEt.setText("");
                }
            }
        }
    }

    @Override
    protected String getPageName() {
        return "我的个人资料";
    }
}
