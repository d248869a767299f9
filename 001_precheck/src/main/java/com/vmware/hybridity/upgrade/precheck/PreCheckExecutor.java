package com.vmware.hybridity.upgrade.precheck;

import com.vmware.hybridity.upgrade.precheck.impl.PreCheckValidator;
import com.vmware.hybridity.upgrade.precheck.impl.ResultUtils;
import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckCatalog;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.PreCheckResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.Severity;
import com.vmware.hybridity.upgrade.precheck.model.result.Status;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PreCheckExecutor is responsible for loading the prechecks and execute it
 * and populate the reults using the PrecheckResult Object
 * Finally call the writer module to write PrecheckResult to required destinations
 */
public class PreCheckExecutor {

    private static final Logger logger = LoggerFactory.getLogger(PreCheckExecutor.class);


    /**
     * Runs every catalog precheck against every resource, in payload order, with one
     * ResourceResult per resource. A validator that cannot be loaded or that throws adds an
     * internal-error result for that check and the loop moves on, so one bad precheck never stops
     * the others. The run is always marked COMPLETED.
     */
    public void execute(PreCheckPayload payload, PreCheckCatalog catalog) throws Exception {


        PreCheckResult preCheckResult = new PreCheckResult();
        preCheckResult.setTaskId(payload.getTaskId());
        preCheckResult.setPhase(payload.getPhase().toString());
        preCheckResult.setTargetVersion(payload.getTargetVersion());
        preCheckResult.setResourceResults(new ArrayList<>());
        preCheckResult.setStartTimestamp(System.currentTimeMillis());

        //Loop thru the resources and excute the preckeck for each resource
        List<HcxResource> resourceList = payload.getResources();
        for (HcxResource resource : resourceList) {
            // Create a resourceResult object with Resource Info
            ResourceResult resourceResult = new ResourceResult(resource.getResourceType(), resource.getResourceName(), resource.getResourceId());
            // Added before any check runs, so the resource appears in the output even when no
            // check applies to it.
            preCheckResult.getResourceResults().add(resourceResult);

            //Update the start timestamp
            resourceResult.setStartTimestamp(System.currentTimeMillis());

            //Iterate thru the catalog prechecks and assign it to resource result
            for (PreCheck preCheck : catalog.getPreChecks()) {
                // A new validator instance is created for each resource and check pair; no
                // instance is shared across resources.
                Optional<PreCheckValidator> validatorOption = loadPrecheckValidator(preCheck);
                try {
                    if (validatorOption.isPresent()) {
                        PreCheckValidator validator = validatorOption.get();
                        if (validator.isApplicable(payload, preCheck)) {
                            logger.debug("Running precheck : " + preCheck.getName() + " for runId " + payload.getTaskId());
                            validator.validate(payload, preCheck, resource, resourceResult);
                        } else {
                            logger.debug("Skipping not applicable precheck : " + preCheck.getName() + " for runId " + payload.getTaskId());
                        }
                    }  else {
                        // add FAILURE validation result with generic failure message if validator class is not available
                        logger.error("Precheck {} class is not available. Adding Failure result with Generic Failure", preCheck.getName());
                        // A missing or unloadable impl class is reported the same way as an
                        // exception thrown by the validator: an internal error carrying the check
                        // name.
                        ValidationResult validationResult = ResultUtils.getValidationResultForInternalError("precheck.run.error", preCheck.getName());
                        resourceResult.addValidationResult(validationResult);
                    }

                } catch (Exception e) {
                    // Any exception from isApplicable or validate is caught here, so the remaining
                    // checks and resources still run.
                    logger.error("Exception running prechek - {}", preCheck.getName(), e);
                    ValidationResult validationResult = ResultUtils.getValidationResultForInternalError("precheck.run.error", preCheck.getName());
                    resourceResult.addValidationResult(validationResult);
                }

                // update the end timestamp
                resourceResult.setEndTimestamp(System.currentTimeMillis());
            }//End of pre-check loop for a Resource
        }//End of resource list loop

        //Update end timestamp
        preCheckResult.setEndTimestamp(System.currentTimeMillis());
        preCheckResult.setStatus(PreCheckResult.PreCheckProgressStatus.COMPLETED);
        //Write out the values to required destinations
        aggregateAndWriteResults(preCheckResult, payload);
    }

    /**
     * Load the Validaotor implementation class at runtime based on settings from the catalog
     * @param preCheck
     * @return
     */
    private static Optional<PreCheckValidator> loadPrecheckValidator(PreCheck preCheck) {
        // impl must be a fully qualified class name that implements PreCheckValidator and has an
        // accessible no-argument constructor. A missing class, wrong type or failing constructor
        // is logged and yields an empty Optional.
        PreCheckValidator validator = null;
        try {
            validator = (PreCheckValidator) Class.forName(preCheck.getImpl()).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            logger.error("Not able to load the the precheck  " + preCheck.getName(), e);
        }
        return Optional.ofNullable(validator);
    }

    /**
     * Aggregate the results (from individual pre-checks) and write to required destinations
     * @param result
     * @param payload
     * @throws Exception
     */
    private void aggregateAndWriteResults(PreCheckResult result, PreCheckPayload payload) throws Exception {
        logger.info("Resource Size ::" + result.getResourceResults().size());
        // Populate the Status for validation Result
        populateValidationResultStatus(result);
        // Write the Validation results to File
        PrecheckResultWriter writer = new PrecheckResultWriter();
        writer.writeResult(result);
    }

    /**
     * Populate the Status for each validationResult
     * @param result
     */
    private void populateValidationResultStatus(PreCheckResult result) {
        // Statuses are filled in only after all checks have run and before the result is written.
        result.getResourceResults().forEach(rr -> rr.getValidationResults().forEach(this::updateValidationResultStatus));
    }

    /**
     * Calculate the Status for the validation result based on severity count for its notifications
     * @param validationResult
     */
    private void updateValidationResultStatus(ValidationResult validationResult) {
        // calculate  the status for the group resource results and update it
        Map<Severity, Long> severityCounts = Optional.ofNullable(validationResult.getNotifications()).orElse(List.of()).stream()
                .collect(Collectors.groupingBy(Notification::getSeverity, Collectors.counting()));
        // The worst severity wins. Any ERROR notification gives FAILED; otherwise any WARNING
        // gives WARNING. No notifications gives SUCCESSFUL. Example: 1 ERROR and 3 WARNING
        // notifications give FAILED.
        Status status = Status.SUCCESSFUL;
        if(severityCounts.containsKey(Severity.ERROR)) {
            status = Status.FAILED;
        } else if (severityCounts.containsKey(Severity.WARNING)) {
            status = Status.WARNING;
        }
        validationResult.setValidationStatus(status);
        logger.debug("Calculate validation status {} for validation {}", status, validationResult.getValidationName());
    }

}
