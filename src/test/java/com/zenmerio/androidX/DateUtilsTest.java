/*
 * Tests the DateUtils text formats used by the order lists. Inputs are built relative to the
 * current time with the at helper, so the day-name cases always hold. Cases that could cross a
 * month boundary are either guarded or moved to days well away from today. The Chinese strings are
 * the exact expected outputs.
 */
package com.zenmerio.androidX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenmerio.androidX.Untils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** DateUtils rules the order lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    /**
     * The full timestamp format most inputs use. One case also feeds a 'T'-separated form.
     */
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /** The time now plus the given seconds, in the given format. */
    private static String at(long seconds, String format) {
        // Uses the default time zone, the same one the helpers compare against. seconds * 1000 is
        // long arithmetic, so day offsets cannot overflow.
        return new SimpleDateFormat(format).format(new Date(System.currentTimeMillis() + seconds * 1000));
    }

    @Test
    public void usedAndCreateTimeNameTodayTomorrowYesterdayOtherDayAndOtherYear() {
        String month = at(0, "yyyy-MM"), today = at(0, "yyyy-MM-dd"), tomorrow = at(86400, "yyyy-MM-dd"), yesterday = at(-86400, "yyyy-MM-dd");
        // Builds today's day of the month in another month: +31 days, or −31 in December to stay
        // in the same year. A 31-day shift always changes the month, so the result is never today.
        String otherMonthSameDay = at((month.endsWith("12") ? -31 : 31) * 86400L, "yyyy-MM") + at(0, "-dd");
        assertEquals("今天 10:00", DateUtils.getUsedTime(today + " 10:00"));
        // A 'T' between date and time is accepted like a space.
        assertEquals("今天 10:00", DateUtils.getUsedTime(today + "T10:00"));
        // Tomorrow is only checked when it falls in the current month, since other months use a
        // different format.
        if (tomorrow.startsWith(month)) assertEquals("明天 10:00", DateUtils.getUsedTime(tomorrow + " 10:00"));
        // Picks a day at least five days from today (the 20th when today is the 10th or earlier,
        // else the 5th), so it is never today, tomorrow or yesterday.
        String other = month + (Integer.parseInt(at(0, "dd")) <= 10 ? "-20" : "-05");
        // Another day of this month shows as MM-dd plus the time, since substring(5) drops
        // "yyyy-".
        assertEquals(other.substring(5) + " 10:00", DateUtils.getUsedTime(other + " 10:00"));
        assertFalse(DateUtils.getUsedTime(otherMonthSameDay + " 10:00").startsWith("今天"));
        // A date in another year keeps the year and shows month and day joined by a dot.
        assertEquals("2020-03.05 10:00", DateUtils.getUsedTime("2020-03-05 10:00"));
        // Unparseable input gives an empty string rather than an exception.
        assertEquals("", DateUtils.getUsedTime("bad"));

        assertEquals("今天 08:00", DateUtils.getCreateTime(today + " 08:00"));
        if (yesterday.startsWith(month)) assertEquals("昨天 08:00", DateUtils.getCreateTime(yesterday + " 08:00"));
        assertEquals(other.substring(5) + " 08:00", DateUtils.getCreateTime(other + " 08:00"));
        assertFalse(DateUtils.getCreateTime(otherMonthSameDay + " 08:00").startsWith("今天"));
        assertEquals("2020-03.05 08:00", DateUtils.getCreateTime("2020-03-05 08:00"));
    }

    @Test
    public void timeUpCountsHoursAndMinutesSinceAndRejectsFutureOrBadTimes() {
        // 4230 s is 70.5 minutes, shown as 1 hour 10 minutes ago. Leftover seconds are dropped,
        // and 630 s gives just 10 minutes with no hour part.
        assertEquals("1小时10分钟前", DateUtils.timeUp(at(-4230, FULL)));
        assertEquals("10分钟前", DateUtils.timeUp(at(-630, FULL)));
        // A future time and an unparseable one give two different error texts.
        assertEquals("预约时间错误", DateUtils.timeUp(at(600, FULL)));
        assertEquals("预约时间异常", DateUtils.timeUp("bad"));
    }

    @Test
    public void monthAndDaySixMinutesAndCheckTime() {
        assertEquals("01月08日", DateUtils.getMonthAndDay("2018-01-08 16:58:07"));
        // A string too short to hold a month and day gives an empty string.
        assertEquals("", DateUtils.getMonthAndDay("2018"));
        assertTrue(DateUtils.compareIsInSixMin(at(-300, FULL), ""));
        // The 'T' form with hyphens in the time is also parsed. 300 s ago is inside six minutes,
        // while 420 s (seven minutes) is outside.
        assertTrue(DateUtils.compareIsInSixMin(at(-300, "yyyy-MM-dd'T'HH-mm-ss"), ""));
        assertFalse(DateUtils.compareIsInSixMin(at(-420, FULL), ""));
        assertFalse(DateUtils.compareIsInSixMin("bad", " "));
        // The same hours-and-minutes split as timeUp, counted forward: 4230 s ahead reads 1 hour
        // 10 minutes later.
        assertEquals("1小时10分钟后", DateUtils.getCheckTime(at(4230, FULL)));
        assertEquals("时间异常", DateUtils.getCheckTime("bad"));
    }
}
