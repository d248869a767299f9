package com.vmware.vchs.iam.v2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for roles complex type, the roles element of {@link User}: repeated role
 * elements, as serviceGroups holds serviceGroup elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "roles", propOrder = {
    "roles"
})
@XmlRootElement(name = "roles")
public class Roles {

    @XmlElement(name = "role")
    protected List<Role> roles;

    /**
     * Gets the value of the roles property, a live list created on first access.
     */
    public List<Role> getRoles() {
        if (roles == null) {
            roles = new ArrayList<Role>();
        }
        return this.roles;
    }

}
