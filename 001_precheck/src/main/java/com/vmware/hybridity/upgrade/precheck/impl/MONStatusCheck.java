/*
 * Feeds AbstractOperationsPreCheckValidator the intent count script with the four MON enable and
 * disable intents, plus the MON status message keys.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

public class MONStatusCheck extends AbstractOperationsPreCheckValidator {

    /**
     * Covers ENABLE_MON and DISABLE_MON alongside their HA group forms; the same script serves the
     * HA group and network checks, which pass different intents.
     */
    private static final String[] intents = { InterconnectConstants.Intent.ENABLE_MON_HA_GROUP.name(),
            InterconnectConstants.Intent.DISABLE_MON_HA_GROUP.name(), InterconnectConstants.Intent.ENABLE_MON.name(),
            InterconnectConstants.Intent.DISABLE_MON.name() };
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
        return "precheck.mon.status.success";
    }

    @Override
    protected String getCheckErrorMessage() {
        return "precheck.mon.status.error";
    }

    @Override
    protected String getCheckRemedy() {
        return "precheck.mon.status.remedy";
    }

    @Override
    protected String getCheckImpact() {
        return "precheck.mon.status.impact";
    }
}
