package com.vmware.vchs.hybridity.common.utils;

/**
 * Base of the schedules built by ScheduleUtility: the start time ("HH:mm:ss"), end time and time
 * zone. Each subclass gives its type and cron expression.
 */
public abstract class BaseSchedule implements Schedule {
    private String startTime;
    private String endTime;
    private String timeZone;

    @Override
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
