/*
 * Deprecated helper that turns calls into JSON query objects or SelectStatement chains and runs
 * them through the static PostgresAdapter methods. Writes wrap rows into a {rows, collection,
 * keys} object, while reads build equality WHERE clauses from map keys and pass the map values as
 * parameters. When no UserContext is given, or a null one is passed to a write, the shared admin
 * context is used. Read results go through AdapterUtils.getResultList, and every failure is
 * rethrown as an unchecked RuntimeException.
 */
package com.vmware.vchs.hybridity.adapters.postgresdb;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.QueryBuilder;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.SelectStatement;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.SortOrder;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.Where;
import com.vmware.vchs.hybridity.context.UserContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

@Deprecated
public class PostgresUtils {

  /**
   * Shared by all instances and used only by getAsEntity; its configuration is applied once in the
   * static block below.
   */
  private static ObjectMapper mapper = new ObjectMapper();

  static {
    // Lets entity classes declare a subset of the stored columns, because extra JSON properties
    // are ignored instead of failing.
    mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
  }

    /**
     * Always runs as the admin context; primaryKeys go into the query as its "keys" array.
     */
    public void upsert(String collection, JSONObject value, String[] primaryKeys) {
        try {
            JSONObject query = getQueryObject(new JSONObject[]{value}, collection, primaryKeys);
            PostgresAdapter.upsert(query, getAdminContext());
        } catch (Exception e) {
            throw new RuntimeException("Failed to insert object Details: " + value, e);
        }
    }

    public void insert(String collection, JSONObject value, UserContext context) {
   try {
       JSONObject query = getQueryObject(new JSONObject[] {value}, collection, null);
       // A null context falls back to the admin context, and the same holds for insertMany and
       // update.
       PostgresAdapter.insert(query, context == null ? getAdminContext() : context);
   } catch (Exception e) {
       throw new RuntimeException("Failed to insert object Details: " + value, e);
   }
    }

    public void insertMany(String collection, JSONObject[] value, UserContext context) {
        try{
            JSONObject query = getQueryObject(value, collection, null);
            PostgresAdapter.insert(query, context == null ?  getAdminContext() : context);
        } catch(Exception e) {
            throw new RuntimeException("Failed to insert object Details: " + Arrays.toString(value), e);
        }
    }

    public void update(String collection, JSONObject value, String[] whereKeys, UserContext context) {
        try {
            // whereKeys reaches the adapter through the same "keys" array that upsert uses for its
            // primary keys.
            JSONObject query = getQueryObject(new JSONObject[] {value}, collection, whereKeys);
            PostgresAdapter.update(query, context == null ? getAdminContext() : context);
        } catch (Exception e) {
            throw new RuntimeException("Failed to insert object Details: " + value, e);
        }
    }

  private UserContext getAdminContext() {
    return PostgresAdapter.ADMIN_USER_CONTEXT;
  }

  /**
   * Builds a query such as {"rows":[row],"collection":"c","keys":["id"]} for keys {"id"}. The
   * "keys" entry is left out entirely when keys is null, which is how insert calls it.
   */
  private JSONObject getQueryObject(JSONObject[] rows, String collection, String[] keys) throws JSONException {
      JSONObject query = new JSONObject();
      JSONArray rowsJSON = getAsArray(rows);
      query.put("rows", rowsJSON);
      query.put("collection", collection);
      if (keys != null) {
          JSONArray keysJSON = new JSONArray();
          for (int i = 0; i < keys.length; i++) {
              keysJSON.put(keys[i]);
          }
          query.put("keys", keysJSON);
      }
      return query;
  }

  /**
   * Varargs, so the JSONObject[] passed by getQueryObject arrives as records itself and is not
   * wrapped again.
   */
  private JSONArray getAsArray(JSONObject... records) {
    final JSONArray array = new JSONArray();

    for (int i = 0; i < records.length; i++) {
        array.put(records[i]);
    }

    return array;
  }

  public List<JSONObject> get(String collection, Map<String, String> whereMap) {
      return get(collection, whereMap, getAdminContext());
  }

    public List<JSONObject> get(String collection, Where where, Map<String, String> parms) {
        // Passes null for sort and limit, so the full overload adds no ORDER BY or LIMIT.
        return get(collection, where, parms, null, null, getAdminContext());
    }

    public List<JSONObject> get(String collection, Where where, Map<String, String> parms,
                                UserContext context) {
        return get(collection, where, parms, null, null, context);
    }

  /**
   * Builds one eq condition per whereMap key in keySet order, joined with AND. For {name:a, org:b}
   * this gives eq(name) AND eq(org), and runQuery binds the map values as parameters. An empty map
   * leaves where null, and that null is attached as is.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public List<JSONObject> get(String collection, Map<String, String> whereMap,
                              UserContext userContext) {
    try {
        SelectStatement selectStmt = QueryBuilder.select().from(collection);

        Where where = null;
        int i = 0;
        for (String key : whereMap.keySet()) {
            // The first key starts the clause and each later key is chained onto it with and.
            if (i == 0) {
                where = QueryBuilder.where(QueryBuilder.eq(key));
            } else {
                where = where.and(QueryBuilder.eq(key));
            }
            i++;
        }

        selectStmt.attachWhereClause(where);
        JSONObject result = PostgresAdapter.runQuery(selectStmt, whereMap, userContext);
        return AdapterUtils.getResultList(result);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

    public List<JSONObject> get(String collection, Map<String, String> whereMap, UserContext context, Map<String, Integer> sortMap) {
        try {
            SelectStatement selectStatement = QueryBuilder.select().from(collection);

            // An empty result from the sort map means no orderBy is added.
            SortOrder[] sortOrders = AdapterUtils.getSortOrderFromMap(sortMap);

            if (sortOrders.length > 0) {
                selectStatement.orderBy(sortOrders);
            }
            SelectStatement.WhereClause where = null;

            int i = 0;
            for (String key : whereMap.keySet()) {
                if (i == 0) {
                    where = selectStatement.where(QueryBuilder.eq(key));
                } else {
                    where = where.and(QueryBuilder.eq(key));
                }
                i++;
            }

            // The chain built from selectStatement.where is what runs; an empty whereMap runs
            // selectStatement itself, all rows sorted.
            JSONObject result = PostgresAdapter.runQuery(where == null ? selectStatement : where, whereMap, context);
            return AdapterUtils.getResultList(result);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The caller builds the Where and supplies parms to match its placeholders; this method only
     * adds sorting, a limit and the table name.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<JSONObject> get(String collection, Where where, Map<String, String> parms, Map<String, Integer> sortMap,
            Integer limit, UserContext context) {
        try {
            SelectStatement selectStmt = QueryBuilder.select().from(collection);
            SortOrder[] sortOrders = AdapterUtils.getSortOrderFromMap(sortMap);

            if (sortOrders.length > 0) {
                selectStmt.orderBy(sortOrders);
            }

            // A null limit leaves the statement unbounded.
            if (limit != null) {
                selectStmt.limit(limit);
            }

            selectStmt.attachWhereClause(where);

            JSONObject result = PostgresAdapter.runQuery(selectStmt,parms, context);
            return AdapterUtils.getResultList(result);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

  /**
   * Reads the first matching row and deserializes only its nested "nsx" object into clazz. It
   * returns null when no row matches, and a row without "nsx" fails in getJSONObject and is
   * rethrown unchecked.
   */
  public <Entity> Entity getEntityById(String collection, String key, String id, Class<Entity> clazz) {
    JSONObject json = getEntityById(collection, key, id);
    if (json != null) {
      try {
        return getAsEntity(clazz, json.getJSONObject("nsx"));
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } else {
      return null;
    }
  }

  public JSONObject getEntityById(String collection, String key, String id) {
      return getEntityById(collection, key, id, getAdminContext());
  }

  /**
   * A single-key equality lookup that returns only the first row; with no sort order set, which of
   * several matching rows comes first is not fixed here.
   */
  public JSONObject getEntityById(String collection, String key, String id, UserContext context) {
    Map<String, String> query = new HashMap<>();
    query.put(key, id);

    List<JSONObject> list = get(collection, query, context);
    if (!list.isEmpty()) {
      return list.get(0);
    } else {
      return null;
    }
  }

  public static <Entity> Entity getAsEntity(Class<Entity> clazz, JSONObject record) throws Exception {
    // Serializes the record to UTF-8 bytes and maps them with the shared mapper; checked
    // exceptions reach the caller.
    return mapper.readValue(record.toString().getBytes("UTF-8"), clazz);
  }

}
