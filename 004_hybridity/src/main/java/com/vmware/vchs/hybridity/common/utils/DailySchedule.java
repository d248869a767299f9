package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.annotation.JsonIgnore;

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

        // Each time adds one value to every field, in array order. Times 08:30:00 and 20:15:00
        // give "0,0 30,15 8,20 * * ?".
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
}
