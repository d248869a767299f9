/*
 * Compares each local appliance's version with the target version that the upgrade payload
 * carries. It records one warning per incompatible appliance, naming it, or a single info
 * notification when none are incompatible. Fetching, filtering and the no-appliance case come from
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

public class DataplaneCompatCheckWithTargetHcxVersion extends BaseVersionCheckExecutor {

    private static final Logger logger = LoggerFactory.getLogger(DataplaneCompatCheckWithTargetHcxVersion.class);
    private static final String[] args = {"precheck_fetchDataplaneVersions"};

    @Override
    protected String getHcxVersion(PreCheckPayload payload) throws Exception {
        // This is the version the base class trims to major.minor. If it is null, that trimming
        // throws a NullPointerException, which happens only when appliances were found.
        return payload.getTargetVersion();
    }

    @Override
    protected void addValidationResult(Notification notification, ValidationResult.Builder builder,
            JSONArray incompatibleAppliances, ResourceResult resourceResult){

        // Each incompatible appliance adds its own warning to the same builder, so three
        // incompatible appliances give three warnings in one result.
        if (incompatibleAppliances != null && incompatibleAppliances.length() > 0) {
            for (int i = 0; i < incompatibleAppliances.length(); i++) {
                JSONObject appliance = incompatibleAppliances.optJSONObject(i);
                // The appliance name is the only message argument, and optString gives an empty
                // string if the record lacks "applianceName".
                notification = ResultUtils.getWarningNotification(
                        "precheck.dataplane.compatcheck.with.target.hcx.version.warning",
                        new String[] { appliance.optString("applianceName") },
                        "precheck.dataplane.compatcheck.with.target.hcx.version.remedy",
                        "precheck.dataplane.compatcheck.with.target.hcx.version.impact");
                builder = builder.addNotifications(notification);
            }
        } else {
            notification = ResultUtils.getInfoNotification("precheck.dataplane.compatcheck.with.target.hcx.version.success");
            builder = builder.addNotifications(notification);
        }
        logger.info("Successfully verified dataplane compatibility with target HCX version");
        // The end time is stamped after all notifications are added and just before the result is
        // built and attached.
        builder.withEndTime(System.currentTimeMillis());
        resourceResult.addValidationResult(builder.build());

    }

    @Override
    protected JSONArray getApplianceVersions(String selfUuid) throws Exception{
        // This class declares only args, so SCRIPT_EXECUTOR_ARGS here resolves to the base class's
        // static field. The result goes through PrecheckUtils.getLocalAppliances with this site's
        // UUID.
        JSONObject response = ScriptExecutor.executeScriptFile("executeSqlFile", SCRIPT_EXECUTOR_ARGS);
        logger.debug("Appliances details {}", response);
        return PrecheckUtils.getLocalAppliances(response, selfUuid);
    }
}
