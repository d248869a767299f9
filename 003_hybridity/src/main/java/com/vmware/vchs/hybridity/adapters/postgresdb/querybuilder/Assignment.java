package com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder;

import org.codehaus.jettison.json.JSONObject;

/** The top-level keys that an update writes into the stored document. */
public class Assignment {
   final JSONObject json;

   Assignment(JSONObject json) {
      this.json = json;
   }
}
