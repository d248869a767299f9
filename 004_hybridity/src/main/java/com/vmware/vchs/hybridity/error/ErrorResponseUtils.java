/*
 * Builds JSON error and warning payloads, and JSONPath-style strings that point at the part of a
 * request a payload refers to. The nested builder starts a payload with a message, plus a code for
 * errors. Each later field or context call writes into one shared "context" object, which is
 * created on first use, so a later call overwrites same-named keys set by an earlier one. The
 * static path helpers build the body field paths, which are rooted at "$", and render array
 * filters such as items[?(@.name in ['a','b'])]. constructErrorResponse then combines arrays of
 * built payloads and optional data into the top-level response.
 */
package com.vmware.vchs.hybridity.error;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.stream.Collectors;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class ErrorResponseUtils {
   /**
    * createWarning uses the same key names as the builder, so warnings made either way have the
    * same shape.
    */
   private static final String LABEL_MESSAGE = "message";
   private static final String LABEL_CONTEXT = "context";

   private static final Logger LOGGER = LoggerFactory.getLogger(ErrorResponseUtils.class);

   private ErrorResponseUtils() {}

   public static class ErrorPayloadBuilder {
      private static final String ROOT_FIELD_PATH = "$";
      private static final String REQUEST_HEADER = "header";
      private static final String REQUEST_PARAM = "parameter";
      private static final String REQUEST_BODY = "body";

      /**
       * build() hands back this same object, so any builder call made after build still changes
       * the returned payload.
       */
      private final JSONObject payload = new JSONObject();

      private ErrorPayloadBuilder(final String message) {
         try {
            payload.put(LABEL_MESSAGE, message);
         } catch (JSONException e) {
            // Should never happen.
            LOGGER.warn("Error creating payload for {}.", message, e);
         }
      }

      private ErrorPayloadBuilder(final String errorCode, final String message) {
         try {
            payload.put("code", errorCode).put(LABEL_MESSAGE, message);
         } catch (JSONException e) {
            // Should never happen.
            LOGGER.warn("Error creating payload for {} {}", errorCode, message, e);
         }
      }

      public static ErrorPayloadBuilder error(final String errorCode, final String message) {
         return new ErrorPayloadBuilder(errorCode, message);
      }

      /**
       * A warning has only a message key and no "code" key, unlike the payload that error()
       * creates.
       */
      public static ErrorPayloadBuilder warning(final String message) {
         return new ErrorPayloadBuilder(message);
      }

      public ErrorPayloadBuilder headerField(final String fieldName) throws JSONException {
         return field(REQUEST_HEADER, null, fieldName);
      }

      public ErrorPayloadBuilder paramField(final String fieldName) throws JSONException {
         return field(REQUEST_PARAM, null, fieldName);
      }

      /**
       * For example, ("spec", "name") gives fieldPath "$.spec" and fieldName "name", while a null
       * parent gives fieldPath "$". An empty parent also ends up as "$", because createFieldPath
       * drops an empty child.
       */
      public ErrorPayloadBuilder bodyField(final String parentPath, final String fieldName) throws JSONException {
         if (parentPath == null) {
            return field(REQUEST_BODY, ROOT_FIELD_PATH, fieldName);
         }
         return field(REQUEST_BODY, createFieldPath(ROOT_FIELD_PATH, parentPath), fieldName);
      }

      // An index of -1 selects every element of the array.
      public ErrorPayloadBuilder bodyField(final String parentArrayPath, final int index, final String fieldName)
            throws JSONException {
         // For example, ("items", 2, "id") gives the parent "items[2]" and fieldPath "$.items[2]",
         // while an index of -1 gives "items[*]".
         return bodyField(String.format("%s[%s]", parentArrayPath, index == -1 ? "*" : String.valueOf(index)),
               fieldName);
      }

      public ErrorPayloadBuilder bodyField(final String parentArrayPath, final String keyField, final String value,
            final String fieldName) throws JSONException {
         // A single value becomes a one-element "in" filter, so "items", "name", "a" gives
         // items[?(@.name in ['a'])].
         return bodyField(parentArrayPath, keyField, "in", Collections.singletonList(value), fieldName);
      }

      public ErrorPayloadBuilder bodyField(final String parentArrayPath, final String keyField, final String op,
            final Collection<String> value, final String fieldName) throws JSONException {
         // For example, ("items", "name", "in", ["a","b"], "id") gives fieldPath "$.items[?(@.name
         // in ['a','b'])]" and fieldName "id".
         return bodyField(createArrayFieldPath(parentArrayPath, keyField, op, value), fieldName);
      }

      /**
       * Copies every key of errorContext into the shared context, replacing keys already there,
       * including fieldType, fieldPath and fieldName.
       */
      public ErrorPayloadBuilder additionalContext(final JSONObject errorContext) throws JSONException {
         JSONObject context = getContext();
         for (Iterator<?> iterator = errorContext.keys(); iterator.hasNext();) {
            String fieldToUpdate = (String) iterator.next();
            context.put(fieldToUpdate, errorContext.get(fieldToUpdate));
         }
         return this;
      }

      private ErrorPayloadBuilder field(final String fieldType, final String fieldParentPath, final String fieldName)
            throws JSONException {
         // The put always replaces fieldType. The putOpt calls skip null values, so a header or
         // param field adds no fieldPath key and leaves any existing one in place.
         getContext().put("fieldType", fieldType).putOpt("fieldPath", fieldParentPath).putOpt("fieldName", fieldName);
         return this;
      }

      private JSONObject getContext() throws JSONException {
         // optJSONObject yields null when the key is missing or holds something other than an
         // object, and in both cases a new empty context takes its place.
         JSONObject context = payload.optJSONObject(LABEL_CONTEXT);
         if (context == null) {
            context = new JSONObject();
            payload.put(LABEL_CONTEXT, context);
         }
         return context;
      }

      public JSONObject build() {
         return payload;
      }
   }

   public static JSONObject constructErrorResponse(final JSONArray errors, final JSONArray warnings,
         final JSONObject data) {
      JSONObject errorResponse = new JSONObject();
      try {
         // putOpt leaves out null arguments, so a response with no warnings has no "warnings" key
         // at all. If an exception occurs, the partly filled object is returned.
         return errorResponse.putOpt("errors", errors).putOpt("warnings", warnings).putOpt("data", data);
      } catch (JSONException e) {
         // Should never happen.
         LOGGER.warn("Building error response failed.", e);
         return errorResponse;
      }
   }

   public static String createFieldPath(final String parentPath, final String child) {
      // isEmpty is true for both null and "", so ("", "x") gives "x", and ("$", null) gives "$".
      if (StringUtils.isEmpty(parentPath)) {
         return child;
      }
      return String.format("%s%s", parentPath, (!StringUtils.isEmpty(child)) ? ("." + child) : "");
   }

   public static String createArrayFieldPath(final String parentArrayPath, final String keyField, final String value) {
      return createArrayFieldPath(parentArrayPath, keyField, "in", Collections.singletonList(value));
   }

   /**
    * The value sits on the left of the operator, so ("items", "tags", "in", "a") gives items[?('a'
    * in @.tags)].
    */
   public static String createArrayFieldPathRev(final String parentArrayPath, final String keyField, final String op,
         final String value) {
      return String.format("%s[?('%s' %s @%s)]", parentArrayPath, value, op,
            (!StringUtils.isEmpty(keyField)) ? ("." + keyField) : "");
   }

   private static String createArrayFieldPath(final String parentArrayPath, final String keyField, final String op,
         final Collection<String> value) {
      return String.format("%s[?(%s)]", parentArrayPath, formatCondition(keyField, op, value));
   }

   private static String formatCondition(final String keyField, final String op, final Collection<String> value) {
      // An empty keyField tests the array element itself, as in "@ in ['a']". An empty collection
      // renders as "[]".
      return String.format("@%s %s [%s]", (!StringUtils.isEmpty(keyField)) ? ("." + keyField) : "", op,
            value.stream().map(s -> "'" + s + "'").collect(Collectors.joining(",")));
   }

   public static String createArrayFieldPath(final String parentArrayPath, final String keyField1,
         final Collection<String> value1, final String keyField2, final Collection<String> value2) {
      // Each condition is an "in" test, and all of them must hold, joined with &&.
      return String.format("%s[?(%s && %s)]", parentArrayPath, formatCondition(keyField1, "in", value1),
            formatCondition(keyField2, "in", value2));
   }

   public static String createArrayFieldPath(final String parentArrayPath, final String keyField1,
         final Collection<String> value1, final String keyField2, final Collection<String> value2,
         final String keyField3, final Collection<String> value3) {
      return String.format("%s[?(%s && %s && %s)]", parentArrayPath, formatCondition(keyField1, "in", value1),
            formatCondition(keyField2, "in", value2), formatCondition(keyField3, "in", value3));
   }

   public static JSONObject createWarning(final String warningMessage) throws JSONException {
      return new JSONObject().put(LABEL_MESSAGE, warningMessage);
   }

   public static JSONObject createWarning(final String warningMessage, final JSONObject context) throws JSONException {
      return new JSONObject().put(LABEL_MESSAGE, warningMessage).put(LABEL_CONTEXT, context);
   }

}
