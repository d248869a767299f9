/*
 * Holds the outcome of one precheck task as a Jackson bean: task id, target version, phase as a
 * plain string, start and end times, a two-state progress flag, and a list of ResourceResult
 * entries. Every field is a nullable reference with no default set by a constructor. Any field
 * that is never set, including the resource list, therefore stays null.
 */
package com.vmware.hybridity.upgrade.precheck.model.result;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PreCheckResult {

    private static final String START_TIME_STAMP_KEY = "startTimestamp";
    private static final String END_TIME_STAMP_KEY = "endTimestamp";
    private static final String STATUS_KEY = "status";
    private static final String RESOURCE_RESULTS_KEY = "resourceResults";

    /**
     * Tracks the progress of the whole run and is separate from the per-validation Status enum.
     */
    public static enum PreCheckProgressStatus {
        IN_PROGRESS,
        COMPLETED
    }

    @JsonProperty("taskId")
    private String taskId;

    @JsonProperty("targetVersion")
    private String targetVersion;

    /**
     * Stored as a String, unlike PreCheckPayload, which types its phase as PreCheckPhase; moving a
     * phase between the two needs a conversion between the enum and its name.
     */
    @JsonProperty("phase")
    private String phase;

    /**
     * A boxed Long, so it stays null until setStartTimestamp is called; the same holds for the end
     * timestamp.
     */
    @JsonProperty(START_TIME_STAMP_KEY)
    private Long startTimestamp;

    @JsonProperty(END_TIME_STAMP_KEY)
    private Long endTimestamp;

    @JsonProperty(STATUS_KEY)
    private PreCheckProgressStatus status;

    @JsonProperty(RESOURCE_RESULTS_KEY)
    private List<ResourceResult> resourceResults;

    public List<ResourceResult> getResourceResults() {
        return resourceResults;
    }

    public void setResourceResults(List<ResourceResult> resourceResults) {
        this.resourceResults = resourceResults;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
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

    public PreCheckProgressStatus getStatus() {
        return status;
    }

    public void setStatus(PreCheckProgressStatus status) {
        this.status = status;
    }
}
