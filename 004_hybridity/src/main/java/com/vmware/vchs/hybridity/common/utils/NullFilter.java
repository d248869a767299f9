/*
 * A JsonFilter whose canSelect accepts every node without reading it. instance() and INSTANCE give
 * one shared object, though the default public constructor still allows more.
 */
package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.databind.JsonNode;

public final class NullFilter implements JsonFilter {

    public static final JsonFilter INSTANCE = new NullFilter();

    @Override
    public boolean canSelect(JsonNode parent, JsonNode currentNodeToSelect) throws JsonFilterException, TraversalStopException {
        return true;
    }

    public static JsonFilter instance() {
        return INSTANCE;
    }

}
