/*
 * Shows one picture in a vertical scroller. The constructor adds a single ImageView child that
 * fills the width, and setImage decodes a local file into that child and scrolls back to the top.
 */
package cn.com.galvevio.ent.view.largeImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * Shows a tall picture at the full view width, scrolled vertically.
 */
public class LongImageView extends ScrollView {
    private final ImageView imageView;

    public LongImageView(Context context) {
        this(context, null);
    }

    public LongImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // With adjusted bounds, the image's height follows its aspect ratio at full width, and
        // FIT_START pins it to the top. This gives the scroller the whole height to scroll.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the picture stored at path (a local file).
     */
    public void setImage(String path) {
        // BitmapFactory.decodeFile gives null when the file cannot be decoded, and the null then
        // clears the view.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        imageView.setImageBitmap(bitmap);
        // Returns to the top, so a new picture never opens at the previous scroll offset.
        scrollTo(0, 0);
    }
}
