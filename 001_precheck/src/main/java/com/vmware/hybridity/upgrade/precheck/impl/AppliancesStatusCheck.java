/*
 * Fails the upgrade precheck when the named SQL script returns a positive count for six appliance
 * intents: redeploy, IX/WAN-opt redeploy, force sync, settings update, upgrade and password
 * rotation. Script execution and the choice of result are inherited from
 * AbstractOperationsPreCheckValidator.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppliancesStatusCheck extends AbstractOperationsPreCheckValidator {
    private static final Logger logger = LoggerFactory.getLogger(AppliancesStatusCheck.class);
    /**
     * getSqlArguments passes these enum names through getIntent, giving
     * "intent=REDEPLOY_APPLIANCE,REDEPLOY_IX_WANOPT_APPLIANCE,..." in this order.
     */
    private static final String[] intents =
        {InterconnectConstants.Intent.REDEPLOY_APPLIANCE.name(),
         InterconnectConstants.Intent.REDEPLOY_IX_WANOPT_APPLIANCE.name(),
         InterconnectConstants.Intent.FORCESYNC_APPLIANCE.name(),
         InterconnectConstants.Intent.UPDATE_SETTINGS_APPLIANCE.name(),
         InterconnectConstants.Intent.UPGRADE_APPLIANCE.name(),
         InterconnectConstants.Intent.ROTATE_PASSWORDS_APPLIANCE.name()};
    private static final String script = "precheck_countIntentWorkflowInProgress";

    @Override
    protected String getSqlScriptName() {
        return script;
    }

    @Override
    protected String getSqlArguments() {
        return getIntent(intents);
    }

    @Override
    protected String getCheckSuccessMessage() {
        // The four returned keys feed the inherited notifications: success on a zero count, and
        // error, remedy and impact on a positive one.
        return "precheck.appliances.status.success";
    }

    @Override
    protected String getCheckErrorMessage() {
        return "precheck.appliances.status.error";
    }

    @Override
    protected String getCheckRemedy() {
        return "precheck.appliances.status.remedy";
    }

    @Override
    protected String getCheckImpact() {
        return "precheck.appliances.status.impact";
    }
}
