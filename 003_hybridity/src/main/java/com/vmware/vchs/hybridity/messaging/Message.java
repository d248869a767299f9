/*
 * Builds a message as a JSON object through chainable setters, each writing one field into the
 * internal object and returning this. Each addRecipient call appends one entry to the "recipients"
 * array after those already there. toString and toJSON reparse the serialized object, so the JSON
 * they hand out is a separate copy that callers can change without touching the message. Static
 * helpers parse ISO-8601 timestamps with a formatter held per thread.
 */
package com.vmware.vchs.hybridity.messaging;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 *
 *
 *         <Message>:= { "messageId": <String>, "subject": <String>, "content":
 *         <String>, "severity": EXTREME | SEVERE | MODERATE | MINOR
 *
 *         }
 *
 */

public class Message {
   public static final String UNDEFINED_ID = "UNDEFINED_ID";

   /**
    * setMessageId writes only the "messageId" JSON key and leaves this field unchanged.
    */
   protected String messageId = UNDEFINED_ID;

   public Message setMessageId(String messageId){
      return this.put("messageId", messageId);
   }

   public Message setSubject(String subject){
      return this.put("subject", subject);
   }

   public Message setContent(String content){
      return this.put("content", content);
   }

   /**
    * Stores the constant's name, so SEVERE becomes the string "SEVERE". A null severity throws
    * NullPointerException.
    */
   public Message setSeverity(SEVERITY severity){
      return this.put("severity", severity.name());
   }

   public Message setOwner(String owner){
      return this.put("owner", owner);
   }

   public Message setExpiryTime( long expiryTime) throws Exception{
      return this.put("expiryTime", expiryTime);
   }

   /**
    * Records the sender as a nested object holding endpointName and endpointId.
    */
   private Message setFrom( String endpointName, String endpointId) {
      try {
         JSONObject from = new JSONObject();
         from.put("endpointName", endpointName);
         from.put("endpointId", endpointId);
         return this.put("from", from);
      }
      catch (JSONException e) {
         throw new RuntimeException("Error setting from for an admin-message", e);
      }

   }

   /**
    * Replaces "recipients" with a new array of the old entries plus the new one. Example: with
    * [{endpointId:a}], adding b stores [{endpointId:a},{endpointId:b}]. Duplicates are not
    * checked.
    */
   public Message addRecipient(String endpointId) {
      try {
         JSONObject recipient = new  JSONObject();
         recipient.put("endpointId", endpointId);
         JSONArray oldRecipient = message.optJSONArray("recipients");
         JSONArray newRecipient = new JSONArray();
         newRecipient.put(recipient);
         newRecipient = concatArray(oldRecipient, newRecipient);
         return this.put("recipients", newRecipient);
      }
      catch (JSONException e) {
         throw new RuntimeException("Error setting from for an admin-message", e);
      }
   }

   /**
    * Works like the one-argument form, but putOpt leaves endpointName out when it is null.
    */
   public Message addRecipient(String endpointName, String endpointId) {
      try {
         JSONObject recipient = new  JSONObject();
         recipient.putOpt("endpointName", endpointName);
         recipient.put("endpointId", endpointId);
         JSONArray oldRecipient = message.optJSONArray("recipients");
         JSONArray newRecipient = new JSONArray();
         newRecipient.put(recipient);
         newRecipient = concatArray(oldRecipient, newRecipient);
         return this.put("recipients", newRecipient);
      }
      catch (JSONException e) {
         throw new RuntimeException("Error setting from for an admin-message", e);
      }
   }

   public enum SCOPE {
      MULTICAST,
      BROADCAST
   };



   /**
    * Backing object that every setter writes to and that toString serializes.
    */
   JSONObject message = new JSONObject();

   /**
    * Turns the checked exception from JSONObject.put into a RuntimeException that names the field
    * and value.
    */
   private Message put(String fieldName, Object value) {
      try {
         message.put(fieldName, value);
         return this;
      } catch(Exception e) {
         throw new RuntimeException("Error Setting field:" + fieldName +  "  :" + value, e);
      }
   }

   public enum COMMAND{
      CREATE,
      DELETE,
      UPDATE
   }

   public enum SEVERITY {
      EXTREME,
      SEVERE,
      MODERATE,
      MINOR
   }

   /**
    * A null array counts as empty, so the first addRecipient works before any recipients exist.
    * Entries keep their order, old ones first.
    */
   public static JSONArray concatArray(JSONArray oldRecipients, JSONArray newRecipients) throws JSONException {
      JSONArray result = new JSONArray();
      for (int i = 0; oldRecipients != null && i < oldRecipients.length(); i++) {
         result.put(oldRecipients.get(i));
      }
      for (int i = 0; newRecipients != null && i < newRecipients.length(); i++) {
         result.put(newRecipients.get(i));
      }
      return result;
   }

   public JSONObject toJSON() {
      JSONObject obj = null;
      try {
         obj = new JSONObject(this.toString());
      } catch (JSONException e) {
         throw new RuntimeException("Error converting message to JSON:", e);
      }
      return obj;
   }


   @Override
   public String toString() {
      JSONObject obj = null;
      try {
         obj = new JSONObject(message.toString());
      } catch (JSONException e) {
         throw new RuntimeException("Error converting message to String:", e);
      }
      return obj.toString();
   }

   /**
    * One formatter for each thread, as SimpleDateFormat is not thread-safe. X accepts "Z" or a
    * numeric offset such as "+05:30", and milliseconds are required.
    */
   private static final ThreadLocal<SimpleDateFormat> isoFormatter = ThreadLocal.withInitial(
         () -> new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX"));

   /**
    * Returns true when the text parses with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSX on this
    * thread's formatter, and false on ParseException.
    */
   public boolean isValidDate(String inputDate) {
      try {
         isoFormatter.get().parse(inputDate);
         return true;
      } catch (ParseException e) {
         return false;
      }
   }

   public static Date convertISODateStrToDate(String isoFormatDate) throws Exception {
      // The offset written in the string fixes the instant. This call also changes the zone of the
      // thread's formatter.
      isoFormatter.get().setTimeZone(TimeZone.getTimeZone("UTC"));
      // Text that does not match the pattern throws ParseException to the caller.
      return isoFormatter.get().parse(isoFormatDate);
   }
}
