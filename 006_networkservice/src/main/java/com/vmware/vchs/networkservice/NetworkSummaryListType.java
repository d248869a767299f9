/*
 * Wraps the repeated NetworkSummary elements of a network listing; unlike the edge gateway list,
 * it has no IsPartial flag.
 */
package com.vmware.vchs.networkservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkSummaryListType", propOrder = {
    "networkSummary"
})
public class NetworkSummaryListType {
    @XmlElement(name = "NetworkSummary")
    protected List<NetworkSummaryType> networkSummary;

    public List<NetworkSummaryType> getNetworkSummary() {
        // Created on first use so the getter never returns null; callers add entries to the
        // returned list.
        if (networkSummary == null) {
            networkSummary = new ArrayList<NetworkSummaryType>();
        }
        return this.networkSummary;
    }
}
