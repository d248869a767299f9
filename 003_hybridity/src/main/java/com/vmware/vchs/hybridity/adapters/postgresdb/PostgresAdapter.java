package com.vmware.vchs.hybridity.adapters.postgresdb;

import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.Statement;
import com.vmware.vchs.hybridity.context.UserContext;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.codehaus.jettison.json.JSONTokener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The appliance database: one table per collection, one JSON document per row in the jsonb column
 * "data", and stored functions that take their parameters as one JSON document. Reads return
 * {"rows":[...], "rowCount":n}; writes return {"rowCount":n}.
 * Where the database is comes from postgresdb.properties on the classpath, each key overridden
 * by a system property of the same name.
 */
public class PostgresAdapter {

   private static final Logger LOG = LoggerFactory.getLogger(PostgresAdapter.class);

   public static final UserContext ADMIN_USER_CONTEXT = UserContext.getAdminUserContext();

   private static final String URL_KEY = "postgresdb.url";
   private static final String USER_KEY = "postgresdb.user";
   private static final String PASSWORD_KEY = "postgresdb.password";
   private static Properties properties;

   private static synchronized Properties getProperties() {
      if (properties == null) {
         Properties props = new Properties();
         try (InputStream in = PostgresAdapter.class.getClassLoader().getResourceAsStream("postgresdb.properties")) {
            if (in != null) {
               props.load(in);
            }
         } catch (IOException e) {
            throw new RuntimeException("Could not load postgresdb.properties", e);
         }
         for (String key : new String[] {URL_KEY, USER_KEY, PASSWORD_KEY}) {
            if (System.getProperty(key) != null) {
               props.setProperty(key, System.getProperty(key));
            }
         }
         properties = props;
      }
      return properties;
   }

   private static Connection getConnection() throws SQLException {
      Properties props = getProperties();
      return DriverManager.getConnection(props.getProperty(URL_KEY, "jdbc:postgresql://localhost:5432/hybridity"),
            props.getProperty(USER_KEY), props.getProperty(PASSWORD_KEY));
   }

   /** Calls the stored function with the parameters as one JSON document; it returns documents. */
   public static JSONObject runPostgresqlFunction(String function, JSONObject params, UserContext context)
         throws Exception {
      try (Connection connection = getConnection();
           PreparedStatement ps = connection.prepareStatement("select data from " + function + "(?::jsonb) data")) {
         ps.setString(1, params == null ? "{}" : params.toString());
         return toResult(ps, null);
      }
   }

   public static JSONObject runPostgresqlFunction(String function, Map<String, ?> params, UserContext context)
         throws Exception {
      return runPostgresqlFunction(function, new JSONObject(params == null ? Collections.emptyMap() : params), context);
   }

   /** Runs the statement with the values of whereMap for its where clauses. */
   public static JSONObject runQuery(Statement statement, Map<String, ?> whereMap, UserContext context)
         throws Exception {
      try (Connection connection = getConnection()) {
         return run(connection, statement, whereMap);
      }
   }

   /**
    * Runs statement n with where values n, all in one transaction. Returns null, having rolled
    * everything back, when any of them fails.
    */
   public static JSONObject runMultipleQueries(List<Statement> statements, List<Map<String, String>> whereMaps,
         UserContext context) {
      try (Connection connection = getConnection()) {
         connection.setAutoCommit(false);
         try {
            int rowCount = 0;
            for (int i = 0; i < statements.size(); i++) {
               rowCount += run(connection, statements.get(i), whereMaps.get(i)).getInt("rowCount");
            }
            connection.commit();
            return new JSONObject().put("rowCount", rowCount);
         } catch (Exception e) {
            connection.rollback();
            throw e;
         }
      } catch (Exception e) {
         LOG.error("Error running queries, none applied", e);
         return null;
      }
   }

   public static boolean isTableExists(String table) throws Exception {
      try (Connection connection = getConnection();
           PreparedStatement ps = connection.prepareStatement("select to_regclass(?) is not null")) {
         ps.setString(1, table);
         try (ResultSet rs = ps.executeQuery()) {
            return rs.next() && rs.getBoolean(1);
         }
      }
   }

   private static JSONObject run(Connection connection, Statement statement, Map<String, ?> whereMap)
         throws Exception {
      try (PreparedStatement ps = connection.prepareStatement(statement.toSql())) {
         List<Object> params = statement.params(whereMap);
         for (int i = 0; i < params.size(); i++) {
            ps.setString(i + 1, params.get(i) == null ? null : params.get(i).toString());
         }
         return toResult(ps, statement.columns());
      }
   }

   /** Each row is a document, or, for named columns, an object of the columns that are not null. */
   private static JSONObject toResult(PreparedStatement ps, List<String> columns) throws SQLException, JSONException {
      if (!ps.execute()) {
         return new JSONObject().put("rowCount", ps.getUpdateCount());
      }
      JSONArray rows = new JSONArray();
      try (ResultSet rs = ps.getResultSet()) {
         while (rs.next()) {
            if (columns == null) {
               rows.put(new JSONObject(rs.getString(1)));
               continue;
            }
            JSONObject row = new JSONObject();
            for (int i = 0; i < columns.size(); i++) {
               String value = rs.getString(i + 1);
               if (value != null) {
                  row.put(columns.get(i), new JSONTokener(value).nextValue());
               }
            }
            rows.put(row);
         }
      }
      return new JSONObject().put("rows", rows).put("rowCount", rows.length());
   }
}
