/*
 * Builds a six-field cron line (second, minute, hour, day of month, month, day of week) for runs
 * on chosen dates of every month at chosen times. Dates are range-checked when set. Times are
 * checked only when toCronFormat calls DailySchedule.checkTimes.
 */
package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class MonthlySchedule extends BaseSchedule {

    private int[] datesOfMonth;
    private Time[] beforeTime;

    public int[] getDates() {
        return datesOfMonth;
    }

    /**
     * Validation runs before assignment, so a rejected array leaves the earlier dates unchanged.
     */
    public void setDates(int[] dayOfMonth) throws Exception {
        validate(dayOfMonth);
        this.datesOfMonth = dayOfMonth;
    }

    private void validate(int[] dates) throws Exception {
        for (int i = 0; i < dates.length; i++) {
            // Only the range 1 to 31 is checked, so duplicates pass, and 31 is accepted even
            // though cron fires it only in months that have that day.
            if ((dates[i] > 31) || (dates[i] < 1)) {
                throw new RuntimeException(
                        "Invalid Day: " + dates[i] + " of the month");
            }
        }
    }

    @Override
    public ScheduleType getScheduleType() {
        return ScheduleType.Monthly;
    }

    // Cron format :  Second Minute Hour DayOfMonth Month DayOfWeek
    @Override
    @JsonIgnore
    public String toCronFormat() {
        // Both beforeTime and datesOfMonth must be set first, or the null array causes a
        // NullPointerException.
        String whiteSpace = " ";
        StringBuilder cronStringBuilder = new StringBuilder();
        StringBuilder dayOfMon = new StringBuilder();
        StringBuilder sec = new StringBuilder();
        StringBuilder mins = new StringBuilder();
        StringBuilder hr = new StringBuilder();

        // Times become the second, minute and hour lists. Dates {1,15} with time 02:00:00 give "0
        // 0 2 1,15 * ?". Several times must fit one cron line, as DailySchedule.checkTimes says.
        DailySchedule.checkTimes(beforeTime);
        for (int i = 0; i < beforeTime.length; i++) {
            sec.append(String.valueOf(beforeTime[i].getSeconds()));
            mins.append(String.valueOf(beforeTime[i].getMinutes()));
            hr.append(String.valueOf(beforeTime[i].getHour()));

            if (i < (beforeTime.length - 1)) {
                sec.append(",");
                mins
                        .append(",");
                hr.append(",");
            }
        }
        cronStringBuilder.append(sec + whiteSpace);
        cronStringBuilder.append(mins + whiteSpace);
        cronStringBuilder.append(hr + whiteSpace);

        //day of month
        for (int i = 0; i < datesOfMonth.length; i++) {
            // Dates keep their array order and repeats, so {15,1,15} gives 15,1,15.
            dayOfMon.append(datesOfMonth[i]);

            if (i < datesOfMonth.length - 1) {
                dayOfMon.append(",");
            }
        }

        // Day of week stays ?, the no-specific-value mark this format uses when day of month is
        // given.
        cronStringBuilder.append(dayOfMon + whiteSpace);
        // month
        cronStringBuilder.append("* ");
        // day of week
        cronStringBuilder.append("?");
        return cronStringBuilder.toString();
    }

    public Time[] getBeforeTime() {
        return beforeTime;
    }

    public void setBeforeTime(Time[] beforeTime) {
        this.beforeTime = beforeTime;
    }

}
