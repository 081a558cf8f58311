/*
 * Adapts Retrofit's callback to response bodies that extend BaseJson, splitting them into a
 * success hook and a failure hook that takes a numeric code. The body's success flag picks the
 * branch, optional toasts show the server message, and code -4 opens the login screen. A missing
 * body becomes code -8, and a transport error becomes -9.
 */
package cn.com.galvevio.ent.api;

import android.content.Intent;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.activity.LoginActivity;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.LogUtils;
import cn.com.galvevio.ent.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *			客户端返回回调
 */
public abstract class JsonCallback<T extends BaseJson> implements Callback<T> {
    /**
     * Defaults are: success toasts off, error toasts on, and the login redirect on.
     */
    private boolean showMsg;
    private boolean showErrorMsg = true;
    private boolean needLogin = true;

    public JsonCallback(){

    }

    public JsonCallback(boolean showMsg){
        this.showMsg = showMsg;
    }

    public JsonCallback(boolean showMsg, boolean needLogin){
        this.showMsg = showMsg;
        this.needLogin = needLogin;
    }

    public JsonCallback(boolean showMsg, boolean showErrorMsg, boolean needLogin){
        this.showMsg = showMsg;
        this.showErrorMsg = showErrorMsg;
        this.needLogin = needLogin;
    }

    public abstract void onResponse(T t);

    public abstract void onFailure(int code, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The body is also null for non-2xx responses, so HTTP errors land in the -8 branch.
        T t = response.body();
        if(t != null) {
            if(t.isSuccess()) {
                onResponse(t);
                if(showMsg) {
                    ToastUtils.showToast(t.msg);
                }
            } else {
                // The subclass hook runs before the toast and the login redirect.
                onFailure(t.code, t.msg);
                if(showErrorMsg) {
                    ToastUtils.showToast(t.msg);
                }
                //-4: 需要重新登录
                if(t.code == -4 && needLogin) {
                    Intent intent = new Intent(MyApp.getInstance(), LoginActivity.class);
                    // This flag is required because the activity is started from the application
                    // context, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getInstance().startActivity(intent);
                }
            }
        } else {

            onFailure(-8, "数据错误!");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network and parsing failures arrive here, and the message may be null.
        onFailure(-9, t.getMessage());
        LogUtils.logError("code:-9:" + t.getMessage());
    }

}
