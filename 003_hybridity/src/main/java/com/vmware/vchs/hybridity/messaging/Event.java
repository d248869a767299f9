/*
 * Models a published event message that carries a required type, an optional id, a timestamp, an
 * optional location and user context, a producer, a version and a JSON payload. Both constructors
 * go through initEvent, which rejects only a null type and stores every other value as given.
 * toJSON and fromJSON convert between an Event and a JSONObject, and leave out optional fields
 * that are absent. getBytes publishes the toString text, not the toJSON form.
 */
package com.vmware.vchs.hybridity.messaging;

import com.vmware.vchs.hybridity.context.UserContext;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Event implements Publishable {

   /**
    * Used only when toString cannot render the payload.
    */
   private static Logger LOG = LoggerFactory.getLogger(Event.class.getName());

   private String version;

   String eventType;
   String id;
   /**
    * fromJSON stores 0 here when the JSON has no "timeOfOccurrence" key.
    */
   long timeOfOccurence;
   UserContext userContext;
   String producer;
   JSONObject payload;
   String location;

   /**
    * @return the id
    */
   public @Nullable String getId() {
      return id;
   }

   /**
    * @return the timeOfOccurence
    */
   public long getTimeOfOccurrence() {
      return timeOfOccurence;
   }

   /**
    * @return the userContext
    */
   public @Nullable UserContext getUserContext() {
      return userContext;
   }

   /**
    * @return the producer
    */
   public @Nonnull String getProducer() {
      return producer;
   }

   /**
    * @return the location
    */
   public final @Nullable String getLocation() {
      return location;
   }

   /**
    * @return the eventType
    */
   public final String getEventType() {
      return eventType;
   }

   public Event(@Nonnull final String eventType, final String version, @Nullable final String id,
         final long timeOfOccurence, @Nullable final UserContext userContext,
         @Nonnull final String producer, @Nonnull final JSONObject payload) {
      // Leaves location null; use the other constructor to set it.
      initEvent(eventType, version, id, timeOfOccurence, null, userContext, producer, payload);
   }

   public Event(@Nonnull final String eventType, final String version, @Nullable final String id,
         final long timeOfOccurence, @Nullable final String location,
         @Nullable final UserContext userContext, @Nonnull final String producer, @Nonnull final JSONObject payload) {
      initEvent(eventType, version, id, timeOfOccurence, location, userContext, producer, payload);
   }

   private void initEvent(final String eventType, final String version, final String id, final long timeOfOccurence,
         final String location, final UserContext userContext, final String producer, final JSONObject payload) {
      // Only the type is checked here; producer and payload are stored even when null.
      if (eventType == null) {
         throw new IllegalArgumentException("event type cannot be null");
      }
      this.eventType = eventType;
      this.id = id;
      this.timeOfOccurence = timeOfOccurence;
      this.location = location;
      this.userContext = userContext;
      this.producer = producer;
      this.payload = payload;
      this.version = version;
   }

   /**
    * @return the payload
    */
   public final @Nonnull JSONObject getPayload() {
      return payload;
   }

   /**
    * Static, so callers pass the event in; id, location and userContext are written only when
    * non-null. The key is "timeOfOccurrence", the same key fromJSON reads.
    */
   public static JSONObject toJSON(final Event event) throws JSONException {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("eventType", event.getEventType());
      final String eventId = event.getId();
      if (eventId != null) {
         jsonObject.put("id", eventId);
      }
      jsonObject.put("payload", event.getPayload());
      jsonObject.put("producer", event.getProducer());
      jsonObject.put("timeOfOccurrence", event.getTimeOfOccurrence());
      final String location = event.getLocation();
      if (location != null) {
         jsonObject.put("location", location);
      }
      jsonObject.put("version", event.getVersion());
      if (event.getUserContext() != null) {
         // Nested through UserContext's own toJSON, which is the form fromJSON hands back to
         // UserContext.fromJSON.
         jsonObject.put("userContext", event.getUserContext().toJSON());
      }
      return jsonObject;
   }

   /**
    * Reads the keys written by toJSON, and any exception from UserContext.fromJSON propagates. For
    * {"eventType":"a","producer":"p","payload":{}} the result has a null id, version and location
    * and a time of 0. A missing type, producer or payload throws IllegalArgumentException.
    */
   public static Event fromJSON(final JSONObject eventJson) throws Exception {
      final String eventType = eventJson.optString("eventType", null);
      if (eventType == null) {
         throw new IllegalArgumentException("event type cannot be null");
      }
      final String version = eventJson.optString("version", null);
      final String id = eventJson.optString("id", null);
      final long timeOfOccurence = eventJson.optLong("timeOfOccurrence", 0);
      final String location = eventJson.optString("location", null);
      final JSONObject userContextJson = eventJson.optJSONObject("userContext");
      UserContext userContext = null;
      if (userContextJson != null) {
         userContext = UserContext.fromJSON(userContextJson);
      }
      final String producer = eventJson.optString("producer", null);
      if (producer == null) {
         throw new IllegalArgumentException("event type cannot be null");
      }
      // optJSONObject also gives null when "payload" holds a non-object value, so that case throws
      // as well.
      final JSONObject payload = eventJson.optJSONObject("payload");
      if (payload == null) {
         throw new IllegalArgumentException("event type cannot be null");
      }
      // The eight-argument constructor keeps the parsed location.
      return new Event(eventType, version, id, timeOfOccurence, location, userContext, producer, payload);
   }

   @Override
   public byte[] getBytes() {
      // Encodes the toString text with the platform default charset.
      return toString().getBytes();
   }

   @Override
   public String toString() {
      try {
         // toString(5) pretty-prints the payload with an indent of 5 spaces and can throw
         // JSONException; that is caught below, logged, and null is returned.
         return "Event{" + "eventType='" + eventType + '\'' + ", id='" + id + '\'' + ", timeOfOccurence="
               + timeOfOccurence + ", location=" + location + ", userContext=" + userContext + ", version=" + version
               + ", producer='" + producer + '\'' + ", payload=" + payload.toString(5) + '}';
      }
      catch (final JSONException e) {
         LOG.warn("Could not parse json payload of event ", e);
         return null;
      }
   }

   /**
    * Null when no version was given or the JSON had no "version" key.
    */
   public String getVersion() {
      return version;
   }
}
