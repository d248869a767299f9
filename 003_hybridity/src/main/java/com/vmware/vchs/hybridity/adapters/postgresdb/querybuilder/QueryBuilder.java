package com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder;

import java.util.Map;

import org.codehaus.jettison.json.JSONObject;

public class QueryBuilder {

   /** Selects whole documents. */
   public static SelectStatement select() {
      return new SelectStatement(null);
   }

   /** Selects the fields named by the map's keys, each as the column named by its value. */
   public static SelectStatement select(Map<String, String> aliasMap) {
      return new SelectStatement(aliasMap);
   }

   public static UpdateStatement update(String table) {
      return new UpdateStatement(table);
   }

   public static Assignment setJson(JSONObject json) {
      return new Assignment(json);
   }

   public static Clause eq(String key) {
      return new Clause(key);
   }
}
