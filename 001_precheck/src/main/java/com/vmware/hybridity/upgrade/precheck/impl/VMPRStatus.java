/*
 * Same shared operations validator setup as the service-mesh check, with the single MODIFY_PR_VMS
 * intent name as the script argument and the pr.vm message keys for success, error, remedy and
 * impact.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

public class VMPRStatus extends AbstractOperationsPreCheckValidator {

    private static final String[] intents = {InterconnectConstants.Intent.MODIFY_PR_VMS.name()};
    private static final String script = "precheck_countIntentWorkflowInProgress";

    @Override
    protected String getSqlScriptName() {
        return script;
    }

    @Override
    protected String getSqlArguments() {
        // Even a single intent name goes through getIntent to form the argument string.
        return getIntent(intents);
    }

    @Override
    protected String getCheckSuccessMessage() {
        return "precheck.pr.vm.success";
    }

    @Override
    protected String getCheckErrorMessage() {
        return "precheck.pr.vm.error";
    }

    @Override
    protected String getCheckRemedy() {
        return "precheck.pr.vm.remedy";
    }

    @Override
    protected String getCheckImpact() {
        return "precheck.pr.vm.impact";
    }
}
