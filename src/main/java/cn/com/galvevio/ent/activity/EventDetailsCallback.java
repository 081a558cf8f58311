/*
 * Handles the event-details reply. A reply with data.info shows the content and fills the page
 * through bindInfo. A reply missing any of those levels shows the empty state. A failed request
 * shows a network-error view whose retry button reloads through EventRetryClickListener.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.JoyInfo;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ToastUtils;

class EventDetailsCallback extends JsonCallback {
    final EventDetailsActivity activity;

    EventDetailsCallback(EventDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        JoyInfo info = (JoyInfo) json;
        showDetails(info);
    }

    public void showDetails(JoyInfo info) {


        if (info == null || info.data == null || info.data.info == null) {
            // Code -6 also shows the server message as a toast and finishes the activity, and
            // showNone still runs afterwards.
            if (info != null && info.code==-6) {
                ToastUtils.showToast(String.valueOf(info.msg));
               activity.finish();

            }
            activity.mProgressLayout.showNone();
        } else {
            activity.mProgressLayout.showContent();
            activity.bindInfo(info);
        }

    }


    @Override
    public void onFailure(int i, String msg) {

        activity.mProgressLayout.showNetError(new EventRetryClickListener(this));
    }
}
