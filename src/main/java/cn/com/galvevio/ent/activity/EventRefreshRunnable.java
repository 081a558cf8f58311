/*
 * Wraps the event activity's loadAreaData call as a Runnable so that it can be posted or passed
 * where a Runnable is expected.
 */
package cn.com.galvevio.ent.activity;

class EventRefreshRunnable implements Runnable {
    final EventDetailsActivity activity;

    EventRefreshRunnable(EventDetailsActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.loadAreaData();
    }
}
