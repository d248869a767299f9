/*
 * Checks data-plane connectivity after an upgrade by running a SQL script through ScriptExecutor
 * that lists unreachable appliances. An empty or absent list yields one success notice; otherwise
 * each listed appliance gets its own warning. Any exception during the lookup or reporting is
 * logged and recorded as a single internal-error warning instead of propagating.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.ScriptExecutor;
import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PostflightDataplaneConnectivityCheck implements PreCheckValidator {
    private static final Logger logger = LoggerFactory.getLogger(PostflightDataplaneConnectivityCheck.class);
    private static final String[] args = {"precheck_fetch_unreachable_appliances"};

    /**
     * Validates post flight dataplane connectivity
     * by checking whether any unreachable appliances are reported
     */
    @Override
    public void validate(PreCheckPayload payload, PreCheck preCheck, HcxResource resource, ResourceResult resourceResult) {
        // Created before the try so the catch block can still add its warning to it.
        ValidationResult.Builder builder = new ValidationResult.Builder().withPrecheck(preCheck);
        JSONObject response = null;
        try {
            response = ScriptExecutor.executeScriptFile("executeSqlFile", args);
            // A null response makes this line throw, which lands in the catch below as an internal
            // error.
            JSONArray rows = response.optJSONArray("appliances");
            // No rows, or a response without an appliances array, counts as fully reachable.
            if (rows == null || rows.length() <= 0) {
                Notification notification = ResultUtils.getInfoNotification("precheck.postflight.dataplane.connectivity.success");
                builder = builder.addNotifications(notification);
            } else {
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject applianceDetails = rows.optJSONObject(i);
                    logger.debug("ApplianceDetails {}", applianceDetails);
                    // optString gives an empty name rather than failing when applianceName is
                    // absent; a null row entry would throw and be reported as an internal error.
                    String applianceName = applianceDetails.optString("applianceName");
                    Notification notification = ResultUtils.getWarningNotification("precheck.postflight.dataplane.connectivity.warning", new String[]{applianceName}, "precheck.postflight.dataplane.connectivity.remedy", "precheck.postflight.dataplane.connectivity.impact");
                    builder = builder.addNotifications(notification);
                }
            }
            logger.info("Successfully verified dataplane connectivity at postflight");
            builder.withEndTime(System.currentTimeMillis());
            resourceResult.addValidationResult(builder.build());
        } catch (Exception e) {
            logger.error("Error executing sql file with script executor", e);
            // No message arguments are passed because no single appliance is known here; this path
            // records the result without setting an end time.
            Notification notification = ResultUtils.getWarningNotification("precheck.postflight.dataplane.connectivity.internal.error", null, "precheck.postflight.dataplane.connectivity.remedy", "precheck.postflight.dataplane.connectivity.impact");
            builder = builder.addNotifications(notification);
            resourceResult.addValidationResult(builder.build());
        }
    }
}
