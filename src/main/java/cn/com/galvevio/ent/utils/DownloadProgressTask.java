/*
 * Runs on its own thread to step a Notifier's progress bar from 0 to 100 in tens every half
 * second. It then posts "下载完成" with the bar removed. That is 11 updates, about five and a half
 * seconds.
 */
package cn.com.galvevio.ent.utils;

class DownloadProgressTask implements Runnable {
    private Notifier owner;

    DownloadProgressTask(Notifier owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (int progress = 0; progress <= 100; progress += 10) {
            // It writes to the owner's shared compat builder, so it relies on that builder having
            // been set up by applyCommon first.
            owner.compatBuilder.setProgress(100, progress, false);
            owner.publish();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        owner.compatBuilder.setContentText("下载完成")
                .setProgress(0, 0, false);
        owner.publish();
    }
}
