package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;

public class DailySchedule extends BaseSchedule {
    public Time[] timeOfDays;

    @Override
    public ScheduleType getScheduleType() {
        return ScheduleType.Daily;
    }

    public Time[] getTimeOfDays() {
        return timeOfDays;
    }

    public void setTimeOfDays(Time[] timeOfDays) {
        this.timeOfDays = timeOfDays;
    }

    // Cron format :  Second Minute Hour DayOfMonth Month DayOfWeek
    @Override
    @JsonIgnore
    public String toCronFormat() {
        String whiteSpace = " ";

        StringBuilder sec = new StringBuilder();
        StringBuilder mins = new StringBuilder();
        StringBuilder hr = new StringBuilder();

        StringBuilder cronStringBuilder = new StringBuilder();

        // Each time adds one value to every field, in array order. Times 08:30:00 and 20:30:00
        // give "0,0 30,30 8,20 * * ?".
        checkTimes(timeOfDays);
        for (int i = 0; i < timeOfDays.length; i++) {
            sec.append(String.valueOf(timeOfDays[i].getSeconds()));
            mins.append(String.valueOf(timeOfDays[i].getMinutes()));
            hr.append(String.valueOf(timeOfDays[i].getHour()));

            if (i < (timeOfDays.length - 1)) {
                sec.append(",");
                mins.append(",");
                hr.append(",");
            }
        }

        // Day of week must be "?" here because day of month is given as "*", which Quartz-style
        // cron requires.
        cronStringBuilder.append(sec + whiteSpace);
        cronStringBuilder.append(mins + whiteSpace);
        cronStringBuilder.append(hr + whiteSpace);

        //day of month
        cronStringBuilder.append("* ");
        //month
        cronStringBuilder.append("* ");
        //day of week
        cronStringBuilder.append("?");

        return cronStringBuilder.toString();
    }

    // Cron fires at every combination of the listed seconds, minutes and hours, so times such as
    // 08:30:00 and 20:15:00, which would add 08:15:00 and 20:30:00, fit no cron line.
    static void checkTimes(Time[] times) {
        if (Arrays.stream(times).map(Time::getSeconds).distinct().count()
                * Arrays.stream(times).map(Time::getMinutes).distinct().count()
                * Arrays.stream(times).map(Time::getHour).distinct().count()
                > Arrays.stream(times).map(t -> t.getHour() + ":" + t.getMinutes() + ":" + t.getSeconds()).distinct().count()) {
            throw new RuntimeException("Times fit no cron line, which runs at every combination of their hours, minutes and seconds");
        }
    }
}
