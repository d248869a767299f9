/*
 * Groups gateway-interface address allocations and deallocations. Unlike the external-network
 * variant, both lists hold the same entry type, so only the enclosing element, Allocation or
 * Deallocation, tells them apart.
 */
package com.vmware.vchs.networkservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IpAddressAllocationListType", propOrder = {
    "allocation",
    "deallocation"
})
public class IpAddressAllocationListType {

    @XmlElement(name = "Allocation")
    protected List<IpAddressAllocationType> allocation;
    @XmlElement(name = "Deallocation")
    protected List<IpAddressAllocationType> deallocation;

    public List<IpAddressAllocationType> getAllocation() {
        // Lazily created and returned live; the deallocation getter below works the same way.
        if (allocation == null) {
            allocation = new ArrayList<IpAddressAllocationType>();
        }
        return this.allocation;
    }

    public List<IpAddressAllocationType> getDeallocation() {
        if (deallocation == null) {
            deallocation = new ArrayList<IpAddressAllocationType>();
        }
        return this.deallocation;
    }

}
