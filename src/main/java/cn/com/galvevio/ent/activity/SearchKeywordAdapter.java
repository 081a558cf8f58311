/*
 * Adapter for suggestion rows that highlights the first occurrence of the current keyword in each
 * suggestion in red.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;

class SearchKeywordAdapter extends DefaultAdapter<String> {
  final SearchActivity activity;

  SearchKeywordAdapter(SearchActivity activity, Context context, int resId) {
    super(context, resId);
    this.activity = activity;
  }

  @Override protected void convert(int viewType, ViewHolder holder, int position, String s) {
    // When the keyword is null or empty, no text is set on the row.
    if (!TextUtils.isEmpty(activity.keyword)) {
      // indexOf is case-sensitive and finds only the first match. For example, keyword "ab" in
      // "xabab" gives start 1 and colors characters 1 to 2.
      int start = s.indexOf(activity.keyword);
      SpannableStringBuilder builder = new SpannableStringBuilder(s);
      if (start >= 0) {
        // 0xFFFF0000 is opaque red in ARGB form.
        ForegroundColorSpan span = new ForegroundColorSpan(0xFFFF0000);
        builder.setSpan(span, start, start + activity.keyword.length(),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      } else {
        builder.clearSpans();
      }
      holder.setText(R.id.keyword_tv, builder);
    }
  }
}
