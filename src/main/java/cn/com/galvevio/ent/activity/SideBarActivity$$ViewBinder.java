/*
 * Connects the side drawer's layout to SideBarActivity: seven views become fields, and eleven
 * clickable ids all go to target.onClick. That method switches on the view id to decide what each
 * tap does. Only the seven fields are cleared in unbind.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.R;

public class SideBarActivity$$ViewBinder<T extends cn.com.galvevio.ent.activity.SideBarActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The arrow image and the grid form the category section. Taps on cate_ll toggle the grid and
    // swap this arrow between its down and up images.
    view = finder.findRequiredView(source, R.id.cate_arrow_iv, "field 'mCateArrowIv'");
    target.mCateArrowIv = finder.castView(view, R.id.cate_arrow_iv, "field 'mCateArrowIv'");
    view = finder.findRequiredView(source, R.id.cate_gv, "field 'mCateGv'");
    target.mCateGv = finder.castView(view, R.id.cate_gv, "field 'mCateGv'");
    // head_iv, user_name_tv and desc_tv show the stored user's picture, nick name and description.
    // They sit inside info_ll, which is shown only while logged in.
    view = finder.findRequiredView(source, R.id.head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'mInfoLl'");
    target.mInfoLl = finder.castView(view, R.id.info_ll, "field 'mInfoLl'");
    // login_tv is the counterpart of info_ll, and onResume shows exactly one of the two.
    view = finder.findRequiredView(source, R.id.login_tv, "field 'mLoginTv'");
    target.mLoginTv = finder.castView(view, R.id.login_tv, "field 'mLoginTv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'mUserNameTv'");
    target.mUserNameTv = finder.castView(view, R.id.user_name_tv, "field 'mUserNameTv'");
    // The resource id is desc_tv but the field is mDesTv. The description string repeats the field
    // name so a missing-view error points to the right member.
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'mDesTv'");
    target.mDesTv = finder.castView(view, R.id.desc_tv, "field 'mDesTv'");
    // From here on the ids are bound only for clicks, not as fields, so each found view is used
    // just to attach a listener.
    view = finder.findRequiredView(source, R.id.star_bt, "method 'onClick'");
    // Each listener is a DebouncingOnClickListener, which ignores a second click arriving before
    // the main thread has handled the first. A double tap therefore starts at most one activity.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // back_iv finishes the drawer, the same as the system back key.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // cate_ll starts nothing. It only shows or hides the category grid.
    view = finder.findRequiredView(source, R.id.cate_ll, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // user_info_ll opens the profile screen when logged in and the login screen otherwise.
    view = finder.findRequiredView(source, R.id.user_info_ll, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // journey_bt, attention_tv, like_tv, setting_tv, topic_bt and msg_tv each lead to one fixed
    // screen through the Intent built in onClick.
    view = finder.findRequiredView(source, R.id.journey_bt, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attention_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.like_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_bt, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // rank_bt opens its page through WebViewForRankActivity.start, not through the shared Intent
    // path.
    view = finder.findRequiredView(source, R.id.rank_bt, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven field references are cleared here. The click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mCateArrowIv = null;
    target.mCateGv = null;
    target.mHeadIv = null;
    target.mInfoLl = null;
    target.mLoginTv = null;
    target.mUserNameTv = null;
    target.mDesTv = null;
  }
}
