/*
 * Text helpers for comment display. One wraps URLs in a plain string with anchor tags; the other
 * turns a Unix time in seconds into a relative or calendar label, using strings from the SDK
 * config's context.
 */
package com.sina.news.article.util;

import com.sina.news.article.ArticleSDK;
import com.sina.news.article.R;
import com.sina.news.article.constants.SinaDateFormat;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ArticleSDK相关的工具类
 */
public class ArticleSDKUtils {
    /**
     * 将url替换成a标签包裹
     */
    public static String displaceUrlToLink(String text) {
        if (ArticleTextUtils.isEmpty(text)) {
            return "";
        }
        Pattern p = Pattern.compile("(https|http|ftp|rtsp|mms)?://([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?");

        int index = 0;
        StringBuilder builder = new StringBuilder();
        Matcher matcher = p.matcher(text);
        while (matcher.find()) {
            String res = matcher.group();
            builder.append(text.substring(index, matcher.start()));
            builder.append("<a href='" + res + "'>" + res + "</a>");
            index = matcher.end();
        }

        builder.append(text.substring(index));

        return builder.toString();
    }

    /**
     * 格式化评论的时间
     */
    public static String getCommentsTime(long second) {
        Date now = new Date();
        Date target = new Date(second * 1000);
        long nowTime = System.currentTimeMillis() / 1000;
        // Minutes elapsed, rounded down; anything under one minute or in the future shows as 1.
        // For example, 125 seconds ago gives 2 and uses the minutes_before string.
        long delta = (nowTime - second) / 60;
        delta = delta <= 0 ? 1 : delta;

        if (delta < 60) {
            return String.format(ArticleSDK.getInstance().getSdkConfig().getCtx()
                    .getString(R.string.minutes_before), (int) delta);
        }

        // Past an hour, a stamp from the same calendar day in the local time zone shows the today
        // string plus a time; older stamps fall through to the date format.
        if (target.getYear() == now.getYear() && target.getMonth() == now.getMonth()
                && target.getDate() == now.getDate()) {
            return ArticleSDK.getInstance().getSdkConfig().getCtx().getString(R.string.today) + " "
                    + SinaDateFormat.HHMm.format(target);
        }

        return SinaDateFormat.YyyyMMDd.format(target);
    }
}
