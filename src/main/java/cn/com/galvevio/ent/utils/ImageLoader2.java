/*
 * Static helpers that start a Glide request for a URL and put the result into an ImageView. Every
 * overload ends in one of the two loadImage methods, so changing those two changes all callers.
 */
package cn.com.galvevio.ent.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a URL into an ImageView through Glide, with an optional placeholder. The four names are
 * the ones the callers use for the same job.
 */
public class ImageLoader2 {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // into replaces any earlier request Glide still has running for the same view, so a reused
        // view shows only the latest URL.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // The placeholder also serves as the error image, so a failed load leaves the placeholder
        // in place.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void display(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void display(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
