package com.vmware.vchs.hybridity.adapters.nsx.dto;

/** Test type under the NSX global info DTO's name, for XstreamUtilsTest. */
public class GlobalInfoDto {
}
