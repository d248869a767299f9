/*
 * The four schedule kinds a Schedule reports through getScheduleType.
 */
package com.vmware.vchs.hybridity.common.utils;

public enum ScheduleType {
    Daily, Weekly, Monthly, Yearly;
}
