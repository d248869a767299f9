/*
 * Measures usable space on the file store holding PrecheckUtils.UPGRADE_BASE_DIRECTORY and records
 * one ValidationResult: an error when less than 6 GiB is usable, an info notice otherwise, and a
 * separate error asking for manual verification when the directory cannot be resolved or queried.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HCXStorageAvailabilityCheck implements PreCheckValidator {

    /**
     * 1024 * 1024 is int arithmetic (1,048,576) and the final 1024L widens the product to long,
     * giving 1,073,741,824 bytes.
     */
    private static final long oneGB = 1024 * 1024 * 1024L;
    /**
     * 6 * 1,073,741,824 = 6,442,450,944 bytes, which exceeds the int range and so needs long.
     */
    private static final long requiredSpace = 6*oneGB;

    private static Logger log = LoggerFactory.getLogger(HCXStorageAvailabilityCheck.class);

    @Override
    public void validate(PreCheckPayload preCheckPayload, PreCheck precheck, HcxResource hcxResource, ResourceResult resourceResult) {

        ValidationResult.Builder builder = new ValidationResult.Builder().withPrecheck(precheck);

        Path dir = Paths.get(PrecheckUtils.UPGRADE_BASE_DIRECTORY);

        try {
            // toRealPath follows symlinks to the actual directory and throws an IOException if it
            // does not exist, sending a missing directory to the not-readable branch.
            dir = dir.toRealPath();
            FileStore fs = Files.getFileStore(dir);
            // getUsableSpace counts the bytes this JVM can write, which can be less than the
            // store's free space.
            long totalUsableSpace = fs.getUsableSpace();

            // The test is strict: exactly 6 GiB usable passes, while 5 GiB (5,368,709,120 bytes)
            // yields the storage error.
            if (requiredSpace > totalUsableSpace) {
                Notification notification = ResultUtils.getErrorNotification("precheck.storage.error", null,
                        "precheck.storage.remedy",
                        "precheck.storage.impact");
                // Only add the notification if the space is less than 6 GB
                builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
            } else {
                Notification notification =
                        ResultUtils.getInfoNotification("precheck.storage.success");
                builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
            }
        } catch (IOException e) {
            log.error("Unable to get Disk space ", e);
            Notification notification =
                    ResultUtils.getErrorNotification("precheck.storage.notreadable.error", null,
                            "precheck.storage.manually.verify.remedy",
                            "precheck.storage.notreadable.impact");
            builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
        }
        // Both try branches and the IOException path reach this line, each having added one
        // notification.
        resourceResult.addValidationResult(builder.build());
    }
}
