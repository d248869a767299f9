/*
 * Four outcome states a ValidationResult carries as its validationStatus.
 */
package com.vmware.hybridity.upgrade.precheck.model.result;

public enum Status {
    SUCCESSFUL,
    IN_PROGRESS,
    WARNING,
    FAILED
}
