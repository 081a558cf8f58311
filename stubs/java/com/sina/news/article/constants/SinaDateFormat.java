/*
 * Stand-in for the article SDK's SinaDateFormat (com.sina.news.article, not in the tree): the date
 * patterns of the article page. Each call makes its own formatter, so threads may share these.
 */
package com.sina.news.article.constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public enum SinaDateFormat {
    YyyyMMDdHHMm("yyyy-MM-dd HH:mm"),
    YyyyMMDd("yyyy-MM-dd"),
    HHMm("HH:mm");

    private final String pattern;

    SinaDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(long timeMillis) {
        return format(new Date(timeMillis));
    }

    public String format(Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
