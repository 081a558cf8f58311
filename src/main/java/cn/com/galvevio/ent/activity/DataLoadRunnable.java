package cn.com.galvevio.ent.activity;

/**
 * Posted task that redraws the presenter's activity when it runs.
 */
class DataLoadRunnable implements Runnable{
    final ContentPresenter presenter;

    DataLoadRunnable(ContentPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void run() {
        presenter.activity.refreshView();
    }
}
