/*
 * Weekly schedule that keeps its days as Day values and its times of day in beforeTime;
 * ScheduleUtility fills both. getDays turns the days back into capitalized English names through
 * daysOfWeekMap. toCronFormat builds a seconds-first cron line from beforeTime and the day list.
 */
package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;
import java.util.Map;

public class WeeklySchedule extends BaseSchedule {
    private Day                  dayOfWeek[];
    /**
     * Package-private and set through setBeforeTime. toCronFormat reads only this array, not the
     * start time string, so it must be set before cron text is requested.
     */
    Time                         beforeTime[];

    /**
     * Maps each Day to its capitalized name, the reverse of ScheduleUtility.weekDayMap apart from
     * case.
     */
    private static final Map<Day, String> daysOfWeekMap = new HashMap<Day, String>();

    static {
        daysOfWeekMap.put(Day.MON, "Monday");
        daysOfWeekMap.put(Day.TUE, "Tuesday");
        daysOfWeekMap.put(Day.WED, "Wednesday");
        daysOfWeekMap.put(Day.THU, "Thursday");
        daysOfWeekMap.put(Day.FRI, "Friday");
        daysOfWeekMap.put(Day.SAT, "Saturday");
        daysOfWeekMap.put(Day.SUN, "Sunday");
    }

    @Override
    public ScheduleType getScheduleType() {
        return ScheduleType.Weekly;
    }

    /**
     * Returns names in stored order, so days [MON, FRI] give ["Monday", "Friday"].
     */
    public String[] getDays() {

        final String[] day = new String[dayOfWeek.length];
        for (int i = 0; i < dayOfWeek.length; i++) {
            day[i] = daysOfWeekMap.get(dayOfWeek[i]);
        }
        return day;
    }

    public void setDays(final Day[] day) {
        this.dayOfWeek = day;
    }

    public void setBeforeTime(final Time[] t) {
        this.beforeTime = t;
    }

    public enum Day {
        //@formatter:off
        SUN,
        MON,
        TUE,
        WED,
        THU,
        FRI,
        SAT
        //@formatter:on
    };

    /**
     * A before-time of 2:30:00 on MON and FRI gives "0 30 2 ? * MON,FRI". With several
     * before-times, each field is joined separately: 1:00:00 and 2:00:00 give "0,0 0,0 1,2".
     * Cron reads every combination of the values, so times such as 1:00:00 and 2:15:00, which
     * fit no cron line, throw (DailySchedule.checkTimes).
     */
    @JsonIgnore
    @Override
    public String toCronFormat() {
        final String whiteSpace = " ";
        final StringBuilder cronStringBuilder = new StringBuilder();
        final StringBuilder day = new StringBuilder();
        final StringBuilder sec = new StringBuilder();
        final StringBuilder mins = new StringBuilder();
        final StringBuilder hr = new StringBuilder();
        DailySchedule.checkTimes(beforeTime);
        for (int i = 0; i < beforeTime.length; i++) {
            sec.append(String.valueOf(beforeTime[i].getSeconds()));
            mins.append(String.valueOf(beforeTime[i].getMinutes()));
            hr.append(String.valueOf(beforeTime[i].getHour()));
            if (i < beforeTime.length - 1) {
                sec.append(",");
                mins.append(",");
                hr.append(",");
            }
        }
        cronStringBuilder.append(sec + whiteSpace);
        cronStringBuilder.append(mins + whiteSpace);
        cronStringBuilder.append(hr + whiteSpace);
        // Day-of-month is '?' and month is '*' because the day-of-week field, appended next,
        // selects the days.
        cronStringBuilder.append("? * ");
        for (int i = 0; i < dayOfWeek.length; i++) {
            // Enum names such as MON are the three-letter forms cron accepts in the day-of-week
            // field.
            day.append(dayOfWeek[i].toString());
            if (i < dayOfWeek.length - 1) {
                day.append(",");
            }
        }
        cronStringBuilder.append(day);

        return cronStringBuilder.toString();
    }

}
