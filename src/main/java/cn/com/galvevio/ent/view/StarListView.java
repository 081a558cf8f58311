/*
 * A ListViewFinal with no behavior of its own; each of its three constructors only passes its
 * arguments to the parent.
 */
package cn.com.galvevio.ent.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.finalteam.loadingviewfinal.ListViewFinal;

public class StarListView extends ListViewFinal {
    public StarListView(Context context) {
        super(context);
    }

    public StarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
