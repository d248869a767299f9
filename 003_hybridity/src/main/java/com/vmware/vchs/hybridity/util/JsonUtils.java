/*
 * Keeps an older JSON helper API working by forwarding each call to JsonUtil. The three instance
 * methods go through a JsonUtil created for each JsonUtils object, so sensitive keys registered on
 * one object are sent only to that object's delegate. All other methods are static and call the
 * matching static JsonUtil method with the same arguments, returning its result unchanged. There
 * is no logic, check or state of its own here, so behaviour on null, empty or malformed input is
 * whatever JsonUtil does.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

@Deprecated
public class JsonUtils {
   /**
    * Created with each JsonUtils and not shared, so any state it keeps, such as registered
    * sensitive keys, lives only as long as this wrapper object.
    */
   private final JsonUtil delegate = new JsonUtil();

   /**
    * Call this before getSecureJson on the same instance; keys handed to another JsonUtils object
    * reach a different delegate.
    */
   public void addSensitiveKeys(final List<String> keys) {
      delegate.addSensitiveKeys(keys);
   }

   public JSONObject getSecureJson(final JSONObject jsonObj) {
      return delegate.getSecureJson(jsonObj);
   }

   /**
    * The overload is chosen by the argument's static type: a JSONArray reference picks this one,
    * and a JSONObject reference picks the one above.
    */
   public JSONArray getSecureJson(final JSONArray jsonObj) {
      return delegate.getSecureJson(jsonObj);
   }

   public static boolean areEqual(final JSONObject first, final JSONObject second)
      throws JSONException {
     return JsonUtil.areEqual(first, second);
   }

   public static boolean areEqual(final JSONArray firstArray, final JSONArray secondArray)
      throws JSONException {
      return JsonUtil.areEqual(firstArray, secondArray);
   }

   /**
    * Both name arrays are passed through as given; how entries in fieldsToUpdate pair with
    * destFieldNames is decided by JsonUtil.
    */
   public static JSONObject updateFieldsInJsonObject(final JSONObject destJsonObject,
      final JSONObject srcJsonObject, final String[] fieldsToUpdate, final String[] destFieldNames)
         throws JSONException {
      return JsonUtil.updateFieldsInJsonObject(destJsonObject, srcJsonObject, fieldsToUpdate, destFieldNames);
   }

   public static JSONObject mergeIfPresent(final JSONObject destJsonObject,
      final JSONObject srcJsonObject, final String[] fieldsToUpdate, final String[] destFieldNames)
         throws JSONException {
      return JsonUtil.mergeIfPresent(destJsonObject, srcJsonObject, fieldsToUpdate, destFieldNames);
   }

   /**
    * Same call as the four-argument form but without destFieldNames, leaving JsonUtil to decide
    * the destination names.
    */
   public static JSONObject mergeIfPresent(final JSONObject destJsonObject,
      final JSONObject srcJsonObject, final String[] fieldsToUpdate)
      throws JSONException {
      return JsonUtil.mergeIfPresent(destJsonObject, srcJsonObject, fieldsToUpdate);
   }

   public static JSONObject merge(final JSONObject destJsonObject,
      final JSONObject srcJsonObject)
      throws JSONException {
      return JsonUtil.merge(destJsonObject, srcJsonObject);
   }

   public static JSONArray merge(final JSONArray destJsonArray,
      final JSONArray srcJsonArray)
      throws JSONException {
      return JsonUtil.merge(destJsonArray, srcJsonArray);
   }

   /**
    * This is the only merge overload that declares no checked JSONException, so callers adding a
    * Collection to a JSONArray need no try block.
    */
   public static <T> JSONArray merge(final JSONArray destJsonArray,
      final Collection<T> srcCollection) {
      return JsonUtil.merge(destJsonArray, srcCollection);
   }

   /**
    * Returns a Collection typed by the caller's T, unlike the other merge overloads, which return
    * JSON types.
    */
   public static <T> Collection<T> merge(final Collection<T> destArray,
      final JSONArray srcArray)
      throws JSONException {
      return JsonUtil.merge(destArray, srcArray);
   }

   public static JSONArray mergeUnique(final JSONArray destJsonArray,
      final JSONArray srcJsonArray)
      throws JSONException {
      return JsonUtil.mergeUnique(destJsonArray, srcJsonArray);
   }

   public static void removeAllFieldsExcept(final JSONObject buildInfo,
      final Collection<String> requiredFields) {
      JsonUtil.removeAllFieldsExcept(buildInfo, requiredFields);
   }

   /**
    * The three overloads test a raw string, a keyed member of an object, or an indexed slot of an
    * array; none declares a checked exception.
    */
   public static boolean isJsonNullOrEmpty(final String value) {
      return JsonUtil.isJsonNullOrEmpty(value);
   }

   public static boolean isJsonNullOrEmpty(final JSONObject obj, final String key) {
      return JsonUtil.isJsonNullOrEmpty(obj, key);
   }

   public static boolean isJsonNullOrEmpty(final JSONArray arr, final int index) {
      return JsonUtil.isJsonNullOrEmpty(arr, index);
   }

   /**
    * Checks whether the JsonArray is empty or not.
    */
   public static boolean isJsonArrayEmpty(final JSONArray jsonArray) {
      return JsonUtil.isJsonArrayEmpty(jsonArray);
   }

   /**
    * Checks whether the json object is null or empty.
    */
   public static boolean isJsonObjectNullOrEmpty(final JSONObject obj) {
      return JsonUtil.isJsonObjectNullOrEmpty(obj);
   }

   /**
    * Checks if Json null.
    */
   public static boolean isJsonNull(final Object value) {
      return JsonUtil.isJsonNull(value);
   }

   /**
    * Declares JSONException, while removeAllFieldsExcept for a single object declares none, so
    * switching between them changes the caller's exception handling.
    */
   public static void removeNotRequiredfieldsInJsonObject(final JSONObject jsonObject,
      final Collection<String> fields) throws JSONException {
      JsonUtil.removeNotRequiredfieldsInJsonObject(jsonObject, fields);
   }

   /**
    * Removes the not required fields in the json array.
    */
   public static void removeNotRequiredfieldsInJsonArray(final JSONArray value,
      final Collection<String> fields) throws JSONException {
      JsonUtil.removeNotRequiredfieldsInJsonArray(value, fields);
   }

   public static void removeAllFieldsExceptInJsonArray(final JSONArray value,
      final Collection<String> fields) throws JSONException {
      JsonUtil.removeAllFieldsExceptInJsonArray(value, fields);
   }

   /**
    * Find the existence of key from the json object, if it exists return it,
    * otherwise create one and return.
    */
   public static <T> T findAndPutIfNotPresent(JSONObject obj, String key, Class<T> classObj)
         throws Exception {
       // Declares plain Exception, so every caller must catch or rethrow it, even for a simple
       // lookup.
       return JsonUtil.findAndPutIfNotPresent(obj, key, classObj);
   }

   public static String toString(Object object) {
      return JsonUtil.toString(object);
   }

   /**
    * A JSONArray-typed argument selects this overload over toString(Object) and forces handling of
    * Exception; casting the argument to Object selects the version that declares none.
    */
   public static String toString(JSONArray jsonArray) throws Exception {
      return JsonUtil.toString(jsonArray);
   }

   /**
    * Creates a list of json objects in the array
    */
   public static ArrayList<Map<String, String>> readArrayListFromJsonArray(
      JSONArray arr) {
      return JsonUtil.readArrayListFromJsonArray(arr);
   }

   /**
    * Removes the map from the passed in jsonArray if found, otherwise returns
    * the array as it is
    */
   public static JSONArray removeObjectFromJsonArray(
      Map<String, String> map, JSONArray arr) throws JSONException {
        return JsonUtil.removeObjectFromJsonArray(map, arr);
   }

    /**
     * Checks to see if this jsonobject is empty i.e. {}
     */
   public static boolean isEmpty(JSONObject obj) {
       return JsonUtil.isEmpty(obj);
   }

   /**
    * Matches two arrays with names in a map. If any of the map key/value pairs
    * are not the same it will be deemed as unequal
    */
   public static boolean areEqualWithMappedKeys(JSONArray arr1, JSONArray arr2,
      Map<String, String> keyMap) throws JSONException {
        return JsonUtil.areEqualWithMappedKeys(arr1, arr2, keyMap);
   }

   public static boolean isValidJson(String jsonString) {
      return JsonUtil.isValidJson(jsonString);
   }
}
