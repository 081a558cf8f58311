package cn.com.galvevio.ent.activity;

/**
 * Posted task that redraws the presenter's activity when it runs.
 */
class DataLoadRunnable implements Runnable{
    final CommentsCallback presenter;

    DataLoadRunnable(CommentsCallback presenter){
        this.presenter=presenter;
    }

    @Override
    public void run() {
        presenter.activity.updateEmptyLayout();
    }
}
