/*
 * Holds fixed base addresses: an API root, page and info prefixes that end in a query key so a
 * caller can append an id directly, two share page prefixes, the news API root that RequestParams
 * signs against, and a mobile page.
 */
package cn.com.galvevio.ent.api;

public class ApiUrls {
    public static final String apiBaseUrl = "http://app.ent.galvevio.com.cn/api/";
    public static final String starPageUrl = "http://app.ent.galvevio.com.cn/star_list/star_page/?star_uid=";
    public static final String topicInfoUrl = "http://app.ent.galvevio.com.cn/topic/topic_info/?id=";
    public static final String joyInfoUrl = "http://app.ent.galvevio.com.cn/joy/joy_info/?id=";
    public static final String shareUrl = "http://ent.sina.cn/app/share/index.d.html?docid=";
    public static final String picsShareUrl = "http://ent.sina.cn/app/share/pics.d.html?id=";
    public static final String newsApiUrl = "http://newsapi.sina.cn/";
    public static final String entMobileUrl = "http://m.galvevio.com.cn/m/sinaent.shtml";
}
