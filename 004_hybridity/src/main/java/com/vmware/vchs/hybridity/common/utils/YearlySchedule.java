/*
 * Yearly schedule built from days of the month and months of the year. The constructor validates
 * the two arrays before storing them, and getMonths turns the months back into English names.
 * toCronFormat joins them with the inherited start time string into a seconds-first cron line.
 */
package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class YearlySchedule extends BaseSchedule {
    private int    datesOfTheMonth[];
    private Month months[];
    /**
     * Capitalized display names for getMonths, the reverse of ScheduleUtility.monthOfyearMap apart
     * from case.
     */
    private static final Map<Month, String> monthEnumMap = new HashMap<Month, String>();

    static {
        monthEnumMap.put(Month.JAN, "January");
        monthEnumMap.put(Month.FEB, "February");
        monthEnumMap.put(Month.MAR, "March");
        monthEnumMap.put(Month.APR, "April");
        monthEnumMap.put(Month.MAY, "May");
        monthEnumMap.put(Month.JUN, "June");
        monthEnumMap.put(Month.JUL, "July");
        monthEnumMap.put(Month.AUG, "August");
        monthEnumMap.put(Month.SEP, "September");
        monthEnumMap.put(Month.OCT, "October");
        monthEnumMap.put(Month.NOV, "November");
        monthEnumMap.put(Month.DEC, "December");
    }

    public YearlySchedule(final int[] days, final Month[] months) {
        // Validating the schedule.
        // February cannot have 30 or 31 Days.
        validateSchedule(days, months);
        this.datesOfTheMonth = days;
        this.months = months;

    }

    /**
     * Checks the set of days against the set of months, not each pairing: days [15, 30] with
     * months [FEB, MAR] throw even though 30 March exists. The February check runs before the 1 to
     * 31 range check, duplicates collapse in the sets, and empty arrays pass.
     */
    private void validateSchedule(final int[] days, final Month[] months) {
        final HashSet<Integer> d = new HashSet<Integer>();
        for (final int day : days) {
            d.add(day);
        }
        final HashSet<Month> m = new HashSet<Month>(Arrays.asList(months));
        if (m.contains(Month.FEB) && (d.contains(30) || d.contains(31))) {
            throw new RuntimeException("Invalid month and day combination");
        }
        final Iterator<Integer> it = d.iterator();
        while (it.hasNext()) {
            final int monthDay = it.next();
            if (monthDay < 1 || monthDay > 31) {
                throw new RuntimeException("Invalid date of the month");
            }
        }

    }

    /**
     * Returns null when no months are set; otherwise names in stored order, so [JAN, DEC] gives
     * ["January", "December"].
     */
    public String[] getMonths() {
        String mons[] = null;
        if (this.months != null) {
            mons = new String[months.length];
            for (int i = 0; i < months.length; i++) {
                mons[i] = monthEnumMap.get(months[i]);
            }

        }
        return mons;
    }

    /**
     * The setters store the arrays as given and do not run validateSchedule.
     */
    public void setMonths(final Month[] months) {
        this.months = months;
    }

    public int[] getDates() {
        return this.datesOfTheMonth;
    }

    public void setDates(final int[] dates) {
        this.datesOfTheMonth = dates;
    }

    @Override
    public ScheduleType getScheduleType() {
        return ScheduleType.Yearly;
    }

    public enum Month {
        //@formatter:off
        JAN,
        FEB,
        MAR,
        APR,
        MAY,
        JUN,
        JUL,
        AUG,
        SEP,
        OCT,
        NOV,
        DEC
        //@formatter:on
    };

    @JsonIgnore
    @Override
    public String toCronFormat() {
        final String beforeTime = super.getStartTime();
        final String whiteSpace = " ";
        final StringBuilder cronStringBuilder = new StringBuilder();
        final String[] splitTime = beforeTime.split(":");
        cronStringBuilder.append(splitTime[2] + whiteSpace);
        cronStringBuilder.append(splitTime[1] + whiteSpace);
        cronStringBuilder.append(splitTime[0] + whiteSpace);
        for (int i = 0; i < this.datesOfTheMonth.length; i++) {
            cronStringBuilder.append(datesOfTheMonth[i]);
            if (i < datesOfTheMonth.length - 1) {
                cronStringBuilder.append(",");
            }
        }
        cronStringBuilder.append(whiteSpace);
        for (int i = 0; i < months.length; i++) {
            cronStringBuilder.append(months[i]);
            if (i < months.length - 1) {
                cronStringBuilder.append(",");
            }
        }
        // Day-of-week is '?' because the day-of-month field already selects the days.
        cronStringBuilder.append(" ?");

        return cronStringBuilder.toString();
    }

}
