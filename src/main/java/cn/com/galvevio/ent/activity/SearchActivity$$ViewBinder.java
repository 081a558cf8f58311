/*
 * Finds each view SearchActivity needs in its layout, casts it to the field's declared type and
 * stores it, failing with an error that names the field if a required view is missing or of the
 * wrong type. The clear and close buttons share one debounced path into the activity's onClick.
 * Touches on the main layout go to onTouch. unbind clears every stored view field.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.FlowTagLayout;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

public class SearchActivity$$ViewBinder<T extends cn.com.galvevio.ent.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    // castView checks the type, so a search_et that is not an EditText fails here at binding
    // rather than at first use.
    target.mSearchEt = finder.<EditText>castView(view, R.id.search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.clear_iv, "field 'mClearIv' and method 'onClick'");
    target.mClearIv = finder.<ImageView>castView(view, R.id.clear_iv, "field 'mClearIv'");
    // The clear and close buttons both reach the same onClick, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_close_tv, "field 'mSearchCloseTv' and method 'onClick'");
    target.mSearchCloseTv = finder.<TextView>castView(view, R.id.search_close_tv, "field 'mSearchCloseTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tag_group, "field 'mTagGroup'");
    target.mTagGroup = finder.<FlowTagLayout>castView(view, R.id.tag_group, "field 'mTagGroup'");
    view = finder.findRequiredView(source, R.id.history_lv, "field 'mHistoryLv'");
    target.mHistoryLv = finder.<ListView>castView(view, R.id.history_lv, "field 'mHistoryLv'");
    view = finder.findRequiredView(source, R.id.result_lv, "field 'mResultLv'");
    target.mResultLv = finder.<ListViewFinal>castView(view, R.id.result_lv, "field 'mResultLv'");
    // The relate_lv view fills the field named mSuguestLv; the id and the field name differ.
    view = finder.findRequiredView(source, R.id.relate_lv, "field 'mSuguestLv'");
    target.mSuguestLv = finder.<ListView>castView(view, R.id.relate_lv, "field 'mSuguestLv'");
    view = finder.findRequiredView(source, R.id.hot_history_ll, "field 'mHotHistoryLl'");
    target.mHotHistoryLl = finder.<LinearLayout>castView(view, R.id.hot_history_ll, "field 'mHotHistoryLl'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.<ProgressLayout>castView(view, R.id.progress_layout, "field 'mProgressLayout'");
    // main_layout is looked up only to attach its touch listener and is not stored on the
    // activity.
    view = finder.findRequiredView(source, R.id.main_layout, "method 'onTouch'");
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(
          android.view.View p0, 
          android.view.MotionEvent p1) {
          // Passes the activity's result back to the listener; false leaves the touch unconsumed,
          // so the layout's own touch handling still runs.
          return target.onTouch();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears all nine stored view fields; the listeners set in bind stay on their views.
    target.mSearchEt = null;
    target.mClearIv = null;
    target.mSearchCloseTv = null;
    target.mTagGroup = null;
    target.mHistoryLv = null;
    target.mResultLv = null;
    target.mSuguestLv = null;
    target.mHotHistoryLl = null;
    target.mProgressLayout = null;
  }
}
