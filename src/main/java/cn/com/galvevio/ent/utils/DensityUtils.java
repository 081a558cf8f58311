/*
 * Converts between dp and pixels and reports the screen size, all from the display metrics of the
 * MyApp instance, and sizes cover images from the screen width. fitView and dpToPx are other names
 * for setCoverSize and dp2px.
 */
package cn.com.galvevio.ent.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.galvevio.ent.MyApp;

/**
 * Screen size and dp/px conversion, read from the application's display metrics.
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        // Read fresh on every call, so the values follow the current configuration; after a
        // rotation, for example, width and height swap.
        return MyApp.getInstance().getResources().getDisplayMetrics();
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest integer for positive values: 11dp at
        // density 1.5 is 16.5, plus 0.5 gives 17.
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        // The same rounding in the other direction: 25px at density 1.5 is 16.67, which gives 17.
        return (int) (px / getDensity() + 0.5f);
    }

    /**
     * Cover images span the screen width at a 2:1 ratio.
     */
    public static void setCoverSize(ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            // A 1080-pixel-wide screen gives a height of 540; the width stays as the layout set
            // it. Nothing happens while the view has no layout params.
            params.height = getScreenWidth() / 2;
            imageView.setLayoutParams(params);
        }
    }

    public static void fitView(ImageView imageView) {
        setCoverSize(imageView);
    }

    /**
     * Drops the image a recycled row still shows before a new one is loaded.
     */
    public static void clear(ImageView imageView) {
        imageView.setImageDrawable(null);
    }
}
