/*
 * Lets an event through unchanged only when its "status" equals "success" exactly, case included,
 * so "SUCCESS" is dropped. A null return means the event is filtered out.
 */
package com.vmware.vchs.hybridity.messaging;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobCompletionFilter implements Filter {

   private static Logger LOG = LoggerFactory
         .getLogger(JobCompletionFilter.class);

   /*
    * Passes only job messages whose "status" is "success".
    */
   @Override
   public JSONObject pass(JSONObject event) {
      String status = null;
      try {
         status = event.getString("status");
      } catch (JSONException e) {
         LOG.warn("status not found in the event");
         // An event without a status is dropped with a warning instead of raising an error.
         return null;
      }
      return status.equals("success")?event:null;
   }
}
