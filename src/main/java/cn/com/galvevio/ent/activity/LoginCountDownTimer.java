/*
 * Login timeout: ticks do nothing. If the timer is not cancelled before the duration given to the
 * constructor elapses, it toasts a retry message and finishes the login activity.
 */
package cn.com.galvevio.ent.activity;

import android.os.CountDownTimer;

import cn.com.galvevio.ent.utils.ToastUtils;

class LoginCountDownTimer extends CountDownTimer    {

    final LoginActivity activity;

    LoginCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ToastUtils.showToast("登录失败,请重试!");
        activity.finish();
    }
}
