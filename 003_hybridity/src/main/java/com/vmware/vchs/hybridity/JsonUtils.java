/*
 * Deprecated static facade that passes each call unchanged to JsonUtil in the common utils package
 * and returns its result or exception. It adds no logic of its own, so its behaviour on null,
 * empty or malformed JSON is whatever JsonUtil does.
 */
package com.vmware.vchs.hybridity;

import com.vmware.vchs.hybridity.common.utils.JsonUtil;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * @deprecated
 * use com.vmware.vchs.hybridity.common.utils.JsonUtil
 */
@Deprecated
public class JsonUtils {

    /**
     * Delegates to copyJSONObject, which has a different name, not to a method called copy.
     */
    public static JSONObject copy(final JSONObject source) throws JSONException {
        return JsonUtil.copyJSONObject(source);
    }

    public static JSONArray copyJsonArray(final JSONArray source) throws JSONException {
        return JsonUtil.copyJsonArray(source);
    }

    /**
     * Takes a raw Iterable and hands the key and value pair transformer to JsonUtil unchanged;
     * this class never calls the transformer itself.
     */
    public static JSONArray toJsonArray(final Iterable source,
                                        final Function<Pair<String, Object>, Object> transformer) throws JSONException {
        return JsonUtil.toJsonArray(source, transformer);
    }

    public static Map<String, Object> jsonToMap(final JSONObject jsonObject) throws JSONException {
        return JsonUtil.jsonToMap(jsonObject);
    }

    public static Map<String, Object> jsonToMap(final JSONObject jsonObject,
                                                final Function<Pair<String, Object>, Object> transformer) throws JSONException {
        return JsonUtil.jsonToMap(jsonObject, transformer);
    }

    public static List<Object> toList(final JSONArray array,
                                      final Function<Pair<String, Object>, Object> transformer) throws JSONException {
        return JsonUtil.toList(array, transformer);
    }

    public static Object objectToJson(final Object object) throws JSONException {
        return JsonUtil.objectToJson(object);
    }

    public static List<Object> objectToList(final List listObject) throws JSONException {
        return JsonUtil.objectToList(listObject);
    }

    public static Map<Object, Object> objectToMap(final Map<Object, Object> mapObject) throws JSONException {
        return JsonUtil.objectToMap(mapObject);
    }

    /**
     * Package-private, unlike the other methods, so only callers in this package reach it; it maps
     * to findField, not to a method called find.
     */
    static boolean find(final JSONObject jsonObject, final String key) throws JSONException {
        return JsonUtil.findField(jsonObject, key);
    }

    /**
     * Takes a plain Object rather than a JSONObject, so any value JsonUtil accepts can be searched
     * for the key.
     */
    static Object findKey(final Object jsonObject, final String key) throws JSONException {
        return JsonUtil.findKey(jsonObject, key);
    }

    public static Object getValue(final JSONObject jsonObject, final String key) throws JSONException {
        return JsonUtil.getValue(jsonObject, key);
    }

}
