/*
 * Turns date-time strings of the form "yyyy-MM-dd HH:mm:ss", or with 'T' between date and time,
 * into display labels, epoch-second stamps and relative or countdown texts. Every parse or format
 * goes through a SimpleDateFormat made per call, so the device's default zone and locale apply.
 * timeStamp supplies the current epoch second, which compareIsInSixMin, timeUp and getCheckTime
 * subtract from or compare against a parsed time. No state is kept between calls, and several
 * methods answer failed parsing with "" or a fixed error text.
 */
package com.zenmerio.androidX.Untils;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static final String TAG = "DateUtils";

    /**
     * 获取当前系统时间（yyyyMMddHHmmss）
     */
    public static String getCurTime() {
        // Uses the default time zone; e.g. a result looks like 20180108165807.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDate.format(new java.util.Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前系统时间（yyyy-MM-dd HH:mm:ss）
     */
    public static String getSeverFormatCurTime() {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDate.format(new java.util.Date(System.currentTimeMillis()));
    }

    /**
     * 获取发表时间
     */
    public static String getCreateTime(String date) {
        // Splits on 'T' first, otherwise on a space; a null date throws NullPointerException, and
        // a string with neither returns "" at the end.
        if (date.contains("T") || date.contains(" ")) {
            String[] split = null;
            if (date.contains("T")) {
                split = date.split("T");
            } else {
                if (date.contains(" ")) {
                    split = date.split(" ");
                }
            }
            // Exactly one separator is required: "2018-01-08 16:58:07" yields date "2018-01-08"
            // and time "16:58:07", while an extra space gives three parts and "". Non-numeric date
            // parts make Integer.valueOf throw.
            if (split.length == 2) {
                String dayInfo = split[0];
                String timeInfo = split[1];
                String[] data = dayInfo.split("-");
                if (data.length == 3) {
                    Date date1 = new Date(System.currentTimeMillis());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
                    SimpleDateFormat day = new SimpleDateFormat("MMdd");
                    String y = simpleDateFormat.format(date1);
                    String d = day.format(date1);
                    if (y.equals(data[0])) {
                        // Within the same year month and day are compared (MMdd), e.g. today
                        // 03-10 and a date 03-09 gives 1, which means yesterday.
                        int i = Integer.valueOf(d) - Integer.valueOf(data[1] + data[2]);
                        // 0 labels today and 1 yesterday; other differences fall back to "MM-dd
                        // time".
                        if (i == 0) {
                            return "今天 " + timeInfo;
                        } else if (i == 1) {
                            return "昨天 " + timeInfo;
                        } else {
                            return data[1] + "-" + data[2] + " " + timeInfo;
                        }
                    } else {
                        // A different year keeps the full date with a dot before the day, e.g.
                        // "2017-12.30 16:58:07".
                        return data[0] + "-" + data[1] + "." + data[2] + " " + timeInfo;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 获取发表时间
     */
    public static String getUsedTime(String date) {
        // Parses like getCreateTime, but null or empty input returns "" and the day difference is
        // reversed, so upcoming dates get the labels.
        if (date != null && !TextUtils.isEmpty(date)) {
            if (date.contains("T") || date.contains(" ") || date.contains("  ")) {
                String[] split = null;
                if (date.contains("T")) {
                    split = date.split("T");
                } else {
                    if (date.contains(" ")) {
                        split = date.split(" ");
                    } else if (date.contains("  ")) {
                        split = date.split("  ");
                    }
                }
                if (split.length == 2) {
                    String dayInfo = split[0];
                    String timeInfo = split[1];
                    String[] data = dayInfo.split("-");
                    if (data.length == 3) {
                        Date date1 = new Date(System.currentTimeMillis());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
                        SimpleDateFormat day = new SimpleDateFormat("MMdd");
                        String y = simpleDateFormat.format(date1);
                        String d = day.format(date1);
                        if (y.equals(data[0])) {
                            // Date minus today's MMdd, e.g. date 03-11 and today 03-10 gives 311 -
                            // 310 = 1, shown as tomorrow.
                            int i = Integer.valueOf(data[1] + data[2]) - Integer.valueOf(d);
                            if (i == 0) {
                                return "今天 " + timeInfo;
                            } else if (i == 1) {
                                return "明天 " + timeInfo;
                            } else {
                                return data[1] + "-" + data[2] + " " + timeInfo;
                            }
                        } else {
                            return data[0] + "-" + data[1] + "." + data[2] + " " + timeInfo;
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 返回时间格式（01月01日）
     * 2018-01-08 16:58:07 转为 01月08日
     */
    public static String getMonthAndDay(String order_time) {
        try {
            // Only the part before the first space is used; null input or a date with fewer than
            // three dash parts throws inside the try and yields "".
            String[] split = order_time.split(" ")[0].split("-");
            return split[1] + "月" + split[2] + "日";//01月08日
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 比较时间戳是否在6分钟内
     */
    public static boolean compareIsInSixMin(String lastNotifiTime, String separator) {
        // The separator argument is used only when the string contains neither 'T' nor a space.
        if (lastNotifiTime.contains("T")) {
            separator = "T";
        } else {
            if (lastNotifiTime.contains(" ")) {
                separator = " ";
            }
        }
        // split takes a regular expression, so a separator from the caller that contains regex
        // characters acts as a pattern.
        String[] split = lastNotifiTime.split(separator);
        if (split.length > 1) {
            // Date and time are rejoined with a space so that either pattern below can parse them;
            // the colon form is tried first, then the hyphen form.
            String s = split[0] + " " + split[1];
            String thisStamp = DateUtils.date2TimeStamp(
                    s, "yyyy-MM-dd HH:mm:ss");
            if (thisStamp.equals("")) {
                thisStamp = DateUtils.date2TimeStamp(
                        s, "yyyy-MM-dd HH-mm-ss");
            }
            if (thisStamp.equals("")) {
                return false;
            }
            String nowStamp = timeStamp();
            // A stamp above Integer.MAX_VALUE makes Integer.valueOf throw NumberFormatException.
            long t1 = Integer.valueOf(thisStamp);
            long t2 = Integer.valueOf(nowStamp);
            // 360 seconds is six minutes; e.g. stamp 1000 and now 1300 give 300, so true. A time
            // in the future gives a negative difference and also returns true.
            if (t2 - t1 < 360) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将时间字符串转为秒级时间戳
     *
     * @param times : 时间字符串(yyyy-MM-dd HH-mm-ss 或 yyyy-MM-dd HH:mm:ss)
     */
    public static String date2TimeStamp(String times, String formatType) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatType);
            // getTime is in milliseconds, so dividing by 1000 truncates to seconds; any parse
            // failure returns "", which compareIsInSixMin checks for.
            return String.valueOf(sdf.parse(times).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 计算预约时间（如 1小时10分钟前、10分钟前）
     */
    public static String timeUp(String times) {
        Double thisStamp = null;
        Double nowStamp = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parse errors, including null input, return the error text before any arithmetic.
            thisStamp = (double) (sdf.parse(times).getTime() / 1000L);
            nowStamp = Double.valueOf(timeStamp());
        } catch (Exception e) {
            return "预约时间异常";
        }
        try {
            double dealTimeStamp = nowStamp - thisStamp;
            Log.i(TAG, "timeUp: " + dealTimeStamp);
            if (dealTimeStamp < 0) {
                return "预约时间错误";
            }
            // Seconds become minutes, then whole hours plus leftover minutes; e.g. 4200 s is 70
            // min, giving "1小时10分钟前". Under an hour only the minutes are shown.
            dealTimeStamp = dealTimeStamp / 60;
            int hour = (int) (dealTimeStamp / 60);
            int minute = (int) (dealTimeStamp % 60);
            if (hour > 0) {
                return hour + "小时" + minute + "分钟前";
            }
            return minute + "分钟前";
        } catch (Exception e) {
            return "预约时间异常";
        }
    }

    /**
     * 获取验证码时间（如 1小时10分钟后）
     */
    public static String getCheckTime(String times) {
        Double thisStamp = null;
        Double nowStamp = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            thisStamp = (double) (sdf.parse(times).getTime() / 1000L);
            nowStamp = Double.valueOf(timeStamp());
        } catch (Exception e) {
            e.printStackTrace();
            return "时间异常";
        }
        try {
            // Target minus now, cut to whole seconds; minute is the remainder within the hour and
            // hour the remainder within a day, so 90000 s (25 h) shows "1小时0分钟后".
            int dealTimeStamp = (int) (thisStamp - nowStamp);
            int minute = dealTimeStamp / 60 % 60;
            int hour = dealTimeStamp / 60 / 60 % 24;
            if (hour >= 0) {
                return hour + "小时" + minute + "分钟后";
            }
            return minute + "分钟后";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "时间异常";
    }

    public static String timeStamp() {
        // Current time as epoch seconds in decimal, the value that every relative calculation in
        // this class subtracts from.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
