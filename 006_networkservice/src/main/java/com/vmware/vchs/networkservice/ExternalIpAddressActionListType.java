/*
 * Bundles requests to allocate and release external IP addresses. All Allocation elements are
 * written before all Deallocation elements, and each group is kept as its own list.
 */
package com.vmware.vchs.networkservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalIpAddressActionListType", propOrder = {
    "allocation",
    "deallocation"
})
public class ExternalIpAddressActionListType {

    @XmlElement(name = "Allocation")
    protected List<ExternalIpAddressAllocationType> allocation;
    @XmlElement(name = "Deallocation")
    protected List<ExternalIpAddressDeallocationType> deallocation;

    public List<ExternalIpAddressAllocationType> getAllocation() {
        // Both getters create their list on first call and hand back the live instance, so a
        // request is built by adding to the returned lists; an untouched list marshals to no
        // elements.
        if (allocation == null) {
            allocation = new ArrayList<ExternalIpAddressAllocationType>();
        }
        return this.allocation;
    }

    public List<ExternalIpAddressDeallocationType> getDeallocation() {
        if (deallocation == null) {
            deallocation = new ArrayList<ExternalIpAddressDeallocationType>();
        }
        return this.deallocation;
    }

}
