/*
 * Accepts every node offered to canSelect and records the distinct asText value of each one. This
 * class never reads its xpath field itself. getDistinctSet returns a read-only view that still
 * shows values added by later visits.
 */
package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DistinctTextValueJsonVisitor implements
        JsonXpathVisitor {

    final String xpath;
    final Set<String> result;

    public DistinctTextValueJsonVisitor(String xpath) {
        this.xpath = xpath;
        this.result = new HashSet<>();
    }

    @Override
    public boolean canSelect(JsonNode parent, JsonNode currentNodeToSelect)
            throws JsonFilterException, TraversalStopException {
        result.add(currentNodeToSelect.asText());
        return true;
    }

    public Set<String> getDistinctSet() {
        return Collections.unmodifiableSet(result);
    }

}
