package com.vmware.vchs.vms.billabledata.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Time duration.
 * 
 * <p>
 * Java class for Duration.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="Duration"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token"&gt;
 *     &lt;enumeration value="BillToDate"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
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

	/**
	 * This returns the XML token, not name(). For example, BILL_TO_DATE maps to "BillToDate".
	 */
	public String value() {
		return value;
	}

	public static Duration fromValue(String v) {
		for (Duration c : Duration.values()) {
			// The match is exact and case-sensitive, so "billtodate" throws. A null argument
			// matches nothing and also ends in IllegalArgumentException.
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
