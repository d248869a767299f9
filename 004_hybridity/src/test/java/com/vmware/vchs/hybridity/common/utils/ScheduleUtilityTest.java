/*
 * Tests that ScheduleUtility turns JSON schedule descriptions into typed schedules whose cron
 * lines read seconds, minutes, hours, day of month, month, day of week. Several times of day fit
 * one line only when they differ in a single field, and unknown types, short day names and
 * impossible dates fail.
 */
package com.vmware.vchs.hybridity.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

class ScheduleUtilityTest {

    private static String cron(String json) throws Exception {
        return ScheduleUtility.getScheduleInstance(new JSONObject(json)).toCronFormat();
    }

    @Test
    void givesCronLines() throws Exception {
        // Daily 08:30:00 becomes second 0, minute 30, hour 8, any day of month, and ? for day of
        // week.
        assertEquals("0 30 8 * * ?", cron("{scheduleType:'daily',startTime:'08:30:00'}"));
        // Type and day names match regardless of case, and days become three-letter abbreviations
        // with ? as the day of month.
        assertEquals("0 30 2 ? * MON,FRI", cron("{scheduleType:'Weekly',days:['Monday','FRIDAY'],startTime:'02:30:00'}"));
        assertEquals("0 0 2 1,15 * ?", cron("{scheduleType:'Monthly',dates:[1,15],startTime:'02:00:00'}"));
        // The yearly line keeps the time fields as written, with leading zeros such as 00 and 02.
        assertEquals("00 30 02 1,15 JAN,JUL ?", cron("{scheduleType:'Yearly',dates:[1,15],months:['January','july'],startTime:'02:30:00'}"));
    }

    private static Time time(int hour, int minutes) {
        Time t = new Time();
        t.setHour(hour);
        t.setMinutes(minutes);
        return t;
    }

    @Test
    void severalTimesFitOneCronLineOrFail() throws Exception {
        DailySchedule daily = new DailySchedule();
        daily.setTimeOfDays(new Time[] {time(8, 30), time(20, 30)});
        // Each field lists every time's value in order; 8:30 and 20:30 share minute and second, so
        // the line fires at just those two times.
        assertEquals("0,0 30,30 8,20 * * ?", daily.toCronFormat());
        daily.setTimeOfDays(new Time[] {time(8, 30), time(20, 15)});
        // These differ in both hour and minute; one cron line for both would also fire at 8:15 and
        // 20:30, and toCronFormat is expected to throw.
        assertThrows(RuntimeException.class, daily::toCronFormat);
        MonthlySchedule monthly = new MonthlySchedule();
        monthly.setDates(new int[] {1});
        // Monthly and weekly schedules given the same two times as their before-time are expected
        // to fail the same way.
        monthly.setBeforeTime(daily.getTimeOfDays());
        assertThrows(RuntimeException.class, monthly::toCronFormat);
        WeeklySchedule weekly = new WeeklySchedule();
        weekly.setDays(new WeeklySchedule.Day[] {WeeklySchedule.Day.MON});
        weekly.setBeforeTime(daily.getTimeOfDays());
        assertThrows(RuntimeException.class, weekly::toCronFormat);
    }

    @Test
    void timeZoneKeyWins() throws Exception {
        // Both timezone and timeZone keys are given, and the value of timeZone, PST, is the one
        // kept.
        BaseSchedule s = ScheduleUtility.getScheduleInstance(
                new JSONObject("{scheduleType:'Daily',startTime:'1:0:0',timezone:'UTC',timeZone:'PST'}"));
        assertEquals("PST", s.getTimeZone());
        assertEquals(ScheduleType.Daily, s.getScheduleType());
    }

    @Test
    void rejectsBadSchedules() {
        assertThrows(RuntimeException.class, () -> cron("{scheduleType:'Hourly',startTime:'1:0:0'}"));
        assertThrows(RuntimeException.class, () -> cron("{scheduleType:'Weekly',days:['Mon'],startTime:'1:0:0'}"));
        assertThrows(RuntimeException.class, () -> cron("{scheduleType:'Monthly',dates:[32],startTime:'1:0:0'}"));
        // 32 exists in no month, and 30 does not exist in February.
        assertThrows(RuntimeException.class, () -> cron("{scheduleType:'Yearly',dates:[30],months:['February'],startTime:'1:0:0'}"));
    }
}
