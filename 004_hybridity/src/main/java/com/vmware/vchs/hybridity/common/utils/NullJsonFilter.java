/*
 * The JsonXpathVisitor counterpart of NullFilter: canSelect accepts every node without looking at
 * it, and instance() hands out one shared object.
 */
package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.databind.JsonNode;

public final class NullJsonFilter implements JsonXpathVisitor {

    public static final JsonXpathVisitor INSTANCE = new NullJsonFilter();

    @Override
    public boolean canSelect(JsonNode parent, JsonNode currentNodeToSelect) throws JsonFilterException, TraversalStopException {
        return true;
    }

    public static JsonXpathVisitor instance() {
        return INSTANCE;
    }

}
