/*
 * Counts migrations in progress by running the precheck_migrationsInProgress SQL file through
 * ScriptExecutor and records a single ValidationResult: an error when the count is positive, an
 * info notice otherwise. A failure to run the script is logged and rethrown, so no result is added
 * in that case.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.ScriptExecutor;
import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MigrationStatusCheck implements PreCheckValidator {

    private static final Logger logger = LoggerFactory.getLogger(MigrationStatusCheck.class);

    /**
     * Argument array handed to executeScriptFile together with the executeSqlFile command; it
     * names the SQL file to run.
     */
    protected static String[] SCRIPT_EXECUTOR_ARGS = new String[] { "precheck_migrationsInProgress" };

    @Override
    public void validate(PreCheckPayload preCheckPayload, PreCheck precheck,
                         HcxResource hcxResource, ResourceResult resourceResult) throws Exception {
        int result = 0;
        preCheckPayload.getPhase();
        ValidationResult.Builder builder = new ValidationResult.Builder().withPrecheck(precheck);
        JSONObject response = null;
        
        try {
            response = ScriptExecutor.executeScriptFile("executeSqlFile", SCRIPT_EXECUTOR_ARGS);
        } catch (Exception e) {
            logger.error("Error executing sql file with script executor", e);
            throw e;
        }

        // A null response leaves result at 0, so it is treated as no migrations running and
        // reported as success.
        if (response != null) {
            // optInt yields 0 when count is missing or not numeric, which also reads as success; a
            // count of 3 gives the error.
            result = response.optInt("count");
            logger.debug("Migration in progress count {}", result);
        }

        if (result > 0) {
            Notification notification =
                    ResultUtils.getErrorNotification("precheck.migration.status.error", null,
                            "precheck.migration.status.remedy",
                            "precheck.migration.status.impact");
            builder = builder.addNotifications(notification);
        } else {
            Notification notification =
                    ResultUtils.getInfoNotification("precheck.migration.status.success");
            builder = builder.addNotifications(notification);
        }
        // The end time is stamped after the script has run and the notification is chosen.
        builder.withEndTime(System.currentTimeMillis());
        resourceResult.addValidationResult(builder.build());
        logger.info("Migration status check completed");
    }
}
