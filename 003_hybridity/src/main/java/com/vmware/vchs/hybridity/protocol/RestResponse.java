/*
 * Models the JSON envelope of a REST call: success and completion flags, a timestamp, protocol
 * version and fingerprint, a data object, a separate data array, and lists of errors and warnings.
 * Responses are built either with the static success and fail factories and chained setters that
 * return this, or by parsing a received body through update, which merges only the keys present.
 * Errors and warnings are normalized by getErrorFromObject into objects with a text field. toJSON
 * writes the envelope back, and most JSON failures are logged and swallowed instead of thrown.
 */
package com.vmware.vchs.hybridity.protocol;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class defines the standard protocol wrapper around REST response
 */
public class RestResponse {

   private static final Logger logger = LoggerFactory.getLogger(RestResponse.class);

   private String   protocol;
   private String   version;
   private String   fingerprint;
   private boolean  success;
   private boolean  completed;
   private long     time;
   /**
    * Holds the payload; list results go under its "items" key (see getItemsContainer), unlike
    * dataArray, which is a separate top-level array.
    */
   private JSONObject data;
   private JSONArray dataArray;
   private JSONArray errors;
   private JSONArray warnings;

   public static final String CURRENT_PROTOCOL_VERSION = "1.0";

   /**
    * A bare response counts as successful and completed, stamped with the current time; version
    * stays null, and the factories set it to CURRENT_PROTOCOL_VERSION.
    */
   public RestResponse() {
      this.success = true;
      this.completed = true;
      this.time = System.currentTimeMillis();
   }

   /**
    * Throws JSONException only when the body is not a JSON object, since field-level problems are
    * swallowed by update. Unlike the no-argument constructor, keys the body lacks leave the flags
    * false and time 0.
    */
   public RestResponse(String responseBody) throws JSONException {
      this.update(new JSONObject(responseBody));
   }

   public RestResponse(JSONObject response) {
      this.update(response);
   }

   /**
    * Sets no warnings and no dataArray.
    */
   RestResponse(String protocol, String version, String fingerprint, boolean success, boolean completed, long time, JSONObject data, JSONArray errors) {
      this.protocol = protocol;
      this.version = version;
      this.fingerprint = fingerprint;
      this.success = success;
      this.completed = completed;
      this.time = time;
      this.data = data;
      this.errors = errors;
   }

   public static RestResponse success() {
      return new RestResponse().setVersion(CURRENT_PROTOCOL_VERSION)
                        .setTime(System.currentTimeMillis())
                        .setSuccess(true)
                        .setCompleted(true);
   }

   public static RestResponse success(JSONObject data) {
      return new RestResponse().setVersion(CURRENT_PROTOCOL_VERSION)
                        .setTime(System.currentTimeMillis())
                        .setSuccess(true)
                        .setCompleted(true)
                        .setData(data);
   }

   public static RestResponse success(JSONArray items) {
      return new RestResponse().setVersion(CURRENT_PROTOCOL_VERSION)
                        .setTime(System.currentTimeMillis())
                        .setSuccess(true)
                        .setCompleted(true)
                        .setData(items);
   }

   public static RestResponse fail() {
      return new RestResponse().setVersion(CURRENT_PROTOCOL_VERSION)
                        .setTime(System.currentTimeMillis())
                        .setSuccess(false)
                        .setCompleted(true);
   }

   /**
    * Each argument becomes one error entry; a List passed here is one object in the varargs array
    * and is stored as its toString text.
    */
   public static RestResponse fail(Object... errors) {
      return new RestResponse().setVersion(CURRENT_PROTOCOL_VERSION)
                        .setTime(System.currentTimeMillis())
                        .setSuccess(false)
                        .setCompleted(true)
                        .pushErrors(errors);
   }

   /**
    * Only keys present overwrite fields, while errors and warnings are appended to existing ones.
    * A type mismatch stops parsing at that key and leaves the earlier keys applied. Example:
    * {"status":404,"message":"Not found"} sets success to false and adds {"text":"Not found"}.
    */
   public RestResponse update(JSONObject response) {
      if (response != null) {
         try {
            if (response.has("success")) {
               this.setSuccess(response.getBoolean("success"));
            }
            if (response.has("completed")) {
               this.setCompleted(response.getBoolean("completed"));
            }
            if (response.has("time")) {
               this.setTime(response.getLong("time"));
            }
            if (response.has("version")) {
               this.setVersion(response.getString("version"));
            }
            if (response.has("data")) {
               this.setData(response.getJSONObject("data"));
            }
            if (response.has("dataArray")) {
               this.setDataArray(response.getJSONArray("dataArray"));
            }
            if (response.has("errors")) {
               this.pushErrors(response.getJSONArray("errors"));
            }
            if (response.has("warnings")) {
               this.pushWarnings(response.getJSONArray("warnings"));
            }
            // A status of 400 or above, or a status together with an "error" key, marks failure; a
            // non-numeric status counts as 200, and an "error" key without "status" changes
            // nothing.
            if (response.has("status")) {
               int status = response.optInt("status", 200);
               //raise errors if necessary
               if (status >= 400 || response.has("error")) {
                  this.setSuccess(false);
               }
            }
            // Any "message" key is pushed as an error, even when the response otherwise succeeds.
            if (response.has("message")) {
               this.pushError(response.optString("message"));
            }
         } catch (Exception e) {
            logger.error("Exception while parsing response JSON:", e);
         }
      }
      return this;
   }

   /**
    * @return the protocol
    */
   public String getProtocol() {
      return protocol;
   }

   /**
    * @param protocol
    *           the protocol to set
    */
   public RestResponse setProtocol(String protocol) {
      this.protocol = protocol;
      return this;
   }

   /**
    * @return the version
    */
   public String getVersion() {
      return version;
   }

   /**
    * @param version
    *           the version to set
    */
   public RestResponse setVersion(String version) {
      this.version = version;
      return this;
   }

   /**
    * @return the fingerprint
    */
   public String getFingerprint() {
      return fingerprint;
   }

   /**
    * @param fingerprint
    *           the fingerprint to set
    */
   public RestResponse setFingerprint(String fingerprint) {
      this.fingerprint = fingerprint;
      return this;
   }

   /**
    * @return the success
    */
   public boolean isSuccess() {
      return success;
   }

   /**
    * @param success
    *           the success to set
    */
   public RestResponse setSuccess(boolean success) {
      this.success = success;
      return this;
   }

   public RestResponse error(Object... errors) {
      return setSuccess(false).pushErrors(errors);
   }

   /**
    * @return the completed
    */
   public boolean isCompleted() {
      return completed;
   }

   /**
    * @param completed
    *           the completed to set
    */
   public RestResponse setCompleted(boolean completed) {
      this.completed = completed;
      return this;
   }

   /**
    * @return the time
    */
   public long getTime() {
      return time;
   }

   /**
    * @param time
    *           the time to set
    */
   public RestResponse setTime(long time) {
      this.time = time;
      return this;
   }

   /**
    * @return the data
    */
   public JSONObject getData() {
      // Created on first read, so getData never returns null and toJSON always writes a data
      // object.
      if (data == null) {
         data = new JSONObject();
      }
      return data;
   }

   /**
    * @param data
    *           the data to set
    */
   public RestResponse setData(JSONObject data) {
      this.data = data;
      return this;
   }

   /**
    * Appends to data.items, creating that array on demand; if the container cannot be prepared,
    * the item is dropped.
    */
   public RestResponse addItem(Object item) {
      JSONArray items = getItemsContainer();
      if (items != null) {
         items.put(item);
      }
      return this;
   }

   /**
    * Null data or a failed container leaves the response unchanged.
    */
   public RestResponse addItems(Iterable<JSONObject> data) {
      JSONArray items = getItemsContainer();
      if (items != null  && data != null) {
         for (Object row: data) {
            items.put(row);
         }
      }
      return this;
   }

   /**
    * @return internal container to fill with items
    */
   public JSONArray getItemsContainer() {
      try {
         JSONObject data = getData();
         // If "items" is missing or not an array, a new empty array replaces it under that key.
         JSONArray items = data.optJSONArray("items");
         if (items == null) {
            items = new JSONArray();
            data.put("items", items);
         }
         return items;
      } catch (JSONException e) {
         logger.warn("Exception when preparing RestResponse data: ", e);
         return null;
      }
   }

   /**
    * An element that cannot be read is logged and skipped, and the rest are still copied.
    */
   public RestResponse addItems(JSONArray rows) {
      JSONArray items = getItemsContainer();
      if (items != null  && rows != null) {
         for (int i = 0; i < rows.length(); i++) {
            try {
               items.put(rows.get(i));
            } catch (JSONException e) {
               logger.warn("Exception when preparing RestResponse data: ", e);
            }
         }
      }
      return this;
   }

   /**
    * Replaces the items array wholesale, whereas addItems appends to it.
    */
   public RestResponse setData(JSONArray rows) {
      try {
         getData().put("items", rows);
      } catch (JSONException e) {
         logger.warn("Exception when preparing RestResponse data: ", e);
      }
      return this;
   }

   public RestResponse setDataArray(JSONArray dataArray){
      this.dataArray = dataArray;
      return this;
   }

   /**
    * Created lazily like data; after setDataArray(null) the next call creates a fresh array.
    */
   public JSONArray getDataArray(){
      if(dataArray == null){
         dataArray = new JSONArray();
      }
      return dataArray;
   }

   /**
    * @return the errors
    */
   public JSONArray getErrors() {
      // Null until the first error is pushed, unlike data.
      return errors;
   }

   public RestResponse pushErrors(List<Object> errors) {
      if (errors != null) {
         for (Object error: errors) {
            pushError(error);
         }
      }
      return this;
   }

   public RestResponse pushErrors(JSONArray errors) {
      if (errors != null) {
         for (int i = 0; i < errors.length(); i++) {
            try {
               pushError(errors.get(i));
            } catch (Exception e) {
               logger.warn("Exception when preparing Response Error: ", e);
            }
         }
      }
      return this;
   }

   public RestResponse pushErrors(Object... errors) {
      if (errors != null) {
         for (Object error: errors) {
            pushError(error);
         }
      }
      return this;
   }

   /**
    * Each error is normalized by getErrorFromObject before being appended, and the array is
    * created on first use.
    */
   public RestResponse pushError(Object error) {
      if (this.errors == null) {
         this.errors = new JSONArray();
      }
      this.errors.put(getErrorFromObject(error));
      return this;
   }

   /**
    * Warnings use the same normalization as errors.
    */
   public RestResponse pushWarning(Object warning) {
      if (this.warnings == null) {
         this.warnings = new JSONArray();
      }
      this.warnings.put(getErrorFromObject(warning));
      return this;
   }

   public JSONArray getWarnings(){
      return this.warnings;
   }

   public RestResponse pushWarnings(JSONArray warnings){
      if(warnings != null){
         for(int i = 0;i < warnings.length(); i++){
            try{
               pushWarning(warnings.get(i));
            }catch (Exception e){
               logger.warn("Exception when preparing warnings in response Error: ",e);
            }
         }
      }
      return this;
   }

   /**
    * Appends the other response's errors without changing this response's success flag; a response
    * with no errors adds nothing.
    */
   public RestResponse propagateErrors(RestResponse resp) throws Exception{
      if(resp != null){
         this.pushErrors(resp.getErrors());
      }
      return this;
   }

   /**
    * Convert arbitrary error object to standard Error JSON object
    * 
    * @param error
    *           to convert
    * @return JSONObject
    */
   public static JSONObject getErrorFromObject(Object error) {
      // Examples: new Exception("disk full") gives {"text":"disk full"}, an exception with a null
      // message falls back to its toString, a JSONObject is returned as the same instance so later
      // edits to it show in the response, and null gives {"text":""}.
      try {
         if(error != null){
            if (error instanceof Exception) {
               return new JSONObject().put("text", StringUtils
                               .defaultString(((Exception) error).getMessage(), error.toString()));
            } else if (error instanceof JSONObject) {
               return ((JSONObject) error);
            } else {
               return new JSONObject().put("text", error.toString());
            }
         }else{
            return new JSONObject().put("text","");
         }
      } catch (JSONException e) {
         logger.warn("Exception while getting Error Data: ", e);
         return null;
      }
   }

   /**
    * Each of these yields null: no errors yet, an index past the end, a negative index, or an
    * element that is not an object.
    */
   public JSONObject getError(int index) throws Exception {
      try {
         if (this.errors == null || index >= this.errors.length()) {
            return null;
         } else {
            return this.errors.getJSONObject(index);
         }
      } catch (Exception e) {
         logger.warn("Exception while getting Error at index {}: ", index, e);
         return null;
      }
   }

   /**
    * Reads only the first error's text, giving "" when there are no errors or the first lacks
    * text.
    */
   public String getMessage() {
      if (this.errors != null && this.errors.length() > 0) {
         try {
            return this.errors.getJSONObject(0).optString("text");
         } catch (Exception e) {
            return "";
         }
      }
      return "";
   }

   /**
    * Keys are written in a fixed order, and a failure part way logs and returns the keys written
    * so far. warnings is omitted when null through putOpt, and dataArray is not written.
    */
   public JSONObject toJSON() {
      JSONObject res = new JSONObject();
      try {
         res.put("success", this.isSuccess());
         res.put("completed", this.isCompleted());
         res.put("time", this.getTime());
         res.put("fingerprint", this.getFingerprint());
         res.put("protocol", this.getProtocol());
         res.put("version", this.getVersion());
         res.put("errors", this.getErrors());
         res.putOpt("warnings", this.getWarnings());
         res.put("data", this.getData());
      } catch (Exception e) {
         logger.warn("Exception when converting RestResponse to JSON:", e);
      }
      return res;
   }
}
