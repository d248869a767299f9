/*
 * Runs the precheck_fetchMonStatusForExtendedNetwork script through
 * AbstractOperationsPreCheckValidator and reports with the extended network MON status keys. Its
 * getFailureNotification override builds a warning from the error, remedy and impact getters, so a
 * failing outcome is reported at warning level.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.model.result.Notification;

public class MONOnExtendedNetworkStatusCheck extends AbstractOperationsPreCheckValidator {

    private static final String script = "precheck_fetchMonStatusForExtendedNetwork";

    @Override
    protected String getSqlScriptName() {
        return script;
    }

    @Override
    protected String getSqlArguments() {
        // This script gets no argument string, unlike the checks that filter by intent names.
        return null;
    }

    @Override
    protected String getCheckSuccessMessage() {
        return "precheck.mon.status.on.extended.network.success";
    }

    @Override
    protected String getCheckErrorMessage() {
        return "precheck.mon.status.on.extended.network.warning";
    }

    @Override
    protected String getCheckRemedy() {
        return "precheck.mon.status.on.extended.network.remedy";
    }

    @Override
    protected String getCheckImpact() {
        return "precheck.mon.status.on.extended.network.impact";
    }

    @Override
    protected Notification getFailureNotification() {
        return ResultUtils.getWarningNotification(getCheckErrorMessage(), null, getCheckRemedy(), getCheckImpact());
    }

}
