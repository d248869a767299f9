/*
 * Wraps a list of PreCheck entries in a bean; setPreChecks keeps the caller's list rather than a
 * copy.
 */
package com.vmware.hybridity.upgrade.precheck.model;

import java.util.List;

public class PreCheckCatalog {

    private List<PreCheck> preChecks;

    public List<PreCheck> getPreChecks() {
        return preChecks;
    }

    public void setPreChecks(List<PreCheck> prechecks) {
        this.preChecks = prechecks;
    }
}
