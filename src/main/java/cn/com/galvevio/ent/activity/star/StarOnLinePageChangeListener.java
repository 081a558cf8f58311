/*
 * Tracks the selected page of the online-notify pager. It shows and enables the detail-record view
 * only when the selected entry's online list is non-empty. The scroll callbacks are left empty.
 */
package cn.com.galvevio.ent.activity.star;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.galvevio.ent.model.entity.OnlineEntity;
import cn.com.galvevio.ent.utils.ListUtils;

class StarOnLinePageChangeListener implements ViewPager.OnPageChangeListener {

    final StarOnLineNotifyActivity activity;

    StarOnLinePageChangeListener(StarOnLineNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.selectedPosition = position;
        // The selected position indexes activity.onlineList directly, so the pager's pages must
        // follow that list's order. When the list is empty the view is disabled and set to GONE,
        // so it takes no layout space.
        if (ListUtils.isEmpty(((OnlineEntity) activity.onlineList.get(activity.selectedPosition)).online)) {
            activity.detailRecordTv.setEnabled(false);
            activity.detailRecordTv.setVisibility(View.GONE);
        } else {
            activity.detailRecordTv.setEnabled(true);
            activity.detailRecordTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
