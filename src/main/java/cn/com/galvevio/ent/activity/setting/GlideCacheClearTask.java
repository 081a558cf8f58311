/*
 * Runnable that clears Glide's disk image cache for the settings screen's context. Glide requires
 * clearDiskCache to run off the main thread.
 */
package cn.com.galvevio.ent.activity.setting;

class GlideCacheClearTask implements Runnable {

    final SettingActivity activity;

    GlideCacheClearTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.bumptech.glide.Glide.get(activity.context).clearDiskCache();
    }
}
