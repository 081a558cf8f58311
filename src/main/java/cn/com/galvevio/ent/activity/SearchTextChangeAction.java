/*
 * Rx action that receives search-box text. Each call sends the text to the suggestion service and
 * routes the reply to SearchSuggestCallback.
 */
package cn.com.galvevio.ent.activity;

import rx.functions.Action1;

class SearchTextChangeAction implements Action1<CharSequence> {
  final SearchActivity activity;

  SearchTextChangeAction(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void call(CharSequence aBoolean) {
    requestSuggestions(aBoolean);
  }

  public void requestSuggestions(CharSequence charSequence) {
    // The text is sent as given, without trimming.
    activity.searchService.searchCore(charSequence.toString())
        .enqueue(new SearchSuggestCallback(this));
  }
}
