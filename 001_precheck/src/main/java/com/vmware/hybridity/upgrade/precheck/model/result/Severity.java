/*
 * Three severity levels; NotificationSummary keeps one notification queue per level.
 */
package com.vmware.hybridity.upgrade.precheck.model.result;

public enum Severity {
    INFO,
    WARNING,
    ERROR
}
