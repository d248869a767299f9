package com.vmware.vchs.sc.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/*
 * THIS IS THE BASIC ERROR INFORMATION CLASS. USED TO RETURN THE FAULT
 * INFORMATION FROM API
 * <p/>
 * <p/>
 * Java class for ErrorType complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="ErrorType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="status" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}int">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="code" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="message" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="more_info" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * <p/>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorType")
public class ErrorType {

   @XmlAttribute(required = true)
   protected int status;
   /**
    * required = true describes the schema only. The setters still accept null, and nothing here
    * rejects a missing code or message.
    */
   @XmlAttribute(required = true)
   protected String code;
   @XmlAttribute(required = true)
   protected String message;
   /**
    * The Java name moreInfo maps to the attribute more_info. Keep the explicit name when renaming
    * the field.
    */
   @XmlAttribute(name = "more_info")
   protected String moreInfo;

   /**
    * Gets the value of the status property.
    */
   public int getStatus() {
      return status;
   }

   /**
    * Sets the value of the status property.
    */
   public void setStatus(int value) {
      this.status = value;
   }

   /**
    * Gets the value of the code property.
    * 
    * @return possible object is {@link String }
    */
   public String getCode() {
      return code;
   }

   /**
    * Sets the value of the code property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setCode(String value) {
      this.code = value;
   }

   /**
    * Gets the value of the message property.
    * 
    * @return possible object is {@link String }
    */
   public String getMessage() {
      return message;
   }

   /**
    * Sets the value of the message property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setMessage(String value) {
      this.message = value;
   }

   /**
    * Gets the value of the moreInfo property.
    * 
    * @return possible object is {@link String }
    */
   public String getMoreInfo() {
      return moreInfo;
   }

   /**
    * Sets the value of the moreInfo property.
    * 
    * @param value allowed object is {@link String }
    */
   public void setMoreInfo(String value) {
      this.moreInfo = value;
   }

}
