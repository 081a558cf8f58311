/*
 * Caches findViewById results in a SparseArray stored as the root view's tag, so repeated lookups
 * on the same root skip the tree search.
 */
package cn.com.galvevio.ent.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(View root, int id) {
        // Assumes the root's tag holds only this cache; any other tag object makes this cast throw
        // ClassCastException.
        SparseArray<View> views = (SparseArray<View>) root.getTag();
        if(views == null){
            views = new SparseArray<>();
            root.setTag(views);
        }
        View view = views.get(id);
        // A lookup that finds nothing stores null, so that id is searched again on the next call.
        if(view == null){
            view = findView(root, id);
            views.put(id, view);
        }
        return (T) view;
    }

    public static <T extends View> T findView(View root, int id) {
        return (T)root.findViewById(id);
    }

}
