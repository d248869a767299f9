/*
 * Exercises JsonUtil on jettison JSON: path lookup with bracketed filter expressions, merging,
 * cleaning, appending by value kind, order-free array equality and removing matching objects from
 * an array.
 */
package com.vmware.vchs.hybridity.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

class JsonUtilTest {

    @Test
    void findsByPathWithFilterExpression() throws Exception {
        JSONObject doc = new JSONObject("{\"site\":{\"nets\":[{\"name\":\"a\",\"id\":1},{\"name\":\"b\",\"id\":2}]}}");
        // The filter keeps the nets element whose name is b, so its id comes back as the string
        // "2".
        assertEquals("2", JsonUtil.findValue(doc, "/site/nets[value.get('name')=='b']/id"));
        // A leading // finds nets at any depth, and match('^a') is a regular-expression test that
        // picks the element named a.
        assertEquals("1", JsonUtil.findValue(doc, "//nets[value.get('name').match('^a')]/id"));
        // A filter naming a key bare, without value.get(...), is expected to be refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> JsonUtil.findValue(doc, "/site/nets[name=='b']/id"));
    }

    @Test
    void mergesAndCleans() throws Exception {
        // Keys of the second object win on a clash, so b goes from 1 to 2.
        JSONObject merged = JsonUtil.merge(new JSONObject("{\"a\":1,\"b\":1}"), new JSONObject("{\"b\":2,\"c\":3}"));
        assertEquals("{\"a\":1,\"b\":2,\"c\":3}", merged.toString());
        // clean is expected to strip every key, leaving length 0, and on an array to leave [].
        assertEquals(0, JsonUtil.clean(merged).length());
        assertEquals("[]", JsonUtil.clean(new JSONArray("[1,2,3]")).toString());
    }

    @Test
    void appendsByValueKind() throws Exception {
        assertEquals("[1,\"x\"]", JsonUtil.append(new JSONArray("[1]"), "x", false).toString());
        assertEquals("a1", JsonUtil.append("a", 1, false));
        // Two numbers are added, giving the double 3.0, while a string and a number are joined as
        // text.
        assertEquals(3.0, JsonUtil.append(1, 2, false));
    }

    @Test
    void comparesArraysInAnyOrderElementForElement() throws Exception {
        assertTrue(JsonUtil.areEqual(new JSONArray("[1,{\"a\":[2]}]"), new JSONArray("[{\"a\":[2]},1]")));
        // [1,1] and [1,2] differ: each element must find its own match, not just any equal element
        // in the other array.
        assertFalse(JsonUtil.areEqual(new JSONArray("[1,1]"), new JSONArray("[1,2]")));
    }

    @Test
    void removesObjectFromArray() throws Exception {
        JSONArray arr = new JSONArray("[{\"k\":\"1\"},{\"k\":\"2\"}]");
        assertEquals("[{\"k\":\"2\"}]", JsonUtil.removeObjectFromJsonArray(Map.of("k", "1"), arr).toString());
    }
}
