/*
 * Callback that takes a node and its walk context, returns any object, and may throw.
 */
package com.vmware.vchs.hybridity.common.utils;

public interface JSONVisitor {
    public Object visit(JSONVisitorContext context, Object node) throws Exception;
}
