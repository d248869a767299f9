/*
 * Same canSelect signature as JsonFilter, but a distinct type, not interchangeable with it.
 */
package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.databind.JsonNode;

public interface JsonXpathVisitor {
    boolean canSelect(JsonNode parent, JsonNode currentNodeToSelect) throws JsonFilterException, TraversalStopException;
}
