/*
 * Handles the server reply to a comment like: on success the row's like count shows the entity's
 * agree count plus one, and failures are ignored.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class CommentLikeCallback extends JsonCallback<BaseJson> {
    final CommentLikeClickListener parent;

    CommentLikeCallback(CommentLikeClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseJson baseJson) {
        // Computed from the entity rather than the label, so agree 4 gives 5.
        int agreeNums = parent.entity.agree + 1;
        parent.holder.setText(R.id.dianzan_tv, agreeNums + "");
    }

    @Override
    public void onFailure(int errCode, String msg) {
    }
}
