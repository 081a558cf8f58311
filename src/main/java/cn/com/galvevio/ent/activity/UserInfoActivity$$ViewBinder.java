/*
 * Connects the user profile layout to UserInfoActivity. bind finds nine views by id through the
 * finder, casts each into its target field, and gives the birthday, job and hobbies views click
 * listeners built with this binder and the target. unbind nulls all nine fields. A missing id
 * makes the required lookup fail with the field named in its description string, so the layout
 * must contain every listed id.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.ProgressLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity$$ViewBinder<T extends cn.com.galvevio.ent.activity.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The head image is bound as a field only; no listener is attached to it here.
    view = finder.findRequiredView(source, R.id.head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.name_et, "field 'mNameEt'");
    // The description names onClick: the birthday, job and hobbies listeners serve the activity's
    // single onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.birthday_et, "field 'mBirthdayEt' and method 'onClick'");
    target.mBirthdayEt = finder.castView(view, R.id.birthday_et, "field 'mBirthdayEt'");
    view.setOnClickListener(new UserInfoBirthdayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.location_et, "field 'mLocationEt'");
    target.mLocationEt = finder.castView(view, R.id.location_et, "field 'mLocationEt'");
    view = finder.findRequiredView(source, R.id.desc_et, "field 'mDescEt'");
    target.mDescEt = finder.castView(view, R.id.desc_et, "field 'mDescEt'");
    view = finder.findRequiredView(source, R.id.job_et, "field 'mJobEt' and method 'onClick'");
    target.mJobEt = finder.castView(view, R.id.job_et, "field 'mJobEt'");
    view.setOnClickListener(new UserInfoJobClickListener(this, target));
    view = finder.findRequiredView(source, R.id.hobbies_et, "field 'mHobbiesEt' and method 'onClick'");
    target.mHobbiesEt = finder.castView(view, R.id.hobbies_et, "field 'mHobbiesEt'");
    view.setOnClickListener(new UserInfoHobbiesClickListener(this, target));
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
    view = finder.findRequiredView(source, R.id.sex_et, "field 'mSexEt'");
    target.mSexEt = finder.castView(view, R.id.sex_et, "field 'mSexEt'");
  }

  /**
   * Clears the fields only; the three click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.mHeadIv = null;
    target.mNameEt = null;
    target.mBirthdayEt = null;
    target.mLocationEt = null;
    target.mDescEt = null;
    target.mJobEt = null;
    target.mHobbiesEt = null;
    target.mProgressLayout = null;
    target.mSexEt = null;
  }
}
