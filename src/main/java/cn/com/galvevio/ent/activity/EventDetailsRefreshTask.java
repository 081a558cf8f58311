package cn.com.galvevio.ent.activity;

/**
 * Wraps loadAreaData in a Runnable so it can run later.
 */
class EventDetailsRefreshTask implements Runnable {
    final EventDetailsActivity activity;

    EventDetailsRefreshTask(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAreaData();
    }
}
