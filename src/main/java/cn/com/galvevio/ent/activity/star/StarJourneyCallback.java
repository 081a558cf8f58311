/*
 * Fills StarJourneyListActivity from an event-list response. A non-empty list replaces the
 * adapter's items and shows the content. An empty list shows the empty state with a
 * journey-specific tip in place of the default text. A failed request shows a network error with a
 * retry listener built from this callback.
 */
package cn.com.galvevio.ent.activity.star;

import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.EventList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ListUtils;

class StarJourneyCallback extends JsonCallback {

    final StarJourneyListActivity activity;

    StarJourneyCallback(StarJourneyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        handleEventList((EventList) response);
    }

    public void handleEventList(EventList eventList) {
        activity.journeyList = eventList.data;
        if (!ListUtils.isEmpty(activity.journeyList)) {
            activity.mProgressLayout.showContent();
            activity.adapter.replaceAll(activity.journeyList);

        } else {
            activity.mProgressLayout.showNone();
            // The empty-state text view is looked up inside the progress layout and may be absent,
            // so the tip is set only when it is found.
            TextView tvNone = (TextView) activity.mProgressLayout.findViewById(R.id.none_content_tv);
            if (tvNone != null) {
                tvNone.setText(R.string.star_journey_none_content_tip);
            }
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        activity.mProgressLayout.showNetError(new StarJourneyRetryListener(this));
    }
}
