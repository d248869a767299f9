/*
 * Checks the code and context fields the error payload builder produces, and that one error
 * becomes a response with a single key.
 */
package com.vmware.vchs.hybridity.error;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

import com.vmware.vchs.hybridity.error.ErrorResponseUtils.ErrorPayloadBuilder;

class ErrorResponseUtilsTest {

    @Test
    void buildsErrorPayload() throws Exception {
        // bodyField takes a path, a key, its values and a field name; the key and values become a
        // JSONPath filter on that path, as the fieldPath assertion shows.
        JSONObject error = ErrorPayloadBuilder.error("E1", "bad name").bodyField("spec.nets", "name", "a", "id").build();
        JSONObject context = error.getJSONObject("context");
        assertEquals("E1", error.getString("code"));
        assertEquals("body", context.getString("fieldType"));
        assertEquals("$.spec.nets[?(@.name in ['a'])]", context.getString("fieldPath"));
        assertEquals("id", context.getString("fieldName"));
        assertEquals("parameter", ErrorPayloadBuilder.warning("w").paramField("p").build()
                .getJSONObject("context").getString("fieldType"));
        // With the other two arguments null, the response is expected to hold only one key.
        JSONObject response = ErrorResponseUtils.constructErrorResponse(new JSONArray().put(error), null, null);
        assertEquals(1, response.length());
    }
}
