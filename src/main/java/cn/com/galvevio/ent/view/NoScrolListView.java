/*
 * Makes a ListView report the full height of all its rows, so a scrolling parent scrolls it as
 * part of its own content.
 */
package cn.com.galvevio.ent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView as tall as all its rows, for use inside another list or a scrolling parent.
 */
public class NoScrolListView extends ListView {

    public NoScrolListView(Context context) {
        super(context);
    }

    public NoScrolListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrolListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode takes the top two bits of a measure spec, so MAX_VALUE >> 2 is the largest size
        // that fits; under AT_MOST the list measures its rows and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
