/*
 * Wires the settings layout to SettingActivity. Two text views and two rows are stored in fields,
 * and five rows get click listeners built with this binder and the activity. clear_cache_ll, about
 * and notify_ll are looked up only to attach their listeners and are not kept, which is why unbind
 * clears just four fields.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

    public SettingActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        t.mCacheSizeTv = (TextView) finder.castView(finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.cache_size_tv, "field 'mCacheSizeTv'"), cn.com.galvevio.ent.R.id.cache_size_tv, "field 'mCacheSizeTv'");
        t.mloginTv = (TextView) finder.castView(finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.login_tv, "field 'mloginTv'"), cn.com.galvevio.ent.R.id.login_tv, "field 'mloginTv'");
        // feed_ll and logout_ll are both stored and clickable, so each uses one view for the
        // look-up, the cast into the field and setOnClickListener.
        View view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.feed_ll, "field 'mFeedLl' and method 'onClick'");
        t.mFeedLl = (LinearLayout) finder.castView(view, cn.com.galvevio.ent.R.id.feed_ll, "field 'mFeedLl'");
        view.setOnClickListener(new SettingFeedBackClickListener(this, t));
        view = finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.logout_ll, "field 'mLogoutLl' and method 'onClick'");
        t.mLogoutLl = (LinearLayout) finder.castView(view, cn.com.galvevio.ent.R.id.logout_ll, "field 'mLogoutLl'");
        view.setOnClickListener(new SettingLogoutClickListener(this, t));
        ((View) finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.clear_cache_ll, "method 'onClick'")).setOnClickListener(new SettingClearCacheClickListener(this, t));
        ((View) finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.about, "method 'onClick'")).setOnClickListener(new SettingAboutClickListener(this, t));
        ((View) finder.findRequiredView(obj, cn.com.galvevio.ent.R.id.notify_ll, "method 'onClick'")).setOnClickListener(new SettingClickListener(this, t));
    }

    @Override
    public void unbind(T t) {
        // Any listeners attached in bind remain on the views after unbind.
        t.mCacheSizeTv = null;
        t.mloginTv = null;
        t.mFeedLl = null;
        t.mLogoutLl = null;
    }
}
