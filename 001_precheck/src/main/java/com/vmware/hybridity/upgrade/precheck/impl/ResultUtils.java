/*
 * Builds localized Notification objects for the prechecks: warning and error notifications carry a
 * formatted description, one remediation action and an impact, while info notifications carry only
 * a description. Every text goes through I18nUtil, so callers pass message keys.
 * getValidationResultForInternalError wraps an error notification into a finished
 * ValidationResult.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.i18n.I18nUtil;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.Severity;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResultUtils {

    private static Logger logger = LoggerFactory.getLogger(ResultUtils.class);

    public static Notification getWarningNotification(String descriptionI18nKey, String[] args,
                                                      String remediationI18nKey, String impactI18nKey) {
        Notification.Builder notificationResult = Notification.newBuilder()
                .withSeverity(Severity.WARNING);
        // Only the description receives args; the remediation and impact keys are looked up
        // without arguments.
        addFailureDetails(notificationResult, descriptionI18nKey, args, remediationI18nKey, impactI18nKey);
        Notification notification = notificationResult.build();
        logger.info("Precheck Warning Notification {} created. ", notification);
        return notification;
    }

    public static Notification getErrorNotification(String descriptionI18nKey, String[] args,
                                                    String remediationI18nKey, String impactI18nKey) {
        Notification.Builder notificationResult = Notification.newBuilder()
                .withSeverity(Severity.ERROR);
        addFailureDetails(notificationResult, descriptionI18nKey, args, remediationI18nKey, impactI18nKey);
        Notification notification = notificationResult.build();
        logger.info("Precheck Error Notification {} created. ", notification);
        return notification;
    }

    public static Notification getInfoNotification(String descriptionI18nKey) {
        Notification.Builder notificationResult = Notification.newBuilder()
                .withSeverity(Severity.INFO)
                .withDescription(I18nUtil.getLocalizedMessage(descriptionI18nKey));
        Notification notification = notificationResult.build();
        // Logged at debug, while warning and error notifications are logged at info.
        logger.debug("Precheck Info Notification {} created. ", notification);
        return notification;
    }

    private static Notification.Builder addFailureDetails(Notification.Builder notificationResult,
                                                          String descriptionI18nKey, String[] args, String remediationI18nKey, String impactI18nKey) {
        // The cast passes args as the varargs array itself, so each element becomes one format
        // argument instead of the whole array becoming a single one.
        return notificationResult.withDescription(I18nUtil.getLocalizedMessage(descriptionI18nKey, (Object[]) args))
                .addRemediationAction(I18nUtil.getLocalizedMessage(remediationI18nKey))
                .withImpact(I18nUtil.getLocalizedMessage(impactI18nKey));
    }

    public static ValidationResult getValidationResultForInternalError(String errorKey,
                                                                       String... errorArg) {
        // No precheck is set on this builder, unlike the per-check results, so the result carries
        // only the error notification and the end time.
        ValidationResult.Builder builder = new ValidationResult.Builder();
        final Notification notification = ResultUtils.getErrorNotification(errorKey, errorArg,
                "precheck.internal.error.remedy", "precheck.internal.error.impact");
        builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
        return builder.build();
    }
}
