package com.vmware.vchs.iam.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p/>
 * Java class for sdpInstance complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="sdpInstance">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serviceGroupId" type="{http://www.w3.org/2001/XMLSchema}string"  
 * minOccurs="0" />
 *         &lt;element name="displayName" type="{http://www.w3.org/2001/XMLSchema}string"  
 * minOccurs="0" />
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sdpInstance", propOrder = {"serviceGroupId", "displayName"})
@XmlRootElement(name = "sdpInstance")
public class SdpInstance {

   // Field access with no @XmlElement means JAXB reads and writes these fields directly and uses
   // the field names as the XML element names. Renaming serviceGroupId or displayName therefore
   // changes the XML, and the name in propOrder must change with it.
   protected String serviceGroupId;
   protected String displayName;

   /**
    * Gets the value of the serviceGroupId property.
    * 
    * @return possible object is {@link String }
    */
   public String getServiceGroupId() {
      return serviceGroupId;
   }

   /**
    * Sets the value of the serviceGroupId property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setServiceGroupId(String value) {
      // Accepts any value, including null. A null field is left out when the object is marshalled.
      this.serviceGroupId = value;
   }

   /**
    * Gets the value of the displayName property.
    * 
    * @return possible object is {@link String }
    */
   public String getDisplayName() {
      return displayName;
   }

   /**
    * Sets the value of the displayName property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setDisplayName(String value) {
      this.displayName = value;
   }

}
