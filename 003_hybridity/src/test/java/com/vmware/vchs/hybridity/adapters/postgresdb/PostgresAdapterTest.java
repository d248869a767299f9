/*
 * Runs PostgresAdapter against a live local hybridity database that holds the tables FtpSettings
 * and endpointLink and the endpointLink stored functions. Each test inserts rows tagged t = pa,
 * and clean deletes exactly those rows before and after every test so runs do not see each other's
 * data. The tests cover selecting nested fields, merging updates, all-or-nothing batches, calling
 * functions with JSON parameters and checking that tables exist.
 */
package com.vmware.vchs.hybridity.adapters.postgresdb;

import static org.junit.jupiter.api.Assertions.*;

import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.QueryBuilder;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.Statement;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PostgresAdapterTest {

   static void sql(String sql) throws Exception {
      // Connects with its own fixed credentials, independent of the postgresdb.properties that the
      // adapter reads.
      try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/hybridity", "hybridity", "hybridity")) {
         c.createStatement().execute(sql);
      }
   }

   @BeforeEach
   @AfterEach
   void clean() throws Exception {
      // Both deletes run in one execute call, and only rows tagged pa are removed, so other data
      // in the tables stays.
      sql("delete from FtpSettings where data->>'t' = 'pa'; delete from endpointLink where data->>'t' = 'pa'");
   }

   @Test
   void selectsNestedFieldsAndMergesUpdates() throws Exception {
      sql("insert into FtpSettings values ('{\"t\":\"pa\",\"config\":{\"UUID\":\"u1\",\"password\":\"p1\",\"port\":22}}'),"
            + " ('{\"t\":\"pa\",\"config\":{\"UUID\":\"u2\",\"password\":\"p2\"}}')");
      Map<String, String> u1 = Collections.singletonMap("config.UUID", "u1");
      // Selects the field config under the alias cfg where config.UUID equals u1, so only the
      // first of the two inserted rows matches.
      Statement select = QueryBuilder.select(Collections.singletonMap("config", "cfg")).from("FtpSettings")
            .where(QueryBuilder.eq("config.UUID"));
      JSONObject result = PostgresAdapter.runQuery(select, u1, PostgresAdapter.ADMIN_USER_CONTEXT);
      assertEquals(1, result.getInt("rowCount"));
      // The selected value is parsed back as JSON, so cfg is an object and port reads as the
      // number 22.
      assertEquals(22, result.getJSONArray("rows").getJSONObject(0).getJSONObject("cfg").getInt("port"));

      // The merge replaces the whole config key, so the row keeps t but its config loses port, as
      // checked below.
      Statement update = QueryBuilder.update("FtpSettings")
            .with(QueryBuilder.setJson(new JSONObject("{\"config\":{\"UUID\":\"u1\",\"password\":\"new\"}}")))
            .where(QueryBuilder.eq("config.UUID")).and(QueryBuilder.eq("t"));
      // With two clauses the where map must hold both keys; a missing key would bind null, and a
      // comparison with null matches no row.
      assertEquals(1, PostgresAdapter.runQuery(update, Map.of("config.UUID", "u1", "t", "pa"), null).getInt("rowCount"));
      JSONObject row = PostgresAdapter.runQuery(QueryBuilder.select().from("FtpSettings").where(QueryBuilder.eq("config.UUID")),
            u1, null).getJSONArray("rows").getJSONObject(0);
      assertEquals("pa", row.getString("t"));
      assertEquals("new", row.getJSONObject("config").getString("password"));
      assertFalse(row.getJSONObject("config").has("port"));
   }

   @Test
   void multipleQueriesFailTogether() throws Exception {
      sql("insert into FtpSettings values ('{\"t\":\"pa\",\"config\":{\"UUID\":\"u3\",\"password\":\"p\"}}')");
      Statement good = QueryBuilder.update("FtpSettings").with(QueryBuilder.setJson(new JSONObject("{\"x\":1}")))
            .where(QueryBuilder.eq("config.UUID"));
      // Fails because the table does not exist, after good has already run in the same
      // transaction.
      Statement bad = QueryBuilder.update("NoSuchTable").with(QueryBuilder.setJson(new JSONObject())).where(QueryBuilder.eq("a"));
      Map<String, String> where = Map.of("config.UUID", "u3");
      // null signals that the batch failed and was rolled back.
      assertNull(PostgresAdapter.runMultipleQueries(Arrays.asList(good, bad), Arrays.asList(where, where), null));
      // The good update was rolled back with the failed one, so x is absent.
      assertFalse(PostgresAdapter.runQuery(QueryBuilder.select().from("FtpSettings").where(QueryBuilder.eq("config.UUID")),
            where, null).getJSONArray("rows").getJSONObject(0).has("x"));
      // Run alone, the same statement commits and reports one updated row.
      assertEquals(1, PostgresAdapter.runMultipleQueries(Arrays.asList(good), Arrays.asList(where), null).getInt("rowCount"));
   }

   @Test
   void functionsFilterByTheirParameters() throws Exception {
      sql("insert into endpointLink values ('{\"t\":\"pa\",\"type\":\"REALM_PAIRED\",\"rowType\":\"link\",\"uuid\":\"l1\"}'),"
            + " ('{\"t\":\"pa\",\"type\":\"OTHER\",\"rowType\":\"link\",\"uuid\":\"l2\"}'),"
            + " ('{\"t\":\"pa\",\"type\":\"hybridityManager\",\"rowType\":\"node\",\"uuid\":\"n1\",\"isActivation\":true}')");
      // Of the pa rows, only l1 is a link of type REALM_PAIRED, so exactly one row is expected.
      JSONObject links = PostgresAdapter.runPostgresqlFunction("endpointLink_getAllLinks",
            new JSONObject().put("type", "REALM_PAIRED").put("rowType", "link").put("t", "pa"), null);
      assertEquals(1, links.getInt("rowCount"));
      assertEquals("l1", links.getJSONArray("rows").getJSONObject(0).getString("uuid"));
      // Goes through the Map overload, which turns the map into one JSONObject; Map.of rejects
      // null values.
      Map<String, Object> node = Map.of("COLLECTION", "endpointLink", "type", "hybridityManager", "isActivation", true,
            "SKIP", 0, "LIMIT", Integer.MAX_VALUE);
      assertEquals(1, PostgresAdapter.runPostgresqlFunction("endpointLink_getAllNodesByType", node, null).getInt("rowCount"));
      Map<String, Object> entity = Map.of("ROWTYPE", "node", "TYPE", "hybridityManager", "UUID", "n1", "SKIP", 0, "LIMIT", 5);
      assertEquals(1, PostgresAdapter.runPostgresqlFunction("endpointLink_getEntity", entity, null).getInt("rowCount"));
      // to_regclass gives null rather than an error for an unknown name, so NoSuchTable yields
      // false instead of an exception.
      assertTrue(PostgresAdapter.isTableExists("VACConfiguration"));
      assertFalse(PostgresAdapter.isTableExists("NoSuchTable"));
   }
}
