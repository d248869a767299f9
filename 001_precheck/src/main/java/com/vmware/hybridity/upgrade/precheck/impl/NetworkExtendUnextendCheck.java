/*
 * Supplies AbstractOperationsPreCheckValidator with the intent count script, the four network
 * extend and unextend intents, and the network extend/unextend message keys.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

public class NetworkExtendUnextendCheck extends AbstractOperationsPreCheckValidator {

    /**
     * Includes the HA group forms EXTEND_NETWORK_HA_GROUP and UNEXTEND_NETWORK_HA_GROUP, which
     * HAGroupStatusCheck does not list.
     */
    private static final String[] intents = { InterconnectConstants.Intent.EXTEND_NETWORK.name(),
            InterconnectConstants.Intent.UNEXTEND_NETWORK.name(),
            InterconnectConstants.Intent.EXTEND_NETWORK_HA_GROUP.name(),
            InterconnectConstants.Intent.UNEXTEND_NETWORK_HA_GROUP.name() };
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
        return "precheck.network.extend.unextend.check.success";
    }

    @Override
    protected String getCheckErrorMessage() {
        return "precheck.network.extend.unextend.check.error";
    }

    @Override
    protected String getCheckRemedy() {
        return "precheck.network.extend.unextend.check.remedy";
    }

    @Override
    protected String getCheckImpact() {
        return "precheck.network.extend.unextend.check.impact";
    }
}
