/*
 * Builds the parameter maps for the app's network requests. Most builders start a HashMap with the
 * stored access token and add fixed keys. When an optional value is empty, they leave its key out
 * or send "0" in its place. The article and comment builders use an insertion-ordered
 * LinkedHashMap instead. They pass it with a base address and a random number to signUrlParams,
 * and only then add urlSign and rand, so those two keys are never part of what is signed.
 */
package cn.com.galvevio.ent.api;

import android.text.TextUtils;

import cn.com.galvevio.ent.MyApp;
import cn.com.galvevio.ent.model.entity.StarEntity;
import cn.com.galvevio.ent.utils.DeviceUtils;
import cn.com.galvevio.ent.utils.LogUtils;
import cn.com.galvevio.ent.utils.ShareUtils;
import cn.com.galvevio.ent.utils.UserPrefs;

import com.sina.weibo.sdk.utils.MD5;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求参数类
 */
public class RequestParams {
    // 网络请求参数构建
    public static Map<String, String> buildStarParams(String star_uid) {
        // Every builder reads the token from UserPrefs when it is called, so a map built before
        // login and reused later still holds the token it was built with.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("star_uid", star_uid);
        return params;
    }

    /**
     * 文章用到
     */
    public static Map<String, String> buildNewsParams(String star_uid, String url, String title, String img) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("news_id", star_uid);
        params.put("url", url);
        params.put("title", title);
        params.put("tag", img);
        return params;
    }

    /**
     * 文章用到，type为news
     */
    public static Map<String, String> buildNewsTypeParams(String star_uid, String url, String title, String img) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("news_id", star_uid);
        params.put("url", url);
        params.put("title", title);
        params.put("tag", img);
        params.put("type", "news");
        return params;
    }

    /**
     * 二次评论用到
     * @param shareUrl 回复后分享的文章地址，为空则不分享
     */
    public static Map<String, String> buildCommentShareParams(String comment_id,
                                                              String recomment_content, String shareUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("comment_id", comment_id);
        // An empty or null shareUrl means no sharing, so both toShare and shareUrl are omitted
        // rather than sent blank.
        if (!TextUtils.isEmpty(shareUrl)) {
            params.put("toShare", "1");
            params.put("shareUrl", shareUrl);
        }
        // Content is optional too; with empty text the request carries no content key at all.
        if (!TextUtils.isEmpty(recomment_content)) {
            params.put("content", recomment_content);
        }
        return params;
    }

    /**
     * 二次评论用到
     * @param shareUrl 回复后分享的文章地址，为空则不分享
     */
    public static Map<String, String> buildCommentReplyParams(String comment_id, String mid, String recomment_uid,
                                                            String recomment_content, String shareUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("comment_id", comment_id);
        if (!TextUtils.isEmpty(shareUrl)) {
            params.put("toShare", "1");
            params.put("shareUrl", shareUrl);
        }
        params.put("mid", mid);
        // 被回复uid，为空时传0
        if (!TextUtils.isEmpty(recomment_uid)) {
            params.put("reply_uid", recomment_uid);
        }else {
            params.put("reply_uid", "0");
        }
        if (!TextUtils.isEmpty(recomment_content)) {
            params.put("content", recomment_content);
        }
        return params;
    }

    /**
     * 用户点赞评论用到
     */
    public static Map<String, String> buildCommentPraiseParams(String comment_id,
                                                               String mid, String uid, String content, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("comment_id", comment_id);
        params.put("mid", mid);
        params.put("praise_uid", uid);
        params.put("id", content);
        params.put("type", type);
        return params;
    }


    /**
     * 举报参数
     */
    public static Map<String, String> buildReportParams(String report_uid, String sub_id, String content, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("content", content);
        params.put("type_id", report_uid);
        params.put("report_uid", sub_id);
        params.put("report_type", type);

        return params;
    }

    /**
     * 新闻用户点赞评论用到
     */
    public static Map<String, String> buildNewsPraiseParams(String id,
                                                            String commentId, String mid, String uid, String url, String img) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("comment_id", commentId);
        params.put("mid", mid);

        if (TextUtils.isEmpty(uid)) {
            // 没有uid时传0
            params.put("praise_uid", "0");
        }else {
            params.put("praise_uid", uid);
        }
        params.put("id", id);
        params.put("url", url);
        params.put("img", img);
        params.put("type", "news");
        return params;
    }

    public static Map<String, String> buildIdTypeParams(String id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("id", id);
        params.put("type", type);
        return params;
    }

    /**
     * The id argument is sent under the url key, not under id.
     */
    public static Map<String, String> buildUrlTypeParams(String id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("url", id);
        params.put("type", type);
        return params;
    }

    /**
     * content参数
     */
    public static Map<String, String> buildContentParams(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("content", content);
        return params;
    }

    /**
     * token参数
     */
    public static Map<String, String> buildTokenParams() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        return params;
    }

    /**
     * 文章用到的
     */
    public static Map<String, String> buildArticleSignedParams(String newsId, String titlePic) {
        // A LinkedHashMap keeps newsId ahead of link, and signUrlParams walks the keys in that
        // order, so reordering these puts changes the signature.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("newsId", newsId);
        if (!TextUtils.isEmpty(titlePic)) {
            // link is added only for a non-empty picture address, and the map stores it already
            // URL-encoded by ShareUtils.
            params.put("link", ShareUtils.urlEncode(titlePic));
        }
        // 带上随机数
        int rand = randomRand();
        // The signature covers the news API root, a fixed resource query and the params as they
        // stand now; urlSign and rand are put afterwards, so neither feeds into it.
        String urlSign = signUrlParams(ApiUrls.newsApiUrl + "?resource=article&from=7830095012", params, rand);
        params.put("urlSign", urlSign);
        // The rand sent here has to be the same number that went into the signature, which is why
        // it is read once into a local instead of calling randomRand again.
        params.put("rand", rand+"");
        return params;
    }

    /**
     * 评论的基本信息参数
     */
    public static Map<String, String> buildCommentInfoParams(String article) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("commentId", article);
        // If the device id is empty, signUrlParams skips it when signing, but the map still keeps
        // the deviceId key.
        params.put("deviceId", DeviceUtils.getDeviceId());

        // 带上随机数
        int rand = randomRand();
        String urlSign = signUrlParams(ApiUrls.newsApiUrl + "?resource=comment/baseInfo&from=7830095012", params, rand);
        params.put("urlSign", urlSign);
        params.put("rand", String.valueOf(rand));
        return params;
    }

    /**
     * 评论列表分页
     */
    public static Map<String, String> buildCommentPageParams(String articleId, int mPage) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("commentId", articleId);
        params.put("deviceId", DeviceUtils.getDeviceId());
        // page is put after commentId and deviceId, so it is the last signed pair; for mPage 2 the
        // signed query ends with page=2.
        params.put("page", String.valueOf(mPage));

        // 带上随机数
        int rand = randomRand();
        String urlSign = signUrlParams(ApiUrls.newsApiUrl + "?resource=comment/baseInfo&from=7830095012", params, rand);
        params.put("urlSign", urlSign);
        params.put("rand", String.valueOf(rand));
        return params;
    }

    /**
     * 参数签名：拼接非空参数、随机数和盐后取MD5的末5位与前5位
     */
    public static String signUrlParams(String url, HashMap<String, String> hashMap, int rand) {
        // A null or empty map skips the query part entirely, and only the rand and salt suffix is
        // appended to the url.
        if (hashMap != null && !hashMap.isEmpty()) {
            // The bases passed here already contain a query, so the parameters are joined on with
            // & rather than ?.
            if (url.length() > 1) {
                url += "&";
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Pairs are signed in the map's key order; a plain HashMap has no fixed order, so
            // callers that need a repeatable signature pass a LinkedHashMap.
            Iterator<String> stringIterator = hashMap.keySet().iterator();

            while(stringIterator.hasNext()) {
                String key = stringIterator.next();
                String value = hashMap.get(key);
                // Pairs with an empty value are left out of the signed string, and each kept value
                // is URL-encoded before it is appended.
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(key + "=");
                    stringBuilder.append(ShareUtils.urlEncode(value));
                    // The & goes in only when another key follows; if that key's value turns out
                    // empty, a trailing & is left, which the check below removes.
                    if (stringIterator.hasNext()) {
                        stringBuilder.append("&");
                    }
                }
            }
            url += stringBuilder.toString();
            // Removes one trailing &, whether it came from the loop or from the separator added
            // above when every value was empty.
            if (url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }
        }
        // With rand 1234 the hashed string ends in _1234_ followed by the salt text, so the same
        // params with a different rand give a different sign.
        url += "_" + rand + "_YOUR_SIGN_SALT";
        String mD5 = MD5.hexdigest(url);
        // The sign is the last 5 hex characters followed by the first 5, ten characters in all; a
        // digest starting abcde and ending 12345 gives 12345abcde.
        String sign = mD5.substring(mD5.length() - 5).concat(mD5.substring(0, 5));
        // Logs the full digest and the derived sign through LogUtils each time a request is
        // signed.
        LogUtils.logInfo(mD5 + ":" + sign);
        return sign;
    }

    public static int randomRand() {
        // Math.random() returns a value in [0,1), so the result runs from 1000 to 1999 and always
        // has four digits; 0.4567 gives 1456.
        return (int)(Math.random() * 1000 + 1000);
    }

    public static Map<String, String> buildStarListParams(StarEntity entity,
                                                          int page, String attention, String theme) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        // entity must not be null, because its name and star_uid are read directly.
        params.put("name", entity.name);
        params.put("star_uid", entity.star_uid);
        params.put("page", String.valueOf(page));
        // flag and value are optional and are left out when empty, while page is always sent.
        if (!TextUtils.isEmpty(attention)) {
            params.put("flag", attention);
        }

        if (!TextUtils.isEmpty(theme)) {
            params.put("value", theme);
        }
        return params;
    }

    // 网络请求参数构建
    public static Map<String, String> buildStarFlagParams(String star_uid, String flag, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("star_uid", star_uid);
        if (!TextUtils.isEmpty(flag)) {
            params.put("flag", flag);
        }
        if (!TextUtils.isEmpty(value)) {
            params.put("value", value);
        }
        return params;
    }

    public static Map<String, String> buildProfileParams(String birthDay, String job, String interest) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        if (!TextUtils.isEmpty(birthDay)) {
            params.put("birthday", birthDay);
        }
        if (!TextUtils.isEmpty(job)) {
            params.put("job", job);
        }
        if (!TextUtils.isEmpty(interest)) {
            params.put("interest", interest);
        }
        return params;
    }

    /**
     * 投票提交参数
     */
    public static Map<String, String> buildPollParams(int pos, String qs, String pollId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        // The answer key is built from pos, so pos 3 sends the qs value under q_3.
        params.put("q_" + pos, qs);
        params.put("poll_id", pollId);
        return params;
    }

    /**
     * push注册device参数
     */
    public static Map<String, String> buildDeviceParams() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        // device is always "2", here and in buildStatsParams, and it is paired with the device
        // UUID, not the device id used by the signed builders.
        params.put("device", "2");
        params.put("device_id", DeviceUtils.getDeviceUuid());
        params.put("pushid", UserPrefs.getAid());
        return params;
    }

    /**
     * 分页参数
     */
    public static Map<String, String> buildPagedListParams(int currPage, String pageId, String lid) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        // The page size is fixed at 20, and page is currPage as text, so 1 becomes "1".
        params.put("pagesize", "20");
        params.put("pageid", pageId);
        params.put("lid", lid);
        params.put("page", currPage + "");
        return params;
    }

    /**
     * 提交报名参数
     */
    public static Map<String, String> buildApplyParams(String id, String name, String phone, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("id", id);
        params.put("name", name);
        params.put("phone", phone);

        if (!TextUtils.isEmpty(reason)) {
            params.put("reason", reason);
        }
        return params;
    }

    /**
     * 提交邮寄地址参数
     */
    public static Map<String, String> buildAddressParams(String id, String province, String city, String detail) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("id", id);
        params.put("province", province);
        params.put("city", city);

        if (!TextUtils.isEmpty(detail)) {
            params.put("detail", detail);
        }
        return params;
    }

    /**
     * push统计参数
     */
    public static Map<String, String> buildStatsParams(int newsMsg, int starPublishWeibo,
                                                       int starAddFollow,
                                                       int starCommentWeibo,
                                                       int starPraise,
                                                       int starWeiboOnline,
                                                       int starActivity,
                                                       int starSchedule,
                                                       int userCommentReply,
                                                       int userCommentPraise) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPrefs.getToken());
        params.put("device", "2");
        params.put("device_id", DeviceUtils.getDeviceUuid());
        // pushid is read from the live push system and left out while that is null, whereas
        // buildDeviceParams always reads the stored id from UserPrefs.
        if (MyApp.PushHelper.pushSystem != null) {
            params.put("pushid", MyApp.PushHelper.pushSystem.getAid());
        }
        // Each counter is sent as decimal text, so a count of 0 is sent as "0" rather than left
        // out.
        params.put("news_msg", newsMsg + "");
        params.put("star_publish_weibo", starPublishWeibo + "");
        params.put("star_add_follow", starAddFollow + "");
        params.put("star_comment_weibo", starCommentWeibo + "");
        params.put("star_praise", starPraise + "");
        params.put("star_weibo_online", starWeiboOnline + "");
        params.put("star_activity", starActivity + "");
        params.put("star_schedule", starSchedule + "");
        params.put("user_comment_reply", userCommentReply + "");
        params.put("user_comment_praise", userCommentPraise + "");
        return params;
    }

    public static Map<String, String> buildActionParams(String action) {
        // This is the only builder that carries no access token, just the action.
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        return params;
    }
}
