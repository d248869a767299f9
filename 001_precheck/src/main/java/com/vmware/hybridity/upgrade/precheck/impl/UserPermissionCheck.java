/*
 * Tests the upgrade base directory, /common/upgrade where the separator is a slash, and adds one
 * validation result holding either an info or an error notification.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Checks that the upgrade base directory exists and is writable.
 */
public class UserPermissionCheck implements PreCheckValidator {

  @Override
  public void validate(PreCheckPayload payload, PreCheck preCheck, HcxResource resource,
      ResourceResult resourceResult) {
    Path dir = Paths.get(PrecheckUtils.UPGRADE_BASE_DIRECTORY);
    ValidationResult.Builder builder = new ValidationResult.Builder().withPrecheck(preCheck);
    // Writability is judged for the user running the JVM; a missing directory fails the first test
    // and gets the same error notification as a read-only one.
    if (Files.exists(dir) && Files.isWritable(dir)) {
      builder = builder.addNotifications(ResultUtils.getInfoNotification("precheck.user.permission.success"))
              .withEndTime(System.currentTimeMillis());
    } else {
      builder = builder.addNotifications(
                      ResultUtils.getErrorNotification("precheck.user.permission.error", null,
                              "precheck.user.permission.remedy", "precheck.user.permission.impact"))
              .withEndTime(System.currentTimeMillis());
    }
    // Both branches stamp the end time, so the added result is complete either way.
    resourceResult.addValidationResult(builder.build());
  }

}
