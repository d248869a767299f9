/*
 * Reports whether paired peer HCX instances are compatible with this instance's current version,
 * as one version-check strategy built on BaseVersionCheckExecutor. The appliance lookup runs a SQL
 * script through ScriptExecutor, keeps one record per peer uuid, and cuts each version to
 * major.minor before returning the array. The reporting step turns every entry of the array it is
 * given into a warning naming that peer's cloud. When that array is null or empty it adds a single
 * success notice instead, and in both cases it records the finished result.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.ScriptExecutor;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PeerHcxCompatCheckWithCurrentVersion extends BaseVersionCheckExecutor {
    private static final Logger logger = LoggerFactory.getLogger(PeerHcxCompatCheckWithCurrentVersion.class);
    private static final String realmPaired = "realm_paired";
    protected static String[] SCRIPT_EXECUTOR_ARGS = {"precheck_fetchPeerHcxVersions"};

    @Override
    protected String getHcxVersion(PreCheckPayload payload) throws Exception {
        // The current version comes from PrecheckUtils; the payload is not consulted.
        return PrecheckUtils.getHcxVersion();
    }

    @Override
    protected JSONArray getApplianceVersions(String selfUuid) throws Exception {
        JSONObject response = ScriptExecutor.executeScriptFile("executeSqlFile", SCRIPT_EXECUTOR_ARGS);
        JSONArray rows = null;
        JSONArray appliances = new JSONArray();
        // A null response, or one without a realm_paired array, yields an empty array and never
        // null.
        if (response != null && response.optJSONArray(realmPaired) != null) {
            rows = response.optJSONArray(realmPaired);
            // Keyed by uuid so a peer listed in several rows appears once; the last row for a uuid
            // wins, and HashMap iteration means the output need not follow row order.
            Map<String, JSONObject> uuidToVersion = new HashMap<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                JSONObject applianceDetails = row.optJSONObject("applianceDetails");
                logger.debug("Hcx ApplianceDetails {}", applianceDetails);
                String uuid = applianceDetails.optString("uuid");
                uuidToVersion.put(uuid, applianceDetails);
            }
            for (Map.Entry<String, JSONObject> entry: uuidToVersion.entrySet()) {
                // The same object goes into the result before its version is rewritten, so the
                // rewrite on the next lines still shows up in the returned array.
                appliances.put(entry.getValue());
                String peerVersion = entry.getValue().optString("version");
                peerVersion = peerVersion.replaceAll("^(\\d+\\.\\d+).*", "$1");
                entry.getValue().put("version", peerVersion);
            }
        }
        return appliances;
    }

    @Override
    protected void addValidationResult(Notification notification, ValidationResult.Builder builder, JSONArray result, ResourceResult resourceResult) throws MalformedURLException {
        if (result != null && result.length() > 0) {
            for (int i = 0; i < result.length(); i++) {
                JSONObject appliance = result.optJSONObject(i);
                String applianceName = appliance.optString("cloudName");
                notification = ResultUtils.getWarningNotification("precheck.peer.compatcheck.with.current.hcx.version.warning", new String[]{applianceName}, "precheck.peer.compatcheck.with.current.hcx.version.remedy", "precheck.peer.compatcheck.with.current.hcx.version.impact");
                builder = builder.addNotifications(notification);
            }
        } else {
            notification = ResultUtils.getInfoNotification("precheck.peer.compatcheck.with.current.hcx.version.success");
            builder = builder.addNotifications(notification);
        }
        logger.info("Successfully verified compatibility with peer HCX instances");
        // The end time is stamped after all notifications are added, then the result is built and
        // recorded once.
        builder.withEndTime(System.currentTimeMillis());
        resourceResult.addValidationResult(builder.build());
    }
}
