/*
 * Groups the static values used for navigation. The JUMP_ strings are the values that
 * JumpIntents.resolveJumpIntent compares with an intent's "jump" extra to choose an activity. The
 * STATE_ and STAT_CODE_ values are plain labels with no logic here.
 */
package cn.com.galvevio.ent.jump;

public class JumpConstants {

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    /**
     * Changing one of these strings also changes which value of the "jump" extra selects the
     * matching activity in JumpIntents.
     */
    public static String JUMP_ARTICLE = "jump_article";
    public static String JUMP_IMAGE_BROWSER = "jump_image_browser";
    public static String JUMP_ONLINE = "jump_online";
    public static String JUMP_STAR_PAGE = "jump_star_page";
    public static String JUMP_STAR_JOY_EVENT = "jump_star_joy_event";
    public static String JUMP_TOPIC = "jump_topic";
    public static String JUMP_COMMENT_LIST = "jump_comment_list";
    public static String JUMP_JOY = "jump_joy";

    public static String STAT_CODE_000_0 = "000_0";
    public static String STAT_CODE_003_0 = "003_0";
    public static String STAT_CODE_005_1 = "005_1";
    public static String STAT_CODE_005_2 = "005_2";
    public static String STAT_CODE_008_0 = "008_0";
    public static String STAT_CODE_116_1 = "116_1";
    public static String STAT_CODE_116_2 = "116_2";
    public static String STAT_CODE_3_1 = "3_1";
    public static String STAT_CODE_3_2 = "3_2";
    public static String STAT_CODE_3_0 = "3_0";
    public static String STAT_CODE_1_1 = "1_1";
    public static String STAT_CODE_1_2 = "1_2";
    public static String STAT_CODE_1_3 = "1_3";
}
