/*
 * Sends named user-action events to the server. Each public method passes a fixed action string to
 * report. report builds the request from the stored token and enqueues the call asynchronously.
 * The API service is fetched on first use and then cached in a static field.
 */
package cn.com.galvevio.ent.utils;

import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;

/**
 * 事件统计工具类
 */
public class EventReporter {
    private static ApiService api;
    /**
     * Lazily fetches the service on the first report and reuses it for every later one.
     */
    private static ApiService getApi() {
        if (api == null) {
            api = ApiClient.getService();
        }
        return api;
    }

    public static void reportViewStarPage() {
        report("view_star_page");
    }

    public static void reportViewNews() {
        report("view_news");
    }

    public static void reportCompleteUserInfo() {
        report("complete_user_info");
    }

    public static void reportComment() {
        report("comment");
    }

    public static void reportReply() {
        report("reply");
    }

    public static void reportShare() {
        report("share");
    }

    public static void reportJoy() {
        report("joy");

    }

    public static void reportStroke() {
        report("stroke");
    }

    public static void reportPraise() {
        report("praise");
    }

    public static void reportFollow() {
        report("follow");
    }

    private static void report(String action){
        // The token comes from UserPrefs and is "" when no token is stored; ReportCallback
        // discards both the response and any failure.
        getApi().postUserAction(UserPrefs.getToken(), RequestParams.buildActionParams(action))
                .enqueue(new ReportCallback(false, false, false));
    }
}
