/*
 * Deprecated empty subclass of JsonUtil; everything it offers is inherited.
 */
package com.vmware.vchs.hybridity.common.utils;

@Deprecated
public class JsonUtils extends JsonUtil {

}
