/*
 * Carries the request for a precheck run as a Jackson-mapped bean: task id, target version, phase,
 * resources, a context map, locale, and inclusion and exclusion lists of strings. Each field is
 * bound to its JSON key through @JsonProperty, and the public key constants let other code refer
 * to the same keys. The inclusion and exclusion lists grow only through the add methods, which
 * append rather than replace.
 */
package com.vmware.hybridity.upgrade.precheck.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreCheckPayload {

    public static final String TASKID_JSON_KEY = "taskId";
    public static final String TARGET_VERSION_JSON_KEY = "targetVersion";
    public static final String PHASE_JSON_KEY = "phase";
    public static final String RESOURCES_JSON_KEY = "resources";

    private static final String CONTEXT_JSON_KEY = "context";
    private static final String INCLUSIONS_JSON_KEY = "inclusions";
    private static final String EXCLUSIONS_JSON_KEY = "exclusions";
    private static final String LOCALE_JSON_KEY = "locale";

    @JsonProperty(TASKID_JSON_KEY)
    private String taskId;
    @JsonProperty(TARGET_VERSION_JSON_KEY)
    private String targetVersion;
    @JsonProperty(PHASE_JSON_KEY)
    private PreCheckPhase phase;
    @JsonProperty(RESOURCES_JSON_KEY)
    private List<HcxResource> resources;
    @JsonProperty(CONTEXT_JSON_KEY)
    private Map<String, Object> context;
    @JsonProperty(INCLUSIONS_JSON_KEY)
    private List<String> inclusions;
    @JsonProperty(EXCLUSIONS_JSON_KEY)
    private List<String> exclusions;
    @JsonProperty(LOCALE_JSON_KEY)
    private String locale;

    /**
     * Lets Jackson create an instance before it fills fields from JSON; every field starts null.
     */
    public PreCheckPayload() {
    }

    /**
     * Sets only the three identifying fields; resources, context, inclusions, exclusions and
     * locale stay null until they are set, added or read from JSON.
     */
    public PreCheckPayload(String taskId, PreCheckPhase phase, String targetVersion) {
        this.taskId = taskId;
        this.phase = phase;
        this.targetVersion = targetVersion;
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

    public PreCheckPhase getPhase() {
        return phase;
    }

    public void setPhase(PreCheckPhase phase) {
        this.phase = phase;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public List<HcxResource> getResources() {
        return resources;
    }

    public void setResources(List<HcxResource> resources) {
        this.resources = resources;
    }

    public List<String> getInclusions() {
        return inclusions;
    }

    /**
     * Creates the list on the first call even when the argument is null or empty, so getInclusions
     * returns a list, not null, after any call. Entries are appended and duplicates are kept;
     * adding [a] and then [a, b] gives [a, a, b].
     */
    public void addInclusions(List<String> inclusions) {
        if (this.inclusions == null) {
            this.inclusions = new ArrayList<>();
        }
        if (inclusions != null && !inclusions.isEmpty()) {
            this.inclusions.addAll(inclusions);
        }
    }

    public List<String> getExclusions() {
        return exclusions;
    }

    /**
     * Follows the same rules as addInclusions: the list exists after any call, and null or empty
     * input adds nothing.
     */
    public void addExclusions(List<String> exclusions) {
        if (this.exclusions == null) {
            this.exclusions = new ArrayList<>();
        }
        if (exclusions != null && !exclusions.isEmpty()) {
            this.exclusions.addAll(exclusions);
        }
    }

}
