package cn.com.galvevio.ent.activity;

/**
 * Posted task that redraws the callback's activity when it runs.
 */
class DataLoadRunnable implements Runnable{
    final CommentsCallback callback;

    DataLoadRunnable(CommentsCallback callback){
        this.callback=callback;
    }

    @Override
    public void run() {
        callback.activity.updateEmptyLayout();
    }
}
