/*
 * When a like request succeeds, switches the bottom like icon to the liked drawable and records
 * is_like as 1 on the activity's like data. A failed request changes neither the icon nor the
 * flag.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class ArticleLikeCallback extends JsonCallback<BaseJson> {

    final ArticleContentActivity activity;

    ArticleLikeCallback(ArticleContentActivity activity,boolean b) {
        super(b);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        activity.mLikeIv.setImageResource(R.drawable.ic_bottom_liked);
        activity.mLikeData.is_like = 1;
    }

    @Override
    public void onFailure(int statusCode, String result) {

    }
}
