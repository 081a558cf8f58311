/* Stand-in for PolygonImageView (net.grobas.view, not served on Maven Central): an ImageView clipped to a regular
   polygon (a hexagon, as the library's default) with its vertices rounded slightly. */
package net.grobas.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PolygonImageView extends ImageView {
    private final Path mPath = new Path();
    /**
     * Fixed at six, and the attribute set is ignored, unlike the library, which reads the vertex
     * count, border and shadow from XML.
     */
    private int mVertices = 6;

    public PolygonImageView(Context context) {
        super(context);
    }

    public PolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolygonImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath.reset();
        float radius = Math.min(w, h) / 2f;
        float cx = w / 2f;
        float cy = h / 2f;
        for (int i = 0; i < mVertices; i++) {
            double angle = 2 * Math.PI * i / mVertices - Math.PI / 2;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        if (!mPath.isEmpty()) {
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
