/*
 * Checked exception that canSelect may throw when filtering fails; its four constructors mirror
 * those of Exception.
 */
package com.vmware.vchs.hybridity.common.utils;

public final class JsonFilterException extends Exception {

    public JsonFilterException() {
    }

    public JsonFilterException(String message) {
        super(message);
    }

    public JsonFilterException(Throwable cause) {
        super(cause);
    }

    public JsonFilterException(String message, Throwable cause) {
        super(message, cause);
    }

}
