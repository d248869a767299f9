/*
 * Builds a select on one document table that returns either whole documents or chosen fields by
 * dotted path, each under an alias, with where clauses added by Statement.
 */
package com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectStatement extends Statement {
   private final Map<String, String> aliasMap;

   SelectStatement(Map<String, String> aliasMap) {
      // Copied into a LinkedHashMap so that the paths in the SQL, the leading parameters and the
      // column names stay in the same order.
      this.aliasMap = aliasMap == null ? null : new LinkedHashMap<>(aliasMap);
   }

   public SelectStatement from(String table) {
      this.table = table;
      return this;
   }

   public SelectStatement where(Clause clause) {
      clauses.add(clause);
      return this;
   }

   @Override
   public List<String> columns() {
      return aliasMap == null ? null : new ArrayList<>(aliasMap.values());
   }

   @Override
   protected List<Object> leadingParams() {
      return aliasMap == null ? new ArrayList<>() : new ArrayList<>(aliasMap.keySet());
   }

   @Override
   public String toSql() {
      StringBuilder sql = new StringBuilder("select ");
      if (aliasMap == null) {
         sql.append("data");
      } else {
         for (int i = 0; i < aliasMap.size(); i++) {
            // Each path is a parameter; for example, {config: cfg} selects data #>
            // string_to_array('config', '.') and reads it back as column cfg.
            sql.append(i == 0 ? "" : ", ").append("data #> string_to_array(?, '.')");
         }
      }
      return sql.append(" from ").append(table).append(whereSql()).toString();
   }
}
