package cn.com.galvevio.ent.activity;

/**
 * Wraps loadProvinceData in a Runnable so it can run later.
 */
class EventDetailsRefreshTask implements Runnable {
    final EventDetailsActivity activity;

    EventDetailsRefreshTask(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadProvinceData();
    }
}
