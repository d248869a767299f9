package com.vmware.vchs.vms.billabledata.v5;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p/>
 * Java class for Duration.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="Duration">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="BillToDate"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * <p/>
 */
@XmlType(name = "Duration")
@XmlEnum
public enum Duration {

   @XmlEnumValue("BillToDate")
   BILL_TO_DATE("BillToDate");
   private final String value;

   Duration(String v) {
      value = v;
   }

   public String value() {
      return value;
   }

   /**
    * Matching is exact and case-sensitive against the XML value. Any other input, including null,
    * throws IllegalArgumentException with the input as its message.
    */
   public static Duration fromValue(String v) {
      for (Duration c : Duration.values()) {
         if (c.value.equals(v)) {
            return c;
         }
      }
      throw new IllegalArgumentException(v);
   }

}
