/*
 * A ButterKnife binder that looks up the banner view in the source, casts it into
 * WhatsNewActivity's mBanner field, and sets that field back to null on unbind.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.banner.WhatNewBanner;

public class WhatsNewActivity$$ViewBinder<T extends WhatsNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing banner view makes ButterKnife raise an error naming mBanner.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
  }

  @Override public void unbind(T target) {
    target.mBanner = null;
  }
}
