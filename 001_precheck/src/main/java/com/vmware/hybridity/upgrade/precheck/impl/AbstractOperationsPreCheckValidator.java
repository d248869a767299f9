/*
 * Runs a precheck whose verdict comes from a SQL script: subclasses supply the script name, its
 * argument string and four message keys. validate runs the script through ScriptExecutor and reads
 * the "count" field of the JSON reply. It records an error notification when that count is
 * positive and an info notification otherwise. getIntent builds the "intent=..." argument string
 * that subclasses pass to the script.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.ScriptExecutor;
import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractOperationsPreCheckValidator implements PreCheckValidator {
    private static Logger logger = LoggerFactory.getLogger(AbstractOperationsPreCheckValidator.class);

    protected abstract String getSqlScriptName();
    protected abstract String getSqlArguments();
    protected abstract String getCheckSuccessMessage();
    protected abstract String getCheckErrorMessage();
    protected abstract String getCheckRemedy();
    protected abstract String getCheckImpact();

    /**
     * Builds the error from the subclass's message, remedy and impact keys with no message
     * arguments; subclasses may override it to report failure differently.
     */
    protected Notification getFailureNotification() {
        return ResultUtils.getErrorNotification(getCheckErrorMessage(), null, getCheckRemedy(), getCheckImpact());
    }

    @Override
    public void validate(PreCheckPayload payload, PreCheck preCheck, HcxResource resource,
                         ResourceResult resourceResult) throws Exception {

        Notification notification;
        ValidationResult.Builder builder = new ValidationResult.Builder().withPrecheck(preCheck);
        int result = 0;

        try {
            JSONObject response = ScriptExecutor.executeScriptFile("executeSqlFile",
                    new String[]{getSqlScriptName(), getSqlArguments()});
            // A null reply or a reply without "count" both give 0, which the check below treats as
            // a pass.
            result = (response != null) ? response.optInt("count", 0) : 0;
            logger.debug("SQL script [{}] returned count {}", getSqlScriptName(), result);
        } catch (Exception e) {
            logger.error("Error executing SQL precheck script", e);
            // Rethrown after logging, so no ValidationResult is added for this check when the
            // script itself fails.
            throw e;
        }

        // Any positive count fails the check: for example, a count of 2 gives the error
        // notification, and 0 gives the success message.
        if (result > 0) {
            notification = getFailureNotification();
            builder = builder.addNotifications(notification);
        } else {
            notification = ResultUtils.getInfoNotification(getCheckSuccessMessage());
            builder = builder.addNotifications(notification);
        }

        builder.withEndTime(System.currentTimeMillis());
        resourceResult.addValidationResult(builder.build());
        logger.info("{} check completed", getClass().getSimpleName());
    }

    protected String getIntent(String... intents){
        StringBuilder intent = new StringBuilder();
        for (String s : intents) {
            intent.append(s).append(",");
        }
        // Joins the values with commas and drops the trailing comma, so ("A", "B") gives
        // "intent=A,B". At least one value is required, because with none substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        return "intent=" + intent.substring(0, intent.length() - 1);
    }

}
