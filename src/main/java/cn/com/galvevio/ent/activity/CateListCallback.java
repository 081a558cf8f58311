/*
 * Replaces every item in the main activity's category adapter with the category list from a JSON
 * response. Failures are ignored and leave the adapter's items unchanged.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.MainCateList;
import cn.com.galvevio.ent.model.entity.BaseJson;

import java.util.List;

class CateListCallback extends JsonCallback    {

    final MainActivity activity;

    CateListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        handleCateList((MainCateList) response);
    }

    /**
     * The cast in onResponse means any other response type throws ClassCastException before
     * reaching here.
     */
    public void handleCateList(MainCateList response) {
        List<MainCateList.DataBean> items = response.data;
        activity.cateAdapter.replaceAll(items);
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
