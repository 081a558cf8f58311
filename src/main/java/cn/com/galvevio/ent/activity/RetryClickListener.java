/*
 * Retry button handler. It shows the loading state on the activity's progress layout, then reloads
 * data through the activity held by the NewsCallback.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class RetryClickListener
  implements View.OnClickListener
{
  final NewsCallback parent;
  
  RetryClickListener(NewsCallback newsCallback)
  {
    parent = newsCallback;
  }
  
  @Override
  public void onClick(View v)
  {
	  parent.activity.mProgressLayout.showLoading();
	  parent.activity.loadData();
  }
}
