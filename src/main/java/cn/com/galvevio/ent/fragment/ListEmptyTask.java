/*
 * Runnable that ListRemoveCallback posts once the last row is removed; it shows the empty state on
 * the LikeFragment's progress layout.
 */
package cn.com.galvevio.ent.fragment;

class ListEmptyTask implements Runnable {
    final ListRemoveCallback parent;

    ListEmptyTask(ListRemoveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.mProgressLayout.showNone();
    }
}
