package com.vmware.hybridity.upgrade.precheck.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A resource the prechecks run against, as named in the payload's "resources" and echoed in the
 * result.
 */
public class HcxResource {

    @JsonProperty("resourceType")
    private String resourceType;

    @JsonProperty("resourceName")
    private String resourceName;

    @JsonProperty("resourceId")
    private String resourceId;

    public HcxResource() {
    }

    public HcxResource(String resourceType, String resourceName, String resourceId) {
        this.resourceType = resourceType;
        this.resourceName = resourceName;
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceId() {
        return resourceId;
    }
}
