/*
 * Sends ad and push statistics events. Push, banner and recommendation events go out on every
 * call. A feed exposure event is sent at most once for each of six fixed feed positions, and the
 * static exposedAt flags record which ones are done; nothing in this class clears them.
 */
package cn.com.galvevio.ent.stats;

import android.util.Log;

/**
 * 统计工具
 */
public class AdTracker {
    /**
     * Each flag marks that the feed position in its name has been reported; the flags are public
     * and static, so other code can read or reset them.
     */
    public static boolean exposedAt5 = false;
    public static boolean exposedAt10 = false;
    public static boolean exposedAt15 = false;
    public static boolean exposedAt22 = false;
    public static boolean exposedAt29 = false;
    public static boolean exposedAt36 = false;


    // 推送统计
    public static void trackPush(String pushID, String type) {
        PushEvent event = new PushEvent();
        event.setPushInfo(pushID, type);
        event.sendtoAll();
    }

    public static void trackFeedScroll(int first, int last) {
        Log.e("sima", "onFeedScrollStop first = " + first + " , last = " + last);
        // Both indexes are shifted by 2 before comparing; a scroll stop with first 2 and last 12
        // becomes 4 and 14, which falls into the position 5 branch.
        first = first + 2;
        last = last + 2;
        // The comparisons are strict and the branches exclusive, so each call checks only the
        // lowest threshold strictly between first and last. A range covering both 5 and 10 never
        // reaches the 10 branch, even after position 5 has been reported.
        if (first < 5 && 5 < last) {
            // 第N个item出现
            if (!exposedAt5) {
               exposedAt5 = true;
                AdEvent adEvent = new AdEvent(AdEvent.FEED_EXPOSE);
                adEvent.setPosition(5);
                adEvent.sendtoAll();
            }
        }else if (first < 10 && 10 < last) {
            // 第N个item出现
            if (!exposedAt10) {
                exposedAt10 = true;
                AdEvent adEvent = new AdEvent(AdEvent.FEED_EXPOSE);
                adEvent.setPosition(10);
                adEvent.sendtoAll();
            }
        }else if (first < 15 && 15 < last) {
            // 第N个item出现
            if (!exposedAt15) {
                exposedAt15 = true;
                AdEvent adEvent = new AdEvent(AdEvent.FEED_EXPOSE);
                adEvent.setPosition(15);
                adEvent.sendtoAll();
            }
        }else if (first < 22 && 22 < last) {
            // 第N个item出现
            if (!exposedAt22) {
                exposedAt22 = true;
                AdEvent adEvent = new AdEvent(AdEvent.FEED_EXPOSE);
                adEvent.setPosition(22);
                adEvent.sendtoAll();
            }
        }else if (first < 29 && 29 < last) {
            // 第N个item出现
            if (!exposedAt29) {
                exposedAt29 = true;
                AdEvent adEvent = new AdEvent(AdEvent.FEED_EXPOSE);
                adEvent.setPosition(29);
                adEvent.sendtoAll();
            }
        }else if (first < 36 && 36 < last) {
            // 第N个item出现
            if (!exposedAt36) {
                exposedAt36 = true;
                AdEvent adEvent = new AdEvent(AdEvent.FEED_EXPOSE);
                adEvent.setPosition(36);
                adEvent.sendtoAll();
            }
        }
    }

    public static void trackBanner() {
        AdEvent adEvent = new AdEvent(AdEvent.BANNER);
        adEvent.sendtoAll();
    }

    public static void trackArticleBanner() {
        AdEvent adEvent = new AdEvent(AdEvent.ARTICLE_BANNER);
        adEvent.sendtoAll();
    }

    public static void trackArticleRecommend() {
        AdEvent adEvent = new AdEvent(AdEvent.ARTICLE_RECOMMEND);
        // Article recommendation events always carry position 3.
        adEvent.setPosition(3);
        adEvent.sendtoAll();
    }

}
