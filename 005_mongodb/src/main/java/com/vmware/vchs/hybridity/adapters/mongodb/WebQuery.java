/*
 * Runs a MongoDB aggregation described by a JSON file on disk and returns the rows as JSON.
 * executeAggregation reads the file and substitutes caller parameters into its raw text. It then
 * parses the "query" array into pipeline stages and turns date markers inside $match stages into
 * real dates. Finally it runs the pipeline against the file's "collection" on the configured
 * database and wraps the output as rowCount plus rows.
 */
package com.vmware.vchs.hybridity.adapters.mongodb;

import com.mongodb.AggregationOutput;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.util.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class WebQuery {
    private static final String TODAY_INDICATOR = "$_TODAY_$";
    private static final String YTD = "$_YTD_$";

    /**
     * Reads <filename>.mongo from a fixed directory as text, applies the parameters, and parses
     * the result as a JSON object.
     */
    private static JSONObject getJsonQueryFromFile(String filename, String params) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096]; // Setup to read 4K at a time
        int bytesRead = 0;

        String queryStr = null;
        File baseDir = new File("/development/apache-tomcat-7.0.29/webapps/ROOT/WEB-INF/mongoAggregation/");
        File queryFile = new File(baseDir, filename + ".mongo");
        String basePath = baseDir.getCanonicalPath();
        // The trailing separator stops a sibling directory whose name merely starts with the same
        // text from passing the prefix check below.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        // Canonical paths resolve ".." segments, so a name such as "../x" resolves outside baseDir
        // and is rejected before any file is opened.
        if (!queryFile.getCanonicalPath().startsWith(basePath)) {
            throw new IllegalArgumentException("Invalid query file name:" + filename);
        }
        FileInputStream istream = new FileInputStream(queryFile);
        if (istream == null) {
            System.out.println("Error Find File:" + filename + ".mongo");
        }
        // read returns -1 at end of file, which ends the loop. Each chunk of up to 4096 bytes is
        // appended in order.
        while ((bytesRead = istream.read(bytes, 0, bytes.length)) >= 0) {
            buffer.write(bytes, 0, bytesRead);
        }
        istream.close();

        queryStr = buffer.toString();

        queryStr = substituteParams(queryStr, params);
        JSONObject jsonquery = new JSONObject(queryStr);
        return jsonquery;
    }

    /**
     * params is a JSON array of one-key objects, such as [{"sym":"VMW"}], and each one replaces
     * every "$_sym_$" in the raw text. Only the first key of each object is used, and an object
     * with no keys makes iter.next() throw. Non-string values and the two date markers are
     * skipped, so their placeholders stay in the text.
     */
    private static String substituteParams(String rawQuery, String params) throws Exception {
        String newQuery = rawQuery;

        if (params == null || params.length() <= 0) {
            return newQuery;
        }

        JSONArray paramArray = new JSONArray(params);
        for (int i = 0; i < paramArray.length(); i++) {
            JSONObject param = paramArray.getJSONObject(i);
            Iterator iter = param.keys();
            String key = (String) iter.next();
            Object value = param.get(key);
            if ((value instanceof String) && (!value.equals(TODAY_INDICATOR)) && (!value.equals(YTD))) {
                // Quoting and then stripping the outer quotes escapes the value so it fits inside
                // a JSON string literal. For example, a"b is inserted as a\"b.
                String quoted = JSONObject.quote((String) value);
                newQuery = newQuery.replace("$_" + key + "_$", quoted.substring(1, quoted.length() - 1));
            }
        }

        return newQuery;
    }

    /**
     * Each stage goes through its JSON text so the driver's parser builds the DBObject that
     * aggregate expects.
     */
    private static List<DBObject> buildPipelineFromRawJson(JSONArray jsonpipes) throws Exception {
        List<DBObject> pipeline = new ArrayList<DBObject>();
        for (int i = 0; i < jsonpipes.length(); i++) {
            JSONObject pipe = jsonpipes.getJSONObject(i);
            DBObject dbObject = (DBObject) JSON.parse(pipe.toString());
            pipeline.add(dbObject);
        }
        return pipeline;
    }

    /**
     * Walks the document recursively and replaces marker strings in place with Date values. TODAY
     * becomes local midnight of the current day. YTD becomes local midnight on January 1 of the
     * current year. For example, a call at 14:20 gives 00:00 of that day for TODAY.
     */
    private static void replaceSpecialValue(DBObject val) {
        for (String key : val.keySet()) {
            Object objValue = val.get(key);
            if (objValue instanceof DBObject) {
                replaceSpecialValue((DBObject) objValue);
            } else if (objValue instanceof String) {
                if (objValue.equals(TODAY_INDICATOR)) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    val.put(key, cal.getTime());
                }
                if (objValue.equals(YTD)) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    cal.set(Calendar.MONTH, 0);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    val.put(key, cal.getTime());
                    SimpleDateFormat dfmt = new SimpleDateFormat("MM/dd/yyyy");
                    System.out.println("Putting YTD:" + dfmt.format(cal.getTime()));
                }
            }

        }

    }

    /**
     * Only top-level $match stages are searched, so markers in any other stage stay plain strings.
     */
    private static void replaceSpecialValues(List<DBObject> pipeline) {
        // ---------------[ Search for the Fields ]-------------
        // -----------------[ Replace the value ]----------------
        for (DBObject pipe : pipeline) {
            for (String key : pipe.keySet()) {
                if (key.equals("$match")) {
                    replaceSpecialValue((DBObject) pipe.get(key));
                }
            }
        }
    }

    /**
     * Text substitution happens before parsing, while date markers are handled after parsing,
     * because a Date value cannot be written in the JSON text. The file must define "collection"
     * and "query", or getString and getJSONArray throw.
     */
    public static JSONObject executeAggregation(String filename, String params) throws Exception {
        AggregationOutput results = null;

        DB db = MongoDBConnection.getDatabaseConnection();
        JSONObject jsonquery = getJsonQueryFromFile(filename, params);
        JSONArray jsonpipes = jsonquery.getJSONArray("query");
        List<DBObject> pipeline = buildPipelineFromRawJson(jsonpipes);

        replaceSpecialValues(pipeline);

        String collectionName = jsonquery.getString("collection");
        DBCollection collection = db.getCollection(collectionName);
        results = collection.aggregate(pipeline);
        // The driver's results are serialized to text and reparsed so they can be returned as a
        // JSONArray.
        JSONArray array = new JSONArray(results.results().toString());
        JSONObject resultSet = new JSONObject();
        resultSet.put("rowCount", array.length());
        resultSet.put("rows", array);
        return resultSet;

    }

    /**
     * args[0] is the query file name without ".mongo", and args[1] is the parameter array in JSON.
     * The result is printed with an indent of 5.
     */
    public static void main(String[] args) {
        try {
            JSONObject results = executeAggregation(args[0], args[1]);
            System.out.println("-----------------[ Results ]----------------");
            System.out.println(results.toString(5));
            System.out.println("-----------------[ Results ]----------------");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
