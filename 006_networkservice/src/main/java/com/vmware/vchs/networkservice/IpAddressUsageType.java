/*
 * Holds counts of allocated and used addresses, bound as two integer elements. Both are
 * primitives, so they are always written and read as 0 when missing.
 */
package com.vmware.vchs.networkservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IpAddressUsageType", namespace="http://www.vmware.com/vcloud/networkservice/ipam/1.0", propOrder = {
    "allocated",
    "used"
})
public class IpAddressUsageType {
    // Nothing here keeps used at or below allocated; for example Allocated 2 and Used 5 are stored
    // exactly as given.
    @XmlElement(name = "Allocated")
    protected int allocated;
    @XmlElement(name = "Used")
    protected int used;

    public int getAllocated() {
        return allocated;
    }

    public void setAllocated(int value) {
        this.allocated = value;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int value) {
        this.used = value;
    }

}
