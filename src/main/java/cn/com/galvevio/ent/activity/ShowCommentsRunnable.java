/*
 * Posted by CommentsCallback when the first comment page comes back empty; when run, it calls
 * updateEmptyLayout on the topic detail activity.
 */
package cn.com.galvevio.ent.activity;

class ShowCommentsRunnable implements Runnable {
    final CommentsCallback callback;

    ShowCommentsRunnable(CommentsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.updateEmptyLayout();
    }
}
