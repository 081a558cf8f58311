/*
 * Loads the splash picture for SplashActivity. On a response, the content of the first OpenPic
 * data entry is loaded into mFullImgIv using the application context. Failures are ignored, so the
 * image view keeps what it already showed.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.OpenPic;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ImageLoader2;

import java.util.List;

class SplashAdCallback extends JsonCallback {
    final SplashActivity activity;

    SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        loadSplashImage((OpenPic) json);
    }

    @Override
    public void onFailure(int code, String msg) {
    }

    public void loadSplashImage(OpenPic bean) {
        List<OpenPic.DataBean> data = bean.data;
        // A null or empty list skips loading, and when several entries arrive only index 0 is
        // used.
        if (data != null && !data.isEmpty()) {
            ImageLoader2.loadImage(this.activity.getApplicationContext(), data.get(0).content, this.activity.mFullImgIv);
        }
    }
}
