package com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A statement on one table whose rows are JSON documents in the jsonb column "data". Where
 * clauses compare a (dotted, possibly nested) field of the document with the value that the
 * caller's where map holds under the same name; every value is a parameter.
 */
public abstract class Statement {
   protected String table;
   protected final List<Clause> clauses = new ArrayList<>();

   /** The SQL text, with one placeholder for each value of params. */
   public abstract String toSql();

   /** The names of the selected columns, or null when each row is a whole document. */
   public List<String> columns() {
      return null;
   }

   /** The values that come before the where values. */
   protected List<Object> leadingParams() {
      return new ArrayList<>();
   }

   public List<Object> params(Map<String, ?> whereMap) {
      List<Object> params = leadingParams();
      for (Clause clause : clauses) {
         params.add(clause.key);
         params.add(whereMap == null ? null : whereMap.get(clause.key));
      }
      return params;
   }

   protected String whereSql() {
      StringBuilder sql = new StringBuilder();
      for (Clause clause : clauses) {
         sql.append(sql.length() == 0 ? " where " : " and ").append("data #>> string_to_array(?, '.') = ?");
      }
      return sql.toString();
   }
}
