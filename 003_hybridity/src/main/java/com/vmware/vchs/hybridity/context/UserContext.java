/*
 * Carries the enterprise, organization, user name, roles and transaction id of a request. It
 * converts them to and from a JSON object keyed enterprise, organization, username, userRoles and
 * transactionId. It also offers one shared admin context.
 */
package com.vmware.vchs.hybridity.context;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/** Who a request or an event acts for. */
public class UserContext {
   /**
    * A single shared instance whose only set field is the user name admin; its role list is empty.
    */
   private static final UserContext ADMIN_USER_CONTEXT = new UserContext();

   static {
      ADMIN_USER_CONTEXT.userName = "admin";
   }

   private String enterpriseName;
   private String currentOrganization;
   private String userName;
   private List<String> roles = new ArrayList<>();
   private String transactionId;

   public static UserContext getAdminUserContext() {
      return ADMIN_USER_CONTEXT;
   }

   public JSONObject toJSON() throws JSONException {
      // putOpt skips null fields, so only the set ones are written; userRoles is always written,
      // as an empty array when there are no roles.
      return new JSONObject().putOpt("enterprise", enterpriseName).putOpt("organization", currentOrganization)
            .putOpt("username", userName).put("userRoles", new JSONArray(roles)).putOpt("transactionId", transactionId);
   }

   public static UserContext fromJSON(JSONObject json) throws JSONException {
      UserContext ctx = new UserContext();
      // optString with a null default leaves a missing key null, so calling toJSON on the result
      // omits that key again.
      ctx.enterpriseName = json.optString("enterprise", null);
      ctx.currentOrganization = json.optString("organization", null);
      ctx.userName = json.optString("username", null);
      ctx.transactionId = json.optString("transactionId", null);
      JSONArray roles = json.optJSONArray("userRoles");
      // A missing userRoles gives an empty role list.
      for (int i = 0; roles != null && i < roles.length(); i++) {
         ctx.roles.add(roles.getString(i));
      }
      return ctx;
   }

   @Override
   public String toString() {
      return "UserContext{username=" + userName + ", enterprise=" + enterpriseName + ", organization="
            + currentOrganization + ", roles=" + roles + ", transactionId=" + transactionId + "}";
   }
}
