package com.vmware.vchs.hybridity.messaging;

import org.codehaus.jettison.json.JSONObject;

/**
 * Decides whether an event goes on: returns the event to pass it, or null to drop it.
 */
public interface Filter {
   public JSONObject pass(JSONObject event);
}
