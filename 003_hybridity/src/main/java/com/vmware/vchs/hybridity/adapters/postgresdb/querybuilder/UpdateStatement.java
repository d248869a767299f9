/*
 * Builds an update that merges a JSON object into matching documents. with() sets the object, and
 * where() returns a WhereClause that carries the table and object and takes further clauses
 * through and().
 */
package com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONObject;

/** Merges the assigned top-level keys into each matching document; the other keys stay. */
public class UpdateStatement {
   private final String table;
   private JSONObject json = new JSONObject();

   UpdateStatement(String table) {
      this.table = table;
   }

   public UpdateStatement with(Assignment assignment) {
      // Only the last assignment is kept; without with(), an empty object is merged, so matched
      // rows are counted but left unchanged.
      this.json = assignment.json;
      return this;
   }

   public WhereClause where(Clause clause) {
      return new WhereClause(table, json).and(clause);
   }

   public static class WhereClause extends Statement {
      private final JSONObject json;

      WhereClause(String table, JSONObject json) {
         this.table = table;
         this.json = json;
      }

      public WhereClause and(Clause clause) {
         clauses.add(clause);
         return this;
      }

      @Override
      protected List<Object> leadingParams() {
         List<Object> params = new ArrayList<>();
         params.add(json.toString());
         return params;
      }

      @Override
      public String toSql() {
         // || replaces whole top-level keys, so assigning config drops any config fields missing
         // from the new object; the JSON text is the first parameter, ahead of the where pairs.
         return "update " + table + " set data = data || ?::jsonb" + whereSql();
      }
   }
}
