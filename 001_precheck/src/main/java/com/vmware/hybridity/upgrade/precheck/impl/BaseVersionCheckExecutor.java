/*
 * Template for version-compatibility prechecks. validate gets a reference version from the
 * subclass and fetches appliance records for this site's UUID through the subclass. It keeps the
 * appliances whose version is not within VERSION_LIMIT of the reference's major.minor and hands
 * that list to the subclass's addValidationResult. When no appliances are returned, it instead
 * records a fixed info notification chosen by precheck id.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import java.net.MalformedURLException;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseVersionCheckExecutor implements PreCheckValidator {

    protected static final Logger logger = LoggerFactory.getLogger(BaseVersionCheckExecutor.class);
    /**
     * Not final, and the subclasses read it. An unqualified use in a subclass that declares its
     * own SCRIPT_EXECUTOR_ARGS refers to that subclass's field instead.
     */
    protected static String[] SCRIPT_EXECUTOR_ARGS = {"precheck_fetchDataplaneVersions"};
    /**
     * The limit passed to PrecheckUtils.isVersionDifferenceWithinLimit. Its unit is defined by
     * that method.
     */
    protected static final int VERSION_LIMIT = 2;

    @Override
    public void validate(PreCheckPayload payload, PreCheck preCheck, HcxResource hcxResources, ResourceResult result)
            throws Exception {
        logger.info("Running precheck {}", preCheck.getName());

        // Starts as null, and the addValidationResult overloads assign the actual notification.
        Notification notification = null;
        payload.getPhase();
        ValidationResult.Builder builder = new ValidationResult.Builder().withPrecheck(preCheck);
        String version = getHcxVersion(payload);

        String selfUuid = PrecheckUtils.getSelfUuid();
        JSONArray appliances = getApplianceVersions(selfUuid);
        // With no appliances there is nothing to compare, so the version comparison is skipped and
        // a success message is recorded instead.
        if(appliances == null || appliances.length() == 0){
            addValidationResult(notification, builder, result, preCheck);
            return;
        }

        JSONArray incompatibleAppliances = compareApplianceVersions(appliances, version);
        addValidationResult(notification, builder, incompatibleAppliances, result);
    }

    protected abstract String getHcxVersion(PreCheckPayload payload) throws Exception;

    protected abstract void addValidationResult(Notification notification, ValidationResult.Builder builder,
            JSONArray incompatibleAppliances, ResourceResult resourceResult) throws MalformedURLException;

    protected abstract JSONArray getApplianceVersions(String selfUuid) throws Exception;

    protected JSONArray compareApplianceVersions(JSONArray appliances, String version){

        logger.debug("Appliances {}", appliances);
        logger.debug("Compare with version {}", version);

        JSONArray inCompatibleAppliances = new JSONArray();
        for(int i = 0; i < appliances.length(); i++){
            JSONObject appliance = appliances.optJSONObject(i);
            String applianceVersion = appliance.optString("version");
            // Compare against the major.minor part of the given version
            if(!PrecheckUtils.isVersionDifferenceWithinLimit(applianceVersion, version.replaceAll("^(\\d+\\.\\d+).*", "$1"), VERSION_LIMIT))
                inCompatibleAppliances.put(appliance);
        }

        logger.debug("Incompatible Appliances {}", inCompatibleAppliances);

        return inCompatibleAppliances;
    }

    /**
     * Overload that takes the PreCheck and is used only when no appliances were found. Ids of the
     * two peer HCX compatibility checks, compared case-insensitively, get the not-site-paired
     * message. Every other id gets the no-service-mesh message.
     */
    protected void addValidationResult(Notification notification, ValidationResult.Builder builder, ResourceResult resourceResult, PreCheck precheck) {

        if (precheck.getId().equalsIgnoreCase("hcx.precheck.hcx.peerHcxCompatCheckWithCurrentVersion")
                || precheck.getId().equalsIgnoreCase("hcx.precheck.hcx.peerHcxCompatCheckWithTargetVersion")) {
            notification = ResultUtils.getInfoNotification("precheck.not.site.paired.with.manager.success");
            builder = builder.addNotifications(notification);
        } else {
            notification = ResultUtils.getInfoNotification("precheck.no.service.mesh.deployed.success");
            builder = builder.addNotifications(notification);
        }

        builder.withEndTime(System.currentTimeMillis());
        resourceResult.addValidationResult(builder.build());
    }
}
