/*
 * A plain GridView that also declares the contract its adapters implement: they hold a list of
 * items and mark empty cells with the item from getNullItem, which isNullItem recognises.
 */
package cn.com.galvevio.ent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.List;

/**
 * A GridView whose adapter can stand for empty cells with a null item.
 */
public class OptimizeGridView extends GridView {

    public interface OptimizeGridAdapter<T> {
        T getNullItem();

        boolean isNullItem(T item);

        List<T> getItems();

        void setItems(List<T> items);
    }

    public OptimizeGridView(Context context) {
        super(context);
    }

    public OptimizeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
