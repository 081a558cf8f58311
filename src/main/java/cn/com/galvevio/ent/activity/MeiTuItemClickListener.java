/*
 * Opens the image browser for a tapped gallery item, passing its wap_url, id and name. It expects
 * the adapter to return a non-null MeiTuEntity at the tapped position.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.entity.MeiTuEntity;

class MeiTuItemClickListener implements AdapterView.OnItemClickListener {
  final MeiTuActivity activity;

  MeiTuItemClickListener(MeiTuActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    MeiTuEntity entity = (MeiTuEntity) adapterView.getAdapter().getItem(i);
    ImageBrowserActivity.start(activity.context, entity.wap_url, entity.id, entity.name);
  }
}
