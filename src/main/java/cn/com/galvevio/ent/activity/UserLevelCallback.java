/*
 * Sets the drawer's level text to "LV" followed by the response's grade, so grade 3 shows "LV3".
 * Null data leaves the text as it was, and failures are ignored.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.UserLevel;
import cn.com.galvevio.ent.model.entity.BaseJson;

class UserLevelCallback extends JsonCallback    {

    final MainDrawerListener parent;

    UserLevelCallback(MainDrawerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseJson response)  {
        handleUserLevel((UserLevel) response);
    }

    public void handleUserLevel(UserLevel response) {
        if (response.data != null) {
            parent.activity.levelTv.setText("LV" + response.data.grade);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
