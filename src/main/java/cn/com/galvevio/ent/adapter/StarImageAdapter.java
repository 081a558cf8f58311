/*
 * Supplies images to a NineGridImageView. Each cell loads the Img's img url with ImageLoader2, and
 * a tap runs the base click handling and then opens ImageStarActivity with the full list and the
 * tapped index.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.galvevio.ent.activity.ImageStarActivity;
import cn.com.galvevio.ent.model.StarInfo;
import cn.com.galvevio.ent.utils.ImageLoader2;

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarImageAdapter extends NineGridImageViewAdapter<StarInfo.Img> {

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, StarInfo.Img img) {
        ImageLoader2.displayImage(context, img.img, imageView);
    }

    @Override
    public void onItemImageClick(Context context, int i, List<StarInfo.Img> list) {
        super.onItemImageClick(context, i, list);
        // The list must be an ArrayList at runtime, or this cast throws.
        ImageStarActivity.start(context, (ArrayList) list, i);
    }
}
