/*
 * Collects the values shared by the push code: the strings PushRouter.resolveJumpIntent compares
 * with an intent's "jump" extra to choose a screen, plus two int values and a set of code strings.
 */
package cn.com.galvevio.ent.push;

/**
 * Description: 推送跳转相关常量
 */

public class PushConstants {

    // 以下是Intent参数，
    // 跳转新闻正文
    public static String jumpArticle = "jump_article";
    // 跳转新闻网页
    public static String jumpArticleWebview = "jump_article_webview";
    // 跳转图片浏览
    public static String jumpImageBrowser = "jump_image_browser";
    // 跳转明星上线通知
    public static String jumpOnline = "jump_online";
    // 跳转明星页面
    public static String jumpStarPage = "jump_star_page";
    // 跳转明星行程列表
    public static String jumpStarJoyEvent = "jump_star_joy_event";
    // 跳转话题详情
    public static String jumpTopic = "jump_topic";
    // 跳转评论列表
    public static String jumpCommentList = "jump_comment_list";
    // 跳转活动详情
    public static String jumpJoy = "jump_joy";


    /**
     * Compile-time int constants; unlike the string fields here, these two are final.
     */
    public static final int valueOne = 1;
    public static final int valueTwo = 2;

    /**
     * Each code joins two parts with an underscore, e.g. code005Two is "005_2"; the field names
     * spell out the same two parts.
     */
    public static String code000 = "000_0";
    public static String code003 = "003_0";
    public static String code005One = "005_1";
    public static String code005Two = "005_2";
    public static String code008 = "008_0";
    public static String code116One = "116_1";
    public static String code116Two = "116_2";
    public static String code3One = "3_1";
    public static String code3Two = "3_2";
    public static String code3Zero = "3_0";

    public static String code1One = "1_1";

    public static String code1Two = "1_2";

    public static String code1Three = "1_3";

    public static String code1Four = "1_4";


}
