/*
 * Runnable that moves the activity's ViewPager to startPos, reading that field when run rather
 * than when built.
 */
package cn.com.galvevio.ent.activity;

class ImageStarScrollTask implements Runnable {
    final ImageStarActivity activity;

    ImageStarScrollTask(ImageStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mViewPager.setCurrentItem(activity.startPos);
    }
}
