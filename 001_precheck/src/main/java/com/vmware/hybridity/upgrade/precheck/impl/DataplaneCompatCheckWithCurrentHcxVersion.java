/*
 * Compares each local appliance's version with the HCX version currently installed, as reported by
 * PrecheckUtils.getHcxVersion. It records one warning per incompatible appliance, naming it, or a
 * single info notification when none are incompatible. Fetching and filtering come from
 * BaseVersionCheckExecutor.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.ScriptExecutor;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataplaneCompatCheckWithCurrentHcxVersion extends BaseVersionCheckExecutor {

    private static final Logger logger = LoggerFactory.getLogger(DataplaneCompatCheckWithCurrentHcxVersion.class);
    /**
     * Hides the base class field with the same contents, and getApplianceVersions here reads this
     * copy.
     */
    protected static String[] SCRIPT_EXECUTOR_ARGS = {"precheck_fetchDataplaneVersions"};

    @Override
    protected String getHcxVersion(PreCheckPayload payload) throws Exception{
        return PrecheckUtils.getHcxVersion();
    }

    @Override
    protected void addValidationResult(Notification notification, ValidationResult.Builder builder,
            JSONArray incompatibleAppliances, ResourceResult resourceResult) {

        // All warnings go into one ValidationResult, so two incompatible appliances give two
        // warnings and no success message.
        if(incompatibleAppliances != null && incompatibleAppliances.length() > 0) {
            for (int i = 0; i < incompatibleAppliances.length(); i++) {
                JSONObject appliance = incompatibleAppliances.optJSONObject(i);
                // The appliance name is the single message argument, and optString gives an empty
                // string when the record has no "applianceName".
                notification = ResultUtils.getWarningNotification(
                        "precheck.dataplane.compatcheck.with.current.hcx.version.warning",
                        new String[] { appliance.optString("applianceName") },
                        "precheck.dataplane.compatcheck.with.current.hcx.version.remedy",
                        "precheck.dataplane.compatcheck.with.current.hcx.version.impact");
                builder = builder.addNotifications(notification);
            }
        }else{
            notification = ResultUtils.getInfoNotification("precheck.dataplane.compatcheck.with.current.hcx.version.success");
            builder = builder.addNotifications(notification);
        }
        builder.withEndTime(System.currentTimeMillis());
        resourceResult.addValidationResult(builder.build());
    }

    @Override
    protected JSONArray getApplianceVersions(String selfUuid) throws Exception {
        JSONObject response = ScriptExecutor.executeScriptFile("executeSqlFile", SCRIPT_EXECUTOR_ARGS);
        logger.debug("Appliances details {}", response);
        // The script reply and this site's UUID go to PrecheckUtils.getLocalAppliances, whose
        // array is what the base class compares. A null or empty array leads to the base's
        // no-appliance message.
        return PrecheckUtils.getLocalAppliances(response, selfUuid);
    }
}
