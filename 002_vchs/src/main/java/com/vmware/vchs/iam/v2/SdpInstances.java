package com.vmware.vchs.iam.v2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * 
 * 
 * Java class for sdpInstances complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="sdpInstances">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sdpInstance" type="{}sdpInstance" maxOccurs="unbounded" 
 * minOccurs="0" />
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sdpInstances", propOrder = {"sdpInstances"})
@XmlRootElement(name = "sdpInstances")
public class SdpInstances {

   // Each list item is written as an element named sdpInstance. The field name sdpInstances is
   // only the Java name, and it is the name that propOrder refers to.
   @XmlElement(name = "sdpInstance")
   protected List<SdpInstance> sdpInstances;

   /**
    * Gets the value of the sdpInstances property.
    * <p/>
    * <p/>
    * <p/>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the sdpInstances property.
    * <p/>
    * <p/>
    * For example, to add a new item, do as follows:
    * <p/>
    * 
    * <pre>
    * getSdpInstances().add(newItem);
    * </pre>
    * <p/>
    * <p/>
    * <p/>
    * Objects of the following type(s) are allowed in the list {@link SdpInstance }
    */
   public List<SdpInstance> getSdpInstances() {
      // The list is created on first access, so this getter never returns null. Input with no
      // sdpInstance elements gives an empty list, and adding to this same list changes what is
      // marshalled.
      if (sdpInstances == null) {
         sdpInstances = new ArrayList<SdpInstance>();
      }
      return this.sdpInstances;
   }

}
