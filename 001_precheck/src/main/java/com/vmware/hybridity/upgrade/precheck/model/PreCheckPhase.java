/*
 * Lists the five upgrade stages a PreCheckPayload can name as its phase.
 */
package com.vmware.hybridity.upgrade.precheck.model;

public enum PreCheckPhase {
    GENERAL_UPGRADE_READINESS,
    UPGRADE_PLANNING,
    UPGRADE_COMMIT,
    UPGRADE_REALIZE_PRE_FLIGHT,
    UPGRADE_REALIZE_POST_FLIGHT
}
