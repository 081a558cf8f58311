/*
 * Turns date strings and epoch-second strings into short display text, judged against the device
 * clock and default time zone. The format depends on whether the moment is today, yesterday or in
 * the current year. The formatters share the static SimpleDateFormat instances built once in the
 * static block. The today and yesterday boundaries come from getTodayStartMillis and
 * getYesterdayStartMillis. Most formatters catch parse failures, print the stack trace and return
 * a fallback such as an empty string instead of throwing.
 */
package cn.com.galvevio.ent.utils;

import android.text.TextUtils;

import cn.com.galvevio.ent.model.entity.OnlineEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Created once in the static block and reused by every call; dateMinuteFormat and
     * dateMinuteAltFormat hold identical patterns, as do monthDayMinuteFormat and
     * monthDayMinuteAltFormat.
     */
    public static final SimpleDateFormat fullDateTimeFormat;
    public static final SimpleDateFormat chineseDateFormat;
    public static final SimpleDateFormat chineseDateTimeFormat;

    public static final SimpleDateFormat dotDateFormat;
    public static final SimpleDateFormat monthDotDayFormat;
    public static final SimpleDateFormat dateMinuteFormat;
    public static final SimpleDateFormat monthDayMinuteFormat;

    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat dateMinuteAltFormat;
    public static final SimpleDateFormat monthDayMinuteAltFormat;
    public static final SimpleDateFormat timeFormat;

    /**
     * Unit sizes for formatDuration; one day is 86,400,000 ms, held as long so the arithmetic
     * there stays in long.
     */
    static long oneDayMillis = 24L * 3600 * 1000;
    static long oneHourMillis = 3600 * 1000;
    static long oneMinuteMillis = 60 * 1000;
    static long oneSecondMillis = 1000;

    static {
        fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        monthDotDayFormat = new SimpleDateFormat("MM.dd");
        dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        monthDayMinuteFormat = new SimpleDateFormat("MM-dd HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateMinuteAltFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        monthDayMinuteAltFormat = new SimpleDateFormat("MM-dd HH:mm");
        timeFormat = new SimpleDateFormat("HH:mm");
    }

    private DateUtils() {
        // Throwing here keeps the class from being instantiated even through reflection.
        throw new AssertionError();
    }

    /**
     * Reads yyyy-MM-dd and rewrites it with the 年/月/日 markers; a string that fails to parse gives
     * an empty string.
     */
    public static String formatToChineseDate(String date) {
        String formatted = "";
        try {
            Date parsed = dateFormat.parse(date);
            formatted = chineseDateFormat.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Only the year is compared: a time in the current calendar year drops the year and prints
     * MM.dd, and any other year prints yyyy.MM.dd.
     */
    public static String formatDateByYear(String date) {
        String formatted = "";
        try {
            Date parsed = fullDateTimeFormat.parse(date);
            int current = Calendar.getInstance().get(Calendar.YEAR);
            Calendar target = Calendar.getInstance();
            target.setTime(parsed);
            if (target.get(Calendar.YEAR) == current) {
                formatted = monthDotDayFormat.format(parsed);
            } else {
                formatted = dotDateFormat.format(parsed);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Same year test as formatDateByYear but keeps hours and minutes: MM-dd HH:mm this year,
     * yyyy-MM-dd HH:mm otherwise; the input needs seconds to parse.
     */
    public static String formatDateTimeByYear(String date) {
        String formatted = "";
        try {
            Date parsed = fullDateTimeFormat.parse(date);
            int current = Calendar.getInstance().get(Calendar.YEAR);
            Calendar target = Calendar.getInstance();
            target.setTime(parsed);
            if (target.get(Calendar.YEAR) == current) {
                formatted = monthDayMinuteFormat.format(parsed);
            } else {
                formatted = dateMinuteFormat.format(parsed);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Both ends are parsed before anything is formatted, so a bad start or end leaves both parts
     * empty and the result is just the separator.
     */
    public static String formatDateRange(String startDay, String endDay) {
        String start = "";
        String end = "";
        try {
            Date startParsed = fullDateTimeFormat.parse(startDay);
            Date endParsed = fullDateTimeFormat.parse(endDay);
            int current = Calendar.getInstance().get(Calendar.YEAR);
            Calendar target = Calendar.getInstance();
            target.setTime(startParsed);
            int startYear = target.get(Calendar.YEAR);
            int startMonth = target.get(Calendar.MONTH);
            int startDayOfMonth = target.get(Calendar.DATE);
            if (startYear == current) {
                start = monthDayMinuteFormat.format(startParsed);
            } else {
                start = dateMinuteFormat.format(startParsed);
            }
            Calendar c = Calendar.getInstance();
            c.setTime(endParsed);
            int endYear = c.get(Calendar.YEAR);
            int endMonth = c.get(Calendar.MONTH);
            int endDayOfMonth = c.get(Calendar.DATE);
            if (endYear == current) {
                // When the end has the same month and day of month as the start, only HH:mm is
                // printed, so a same-day range in the current year reads like MM-dd 09:00 至 11:30.
                if (endMonth == startMonth && startDayOfMonth == endDayOfMonth) {
                    end = timeFormat.format(endParsed);
                } else {
                    end = monthDayMinuteFormat.format(endParsed);
                }
            } else {
                if (endMonth == startMonth && startDayOfMonth == endDayOfMonth) {
                    end = timeFormat.format(endParsed);
                } else {
                    end = dateMinuteFormat.format(endParsed);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return start + " 至 " + end;
    }

    /**
     * Expects yyyy-MM-dd HH:mm:ss. A moment after today's midnight shows HH:mm, one between
     * yesterday's and today's midnight shows MM-dd HH:mm, and anything older shows yyyy-MM-dd
     * HH:mm.
     */
    public static String formatRelativeTime(String timestamp) {
        String formatted;
        try {
            // trim lets surrounding spaces through; a null timestamp throws here and is caught
            // below, which gives an empty string.
            Date date = fullDateTimeFormat.parse(timestamp.trim());
            long millis = date.getTime();
            long todayStartMillis = getTodayStartMillis();
            long yesterdayStartMillis = getYesterdayStartMillis();
            if (millis > todayStartMillis) {
                formatted = timeFormat.format(date);
            } else if (millis > yesterdayStartMillis && millis < todayStartMillis) {
                formatted = monthDayMinuteAltFormat.format(date);
            } else {
                formatted = dateMinuteAltFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * Takes yyyy-MM-dd HH:mm and returns empty for null or empty input; past moments are split by
     * calendar year rather than at yesterday.
     */
    public static String formatRelativeMinuteTime(String timestamp) {
        String formatted;
        if (TextUtils.isEmpty(timestamp)) {
            formatted = "";
        } else {
            try {
                Date date = dateMinuteAltFormat.parse(timestamp.trim());
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int targetYear = calendar.get(Calendar.YEAR);
                long millis = date.getTime();
                long todayStartMillis = getTodayStartMillis();
                long yesterdayStartMillis = getYesterdayStartMillis();
                if (millis > todayStartMillis) {
                    formatted = timeFormat.format(date);
                } else if (millis < todayStartMillis && targetYear == currentYear) {
                    formatted = monthDayMinuteAltFormat.format(date);
                } else {
                    formatted = dateMinuteAltFormat.format(date);
                }
            } catch (Exception e) {
                e.printStackTrace();
                formatted = "";
            }
        }
        return formatted;
    }

    /**
     * Midnight of the current day moved back one 24-hour span; the int product 24 * 3600 * 1000 is
     * 86,400,000 and fits without overflow.
     */
    private static long getYesterdayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0
        );
        return calendar.getTimeInMillis() - 24 * 3600 * 1000;
    }

    /**
     * Same three-way split as formatRelativeTime, but the input is whole seconds since the epoch,
     * so "1000" becomes 1,000,000 ms. Text that is not a number throws NumberFormatException and
     * yields an empty string.
     */
    public static String formatTimestamp(String timestamp) {
        String formatted;
        try {
            Date date = new Date(Long.valueOf(timestamp) * 1000);
            long millis = date.getTime();
            long todayStartMillis = getTodayStartMillis();
            long yesterdayStartMillis = getYesterdayStartMillis();
            if (millis > todayStartMillis) {
                formatted = timeFormat.format(date);
            } else if (millis > yesterdayStartMillis && millis < todayStartMillis) {
                formatted = monthDayMinuteAltFormat.format(date);
            } else {
                formatted = dateMinuteAltFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * Epoch-second counterpart of formatRelativeMinuteTime: today shows HH:mm, earlier this year
     * shows MM-dd HH:mm, and other years show the full date with minutes.
     */
    public static String formatTimestampMinute(String timestamp) {
        String formatted;
        if (TextUtils.isEmpty(timestamp)) {
            formatted = "";
        } else {
            try {
                Date date = new Date(Long.valueOf(timestamp) * 1000);
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int targetYear = calendar.get(Calendar.YEAR);
                long millis = date.getTime();
                long todayStartMillis = getTodayStartMillis();
                long yesterdayStartMillis = getYesterdayStartMillis();
                if (millis > todayStartMillis) {
                    formatted = timeFormat.format(date);
                } else if (millis < todayStartMillis && targetYear == currentYear) {
                    formatted = monthDayMinuteAltFormat.format(date);
                } else {
                    formatted = dateMinuteAltFormat.format(date);
                }
            } catch (Exception e) {
                e.printStackTrace();
                formatted = "";
            }
        }
        return formatted;
    }

    /**
     * Reports the absolute gap between now and a yyyy-MM-dd HH:mm:ss moment, so past and future
     * times read alike; a parse failure leaves every unit at zero.
     */
    public static String formatElapsedSince(String timestamp) {
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        try {
            Date current = new Date();
            Date target = fullDateTimeFormat.parse(timestamp);
            long currentMillis = current.getTime();
            long targetMillis = target.getTime();
            long diffMillis = 0;
            if (currentMillis < targetMillis) {
                diffMillis = targetMillis - currentMillis;
            } else {
                diffMillis = currentMillis - targetMillis;
            }
            // Each unit subtracts the larger units already counted. For example, 90,061,000 ms
            // gives 1 day, 25 - 24 = 1 hour, 1501 - 1440 - 60 = 1 minute and 1 second, printed as
            // 1天1时1分1秒.
            days = diffMillis / (1000 * 60 * 60 * 24);
            hours = (diffMillis / (1000 * 60 * 60) - days * 24);
            minutes = (diffMillis / (1000 * 60) - days * 24 * 60 - hours * 60);
            seconds = (diffMillis / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days + "天" + hours + "时" + minutes + "分" + seconds + "秒";
    }

    /**
     * Midnight of the current day in the default time zone, built by resetting hour, minute and
     * second on a calendar set to now.
     */
    private static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0
        );
        return calendar.getTimeInMillis();
    }

    /**
     * Today's date as yyyy-MM-dd; zeroing the time does not change the printed text.
     */
    public static String getTodayDateString() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0
        );
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Changes and returns the same bean. on and off must both parse as yyyy-MM-dd HH:mm; then
     * online_show becomes HH:mm-HH:mm and duration gets the formatted gap. If either fails to
     * parse, neither field is touched.
     */
    public static OnlineEntity.OnlineBean fillOnlineDuration(OnlineEntity.OnlineBean entity) {
        try {
            Date onDate = dateMinuteAltFormat.parse(entity.on);
            Date offDate = dateMinuteAltFormat.parse(entity.off);
            entity.online_show = timeFormat.format(onDate) + "-" + timeFormat.format(offDate);
            long diff = offDate.getTime() - onDate.getTime();
            entity.duration = formatDuration(diff);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Prints hours within the day plus minutes. For example, 5,400,000 ms is hour 1 and minute 30,
     * giving 1小时30分钟, while 1,500,000 ms has hour 0 and gives 25分钟.
     */
    public static String formatDuration(long millis) {
        long day = millis / oneDayMillis;
        long hour = (millis % oneDayMillis) / oneHourMillis;
        long minute = (millis % oneDayMillis % oneHourMillis) / oneMinuteMillis;
        long second = (millis % oneDayMillis % oneHourMillis % oneMinuteMillis) / oneSecondMillis;
        // A zero hour part is dropped, so anything under an hour, including under a minute, shows
        // only minutes, down to 0分钟.
        if (hour > 0) {
            return hour + "小时" + minute + "分钟";
        } else {
            return minute + "分钟";
        }
    }
}
