package cn.com.galvevio.ent.activity.setting;

/**
 * Holds the activity only to reach its context for the call in run().
 */
class ClearGlideCacheTask implements Runnable {

    final SettingActivity activity;

    ClearGlideCacheTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.bumptech.glide.Glide.get(activity.context).clearDiskCache();
    }
}
