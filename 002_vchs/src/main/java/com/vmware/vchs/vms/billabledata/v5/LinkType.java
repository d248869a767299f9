package com.vmware.vchs.vms.billabledata.v5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/*
 * <p/>
 * 
 * 
 * Java class for LinkType complex type.
 * <p/>
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="LinkType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="rel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="href" type="{http://www.w3.org/2001/XMLSchema}string" 
 * />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinkType")
public class LinkType {

   /**
    * rel and href are attributes, not elements, so LinkType has no propOrder. Both are optional
    * strings: href is not checked as a URI, and a null value is left out of the output.
    */
   @XmlAttribute
   protected String rel;
   @XmlAttribute
   protected String href;

   /**
    * Gets the value of the rel property.
    * 
    * @return possible object is {@link String }
    */
   public String getRel() {
      return rel;
   }

   /**
    * Sets the value of the rel property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setRel(String value) {
      this.rel = value;
   }

   /**
    * Gets the value of the href property.
    * 
    * @return possible object is {@link String }
    */
   public String getHref() {
      return href;
   }

   /**
    * Sets the value of the href property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setHref(String value) {
      this.href = value;
   }

}
