/*
 * Supplies AbstractOperationsPreCheckValidator with the precheck_countIntentWorkflowInProgress
 * script, seven HA group intent names passed through getIntent as the script argument, and the
 * message, remedy and impact keys for HA group status results.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

public class HAGroupStatusCheck extends AbstractOperationsPreCheckValidator {

    /**
     * These are enum name() strings, so renaming a constant in InterconnectConstants.Intent
     * changes what reaches the script; EXTEND_NETWORK_HA_GROUP and the MON HA group intents are
     * listed by the network and MON checks instead.
     */
    private static final String[] intents = {
            InterconnectConstants.Intent.CREATE_HA_GROUP.name(),
            InterconnectConstants.Intent.DELETE_HA_GROUP.name(),
            InterconnectConstants.Intent.REDEPLOY_HA_GROUP.name(),
            InterconnectConstants.Intent.UPGRADE_HA_GROUP.name(),
            InterconnectConstants.Intent.FORCE_SYNC_HA_GROUP.name(),
            InterconnectConstants.Intent.RECOVER_HA_GROUP.name(),
            InterconnectConstants.Intent.FORCE_FAILOVER_HA_GROUP.name() };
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
        return "precheck.ha.group.status.success";
    }

    @Override
    protected String getCheckErrorMessage() {
        return "precheck.ha.group.status.error";
    }

    @Override
    protected String getCheckRemedy() {
        return "precheck.ha.group.status.remedy";
    }

    @Override
    protected String getCheckImpact() {
        return "precheck.ha.group.status.impact";
    }
}
