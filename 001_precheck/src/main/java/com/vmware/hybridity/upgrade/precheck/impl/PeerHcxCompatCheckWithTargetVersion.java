/*
 * Runs the same peer compatibility check as PeerHcxCompatCheckWithCurrentVersion, reusing its peer
 * lookup and major.minor trimming, but compares against the upgrade target version taken from the
 * payload. Results use the target-version message keys: one warning per entry naming its cloud, or
 * one success notice when there are none.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import java.net.MalformedURLException;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PeerHcxCompatCheckWithTargetVersion extends PeerHcxCompatCheckWithCurrentVersion {
    private static final Logger logger = LoggerFactory.getLogger(PeerHcxCompatCheckWithTargetVersion.class);
    protected static String[] SCRIPT_EXECUTOR_ARGS = {"precheck_fetchPeerHcxVersions"};

    @Override
    protected String getHcxVersion(PreCheckPayload payload) throws Exception {
        // Uses the target version requested in the payload rather than the installed version.
        return payload.getTargetVersion();
    }

    @Override
    protected void addValidationResult(Notification notification, ValidationResult.Builder builder, JSONArray result, ResourceResult resourceResult) throws MalformedURLException {
        // Same branch shape as the parent: a null or empty array gives one success notice,
        // otherwise each entry gets a warning with its cloudName as the argument.
        if (result != null && result.length() > 0) {
            for (int i = 0; i < result.length(); i++) {
                JSONObject appliance = result.optJSONObject(i);
                String applianceName = appliance.optString("cloudName");
                notification = ResultUtils.getWarningNotification("precheck.peer.compatcheck.with.target.hcx.version.warning", new String[]{applianceName}, "precheck.peer.compatcheck.with.target.hcx.version.remedy", "precheck.peer.compatcheck.with.target.hcx.version.impact");
                builder = builder.addNotifications(notification);
            }
        } else {
            notification = ResultUtils.getInfoNotification("precheck.peer.compatcheck.with.target.hcx.version.success");
            builder = builder.addNotifications(notification);
        }
        logger.info("Successfully verified target HCX version compatibility with peer HCX instances");
        // The end time is set after all notifications are added, then the result is built and
        // recorded once.
        builder.withEndTime(System.currentTimeMillis());
        resourceResult.addValidationResult(builder.build());
    }
}
