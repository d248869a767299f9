package com.vmware.vchs.hybridity.common.utils;

/**
 * Checked exception, so callers of canSelect must catch or declare it.
 */
public final class JsonFilterException extends Exception {

    public JsonFilterException() {
    }

    public JsonFilterException(String arg0) {
        super(arg0);
    }

    public JsonFilterException(Throwable arg0) {
        super(arg0);
    }

    public JsonFilterException(String arg0, Throwable arg1) {
        super(arg0, arg1);
    }

}
