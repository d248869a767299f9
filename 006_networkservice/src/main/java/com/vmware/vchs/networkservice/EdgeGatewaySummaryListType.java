/*
 * Holds a set of edge gateway summaries together with an IsPartial flag, which the propOrder
 * places before all summary elements.
 */
package com.vmware.vchs.networkservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EdgeGatewaySummaryListType", propOrder = {
    "isPartial",
    "edgeGatewaySummary"
})
public class EdgeGatewaySummaryListType {

    // A primitive boolean, so a missing IsPartial element reads as false and the flag is always
    // written on output.
    @XmlElement(name = "IsPartial")
    protected boolean isPartial;
    @XmlElement(name = "EdgeGatewaySummary")
    protected List<EdgeGatewaySummaryType> edgeGatewaySummary;

    public boolean isIsPartial() {
        return isPartial;
    }

    public void setIsPartial(boolean value) {
        this.isPartial = value;
    }

    public List<EdgeGatewaySummaryType> getEdgeGatewaySummary() {
        // Created on demand; the returned list is the live one, and there is no setter for it.
        if (edgeGatewaySummary == null) {
            edgeGatewaySummary = new ArrayList<EdgeGatewaySummaryType>();
        }
        return this.edgeGatewaySummary;
    }

}
