/*
 * Turns a JSON array into a list of its objects, so that result rows can be walked with a for-each
 * loop.
 */
package com.vmware.vchs.hybridity.adapters.postgresdb;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class Utils {

   /** The array's objects, in order, for a for-each loop. */
   public static Iterable<JSONObject> createIterable(JSONArray array) throws JSONException {
      List<JSONObject> objects = new ArrayList<>();
      // A null array gives an empty list; an element that is not an object makes getJSONObject
      // throw.
      for (int i = 0; array != null && i < array.length(); i++) {
         objects.add(array.getJSONObject(i));
      }
      return objects;
   }
}
