/*
 * Maps an area code to the display name of its star rank list.
 */
package cn.com.galvevio.ent.constant;

/**
 * Names of the star rank lists by area code (the codes FeedStarBanner maps to its covers).
 */
public class RankNames {

    public static String getRankName(int area) {
        switch (area) {
            case 1:
                return "韩国榜";
            case 3:
                return "港澳台榜";
            case 4:
                return "欧美榜";
            case 6:
                return "新星榜";
            // Every code not listed, including 2, 5 and negative numbers, gets the default list's
            // name.
            default:
                return "内地榜";
        }
    }
}
