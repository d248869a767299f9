/*
 * Records the checks run against one resource: the resource itself, timing, its validation
 * results, and nested results for child resources, forming a tree that is serialized through the
 * @JsonProperty keys. The constructor wraps the three identifying strings in a new HcxResource and
 * starts an empty validation list. The child results stay null until they are set.
 */
package com.vmware.hybridity.upgrade.precheck.model.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vmware.hybridity.upgrade.precheck.model.HcxResource;

import java.util.ArrayList;
import java.util.List;

public class ResourceResult {

    private final static String RESOURCE_KEY = "resource";
    private final static String START_TIME_KEY = "startTimestamp";
    private final static String END_TIME_KEY = "endTimestamp";
    private final static String VALIDATION_RESULTS_KEY = "validationResults";
    private final static String CHILD_RESULTS_KEY = "childResults";

    @JsonProperty(RESOURCE_KEY)
    private HcxResource resource;
    @JsonProperty(START_TIME_KEY)
    private Long startTimestamp;
    @JsonProperty(END_TIME_KEY)
    private Long endTimestamp;
    @JsonProperty(VALIDATION_RESULTS_KEY)
    private List<ValidationResult> validationResults;
    @JsonProperty(CHILD_RESULTS_KEY)
    private List<ResourceResult> childResults;

    public ResourceResult(String resourceType, String resourceName, String resourceId) {
        this.resource = new HcxResource(resourceType, resourceName, resourceId);
        this.validationResults = new ArrayList<>();
    }

    public List<ValidationResult> getValidationResults() {
        return validationResults;
    }

    /**
     * Appends in call order. It needs validationResults to be non-null, which holds from
     * construction unless setValidationResults was given null.
     */
    public void addValidationResult(ValidationResult result) {
        this.validationResults.add(result);
    }

    public HcxResource getResource() {
        return resource;
    }

    public void setResource(HcxResource resource) {
        this.resource = resource;
    }

    public List<ResourceResult> getChildResults() {
        return childResults;
    }

    /**
     * Replaces the whole child list; there is no method that adds a single child, so callers build
     * the list first.
     */
    public void setChildResults(List<ResourceResult> childResults) {
        this.childResults = childResults;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    /**
     * Replaces the list the constructor created, along with anything already added to it.
     */
    public void setValidationResults(List<ValidationResult> validationResults) {
        this.validationResults = validationResults;
    }

}
