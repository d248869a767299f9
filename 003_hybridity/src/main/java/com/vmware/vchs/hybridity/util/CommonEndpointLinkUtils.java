/*
 * Looks up endpoint-link nodes by id and type through a named Postgres function, and uses an
 * endpoint's realm node to tell whether it is a non-vSphere site. The lookup returns an empty JSON
 * object rather than null when nothing matches, and the site check treats that empty object as a
 * missing record.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.adapters.postgresdb.PostgresAdapter;
import com.vmware.vchs.hybridity.context.UserContext;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonEndpointLinkUtils {
   private static final Logger logger = LoggerFactory.getLogger(CommonEndpointLinkUtils.class);

   public static final String ENDPOINTLINK_COLLECTION = "endpointLink";

   private static final String ENDPOINTLINK_NAMED_QUERY_NAMESPACE = "endpointLink";

   public static boolean isNonVsphereSite(String endpointId) throws Exception {
      JSONObject realmNode = CommonEndpointLinkUtils.getNodeByIdAndType(endpointId,
         "realm");
      // A missing realm or missing attributes both throw; an absent cloudType reads as an empty
      // string and so yields false, and the match ignores case.
      if (realmNode.length() != 0) {
         JSONObject realmAttributes = realmNode.optJSONObject("attributes");
         if (realmAttributes == null) {
            throw new Exception("Could not find realm attributes in db");
         }
         if (StringUtils.equalsIgnoreCase(realmAttributes.optString("cloudType"),
            "NON_VSPHERE")) {
            return true;
         }
      } else {
         throw new Exception("Could not find realm record in db");
      }
      return false;
   }

   public static JSONObject getNodeByIdAndType(String id, String type) throws Exception {
      JSONObject entity = new JSONObject();

      if (id == null) {
         throw new IllegalArgumentException("Entity id cannot be null");
      }
      Map<String, Object> params = new HashMap<>();
      params.put("COLLECTION", ENDPOINTLINK_COLLECTION);
      params.put("ROWTYPE", "node");
      params.put("TYPE", type);
      params.put("UUID", id);
      params.put("SKIP", 0);
      // SKIP 0 with the largest int as LIMIT asks for all matches, but only the first row is
      // returned.
      params.put("LIMIT", Integer.MAX_VALUE);

      JSONObject result = PostgresAdapter.runPostgresqlFunction(
            ENDPOINTLINK_NAMED_QUERY_NAMESPACE + "_getEntity", params, UserContext.getAdminUserContext());

      if (result.getInt("rowCount") > 0) {
         entity = result.getJSONArray("rows").getJSONObject(0);
      } else {
         logger.debug("No entity with Id { " + id + " } found . Returning empty JSONObject");
      }

      return entity;
   }
    
}
