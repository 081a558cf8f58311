/*
 * Turns each image id in a nine-grid into a full image address and loads it into its cell.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.galvevio.ent.utils.ImageLoader2;

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

public class NineGridImageAdapter extends NineGridImageViewAdapter<String> {

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String url) {
        // The id is placed between a fixed host-and-path prefix and ".jpg"; for example, id abc
        // gives an address ending in /abc.jpg.
        ImageLoader2.display(context, "http://ww2.sinaimg.cn/bmiddle/" + url + ".jpg", imageView);
    }

}
