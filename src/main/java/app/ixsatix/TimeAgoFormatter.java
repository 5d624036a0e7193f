/*
 * Turns a past date into a short Chinese relative time. It takes the gap to now in milliseconds
 * and picks a unit by range: seconds, minutes, hours, 昨天, days, months or years. The to* helpers
 * chain truncating integer divisions, counting a month as 30 days and a year as 12 such months.
 */
package app.ixsatix;

import java.util.Date;

public class TimeAgoFormatter {
    public static String formatTimeAgo(Date date) {
        Date now = new Date();
        // A future date gives a negative gap, which falls into the first branch and prints "1秒前".
        long diffMs = now.getTime() - date.getTime();
        String timeAgo;

        if (diffMs < 60 * 1000) {
            long temp = toSeconds(diffMs);
            // Any count below 1 is raised to 1, so a gap that rounds down to zero never prints 0.
            timeAgo = temp <= 0 ? 1 + "" : temp + "";
            timeAgo += "秒前";
        } else if (diffMs < 45 * 60 * 1000) {
            // Minutes apply below 45 minutes; from then on hours are used, so a 50 minute gap
            // gives toHours 0, raised to "1小时前".
            long temp = toMinutes(diffMs);
            timeAgo = temp <= 0 ? 1 + "" : temp + "";
            timeAgo += "分钟前";
        } else if (diffMs < 24 * 60 * 60 * 1000) {
            long temp = toHours(diffMs);
            timeAgo = temp <= 0 ? 1 + "" : temp + "";
            timeAgo += "小时前";
        } else if (diffMs < 48 * 60 * 60 * 1000) {
            // A gap from 24 up to 48 hours prints 昨天 instead of a count.
            timeAgo = "昨天";
        } else if (diffMs < 30L * 24 * 60 * 60 * 1000) {
            // The 30L keeps the bound in long arithmetic, since 30 days in milliseconds is more
            // than an int can hold.
            long temp = toDays(diffMs);
            timeAgo = temp <= 0 ? 1 + "" : temp + "";
            timeAgo += "天前";
        } else if (diffMs < 336L * 24 * 60 * 60 * 1000) {
            // Months apply from 30 up to 336 days: 335 days gives 335 / 30 = 11, so "11月前".
            long temp = toMonths(diffMs);
            timeAgo = temp <= 0 ? 1 + "" : temp + "";
            timeAgo += "月前";
        } else {
            // From 336 days on, years are months / 12: 336 days gives 11 months and 0 years,
            // raised to "1年前", while 720 days gives 24 months and "2年前".
            long temp = toYears(diffMs);
            timeAgo = temp <= 0 ? 1 + "" : temp + "";
            timeAgo += "年前";
        }

        return timeAgo;
    }

    public static long toSeconds(long date){
        return date/1000L;
    }

    public static long toMinutes(long date){
        return toSeconds(date)/60L;
    }

    public static long toHours(long date){
        return toMinutes(date)/60L;
    }

    public static long toDays(long date)  {
        return toHours(date)/24L;
    }

    public static long toMonths(long date)  {
        return toDays(date)/30L;
    }

    public static long toYears(long date)  {
        return toMonths(date)/12L;
    }
}
