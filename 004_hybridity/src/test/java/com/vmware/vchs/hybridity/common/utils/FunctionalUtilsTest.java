/*
 * Checks that a JSONArray of 100000 numbers, streamed in parallel by FunctionalUtils and gathered
 * back by jsonArrayFromStream, keeps every element in its original order.
 */
package com.vmware.vchs.hybridity.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.codehaus.jettison.json.JSONArray;
import org.junit.jupiter.api.Test;

class FunctionalUtilsTest {

    @Test
    void parallelStreamBecomesTheWholeArray() {
        JSONArray input = new JSONArray();
        for (int i = 0; i < 100000; i++) {
            input.put(i);
        }
        // Five runs, since a parallel stream can split the work differently from run to run.
        for (int run = 0; run < 5; run++) {
            assertEquals(input.toString(),
                    FunctionalUtils.jsonArrayFromStream(FunctionalUtils.parallelJsonArrayStream(input)).toString());
        }
    }
}
