package com.vmware.hybridity.upgrade.precheck.model;

import java.util.List;

/**
 * One entry of the precheck catalog: impl names the PreCheckValidator class, and phase lists the
 * phases the check runs in.
 */
public class PreCheck {

    private String id;
    private String name;
    private String description;
    private String impl;
    private List<PreCheckPhase> phase;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImpl() {
        return impl;
    }

    public void setImpl(String impl) {
        this.impl = impl;
    }

    public List<PreCheckPhase> getPhase() {
        return phase;
    }

    public void setPhase(List<PreCheckPhase> phase) {
        this.phase = phase;
    }
}
