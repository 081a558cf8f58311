/*
 * Runnable that ArticleRemoveCallback posts through the fragment's handler once a removal empties
 * the list; it switches the progress layout to its empty state.
 */
package cn.com.galvevio.ent.fragment;

class ArticleEmptyTask implements Runnable {
    final ArticleRemoveCallback parent;

    ArticleEmptyTask(ArticleRemoveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.mProgressLayout.showNone();
    }
}
