/*
 * Filters search-box text changes. It stores the trimmed text as the keyword and lets the change
 * through only if that keyword is non-empty. For empty input it restores the content view and
 * shows the hot-word and history panel instead.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.View;

import cn.com.galvevio.ent.view.ProgressLayout;

import rx.functions.Func1;

class SearchKeywordFilter implements Func1<CharSequence, Boolean> {
  final SearchActivity activity;

  SearchKeywordFilter(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public Boolean call(CharSequence charSequence) {
    String input = charSequence.toString();
    // The keyword is updated even for input that is filtered out; for example, "  " sets it to "".
    activity.keyword = input.trim();
    if (TextUtils.isEmpty(activity.keyword)) {
      // showContent is called only when the layout is in some other state.
      if (activity.mProgressLayout.getCurrentState() != ProgressLayout.LAYOUT_TYPE
          .CONTENT) {
        activity.mProgressLayout.showContent();
      }
      activity.mHotHistoryLl.setVisibility(View.VISIBLE);
      return false;
    }
    return true;
  }
}
