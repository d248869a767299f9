/*
 * Common contract for schedules: time window, time zone, type and cron rendering.
 */
package com.vmware.vchs.hybridity.common.utils;

public interface Schedule {
    String getStartTime();
    String getEndTime();
    String getTimeZone();

    ScheduleType getScheduleType();

    String toCronFormat();
}
