/*
 * Lets the image picker library load local pictures through Glide at the size it asks for. Disk
 * and memory caching are both turned off, so each display decodes the file again.
 */
package cn.com.galvevio.ent.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)                             //配置上下文
                .load("file://" + path)      //设置图片路径
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)           //跳过硬盘缓存
                .skipMemoryCache(true)//跳过内存缓存
                .into(new GlideImageTarget(this, imageView, imageView));
    }

    @Override
    public void clearMemoryCache() {
    }
}
