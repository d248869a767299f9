/*
 * Supplies BaseVersionCheckExecutor with the running HCX version from PrecheckUtils.getHcxVersion,
 * the remote appliance list, and the way results are recorded for the peer dataplane check against
 * the current version. getApplianceVersions runs the inherited SCRIPT_EXECUTOR_ARGS through
 * ScriptExecutor and hands the response with selfUuid to PrecheckUtils.getRemoteAppliances.
 * addValidationResult turns the array it receives into one ValidationResult holding one warning
 * per entry, or a single info notice when the array is null or empty.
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

/**
 * Peer Dataplane Compatibility Check with the Current Hcx Versions.
 *
 */

public class PeerDataplaneCompatCheckWithCurrentHcxVersion extends BaseVersionCheckExecutor {

    private static final Logger logger = LoggerFactory.getLogger(PeerDataplaneCompatCheckWithCurrentHcxVersion.class);

    @Override
    protected String getHcxVersion(PreCheckPayload preCheckPayload) throws Exception {
        return PrecheckUtils.getHcxVersion();
    }

    @Override
    protected void addValidationResult(Notification notification, ValidationResult.Builder builder, JSONArray result,
                                       ResourceResult resourceResult) {
        // Null and empty arrays are handled alike: one success notice.
        if (result != null && result.length() > 0) {
            // Each entry adds its own warning naming its applianceName, so two entries give two
            // warnings in the same result; the incoming notification parameter is overwritten, not
            // used.
            for (int i = 0; i < result.length(); i++) {
                JSONObject appliance = result.optJSONObject(i);
                notification = ResultUtils.getWarningNotification("precheck.peer.dataplane.compatcheck.with.current.hcx.version.warning", new String[]{appliance.optString("applianceName")},
                        "precheck.peer.dataplane.compatcheck.with.current.hcx.version.remedy",
                        "precheck.peer.dataplane.compatcheck.with.current.hcx.version.impact");
                builder = builder.addNotifications(notification);
            }
        } else {
            notification = ResultUtils.getInfoNotification("precheck.peer.dataplane.compatcheck.with.current.hcx.version.success");
            builder = builder.addNotifications(notification);
        }
        logger.info("Successfully verified peer dataplane compatibility with current HCX version");
        builder.withEndTime(System.currentTimeMillis());
        resourceResult.addValidationResult(builder.build());
    }

    @Override
    protected JSONArray getApplianceVersions(String selfUuid)
            throws Exception {
        // The target-version check runs the same script arguments; only the version source
        // differs.
        JSONObject response = ScriptExecutor.executeScriptFile("executeSqlFile", SCRIPT_EXECUTOR_ARGS);
        return PrecheckUtils.getRemoteAppliances(response, selfUuid);
    }
}
