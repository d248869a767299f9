/*
 * Decides whether a JSON node, seen with its parent, is selected.
 */
package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.databind.JsonNode;

public interface JsonFilter {
    boolean canSelect(JsonNode parent, JsonNode currentNodeToSelect) throws JsonFilterException, TraversalStopException;
}
