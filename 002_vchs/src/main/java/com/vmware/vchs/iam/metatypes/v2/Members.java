package com.vmware.vchs.iam.metatypes.v2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for membersInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="membersInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.vmware.com/vchs/iam/MetaTypes/v2.0}member" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "membersInfo", propOrder = {
    "members"
})
@XmlRootElement(name = "members")
public class Members {

    // Each item is written as its own member element with no extra wrapper. A null or empty list
    // writes only the bare members element.
    @XmlElement(name = "member")
    protected List<Memberinfo> members;

    /**
     * Gets the value of the members property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the members property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMembers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Memberinfo }
     * 
     * 
     */
    public List<Memberinfo> getMembers() {
        // The list is created on first access so callers never get null and can add to it
        // directly. There is no setter, so this live list is the only way to fill it.
        if (members == null) {
            members = new ArrayList<Memberinfo>();
        }
        return this.members;
    }

}
