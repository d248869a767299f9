/*
 * Turns a JSON schedule description into a daily, weekly, monthly or yearly BaseSchedule.
 * getScheduleInstance reads the required "scheduleType", matched without regard to case, and
 * passes the whole object to the matching builder. Each builder reads an optional "timezone" and a
 * required "startTime" string. The weekly and yearly builders also map day or month names through
 * the two lowercase lookup tables. After the builder returns, a "timeZone" key, if present,
 * overrides the time zone the builder set. Unknown types or names raise RuntimeException, and
 * missing required keys raise JSONException.
 */
package com.vmware.vchs.hybridity.common.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vmware.vchs.hybridity.common.utils.WeeklySchedule.Day;
import com.vmware.vchs.hybridity.common.utils.YearlySchedule.Month;

public class ScheduleUtility {

    private static final String   START_TIME    = "startTime";

    /**
     * Lowercase key read with optString by every builder, so a missing key gives an empty time
     * zone rather than an error. The camel-case "timeZone" key checked in getScheduleInstance is a
     * separate key, applied later.
     */
    private static final String   TIMEZONE      = "timezone";

    private static final String   SCHEDULE_TYPE = "scheduleType";

    private static Logger         logger        = LoggerFactory.getLogger(ScheduleUtility.class);

    /**
     * Public, read-only lookup from lowercase English day names to Day values. Callers lowercase
     * their input first, so "Monday" and "MONDAY" both reach MON, while abbreviations such as
     * "mon" are not keys and are rejected.
     */
    public static final Map<String, Day> weekDayMap;

    static {
        Map<String, Day> dayMap = new HashMap<String, Day>();

        dayMap.put("sunday", Day.SUN);
        dayMap.put("monday", Day.MON);
        dayMap.put("tuesday", Day.TUE);
        dayMap.put("wednesday", Day.WED);
        dayMap.put("thursday", Day.THU);
        dayMap.put("friday", Day.FRI);
        dayMap.put("saturday", Day.SAT);

        weekDayMap = Collections.unmodifiableMap(dayMap);
    }

    /**
     * Same scheme as weekDayMap for the twelve month names: "March" or "MARCH" reaches MAR, but
     * "mar" is rejected by getMonthOfYear.
     */
    public static final Map<String, Month> monthOfyearMap;

    static {
        Map<String, Month> monthMap = new HashMap<String, Month>();

        monthMap.put("january", Month.JAN);
        monthMap.put("february", Month.FEB);
        monthMap.put("march", Month.MAR);
        monthMap.put("april", Month.APR);
        monthMap.put("may", Month.MAY);
        monthMap.put("june", Month.JUN);
        monthMap.put("july", Month.JUL);
        monthMap.put("august", Month.AUG);
        monthMap.put("september", Month.SEP);
        monthMap.put("october", Month.OCT);
        monthMap.put("november", Month.NOV);
        monthMap.put("december", Month.DEC);

        monthOfyearMap = Collections.unmodifiableMap(monthMap);
    }

    /**
     * The result is never null, because every path that leaves sched unassigned throws. Exceptions
     * from the builders propagate unchanged.
     */
    public static BaseSchedule getScheduleInstance(final JSONObject schedule) throws Exception {

        BaseSchedule sched = null;

        if (schedule.has(SCHEDULE_TYPE)) {

            final String type = schedule.getString(SCHEDULE_TYPE);
            if (type.equalsIgnoreCase("Daily")) {
                sched = getDailySchedule(schedule);
            }
            else if (type.equalsIgnoreCase("Weekly")) {
                sched = getWeeklySchedule(schedule);
            }
            else if (type.equalsIgnoreCase("Monthly")) {
                sched = getMonthlySchedule(schedule);
            }
            else if (type.equalsIgnoreCase("Yearly")) {
                sched = getYearlySchedule(schedule);
            }
            else {
                throw new RuntimeException("Invalid Schedule Type in Schedule: " + schedule.toString());
            }

            // Runs after the builder so that "timeZone" wins over "timezone": with
            // {"timezone":"UTC","timeZone":"PST"} the schedule ends up with PST.
            if (schedule.has("timeZone")) {
                sched.setTimeZone(schedule.getString("timeZone"));
            }

        } else {
            throw new RuntimeException("Invalid Schedule : " + schedule.toString());
        }

        return sched;
    }

    /**
     * "dates" and "months" are required arrays, and the YearlySchedule constructor rejects dates
     * outside 1 to 31 and February paired with 30 or 31. The start time is kept only as a string
     * here; YearlySchedule splits it when building cron text.
     */
    private static BaseSchedule getYearlySchedule(final JSONObject schedule) throws JSONException {

        final int[] days = getDays(schedule.getJSONArray("dates"));
        final JSONArray month = schedule.getJSONArray("months");
        final Month[] months = getMonthOfYear(month);
        final YearlySchedule sched = new YearlySchedule(days, months);
        sched.setTimeZone(schedule.optString(TIMEZONE));
        sched.setStartTime(schedule.getString(START_TIME));
        return sched;
    }

    /**
     * Copies the JSON numbers into an int array in the same order, keeping duplicates. An empty
     * array yields an empty result, and no range check happens here.
     */
    private static int[] getDays(final JSONArray jsonArray) throws JSONException {

        final int[] days = new int[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            days[i] = jsonArray.getInt(i);
        }
        return days;
    }

    /**
     * Lowercases each name and maps it through monthOfyearMap, keeping input order. The first
     * unknown name throws RuntimeException, so no partly filled array is returned.
     */
    private static Month[] getMonthOfYear(final JSONArray month) throws JSONException {

        final Month[] monthSet = new Month[month.length()];
        for (int i = 0; i < month.length(); i++) {
            final String m = month.getString(i).toLowerCase();
            if (!monthOfyearMap.containsKey(m)) {
                throw new RuntimeException("Invalid month:" + m + ". Enter correct Month of Year ");
            }
            monthSet[i] = monthOfyearMap.get(m);
        }

        return monthSet;
    }

    /**
     * Unlike the yearly builder, this one does not range-check the dates. It stores the start time
     * both as the raw string and as a one-element Time array.
     */
    private static BaseSchedule getMonthlySchedule(final JSONObject schedule) throws Exception {
        final MonthlySchedule sched = new MonthlySchedule();

        sched.setTimeZone(schedule.optString(TIMEZONE));
        final JSONArray dates = schedule.getJSONArray("dates");
        final String times = schedule.getString(START_TIME);
        int[] datesOfMonth = new int[dates.length()];
        for (int i = 0; i < dates.length(); i++) {
            datesOfMonth[i] = dates.getInt(i);
        }

        // Only one time of day is built, so the array always has length one. "23:15:05" gives hour
        // 23, minutes 15, seconds 5. "23:15" has no third part and throws
        // ArrayIndexOutOfBoundsException, and "23:xx:05" throws NumberFormatException.
        final Time[] time = new Time[1];
        final String[] splitTime = getTime(times);
        final Time t = new Time();
        t.setHour(Integer.parseInt(splitTime[0]));
        t.setMinutes(Integer.parseInt(splitTime[1]));
        t.setSeconds(Integer.parseInt(splitTime[2]));
        time[0] = t;

        sched.setDates(datesOfMonth);

        sched.setStartTime(times);
        sched.setBeforeTime(time);
        return sched;
    }

    /**
     * "days" is required and must hold full English day names. The parsed time goes into
     * beforeTime, which WeeklySchedule.toCronFormat reads; the raw string goes into startTime.
     */
    private static BaseSchedule getWeeklySchedule(final JSONObject schedule) throws JSONException {
        final WeeklySchedule sched = new WeeklySchedule();
        sched.setTimeZone(schedule.optString(TIMEZONE));
        final JSONArray days = schedule.getJSONArray("days");
        final Day[] dayOfWeek = getWeekDays(days);
        sched.setDays(dayOfWeek);
        String times = schedule.getString(START_TIME);
        final Time[] time = new Time[1];
        final String[] splitTime = getTime(times);
        final Time t = new Time();
        t.setHour(Integer.parseInt(splitTime[0]));
        t.setMinutes(Integer.parseInt(splitTime[1]));
        t.setSeconds(Integer.parseInt(splitTime[2]));
        time[0] = t;

        sched.setStartTime(times);
        sched.setBeforeTime(time);
        return sched;
    }

    /**
     * Same pattern as getMonthOfYear, applied to weekday names; the order and any duplicates from
     * the JSON array are kept.
     */
    private static Day[] getWeekDays(final JSONArray days) throws JSONException {
        Day[] daySet = new Day[days.length()];

        for (int i = 0; i < days.length(); i++) {
            final String d = days.getString(i).toLowerCase();
            if (!weekDayMap.containsKey(d)) {
                throw new RuntimeException("Invalid day :" + d + ". Enter correct Month of Year");
            }
            daySet[i] = weekDayMap.get(d);
        }

        return daySet;
    }

    /**
     * Parses the time the same way as the weekly builder but stores it through setTimeOfDays
     * instead of a before-time.
     */
    private static BaseSchedule getDailySchedule(final JSONObject schedule) throws JSONException {
        final DailySchedule scheduleObj = new DailySchedule();
        scheduleObj.setTimeZone(schedule.optString(TIMEZONE));
        final String times = schedule.getString(START_TIME);
        final Time[] timeOfDay = new Time[1];
        final String[] timeSplit = getTime(times);
        final Time t = new Time();
        t.setHour(Integer.parseInt(timeSplit[0]));
        t.setMinutes(Integer.parseInt(timeSplit[1]));
        t.setSeconds(Integer.parseInt(timeSplit[2]));
        timeOfDay[0] = t;
        scheduleObj.setTimeOfDays(timeOfDay);
        scheduleObj.setStartTime(times);
        return scheduleObj;
    }

    /**
     * Splits on every colon. String.split drops trailing empty pieces, so "10:30:" gives two
     * parts, and the callers then fail when they read the seconds.
     */
    private static String[] getTime(final String time) {
        return time.split(":");
    }

}
