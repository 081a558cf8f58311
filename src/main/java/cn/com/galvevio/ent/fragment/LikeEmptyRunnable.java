/*
 * Switches LikeFragment's progress layout to its empty state; LikeFragment posts it to its handler
 * once the last row is removed.
 */
package cn.com.galvevio.ent.fragment;

class LikeEmptyRunnable implements Runnable {
    final LikeFragment fragment;

    LikeEmptyRunnable(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mProgressLayout.showNone();
    }
}
