/*
 * Handles the Enter key in the search box. A trimmed, non-empty keyword is stored and run through
 * searchAndRecord. An empty one shows a toast saying the keyword cannot be empty.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.com.galvevio.ent.utils.ToastUtils;

class SearchKeyListener implements View.OnKeyListener {
  final SearchActivity activity;

  SearchKeyListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
    boolean handled = false;
    // Only key-down is acted on, so the matching key-up does not search a second time. Any Enter
    // key-down is consumed; every other event returns false and reaches the edit text.
    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
      // Trimming means "  abc " is searched as "abc", and input of only spaces counts as empty.
      String keyword = activity.mSearchEt.getText().toString().trim();
      if (!TextUtils.isEmpty(keyword)) {
        activity.keyword = keyword;
        activity.searchAndRecord();
      } else {
        ToastUtils.showToast("关键字不能为空!");
      }
      handled = true;
    }
    return handled;
  }
}
