/*
 * Parses counts leniently and formats them for display. Values above 9999 are shown in units of 万,
 * rounded half up to one decimal. Parse failures are treated as 0.
 */
package cn.com.galvevio.ent.utils;

import java.math.BigDecimal;

public class NumberFormatUtils {
    public static int parseIntSafe(String text) {
        int number = 0;
        try {
            // Integer.parseInt throws NumberFormatException for null too, so null text yields 0.
            number = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            LogUtils.logError(e.toString());
        }
        return number;
    }

    public static Float parseFloatSafe(String text) {
        Float number = 0.0F;
        try {
            // Float.parseFloat throws NullPointerException on null, hence the second caught type.
            number = Float.parseFloat(text);
        } catch (NumberFormatException | NullPointerException e) {
            LogUtils.logError(e.toString());
        }
        return number;
    }

    // 四舍五入的计算方法
    public static float roundFloat(int decimalPlace, float floatValue) {
        // The float is widened to its exact binary value before rounding, so results follow that
        // value rather than the decimal text.
        BigDecimal bigDecimal = new BigDecimal(floatValue);
        bigDecimal = bigDecimal.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    public static String formatCountString(String count) {
        int countNumber = parseIntSafe(count);
        if (countNumber > 9999) {
            // For example, 12345 becomes 1.2345f, which rounds to 1.2, giving "1.2万". Counts up to
            // 9999 and unparsable text come back as the original string.
            return roundFloat(1, countNumber / 10000f) + "万";
        } else {
            return count;
        }
    }

    public static String formatCommentCountText(String count) {
        int countNumber = 0;
        try {
            // Any failure, including null, leaves 0 and produces the bare "评论".
            countNumber = Integer.parseInt(count);
        } catch (Exception e) {
        }
        String commentCount = "";
        if (countNumber == 0) {
            commentCount = "评论";
        } else {
            commentCount = countNumber + "评论";
            if (countNumber > 9999) {
                commentCount = roundFloat(1, countNumber / 10000f) + "万评论";
            }
        }
        return commentCount;
    }


    public static String formatCommentCount(int commentCountInt) {
        String commentCount = "";
        if (commentCountInt == 0) {
            commentCount = "评论";
        } else {
            commentCount = commentCountInt + "评论";
            if (commentCountInt > 9999) {
                commentCount = roundFloat(1, commentCountInt / 10000f) + "万评论";
            }
        }
        return commentCount;
    }

    public static String formatCommentCountRaw(int commentCountInt) {
        // Unlike formatCommentCount, 0 is shown as "0评论".
        String commentCount = commentCountInt + "评论";
        if (commentCountInt > 9999) {
            commentCount = roundFloat(1, commentCountInt / 10000f) + "万评论";
        }
        return commentCount;
    }
}
