/*
 * Binds StarPageActivity views by id and wires their click listeners. bind finds each required
 * view, casts it into its field, and attaches listeners to the back button, the follow button and
 * the share icon. The share icon has no field and is looked up only to attach its listener. unbind
 * nulls the seven fields but leaves the listeners in place.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StarPageActivity$$ViewBinder<T extends StarPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so the layout must contain every one of these ids. The string
        // is the description used in the failure message.
        view = finder.findRequiredView(source, R.id.ptr_layout, "field 'mPrtLayout'");
        target.mPrtLayout = finder.castView(view, R.id.ptr_layout, "field 'mPrtLayout'");
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        // The message names both the field and onClick, matching the ids listed in the activity's
        // OnClick annotation.
        view = finder.findRequiredView(source, R.id.title_left_bt, "field 'mTitleLeftBt' and method 'onClick'");
        target.mTitleLeftBt = finder.castView(view, R.id.title_left_bt, "field 'mTitleLeftBt'");
        view.setOnClickListener(new BackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.attention_tv, "field 'mAttentionTv' and method 'onClick'");
        target.mAttentionTv = finder.castView(view, R.id.attention_tv, "field 'mAttentionTv'");
        view.setOnClickListener(new AttentionClickListener(this, target));
        view = finder.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
        target.mTitleRl = finder.castView(view, R.id.title_rl, "field 'mTitleRl'");
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
        view = finder.findRequiredView(source, R.id.title_center_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.title_center_tv, "field 'mTitleTv'");
        // Only a listener is attached here, so there is no field to assign in bind or to clear in
        // unbind.
        view = finder.findRequiredView(source, R.id.share_iv, "method 'onClick'");
        view.setOnClickListener(new StarPageClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mPrtLayout = null;
        target.mListView = null;
        target.mTitleLeftBt = null;
        target.mAttentionTv = null;
        target.mTitleRl = null;
        target.mProgressLayout = null;
        target.mTitleTv = null;
    }
}
