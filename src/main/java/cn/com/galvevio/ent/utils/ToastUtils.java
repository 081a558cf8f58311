/*
 * Shows toasts from any thread by posting ToastShowTask or ToastShowResTask to a main-looper
 * handler. Those tasks create and reuse the shared toast field on the main thread. showFeedToast
 * builds its own custom-layout toast directly on the calling thread and does not touch the shared
 * field.
 */
package cn.com.galvevio.ent.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.R;

/**
 * toast工具类
 **/
public class ToastUtils {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread calls
     * showToast.
     */
    protected static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Package-private so the two task classes can read and replace it.
     */
    static Toast toast = null;

    public static void showFeedToast() {
        LayoutInflater inflater = LayoutInflater.from(MyApp
                .getInstance());
        View layout = inflater.inflate(R.layout.toast_feed_new, null);

        Toast toast = new Toast(MyApp.getInstance());
        toast.setDuration(Toast.LENGTH_SHORT);
        // Pinned to the top across the full width, offset 45dp downward.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, DensityUtils.dp2px(45.0F));
        toast.setView(layout);
        toast.show();
    }

    public static void showRequestFailedToast() {
        showToast("请求失败,请重试!");
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int rsid) {
        showToast(rsid, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        // Null or empty text shows nothing; the resource-id overload has no such check.
        if (!TextUtils.isEmpty(text)) {
            handler.post(new ToastShowTask(text, duration));
        }
    }

    public static void showToast(int resid, int duration) {
        handler.post(new ToastShowResTask(resid, duration));
    }


}
