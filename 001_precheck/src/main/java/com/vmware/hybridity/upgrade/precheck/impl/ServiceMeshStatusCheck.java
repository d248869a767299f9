/*
 * Configures the shared operations validator with the script
 * precheck_countIntentWorkflowInProgress, the create, modify and delete service-mesh intent names
 * as its argument, and the service-mesh message keys; how these are run and judged is left to
 * AbstractOperationsPreCheckValidator.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

public class ServiceMeshStatusCheck extends AbstractOperationsPreCheckValidator {

    private static final String[] intents = {InterconnectConstants.Intent.CREATE_SERVICE_MESH.name(),
            InterconnectConstants.Intent.MODIFY_SERVICE_MESH.name(),
            InterconnectConstants.Intent.DELETE_SERVICE_MESH.name()};
    private static final String script = "precheck_countIntentWorkflowInProgress";

    @Override
    protected String getSqlScriptName() {
        return script;
    }

    @Override
    protected String getSqlArguments() {
        // The three intent names go through getIntent to form the one argument string the script
        // receives.
        return getIntent(intents);
    }

    @Override
    protected String getCheckSuccessMessage() {
        return "precheck.service.mesh.status.success";
    }

    @Override
    protected String getCheckErrorMessage() {
        return "precheck.service.mesh.status.error";
    }

    @Override
    protected String getCheckRemedy() {
        return "precheck.service.mesh.status.remedy";
    }

    @Override
    protected String getCheckImpact() {
        return "precheck.service.mesh.status.impact";
    }
}
