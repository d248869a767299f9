package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.ValueNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Simplest JSON xpath visitor class.
public class JsonUtil {

   private static final Logger LOG = LoggerFactory.getLogger(JsonUtil.class);

   /**
    * Shared mapper used by getMapper, writeToFile and readFromFile. The methods below that create
    * their own ObjectMapper keep Jackson's defaults and do not get the settings from the static
    * block.
    */
   private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

   /**
    * Per-instance list of keys whose values are masked. Entries must be lowercase, because
    * replacePassword lowercases the key before the lookup. addSensitiveKeys keeps this rule by
    * lowercasing what it adds.
    */
   private final Set<String> sensitiveKeys = new HashSet<>(Arrays.asList("password", "passphrase",
         "keypass", "bindpassword"));

   static {
      // Dates are written as text instead of epoch numbers. Unknown properties are ignored when
      // binding to a class. Comments are accepted in input, so files read through readFromFile may
      // contain comments.
      OBJECT_MAPPER.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS,
         false
      );
      OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
         false
      );
      OBJECT_MAPPER.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
   }

   /**
    * True for any node that is found, including an explicit JSON null, because only MissingNode
    * counts as absent.
    */
   public static boolean exists(JsonNode tree, String xpath) {
      JsonNode found = find(tree, xpath);
      return !(found instanceof MissingNode);
   }

   /**
    * Each "/"-separated segment is resolved with findPath, which searches the whole subtree
    * depth-first and takes the first field with that name, not only direct children. Example:
    * "a/b[1]" on {"x":{"a":{"b":[10,20]}}} returns 20. Never returns null. A missing step yields
    * MissingNode.
    */
   public static JsonNode find(JsonNode tree, String xpath) {
      if (xpath == null || xpath.isEmpty()) {
         throw new IllegalArgumentException("Invalid Xpath: " + xpath);
      }
      String[] paths = xpath.split("/");

      JsonNode res = tree;
      for (String path : paths) {
         // "name[i]" finds "name" first and then takes element i. If the bracket text does not
         // start with a digit, the index is ignored and the whole found node is kept.
         if (path.contains("[")) // Possibly arraylist
         {
            String realPath = path.substring(0, path.indexOf("["));
            String index = path.substring(path.indexOf("[") + 1,
               path.indexOf("]"));
            // Stops early once an earlier segment found nothing, so later segments are not
            // searched inside MissingNode.
            if (res == null || res instanceof MissingNode) {
               return MissingNode.getInstance();
            }
            res = res.findPath(realPath);
            if (Character.isDigit(index.charAt(0))) {
               // An index past the end gives MissingNode, not an exception.
               if (res.has(Integer.valueOf(index))) {
                  res = res.path(Integer.valueOf(index));
               } else {
                  return MissingNode.getInstance();
               }
            }
         } else if (res == null || res instanceof MissingNode) {
            return MissingNode.getInstance();
         } else {
            res = res.findPath(path);
         }
      }

      // Covers a null tree when the split yields no segments. For example "/".split("/") is empty,
      // so the loop never runs.
      return (res == null) ? MissingNode.getInstance() : res;
   }

   // For XPATH like "//x/y/z"
   // This will visit even null value nodes (JsonNode is NULL)
   // Filter could be used to allow/deny visiting null valued nodes
   public static List<JsonNode> findMultiple(JsonNode tree, String xpath,
         JsonFilter visitor) {

      // A leading "//" makes the first step match at any depth (findValues). A leading "/" or no
      // prefix matches only direct fields of an object, or of each object element of an array.
      // Each later step is prefixed by its own separator, so "//a/b" finds every "a" and then the
      // direct "b" of each. Example: "/a/b" on {"a":[{"b":1},{"b":2}]} returns [1, 2]. The visitor
      // is called only for the last step, and its outcome never changes the returned list.
      List<JsonNode> ret = new ArrayList<>();
      if (xpath == null || xpath.isEmpty() || xpath.equals("/")
            || xpath.equals("//")) {
         throw new IllegalArgumentException("Invalid JPath: " + xpath);
      }

      boolean singular = true; // assume singular by default
      if (xpath.startsWith("//")) { // Use findValues for this
         singular = false;
         xpath = xpath.substring(2);
      } else if (xpath.startsWith("/")) {
         singular = true;
         xpath = xpath.substring(1);
      }
      // Break xpath into steps
      // Cases: a/b/c etc.
      if (xpath.indexOf('/') == -1) { // Single level simple xpath
         return singular ? getSingularDepthValues(tree, xpath, visitor)
               : getMultipleDepthValues(tree, xpath, visitor);
      }

      // Splits at the first '/' only. cons keeps its leading separator, so the recursive call sees
      // whether the next step is "/" or "//".
      String head = xpath.substring(0, xpath.indexOf('/'));
      String cons = xpath.substring(xpath.indexOf('/'));

      // Fix multiple consecutive '/'
      if (head.isEmpty()) {
         return findMultiple(tree, cons, visitor);
      }
      // Intermediate steps use a no-op filter. Only the final step reaches the caller's visitor.
      List<JsonNode> breadthList = singular
            ? getSingularDepthValues(tree, head, NullFilter.instance())
            : getMultipleDepthValues(tree, head, NullFilter.instance());

      // Since this node had all its value, pass it forward
      for (JsonNode currentNode : breadthList) {
         ret.addAll(findMultiple(currentNode, cons, visitor));
      }
      return ret;
   }

   /**
    * Every value found is returned, whatever the visitor does. A JsonFilterException skips the
    * callback for one node. A TraversalStopException ends the callbacks but not the result.
    */
   private static List<JsonNode> getMultipleDepthValues(JsonNode tree,
         String xpath, JsonFilter visitor) {
      // Parents and values are paired by index. This relies on both searches visiting matches in
      // the same order.
      List<JsonNode> foundParents = tree.findParents(xpath);
      List<JsonNode> foundValues = tree.findValues(xpath);

      for (int i = 0; i < foundValues.size(); i++) {
         try {
            visitor.canSelect(foundParents.get(i), foundValues.get(i));
         } catch (JsonFilterException e) {
            // Ignore.
         } catch (TraversalStopException e) {
            break;
         }
      }
      return foundValues;
   }

   /**
    * A scalar tree yields an empty list. For an array, only elements that are objects can
    * contribute matches.
    */
   private static List<JsonNode> getSingularDepthValues(JsonNode tree,
         String xpath, JsonFilter visitor) {

      List<JsonNode> ret = new ArrayList<>();
      if (tree.isObject()) {
         return findSingularDepthValuesOnObjectNode(tree, xpath, visitor);
      } else if (tree.isArray()) {
         Iterator<JsonNode> itr = tree.iterator();
         while (itr.hasNext()) {
            JsonNode elm = itr.next();
            // Not of object type ?
            ret.addAll(findSingularDepthValuesOnObjectNode(elm, xpath, visitor));
         }
      }
      // Neither array nor object: nothing found
      return ret;
   }

   /**
    * Object keys are unique, so at most one field matches here. A TraversalStopException therefore
    * ends callbacks only for this object. The array loop in the caller still goes on to the next
    * element.
    */
   private static List<JsonNode> findSingularDepthValuesOnObjectNode(
         JsonNode tree, String xpath, JsonFilter visitor) {

      List<JsonNode> ret = new ArrayList<>();
      if (!tree.isObject()) {
         return ret;
      }
      Iterator<Map.Entry<String, JsonNode>> itr = tree.fields();
      while (itr.hasNext()) {
         // XXX: NOT SCALABLE, think of something better
         Map.Entry<String, JsonNode> field = itr.next();
         // Exact, case-sensitive key comparison.
         if (field.getKey().equals(xpath)) { // xpath matches
                                             // non-terminal
            ret.add(field.getValue());
            try {
               visitor.canSelect(tree, field.getValue());
            } catch (JsonFilterException e) {
               // Ignore continue...
            } catch (TraversalStopException e) {
               break; // Stop looping!
            }
         } // Else, no match continue
      } // while
      return ret;
   }

   // Legacy API
   @Deprecated
   public static List<JsonNode> findMultiple(JSONObject json, String xpath,
         JsonFilter visitor)
         throws com.fasterxml.jackson.core.JsonProcessingException, IOException {
      // Converts through toString into a new Jackson tree. Changes a visitor makes to the returned
      // nodes do not reach the given JSONObject.
      ObjectMapper om = new ObjectMapper();
      return findMultiple(om.readTree(json.toString()), xpath, visitor);
   }

   /**
    * Same step grammar as findMultiple, plus an optional "[expr]" filter on any step, parsed by
    * FilterExpression. Filters apply at every step, while the visitor runs only on the last one.
    * Steps are split at '/', so a filter expression cannot contain '/'.
    */
   public static List<JsonNode> findAndUpdateMultiple(JsonNode tree,
         String xpath, JsonXpathVisitor visitor) {
      LOG.debug("XPath: {}", xpath);
      List<JsonNode> ret = new ArrayList<>();

      if (xpath == null || xpath.isEmpty() || xpath.equals("/")
            || xpath.equals("//")) {
         throw new IllegalArgumentException("Invalid JPath: " + xpath);
      }

      boolean singular = true; // assume singular by default
      if (xpath.startsWith("//")) { // Use findValues for this
         singular = false;
         xpath = xpath.substring(2);
      } else if (xpath.startsWith("/")) {
         singular = true;
         xpath = xpath.substring(1);
      }
      // Break xpath into steps
      // Cases: a/b/c etc.
      if (xpath.indexOf('/') == -1) { // Single level simple xpath
         return singular ? getSingularDepthValuesWithVisitor(tree, xpath, visitor)
               : getMultipleDepthValuesWithVisitor(tree, xpath, visitor);
      }

      String head = xpath.substring(0, xpath.indexOf('/'));
      String cons = xpath.substring(xpath.indexOf('/'));

      // Fix multiple consecutive '/'
      if (head.isEmpty()) {
         return findAndUpdateMultiple(tree, cons, visitor);
      }
      // The head keeps its bracket filter, so intermediate steps are filtered too.
      List<JsonNode> breadthList = singular
            ? getSingularDepthValuesWithVisitor(tree, head, NullJsonFilter.instance())
            : getMultipleDepthValuesWithVisitor(tree, head, NullJsonFilter.instance());

      // Since this node had all its value, pass it forward
      for (JsonNode currentNode : breadthList) {
         LOG.debug("BREADTH LIST: {}", currentNode);
         ret.addAll(findAndUpdateMultiple(currentNode, cons, visitor));
      }
      return ret;
   }

   /**
    * The filter is the text between the first '[' and the last ']', so brackets nested inside it
    * are kept. Empty brackets mean no filter. An array-valued match is expanded: each element is
    * tested and returned on its own, and the array itself is passed to the visitor as the parent.
    */
   private static List<JsonNode> getMultipleDepthValuesWithVisitor(JsonNode tree,
         String xpath, JsonXpathVisitor visitor) {
      List<JsonNode> filteredNodes = new ArrayList<>();
      List<Pair<JsonNode, JsonNode>> traverseMap = new ArrayList<>();
      String filterExprStr = "";

      if (xpath.contains("[")) {
         if (!xpath.endsWith("]")) {
            throw new IllegalArgumentException("Incorrect XPath with filter: " + xpath);
         }
         filterExprStr = xpath.substring(xpath.indexOf('[')+1, xpath.lastIndexOf(']'));
         xpath = xpath.substring(0, xpath.indexOf('['));
      }

      // Parsed once per call, before any node is tested.
      FilterExpression filter = filterExprStr.isEmpty() ? null : FilterExpression.parse(filterExprStr);

      List<JsonNode> foundParents = tree.findParents(xpath);
      List<JsonNode> foundValues = tree.findValues(xpath);

      for (int i = 0; i < foundValues.size(); i++) {
         try {
            LOG.debug("\n\n\nFilter Pattern: {}", filterExprStr);
            JsonNode fieldValue = foundValues.get(i);
            JsonNode parentValue = foundParents.get(i);
            if (fieldValue instanceof ArrayNode) {
               ArrayNode fieldArr = (ArrayNode) fieldValue;
               Iterator<JsonNode> itr = fieldArr.iterator();
               while (itr.hasNext()) {
                  JsonNode jthFieldValue = itr.next();
                  if (filter == null || filter.evaluate(jthFieldValue)) {
                     filteredNodes.add(jthFieldValue);
                     traverseMap.add(new ImmutablePair<JsonNode, JsonNode>(fieldArr, jthFieldValue));
                  } else {
                     LOG.debug("SKIPPING: {}",  filterExprStr);
                     // Filter does not match, NO MATCH, skip.
                  }
               }
            } else {
               if (filter == null || filter.evaluate(fieldValue)) {
                  filteredNodes.add(fieldValue);
                  traverseMap.add(new ImmutablePair<JsonNode, JsonNode>(parentValue, fieldValue));
               } else {
                  LOG.debug("SKIPPING: {}",  filterExprStr);
                  // Filter does not match, NO MATCH, skip.
               }
            }
         } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Illegal Filter Expression: " + filterExprStr, e);
         } catch (Exception e) {
            LOG.warn("Error in filter evaluation", e);
         }
      }
      // Callbacks run only after all matches are collected. A visitor that changes nodes therefore
      // cannot affect which nodes matched in this step.
      for (Pair<JsonNode,JsonNode> pairs : traverseMap) {
         try {
            visitor.canSelect(pairs.getLeft(), pairs.getRight());
         } catch (JsonFilterException e) {
            // Skip and continue...
         } catch (TraversalStopException e) {
            break;   // Stop iteration
         }
      }

      // Returned in full even if the visitor stopped traversal early.
      return filteredNodes;
   }

   @SuppressWarnings("unchecked")
   private static List<JsonNode> getSingularDepthValuesWithVisitor(JsonNode tree,
         String xpath, JsonXpathVisitor visitor) {

      // A scalar tree gives nothing. Array elements that are not objects give nothing.
      List<JsonNode> ret = new ArrayList<>();
      if (tree instanceof ObjectNode) {
         return findSingularDepthValuesOnObjectNodeWithVisitor(tree,
               xpath, visitor);
      } else if (tree instanceof ArrayNode) {
         Iterator<JsonNode> itr = ((ArrayNode) tree).elements();
         while (itr.hasNext()) {
            JsonNode elm = itr.next();
            // Not of object type ?
            ret.addAll(findSingularDepthValuesOnObjectNodeWithVisitor(elm, xpath, visitor));
         }
      }
      // Neither array nor object: nothing found
      return ret;
   }

   /**
    * Here the filter ends at the first ']' after '['. Only direct fields of this object are
    * checked, and because keys are unique at most one field matches. An array value is expanded
    * element by element, and the array is the parent passed to the visitor. Any other value is
    * passed with this object as the parent.
    */
   private static List<JsonNode> findSingularDepthValuesOnObjectNodeWithVisitor(JsonNode tree,
         String xpath, JsonXpathVisitor visitor) {

      List<JsonNode> ret = new ArrayList<>();
      if (!(tree instanceof ObjectNode)) {
         return ret;
      }
      String filterExprStr = "";
      if (xpath.contains("[")) {
         if (!xpath.endsWith("]")) {
            throw new IllegalArgumentException("Incorrect XPath with filter: " + xpath);
         }
         filterExprStr = xpath.substring(xpath.indexOf('[')+1, xpath.indexOf(']'));
         xpath = xpath.substring(0, xpath.indexOf('['));
      }

      ObjectNode objectNode = (ObjectNode) tree;
      FilterExpression filter = filterExprStr.isEmpty() ? null : FilterExpression.parse(filterExprStr);

      Iterator<Map.Entry<String, JsonNode>> itr = objectNode.fields();
      // Keyed by JsonNode, which uses value equality. With a single matching field, this map holds
      // at most one entry.
      Map<JsonNode, List<JsonNode>> traverseMap = new HashMap<>();
      while (itr.hasNext()) {
         // XXX: NOT SCALABLE, think of something better
         Map.Entry<String, JsonNode> field = itr.next();
         if (field.getKey().equals(xpath)) { // xpath matches
            JsonNode fieldValue = field.getValue();
            LOG.debug("\n\n\nFilter Pattern Singular Depth: {}", filterExprStr);
            if (fieldValue instanceof ArrayNode) {
               List<JsonNode> existingValues = traverseMap.get(fieldValue);
               if (existingValues == null) {
                  existingValues = new ArrayList<>();
                  traverseMap.put(fieldValue, existingValues);
               }
               ArrayNode arrayValues = (ArrayNode) fieldValue;
               Iterator<JsonNode> itr2 = arrayValues.iterator();
               while (itr2.hasNext()) {
                  JsonNode ithFieldValue = itr2.next();
                  if (filter == null || filter.evaluate(ithFieldValue)) {
                     ret.add(ithFieldValue);
                     existingValues.add(ithFieldValue);  // Traverse
                  } else {
                     LOG.debug("SKIPPING (Singular Depth): {}", filterExprStr);
                     // Doesn't match the filter, NO MATCH, skip
                  }
               }
            } else { // not array node
               // The entry is created even when the filter rejects the value, which leaves an
               // empty list that produces no callbacks.
               List<JsonNode> existingValues = traverseMap.get(objectNode);
               if (existingValues == null) {
                  existingValues = new ArrayList<>();
                  traverseMap.put(objectNode, existingValues);
               }
               if (filter == null || filter.evaluate(fieldValue)) {
                  ret.add(fieldValue);
                  existingValues.add(fieldValue);
               } else {
                  LOG.debug("SKIPPING (Singular Depth): {}", filterExprStr);
                  // Filter does not match, NO MATCH, skip.
               }
            }
         } // else, no match continue
      } // while
      // Visiting comes after collection, so changes made by the visitor do not alter ret.
      for (Map.Entry<JsonNode,List<JsonNode>> entries : traverseMap.entrySet()) {
         for (JsonNode entry : entries.getValue()) {
            try {
               visitor.canSelect(entries.getKey(), entry);
            } catch (JsonFilterException e) {
               LOG.warn("Skipping incorrect handler exception: {}", e.getMessage());
               LOG.debug("Skipping incorrect handler exception", e); // Skip
                                                                      // and
                                                                      // continue
            } catch (TraversalStopException e) {
               break; // Stop iteration over this entry's values
            }
         }
      }
      return ret;
   }

   /**
    * Works on a new Jackson tree built from json.toString(). Updates made by the visitor are not
    * written back to json.
    */
   public static List<JsonNode> findMultiple(JSONObject json, String xpath,
         JsonXpathVisitor visitor)
         throws com.fasterxml.jackson.core.JsonProcessingException, IOException {
      ObjectMapper om = new ObjectMapper();
      return findAndUpdateMultiple(om.readTree(json.toString()), xpath, visitor);
   }


   /**
    * Returns the text of the first match. Throws IndexOutOfBoundsException when nothing matches.
    * An object or array match gives an empty string, since Jackson's asText returns "" for
    * containers.
    */
   public static String findValue(JSONObject json, String xpath) throws Exception {
      ObjectMapper om = new ObjectMapper();
      List<JsonNode> matches = findAndUpdateMultiple(om.readTree(json.toString()), xpath, NullJsonFilter.instance());
      return matches.get(0).asText();
   }

   public static List<JsonNode> findMultiple(JSONArray json, String xpath,
         JsonXpathVisitor visitor)
         throws com.fasterxml.jackson.core.JsonProcessingException, IOException {
      ObjectMapper om = new ObjectMapper();
      return findAndUpdateMultiple(om.readTree(json.toString()), xpath, visitor);
   }

   public static String findFirstValue(JSONArray json, String xpath) throws com.fasterxml.jackson.core.JsonProcessingException, IOException {
      ObjectMapper om = new ObjectMapper();
      List<JsonNode> matches = findAndUpdateMultiple(om.readTree(json.toString()), xpath, NullJsonFilter.instance());
      return matches.get(0).asText();
   }

   /**
    * index is zero-based among all matches, in match order.
    */
   public static String findValue(JSONArray json, String xpath, int index) throws com.fasterxml.jackson.core.JsonProcessingException, IOException {
      ObjectMapper om = new ObjectMapper();
      List<JsonNode> matches = findAndUpdateMultiple(om.readTree(json.toString()), xpath, NullJsonFilter.instance());
      return matches.get(index).asText();
   }
   
   /**
    * Flattens a json object to a map of key value where key is xpath-like entry, dot separated and 
    * the value is a scalar string
    *
    * @param someJSONObj
    * @return
    *
    */
   public static Map<String, Object> flattenJSONObjectToMap(JSONObject someJSONObj) {
      // Example: {"a":{"b":1},"c":[2,3],"d":null} becomes {"a.b":"1", "c":"3", "d":"null"}. Array
      // elements share their parent's path, so the last element wins. Empty objects and arrays add
      // no entry. A key that itself contains a dot cannot be told apart from nesting. On a parse
      // failure, the error is logged and the map is returned as filled so far.
      Map<String, Object> keyValueMap = new HashMap<>();
      try {
         createDottedStringFromJson("", new ObjectMapper().readTree(someJSONObj.toString()), keyValueMap);
      } catch (IOException e) {
         String errorMessage = "Unable to flatten the JSON object" + e.getMessage();
         LOG.error(errorMessage, e);
      }
      return keyValueMap;
   }

   /**
    * This is a recursive method that creates the concatenations. Please note that this is designed in a way that
    * any metadata that is considered dot separated will keep that with them to preserve the original structure
    *
    * @param currentPath
    * @param jsonNode
    * @param keyValueMap
    */
   private static void createDottedStringFromJson(String currentPath, final JsonNode jsonNode,
      Map<String, Object> keyValueMap) {
      if (jsonNode.isObject()) {
         ObjectNode objectNode = (ObjectNode) jsonNode;
         Iterator<Map.Entry<String, JsonNode>> iter = objectNode.fields();
         String pathPrefix = currentPath.isEmpty() ? "" : currentPath + ".";
         while (iter.hasNext()) {
            Map.Entry<String, JsonNode> entry = iter.next();
            createDottedStringFromJson(pathPrefix + entry.getKey(), entry.getValue(), keyValueMap);
         }
      } else if (jsonNode.isArray()) {
         ArrayNode arrayNode = (ArrayNode) jsonNode;
         for (int i = 0; i < arrayNode.size(); i++) {
            // This means arrays are not supported and they are considered single values contained in JSON
            createDottedStringFromJson(currentPath, arrayNode.get(i), keyValueMap);
         }
      } else if (jsonNode.isValueNode()) {
         // JSON null is a value node too, and is stored as the text "null".
         ValueNode valueNode = (ValueNode) jsonNode;
         // Considering everything as a textual value
         keyValueMap.put(currentPath, valueNode.asText());
      }
   }

   /**
    * Appends in place. When dst is null a new array is created, so callers must use the return
    * value.
    */
   public static JSONArray append(JSONArray dst, JSONArray src)
         throws Exception {
      if (dst == null) {
         dst = new JSONArray();
      }
      if (src != null && src.length() > 0) {
         for (int i = 0; i < src.length(); i++) {
            dst.put(src.get(i));
         }
      }
      return dst;
   }

   public static JSONArray append(JSONArray dst, Object src) throws Exception {
      if (dst == null) {
         dst = new JSONArray();
      }
      dst.put(src);
      return dst;
   }

   /**
    * Always returns a new object, empty when src or keys is null or empty. A failure on one key is
    * logged and does not stop the others.
    */
   public static JSONObject pick(JSONObject src, String[] keys)
         throws Exception {
      JSONObject dst = new JSONObject();
      if (src == null || keys == null || keys.length <= 0) {
         return dst;
      }
      for (String k : keys) {
         try {
            dst.put(k, src.opt(k));
         } catch (Exception ex) {
            // Log without messing up.
            LOG.warn("Error picking key: {}", k, ex);
         }
      }
      return dst;
   }

   /**
    * Pre-order walk. The visitor's return value replaces the node, and the children visited are
    * those of the replacement. Each child context records its container, its key or index, and the
    * parent context. A changed child is written back only when the visitor returns a different
    * instance.
    */
   public static Object visit(Object input, JSONVisitor visitor,
         JSONVisitorContext context) throws Exception {
      // Do null-checks here. Visitor need not do null checks.
      if (context == null) {
         // The root context has no key and no parent.
         context = new JSONVisitorContext(input, null, null);
      }

      // Invoke callback at each node
      Object patchedInput = visitor.visit(context, input);

      // If Array, then visit every item
      if (patchedInput instanceof JSONArray) {
         JSONArray arr = (JSONArray) patchedInput;
         for (int i = 0; i < arr.length(); i++) {
            Object value = arr.get(i);
            JSONVisitorContext nodeContext = new JSONVisitorContext(
                  patchedInput, i, context);
            Object patchedValue = visit(value, visitor, nodeContext);
            if (value != patchedValue) {
               // Update only if changed by visitor.
               arr.put(i, patchedValue);
            }
         }
      } else if (patchedInput instanceof JSONObject) {
         // If Object, then visit each property key
         JSONObject inputJSON = (JSONObject) patchedInput;
         Iterator keysItr = inputJSON.keys();
         while (keysItr.hasNext()) {
            String key = (String) keysItr.next();
            Object value = inputJSON.get(key);

            JSONVisitorContext nodeContext = new JSONVisitorContext(
                  patchedInput, key, context);
            Object patchedValue = visit(value, visitor, nodeContext);
            if (value != patchedValue) {
               // Update only if changed by visitor.
               inputJSON.put(key, patchedValue);
            }
         }
      }
      return patchedInput;
   }

   // Clean Array
   public static JSONArray clean(JSONArray input)
         throws Exception {
      if (input == null) {
         return new JSONArray();
      }
      int l = input.length();
      while (l > 0) {
         input.remove(input.opt(--l));
      }
      return input;
   }

   // Clean object
   public static JSONObject clean(JSONObject input)
         throws Exception {
      if (input == null) {
         return new JSONObject();
      }
      // Keys are copied first, so removals do not disturb the live key iterator.
      Iterator keysItr = input.keys();
      ArrayList<String> keysToRemove = new ArrayList<>();
      while (keysItr.hasNext()) {
         String key = (String) keysItr.next();
         keysToRemove.add(key);
      }
      for (int i = 0; i < keysToRemove.size(); i++) {
         String key = keysToRemove.get(i);
         input.remove(key);
      }
      return input;
   }

   // dst is changed in place by a shallow copy of src
   public static JSONObject patch(JSONObject dst, JSONObject src)
         throws Exception {
      // Keys from src overwrite keys in dst, and values are shared, not copied.
      return copy(dst, src, false, true);
   }

   public static JSONObject patchDeep(JSONObject dst, JSONObject src)
         throws Exception {
      return copy(dst, src, true, true);
   }

   // JSON copy (only shallow copy is implemented)
   public static JSONObject copy(JSONObject dst, JSONObject src, Boolean deep,
         Boolean override) throws Exception {

      // A null src returns dst unchanged, even when dst is null.
      if (src == null) {
         return dst;
      }
      if (dst == null) {
         dst = new JSONObject();
      }
      return copy(dst, src, new ArrayList<>(), deep, override);
   }

   protected static JSONObject copy(JSONObject dst, JSONObject src,
         ArrayList<Object> known, Boolean deep, Boolean override)
            throws Exception {
      if (dst == null) {
         dst = new JSONObject();
      }
      if (deep) {
         LOG.error("deep JSON copy is not implemented yet!");
      }
      // Shallow copy of src to dst
      Iterator i = src.keys();
      while (i.hasNext()) {
         String key = (String) i.next();
         // With override false, keys already present in dst keep their value.
         if (override || !dst.has(key)) {
            // propagate value which can be a Object, Array or a primitive
            // as is.
            dst.put(key, src.opt(key));
         }
      }
      return dst;
   }

   // JSON Append
   public static JSONObject append(JSONObject dst, JSONObject src, String key) throws Exception {
      // Combines the values of key from both objects using the rules of append(Object, Object) and
      // stores the result in dst.
      if (dst == null) {
         dst = new JSONObject();
      }
      Object v1 = dst.opt(key);
      Object v2 = (src != null) ? src.opt(key) : null;
      Object v = append(v1, v2, false);
      dst.put(key, v);
      return dst;
   }

   /**
    * Rules for combining two values. A null on one side yields the other side. Two numbers are
    * summed as double, so 1 + 2 gives 3.0. If either value is a string, the two are concatenated
    * with toString, so "a" and 1 give "a1". Two objects are merged with src keys winning. Two
    * arrays give v1 with v2's elements appended in place. Other pairs, such as two booleans, keep
    * v1.
    */
   public static Object append(Object v1, Object v2, Boolean deep) throws Exception {

      Object v = null;
      if (v1 == null) {
         v = v2;
      } else if (v2 == null) {
         v = v1;
      } else if (v2 != null && v1 != null) {
         if (v1 instanceof JSONArray) {
            JSONArray jsonArr = (JSONArray) v1;
            v = jsonArr;
            if (v2 instanceof JSONArray) {
               append(jsonArr, (JSONArray) v2);
            } else {
               jsonArr.put(v2);
            }
         } else if (v2 instanceof JSONArray) {
            JSONArray wrapped = new JSONArray().put(v1);
            v = wrapped;
            append(wrapped, (JSONArray) v2);
         } else if (v1 instanceof Number && v2 instanceof Number) {
            v = ((Number) v1).doubleValue() + ((Number) v2).doubleValue();
         } else if (v1 instanceof String || v2 instanceof String) {
            v = v1.toString() + v2.toString();
         } else if (v1 instanceof JSONObject && v2 instanceof JSONObject) {
            if (deep) {
               v = patchDeep((JSONObject) v1, (JSONObject) v2);
            } else {
               v = patch((JSONObject) v1, (JSONObject) v2);
            }
         } else {
            v = v1;
         }
      }
      return v;
   }

   // Check if key does not exist. or value is null, empty string, or empty
   // array or empty object
   public static boolean isEmpty(JSONObject obj, String key) {
      if (obj == null) {
         return true;
      }
      if (key == null || key.isEmpty()) {
         return true;
      }
      // opt yields null only for an absent key. A whitespace-only string counts as non-empty.
      Object value = obj.opt(key);
      if (value == null) {
         return true;
      } else if (value instanceof JSONArray) {
         JSONArray arr = (JSONArray) value;
         if (arr.length() == 0) {
            return true;
         }
      } else if (value instanceof JSONObject) {
         JSONObject vObj = (JSONObject) value;
         if (vObj.length() == 0) {
            return true;
         }
      } else if (value instanceof String) {
         String sVal = (String) value;
         if (sVal.isEmpty()) {
            return true;
         }
         // Do we need to trim ?
      }
      return false;
   }

   /**
    * Encodes all of the keys.
    *
    * @param jsonNode
    * @throws org.codehaus.jettison.json.JSONException
    */
   public static <T> void encode(T jsonNode) throws JSONException {
      sanitize(jsonNode, true);
   }

   /**
    * Decodes all of the keys.
    *
    * @param jsonNode
    * @throws org.codehaus.jettison.json.JSONException
    */
   public static <T> void decode(T jsonNode) throws JSONException {
      sanitize(jsonNode, false);
   }

   /**
    * Sanitize all the keys either encode or decode
    *
    * @param sanitizedJSON
    * @param toEncode
    * @throws JSONException
    */
   private static <T> void sanitize(T sanitizedJSON, boolean toEncode) throws JSONException {
      // Keys are listed before any change. Each value is removed, sanitized recursively, and put
      // back under the new key. A renamed key that collides with an existing one overwrites it.
      // Values are never changed.
      if (sanitizedJSON instanceof JSONObject) {
         JSONObject json = (JSONObject) sanitizedJSON;
         List<String> keys = new ArrayList<>();
         json.keys().forEachRemaining(k -> keys.add((String) k));
         for (String origKey : keys) {
            String tgtKey = toEncode ? encodeKeyForDB(origKey) : decodeKeyFromDB(origKey);
            // Removing before putting keeps the value when the new key equals the old one.
            Object subObj = json.remove(origKey);
            sanitize(subObj, toEncode);
            json.put(tgtKey, subObj);
         }
      } else if (sanitizedJSON instanceof JSONArray) {
         JSONArray jsonArray = (JSONArray) sanitizedJSON;
         for (int i = 0; i < jsonArray.length(); i++) {
            sanitize(jsonArray.get(i), toEncode);
         }
      }
      // Else nothing to encode in a JSON primitive
   }

   /**
    * Replaces every dot in the key with "[DOT]".
    * @param key
    * @return
    */
   private static String encodeKeyForDB(String key) {
      // Example: "a.b.c" becomes "a[DOT]b[DOT]c".
      return key.replaceAll("\\.", "[DOT]");
   }

   // Replaces every "[DOT]" in the key with a dot
   private static String decodeKeyFromDB(String key) {
      // A key that originally contained the literal text "[DOT]" also comes back as a dot, so such
      // keys do not round-trip.
      return key.replaceAll("\\[DOT\\]", ".");
   }

   /**
    * The classpath is checked first, then the filesystem. So "/x/y.json" is first looked up as the
    * resource "x/y.json". All failures surface as RuntimeException.
    */
   public static String loadJsonAsString(String filePathOrResourceName) {

      // 1) resource first
      InputStream is = getResourceAsStream(filePathOrResourceName);
      if (is != null) {
         try (InputStream stream = is) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
         } catch (IOException e) {
            throw new RuntimeException("Unable to read JSON resource from classpath: " + filePathOrResourceName, e);
         }
      }
      return loadJsonAsStringFromFs(filePathOrResourceName);
   }

   /**
    * The existence check gives a message that shows the absolute path. Content that is not valid
    * UTF-8 fails with an IOException, which is wrapped.
    */
   public static String loadJsonAsStringFromFs(String filePath) {

      // 2) filesystem fallback

      try {
         Path p = Paths.get(filePath);
         if (!Files.exists(p)) {
            throw new RuntimeException("File does not exist: " + p.toAbsolutePath());
         }
         return Files.readString(p, StandardCharsets.UTF_8);
      } catch (IOException e) {
         throw new RuntimeException("Unable to read JSON file from path: " + filePath, e);
      }
   }

   // helpers
   private static InputStream getResourceAsStream(String resourcePath) {

      // ClassLoader resource names take no leading slash, so one is stripped.
      String normalized = resourcePath.startsWith("/") ? resourcePath.substring(1) : resourcePath;

      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      return classLoader.getResourceAsStream(normalized);
   }

   public interface SubstitutionFunction<T, R> {
      R apply(T value);
   }

   /**
    * A null list is ignored. Keys are lowercased to match the lookup in replacePassword.
    */
   public void addSensitiveKeys(final List<String> keys) {
      if (keys != null) {
         for (String key : keys) {
            sensitiveKeys.add(key.toLowerCase());
         }
      }
   }

   /**
    * Create a new JSONObject by replacing all sensitive keys and its associated data into "*****"
    *
    * @param jsonObj - JSONObject
    * @return - this method return secured JSONObject
    */
   public JSONObject getSecureJson(final JSONObject jsonObj) {
      // Masks a copy made through toString, so the caller's object is left as it was. If masking
      // fails, the error is logged and the original input is returned.
      if (jsonObj == null) {
         return jsonObj;
      }

      try {
         JSONObject copiedJSONObject = new JSONObject(jsonObj.toString());
         replacePassword(copiedJSONObject);
         return copiedJSONObject;
      } catch (Exception ex) {
         LOG.error(ex.getLocalizedMessage());
         return jsonObj;
      }
   }

   /**
    * Create a new JSONArray by replacing all sensitive keys and its associated data into "*****"
    *
    * @param jsonArray
    * @return
    */
   public JSONArray getSecureJson(final JSONArray jsonArray) {
      if (jsonArray == null) {
         return jsonArray;
      }

      // Same contract as the object version: masks a copy, and returns the original input if an
      // error occurs.
      try {
         JSONArray copiedJSONArray = new JSONArray(jsonArray.toString());
         replacePassword(copiedJSONArray);
         return copiedJSONArray;
      } catch (Exception ex) {
         LOG.error(ex.getLocalizedMessage());
         return jsonArray;
      }
   }


   /**
    * Keys are matched case-insensitively. Only scalar values are masked. A sensitive key that
    * holds an object or array is searched, not masked.
    */
   private void replacePassword(final JSONObject jsonObject) throws Exception {
      Iterator itr = jsonObject.keys();
      while (itr.hasNext()) {
         String key = (String) itr.next();

         // here get real object instead of string. This will be helpful when
         // type cast required.
         Object val = jsonObject.get(key);

         if (val instanceof JSONObject) {
            replacePassword((JSONObject) val);
         } else if (val instanceof JSONArray) {
            replacePassword((JSONArray) val);
         } else {
            if (sensitiveKeys.contains(key.toLowerCase())) {
               jsonObject.put(key, "*****");
            }
         }
      }
   }

   /**
    * For objects that are array elements, an "authentication" object's "value" is also masked
    * before the object's own keys are checked.
    */
   private void replacePassword(final JSONArray jsonArray) throws Exception {
      int len = jsonArray.length();
      for (int i = 0; i < len; i++) {
         Object val = jsonArray.get(i);
         if (val instanceof JSONObject) {
            if (((JSONObject) val).has("authentication")) {
               JSONObject authentication = ((JSONObject) val).getJSONObject("authentication");
               if (authentication.has("value")){
                  authentication.put("value","*****");
               }
            }
            replacePassword((JSONObject) val);
         } else if (val instanceof JSONArray) {
            replacePassword((JSONArray) val);
         }
      }
   }

   /**
    * Compares two JSON objects
    *
    * @param firstJsonObject  - First JSON Object
    * @param secondJsonObject - Second JSON Object
    * @return - true if both JSON objects are equal else false
    * @throws JSONException - Throws exception if comparison of two objects is not possible
    */
   public static boolean areEqual(final JSONObject firstJsonObject, final JSONObject secondJsonObject) throws JSONException {
      // Sizes are compared first so that the key loop only has to test one direction. Values must
      // have the same class, so 1 as Integer and 1 as Long are not equal. Nested objects and
      // arrays are compared recursively.
      Iterator<?> keysItr = firstJsonObject.keys();
      boolean areEqual = true;

      if (firstJsonObject.length() != secondJsonObject.length()) {
         return false;
      }

      while (keysItr.hasNext() && areEqual) {
         String key = (String) keysItr.next();
         if (secondJsonObject.has(key)) {
            Object firstKeyObject = firstJsonObject.get(key);
            Object secondKeyObject = secondJsonObject.get(key);

            if (firstKeyObject.getClass().equals(secondKeyObject.getClass())) {
               if (firstKeyObject instanceof JSONObject) {
                  areEqual = areEqual((JSONObject) firstKeyObject, (JSONObject) secondKeyObject);
               } else if (firstKeyObject instanceof JSONArray) {
                  areEqual = areEqual((JSONArray) firstKeyObject, (JSONArray) secondKeyObject);
               } else {
                  areEqual = firstKeyObject.equals(secondKeyObject);
               }
            } else {
               areEqual = false;
            }
         } else {
            areEqual = false;
         }
      }

      return areEqual;
   }

   /**
    * Compares two json arrays
    *
    * @param firstArray  - First array
    * @param secondArray - second array
    * @return - true if both the arrays are equal else false
    * @throws JSONException - Throws exception if comparison of two objects is not possible
    */

   public static boolean areEqual(final JSONArray firstArray, final JSONArray secondArray) throws JSONException {
      // Order is ignored: each element of the first array needs its own equal element somewhere in
      // the second, and each element of the second is matched once.
      if (firstArray.length() != secondArray.length()) {
         return false;
      }

      boolean areEqual = true;
      boolean[] matched = new boolean[secondArray.length()];

      for (int i = 0; i < firstArray.length() && areEqual; i++) {
         Object firstArrayObject = firstArray.get(i);
         int j;
         for (j = 0; j < secondArray.length(); j++) {
            Object secondArrayObject = secondArray.get(j);

            if (!matched[j] && firstArrayObject.getClass().equals(secondArrayObject.getClass())) {
               if (firstArrayObject instanceof JSONObject) {
                  areEqual = areEqual((JSONObject) firstArrayObject, (JSONObject) secondArrayObject);
               } else if (firstArrayObject instanceof JSONArray) {
                  areEqual = areEqual((JSONArray) firstArrayObject, (JSONArray) secondArrayObject);
               } else {
                  areEqual = firstArrayObject.equals(secondArrayObject);
               }
               if (areEqual) {
                  matched[j] = true;
                  break;
               }
            }
         }

         // The inner loop ran to the end without a break, which means no match was found.
         if (j == secondArray.length()) {
            areEqual = false;
         }
      }

      return areEqual;
   }

   /**
    * Updates the destJsonObject by copying the fields in fieldsToUpdate from the srcJsonObject. In the destJsonObject, the fields
    * will be updated with the names in destFieldNames, respectively. The same names in fieldsToUpdate will be used if no names are
    * given in destFieldNames for them.
    *
    * @param destJsonObject
    * @param srcJsonObject
    * @param fieldsToUpdate
    * @param destFieldNames
    * @return - Updated JSON Object.
    * @throws JSONException
    */
   public static JSONObject updateFieldsInJsonObject(final JSONObject destJsonObject,
         final JSONObject srcJsonObject, final String[] fieldsToUpdate, final String[] destFieldNames)
         throws JSONException {
      // A field missing from src throws JSONException. When destFieldNames is shorter, the
      // remaining fields keep their source names. Example: fields {"a","b"} and names {"x"} store
      // a as x and b as b.
      for (int i = 0; i < fieldsToUpdate.length; i++) {
         String fieldToUpdate = fieldsToUpdate[i];
         destJsonObject.put(destFieldNames != null && i < destFieldNames.length ? destFieldNames[i] : fieldToUpdate,
               srcJsonObject.get(fieldToUpdate));
      }
      return destJsonObject;
   }

   /**
    * Merge the fields of srcJsonObject to the destJsonObject. This is different than updateFieldsInJsonObject as fields
    * missing in the source JSON object are skipped. While updating destination, we can give a different name e.g. if there
    * is a field named as datacenter.oid, then we can put it in destination with name as datacenterId, etc.
    *
    * @param destJsonObject
    * @param srcJsonObject
    * @param fieldsToUpdate
    * @param destFieldNames
    * @return - Updated JSON Object.
    * @throws JSONException
    */

   public static JSONObject mergeIfPresent(final JSONObject destJsonObject,
         final JSONObject srcJsonObject, final String[] fieldsToUpdate,
         final String[] destFieldNames)
         throws JSONException {

      for (int i = 0; i < fieldsToUpdate.length; i++) {
         String fieldToUpdate = fieldsToUpdate[i];
         // opt gives null for a missing field, and putOpt with a null value stores nothing, so
         // such fields leave dest untouched.
         destJsonObject.putOpt(destFieldNames != null && i < destFieldNames.length ? destFieldNames[i] : fieldToUpdate,
               srcJsonObject.opt(fieldToUpdate));
      }
      return destJsonObject;
   }

   /**
    * Merge the fields of srcJsonObject to the destJsonObject. This is different than updateFieldsInJsonObject as source json object
    * may not contain all of the given keys. Using this method, we can copy the values for
    * key values which are same in both the source and destinating JsonObject.
    *
    * @param destJsonObject
    * @param srcJsonObject
    * @param fieldsToUpdate - This is the field name which is same in destination JSONObject and source JSONObject.
    * @return - JSON object after merging required fields
    * @throws JSONException
    */
   public static JSONObject mergeIfPresent(final JSONObject destJsonObject,
         final JSONObject srcJsonObject, final String[] fieldsToUpdate) throws JSONException {

      // A null src leaves dest unchanged.
      if (srcJsonObject != null) {
         for (String fieldToUpdate : fieldsToUpdate) {
            //Add only those fields which are there in srcJsonObject
            if (srcJsonObject.has(fieldToUpdate)) {
               destJsonObject.put(fieldToUpdate, srcJsonObject.get(fieldToUpdate));
            }
         }

      }
      return destJsonObject;
   }

   /**
    * Merges the srcJsonObject to the destJsonObject. The srcJsonObject can have the fields which are not there in the
    * destJsonObject.
    *
    * @param destJsonObject
    * @param srcJsonObject
    * @return - Merged JSON Objects
    * @throws JSONException
    */

   public static JSONObject merge(final JSONObject destJsonObject,
         final JSONObject srcJsonObject) throws JSONException {
      if (srcJsonObject != null) {
         Iterator<?> iterator = srcJsonObject.keys();
         while (iterator.hasNext()) {
            String fieldToUpdate = (String) iterator.next();
            // Same keys are overwritten by src. Values are shared, not copied.
            destJsonObject.put(fieldToUpdate, srcJsonObject.get(fieldToUpdate));
         }
      }
      return destJsonObject;
   }

   /**
    * Merges the srcJsonArray to the destJsonArray.
    *
    * @param destJsonArray
    * @param srcJsonArray
    * @return - Merged JSON Objects
    * @throws JSONException
    */
   public static JSONArray merge(final JSONArray destJsonArray,
         final JSONArray srcJsonArray) throws JSONException {

      if (srcJsonArray != null) {
         for (int i = 0; i < srcJsonArray.length(); i++) {
            destJsonArray.put(srcJsonArray.get(i));
         }
      }

      return destJsonArray;
   }

   /**
    * Merges the srcCollection to the destJsonArray.
    *
    * @param destJsonArray
    * @param srcCollection
    * @return - Merged JSON Objects
    */
   public static <T> JSONArray merge(final JSONArray destJsonArray,
         final Collection<T> srcCollection) {

      for (T obj : srcCollection) {
         destJsonArray.put(obj);
      }

      return destJsonArray;
   }

   /**
    * Merges the srcJsonArray to the destArray.
    *
    * @param destArray
    * @param srcArray
    * @return - Merged Collection
    * @throws JSONException
    */
   public static <T> Collection<T> merge(final Collection<T> destArray,
         final JSONArray srcArray) throws JSONException {

      if (srcArray != null) {
         for (int i = 0; i < srcArray.length(); i++) {
            // Unchecked cast. Because of erasure, a wrong element type only fails later, when the
            // element is read as T.
            destArray.add((T) srcArray.get(i));
         }
      }

      return destArray;

   }

   /**
    * Merges the elements of both arrays so that only one element is kept per string value of an element.
    * Elements of destJsonArray take precedence over equal-keyed elements of srcJsonArray. The order of the
    * result is not defined.
    * @param destJsonArray
    * @param srcJsonArray
    * @return
    * @throws JSONException
    */
   public static JSONArray mergeUnique(final JSONArray destJsonArray, final JSONArray srcJsonArray) throws JSONException {
      // Either input is returned as it is when the other is null or empty, so the result may be
      // the same instance as an input. Example: dest ["a","b"] and src ["b","c"] give a, b and c,
      // with "b" taken from dest.
      if (isJsonArrayEmpty(destJsonArray)) {
         return srcJsonArray;
      } else if (isJsonArrayEmpty(srcJsonArray)) {
         return destJsonArray;
      }

      Map<String, Object> uniqueElements = new HashMap<>();
      for (int i = 0; i < srcJsonArray.length(); i++) {
         uniqueElements.put(srcJsonArray.getString(i), srcJsonArray.get(i));
      }

      // dest is put after src, so dest elements win for equal string keys.
      for (int i = 0; i < destJsonArray.length(); i++) {
         uniqueElements.put(destJsonArray.getString(i), destJsonArray.get(i));
      }

      return new JSONArray(uniqueElements.values());
   }

   /**
    * Removing through the key iterator relies on that iterator being backed by the object's own
    * keys.
    */
   public static void removeAllFieldsExcept(final JSONObject jsonObject, final Collection<String> requiredFields) {
      Iterator<?> it = jsonObject.keys();
      while (it.hasNext()) {
         String field = (String) it.next();
         if (!requiredFields.contains(field)) {
            it.remove();
         }
      }
   }

   /**
    * Matches "null" in any case, such as "NULL", as well as null and "".
    */
   public static boolean isJsonNullOrEmpty(final String value) {
      return value == null || value.isEmpty() || JSONObject.NULL.toString().equalsIgnoreCase(value);
   }

   /**
    * An absent key also counts, because isNull treats a missing value as null.
    */
   public static boolean isJsonNullOrEmpty(final JSONObject obj, final String key) {
      return obj.isNull(key) || obj.optString(key).isEmpty();
   }

   public static boolean isJsonNullOrEmpty(final JSONArray arr, final int index) {
      return arr.isNull(index) || arr.optString(index).isEmpty();
   }

   /**
    * A Java null array counts as empty, because JSONObject.NULL equals null.
    */
   public static boolean isJsonArrayEmpty(final JSONArray jsonArray) {
      return isJsonNull(jsonArray) || jsonArray.length() == 0;
   }

   public static boolean isJsonObjectNullOrEmpty(final JSONObject obj) {
      return isJsonNull(obj) || obj.length() == 0;
   }

   /**
    * Checks whether a value is JSON null, or a null, empty or "null" string
    *
    * @param value - value to check
    * @return - boolean
    */
   public static boolean isJsonNull(final Object value) {
      // isJsonNull("NULL") and isJsonNull(null) are true. isJsonNull(0) is false.
      if (value instanceof String) {
         return isJsonNullOrEmpty((String) value);
      }

      // "value" could be a string, JSONObject, JSONArray, or one of
      // the wrapper object classes - Boolean, Integer, Long, Double, etc
      return JSONObject.NULL.equals(value);
   }

   private static void removeNotRequiredfields(final Object object, final Collection<String> fields)
         throws JSONException {
      if (object instanceof JSONObject) {
         removeNotRequiredfieldsInJsonObject((JSONObject) object, fields);
      } else if (object instanceof JSONArray) {
         removeNotRequiredfieldsInJsonArray((JSONArray) object, fields);
      }
   }

   /**
    * Removes the fields present in the fields parameter from the given jsonObject and, recursively, from its nested
    * objects and arrays.
    *
    * @param jsonObject
    * @param fields
    * @throws JSONException
    */
   public static void removeNotRequiredfieldsInJsonObject(final JSONObject jsonObject, final Collection<String> fields)
         throws JSONException {
      // Listed fields are removed at every depth. Fields that are kept are searched recursively.
      Iterator<?> it = jsonObject.keys();
      while (it.hasNext()) {
         String field = (String) it.next();
         if (fields.contains(field)) {
            it.remove();
         } else {
            removeNotRequiredfields(jsonObject.get(field), fields);
         }
      }
   }

   public static void removeNotRequiredfieldsInJsonArray(final JSONArray value, final Collection<String> fields)
         throws JSONException {
      for (int i = 0; i < value.length(); i++) {
         removeNotRequiredfields(value.get(i), fields);
      }
   }

   /**
    * Only top-level keys of each element are filtered. An element that is not an object throws
    * JSONException.
    */
   public static void removeAllFieldsExceptInJsonArray(final JSONArray value, final Collection<String> fields)
         throws JSONException {
      if (value == null) {
         return;
      }
      for (int i = 0; i < value.length(); i++) {
         removeAllFieldsExcept(value.getJSONObject(i), fields);
      }
   }

   /**
    * Returns the existing value, or stores and returns a new instance made with the no-arg
    * constructor. The cast is unchecked, so a stored value of another type fails at the caller.
    * Returns null only for a null obj.
    */
   public static <T> T findAndPutIfNotPresent(JSONObject obj, String key, Class<T> classObj)
         throws Exception {

      if (obj instanceof JSONObject) {
         T value = (T) obj.opt(key);
         if (value == null) {
            value = classObj.newInstance();
            obj.put(key, value);
         }
         return value;
      }
      return null;
   }

   public static String toString(Object object) {
      if (object == null) {
         return "";
      }

      return object.toString();
   }

   /**
    * Nested arrays are flattened into one list, so [1,[2,3]] gives "1, 2, 3". A null or empty
    * array gives "".
    */
   public static String toString(JSONArray jsonArray) throws Exception {
      if (jsonArray == null) {
         return "";
      }

      int len = jsonArray.length();
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < len; i++) {
         if(i>0)
            sb.append(", ");
         Object obj = jsonArray.get(i);
         sb.append(obj instanceof JSONArray ? toString((JSONArray)obj) : toString(obj));
      }
      return sb.toString();
   }

   public static ArrayList<Map<String, String>> readArrayListFromJsonArray(JSONArray arr) {
      ArrayList<Map<String,String>> mapArrayList = new ArrayList<>();
      if(!JsonUtil.isJsonArrayEmpty(arr)){
         for(int i =0 ; i < arr.length(); i++) {
            mapArrayList.add(arr.optJSONObject(i).toMap());
         }
      }
      return mapArrayList;
   }

   public static JSONArray removeObjectFromJsonArray(Map<String,String> map, JSONArray arr) throws JSONException {
      ArrayList<Map<String, String>> returnArr = readArrayListFromJsonArray(arr);
      returnArr.remove(map);
      return new JSONArray(returnArr);

   }

   public static boolean isEmpty(JSONObject obj) {
      return obj == null || obj.length() == 0;
   }

   /**
    * Order-insensitive, one-to-one matching. Each element of arr2 is used at most once, and the
    * first free match is taken. Two nulls are equal. One null is not.
    */
   public static boolean areEqualWithMappedKeys(JSONArray arr1, JSONArray arr2, Map<String, String> keyMap) throws JSONException {
      if (arr1 == null && arr2 == null) {
         return true;
      }

      if (arr1 == null || arr2 == null) {
         return false;
      }
      if (arr1.length() != arr2.length()) {
         return false;
      }

      boolean[] matched = new boolean[arr2.length()];

      for (int i = 0; i < arr1.length(); i++) {
         Object val1 = arr1.get(i);
         boolean found = false;
         for (int j = 0; j < arr2.length(); j++) {
            if (matched[j]) {
               continue; // already matched
            }

            Object val2 = arr2.get(j);
            if (compareJsonValues(val1, val2, keyMap)) {
               matched[j] = true;
               found = true;
               break;
            }
         }

         if (!found) {
            return false;
         }
      }

      return true;
   }

   private static boolean compareJsonValues(Object val1, Object val2, Map<String, String> keyMap) throws JSONException {
      if (val1 instanceof JSONObject && val2 instanceof JSONObject) {
         return areJsonObjectsEqualWithKeyMapping((JSONObject) val1, (JSONObject) val2, keyMap);
      }
      if (val1 instanceof JSONArray && val2 instanceof JSONArray) {
         return areEqualWithMappedKeys((JSONArray) val1, (JSONArray) val2, keyMap);
      }
      // Type-sensitive, so 1 as Integer and 1 as Long differ.
      return Objects.equals(val1, val2);
   }

   /**
    * Only the keys in keyMap are compared: key1 is read from obj1 and its mapped key2 from obj2.
    * Other keys are ignored, so an empty keyMap makes any two objects equal. The same keyMap is
    * applied to nested values.
    */
   private static boolean areJsonObjectsEqualWithKeyMapping(JSONObject obj1, JSONObject obj2, Map<String, String> keyMap) throws JSONException {
      for (String key1 : keyMap.keySet()) {
         String key2 = keyMap.get(key1);

         boolean hasKey1 = obj1.has(key1);
         boolean hasKey2 = obj2.has(key2);

         if (hasKey1 != hasKey2) {
            return false; // one has key, the other doesn't
         }

         Object val1 = hasKey1 ? obj1.get(key1) : null;
         Object val2 = hasKey2 ? obj2.get(key2) : null;

         if (!compareJsonValues(val1, val2, keyMap)) {
            return false;
         }
      }

      return true;
   }
   
   /**
    * Accepts only objects. Array text such as "[1]" returns false.
    */
   public static boolean isValidJson(String jsonString) {
      try {
          new JSONObject(jsonString);
          return true;
      } catch (JSONException e) {
          return false;
      }
   }

   public static JSONObject copyJSONObject(JSONObject json) throws JSONException {

      // Also true for a Java null, which yields an empty object.
      if(JSONObject.NULL.equals(json)) {
         return new JSONObject();
      }
      return copyJsonObject(json);
   }

   /**
    * Deep copy of nested objects and arrays. Scalars are shared.
    */
   private static JSONObject copyJsonObject(JSONObject object) throws JSONException {

      JSONObject jsonObject = new JSONObject();
      Iterator keysItr = object.keys();
      while(keysItr.hasNext()) {
         String key = (String) keysItr.next();
         Object value = object.get(key);
         if (value instanceof JSONArray) {
            value = copyJsonArray((JSONArray) value);
         } else if (value instanceof JSONObject) {
            value = copyJsonObject((JSONObject) value);
         }
         jsonObject.put(key, value);
      }
      return jsonObject;
   }

   public static JSONArray copyJsonArray(JSONArray array) throws JSONException {

      JSONArray jsonArray = new JSONArray();
      for(int i=0;i < array.length(); i++) {
         Object value = array.get(i);
         if(value instanceof JSONArray) {
            value = copyJsonArray((JSONArray) value);
         } else if (value instanceof JSONObject) {
            value = copyJsonObject((JSONObject) value);
         }
         jsonArray.put(value);
      }
      return jsonArray;
   }

   /**
    * Java null and JSONObject.NULL become null and are never passed to function. Other elements
    * reach function with an empty key.
    */
   public static JSONArray toJsonArray(Iterable src, Function<Pair<String, Object>, Object> function) throws JSONException {
      JSONArray array = new JSONArray();
      for(Object value : src) {
         if(JSONObject.NULL.equals(value)) {
            value = null;
         } else if(function != null) {
            value = function.apply(ImmutablePair.of("", value));
         }
         array.put(value);
      }
      return array;
   }

   public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
      return jsonToMap(json, null);
   }

   public static Map<String, Object> jsonToMap(JSONObject json, Function<Pair<String, Object>, Object> function) throws JSONException {

      Map<String, Object> retMap = null;

      // null or JSONObject.NULL yields an empty map. Otherwise key order follows json.keys().
      if(!JSONObject.NULL.equals(json) && json != null) {
         retMap = toMap(json, function);
      }

      if(retMap == null) {
         retMap = new LinkedHashMap<>();
      }

      return retMap;
   }

   private static Map<String, Object> toMap(JSONObject object, Function<Pair<String, Object>, Object> function) throws JSONException {
      Map<String, Object> map = new LinkedHashMap<>();

      Iterator keysItr = object.keys();
      while(keysItr.hasNext()) {
         String key = (String) keysItr.next();
         Object value = object.get(key);

         if (value instanceof JSONArray) {
            value = toList((JSONArray) value, function);
         } else if (value instanceof JSONObject) {
            value = toMap((JSONObject) value, function);
         }
         // Containers are converted first, so function receives the Map or List, paired with the
         // field name. JSON nulls become null without calling function.
         if(function != null) {
            if(JSONObject.NULL.equals(value)) {
               map.put(key, null);
            } else {
               map.put(key, function.apply(ImmutablePair.of(key, value)));
            }
         } else {
            if(JSONObject.NULL.equals(value)) {
               map.put(key, null);
            } else {
               map.put(key, value);
            }
         }
      }
      return map;
   }

   /**
    * Array elements are not passed to function themselves, only the fields of nested objects.
    * JSONObject.NULL elements are kept as they are.
    */
   public static List<Object> toList(JSONArray array, Function<Pair<String, Object>, Object> function) throws JSONException {

      List<Object> list = new ArrayList<>();
      for(int i=0;i < array.length(); i++) {
         Object value = array.opt(i);
         if(value instanceof JSONArray) {
            value = toList((JSONArray) value, function);
         } else if (value instanceof JSONObject && value != null && !value.equals(JSONObject.NULL) && value.toString() != null ) {
            value = toMap((JSONObject)value, function);
         }
         if(value != null) {
            list.add(value);
         }
      }
      return list;
   }


   /**
    * obj must be a Map, or this throws ClassCastException. The result is a recursive copy.
    */
   public static Object objectToJson(final Object obj) throws JSONException{
      return objectToMap((Map)obj);
   }

   public static List<Object> objectToList(List obj) throws JSONException{
      List<Object> list= new ArrayList<>();
      for(int i = 0; i < obj.size(); i++) {
         Object value = obj.get(i);
         if (value instanceof List) {
            value = objectToList((List) value);
         } else if (value instanceof Map && value != null && !value.equals(JSONObject.NULL) && value.toString() != null ) {
            value = objectToMap((Map)value);
         }
         list.add(value);
      }
      return list;
   }

   public static Map<Object, Object> objectToMap(Map<Object, Object> object) throws JSONException {
      Map<Object, Object> map = new LinkedHashMap<>();
      Iterator keysItr = object.keySet().iterator();
      while(keysItr.hasNext()) {
         // Keys must be strings, or this throws ClassCastException. JSONObject.NULL values become
         // null.
         String key = (String) keysItr.next();
         Object value = object.get(key);
         if (value instanceof List) {
            value = objectToList((List) value);
         } else if (value instanceof Map) {
            value = objectToMap((Map) value);
         }
         if (JSONObject.NULL.equals(value)) {
            map.put(key, null);
         } else {
            map.put(key, value);
         }
      }
      return map;
   }

   /**
    * A dotted field is followed through nested objects. Example: {"a":{"b":1}} has "a.b" but not
    * "a.c". Every intermediate value must be an object, or getJSONObject throws. A top-level key
    * that itself contains a dot is never found by a dotted lookup.
    */
   public static boolean findField(JSONObject object, String field) throws JSONException {
      boolean found = false;
      JSONObject current;
      if(field.indexOf('.') != -1) {
         // StringTokenizer skips empty tokens, so "a..b" is treated as "a.b".
         StringTokenizer tokenizer = new StringTokenizer(field, ".");
         current = object;
         int count = tokenizer.countTokens();

         int i;
         for(i = 0; i < count; ++i) {
            String nextToken = tokenizer.nextToken();
            if(!current.has(nextToken)) {
               break;
            }

            if(i != count - 1) {
               current = current.getJSONObject(nextToken);
            }
         }
         if(i == count) {
            found = true;
         }
      }else {
         if(object.has(field)) {
            found = true;
         }
      }
      return found;
   }

   /**
    * Depth-first search in key order. Returns the first value whose key matches. A string value
    * equal to key is also returned as a match, so {"x":"id"} with "id" yields "id". Any number,
    * boolean or JSON null met before a match throws RuntimeException.
    */
   public static Object findKey(Object object, String key) throws JSONException {
      if (object instanceof JSONObject) {
         JSONObject jsonObject = (JSONObject) object;
         Iterator keyIterator = jsonObject.keys();
         while(keyIterator.hasNext()) {
            String currKey = (String) keyIterator.next();
            Object currKeysValue = jsonObject.get(currKey);
            if (key.equals(currKey)) {
               return currKeysValue;
            }
            Object result = findKey(currKeysValue, key);
            if (result != null) {
               return result;
            }
         }
      } else if (object instanceof JSONArray) {
         JSONArray array = (JSONArray) object;
         int arrayLength = array.length();
         for(int j=0; j< arrayLength; j++) {
            Object arrayValue = array.get(j);
            Object result = findKey(arrayValue, key);
            if (result != null) {
               return result;
            }
         }
      } else if (object instanceof String) {
         if(key.equals(object)) {
            return object;
         }
      } else {
         throw new RuntimeException("The supplied object: " + object + " must be valid JSON content, it needs to be either a JSONObject, a JSONArray or a String");
      }
      return null;
   }

   /**
    * The exact key is tried first, so for {"a.b":1,"a":{"b":2}} the path "a.b" gives 1. A missing
    * intermediate throws JSONException. A missing simple key throws RuntimeException.
    */
   public static Object getValue(JSONObject object, String key) throws JSONException {

      if(object.has(key)) {
         return object.get(key);
      }

      if(key.indexOf('.') != -1) {
         StringTokenizer tokenizer = new StringTokenizer(key, ".");
         JSONObject current = object;
         int tokenCount = tokenizer.countTokens();
         for (int i = 0; i < tokenCount-1; ++i) {
            String nextToken = tokenizer.nextToken();
            current = current.getJSONObject(nextToken);
         }
         return current.get(tokenizer.nextToken());
      }
      else {
         throw new RuntimeException("key " + key +"not found in Object" + object);
      }
   }

   /**
    * Shared instance. Reconfiguring it changes the behaviour of every caller.
    */
   public static ObjectMapper getMapper() {
      return OBJECT_MAPPER;
   }

   /**
    * Writes the JSON representation of the given Java value to the given path,
    * atomically replacing any existing file and ensuring the parent directory exists.
    *
    * @param value the Java object to serialize to JSON
    * @param path  target file path. Parent directories are created if they do not exist.
    * @throws IOException if any I/O or JSON mapping error occurs while writing the file, or if the
    *                     parent path exists but is not a directory
    */
   public static void writeToFile(Object value, Path path) throws IOException {
      // path must have a parent. The temp file is created in the same directory so that the move
      // stays on one file store, which an atomic move needs. Readers see either the old or the new
      // file, never a partial write.
      Path parent = path.getParent();
      if (Files.exists(parent)) {
         if (!Files.isDirectory(parent)) {
            throw new FileAlreadyExistsException("Path exists but is not a directory: " + parent);
         }
      } else {
         // Parent missing; create full chain
         Files.createDirectories(parent);
      }
      // Write to a temp file in the parent directory then atomically move to final path
      Path tempFile = Files.createTempFile(parent, "tmp-status-", ".json");
      try {
         try (Writer writer = Files.newBufferedWriter(tempFile, StandardCharsets.UTF_8)) {
            getMapper().writeValue(writer, value);
         }
         // With ATOMIC_MOVE, the move fails if the file system cannot do it atomically.
         Files.move(tempFile,
               path,
               StandardCopyOption.REPLACE_EXISTING,
               StandardCopyOption.ATOMIC_MOVE);
      } finally {
         // Removes the temp file when writing or moving failed; after a move it is already gone.
         Files.deleteIfExists(tempFile);
      }
   }

   /**
    * Uses the shared mapper, so unknown properties are ignored and comments are allowed.
    */
   public static <T> T readFromFile(Path path, Class<T> type) throws IOException {
      try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
         return getMapper().readValue(reader, type);
      }
   }

   /**
    * Example: a path of "/dir/a.json" gives "a.json". A trailing slash gives "". The query part is
    * not included, because getPath excludes it.
    */
   public static String extractFileNameFromUrl(URL url) {
      String path = url.getPath();
      return path.substring(path.lastIndexOf('/') + 1);
   }

   /**
    * Builds new containers and leaves the input unchanged. function is applied to keys and to
    * scalar leaves. A null function copies the structure as it is.
    */
   public static Object substitute(Object input, SubstitutionFunction<Object, Object> function) throws JSONException {

      Object result = null;
      if (input instanceof JSONArray) {
         JSONArray arr = (JSONArray) input;
         JSONArray res = new JSONArray();

         for (int i = 0; i < arr.length(); i++) {
            Object currentItem = arr.get(i);
            Object val = substitute(currentItem, function);
            if (currentItem instanceof JSONArray) {
               // Do not flatten nested array, insert as it is
               res.put(val);
            } else if (val instanceof JSONArray) {
               // A scalar array element whose substitute is an array is spliced in. Example: with
               // "a" mapped to ["x","y"], ["a","b"] becomes ["x","y","b"].
               JSONArray v = (JSONArray) val;
               for (int k = 0; k < v.length(); k++) {
                  res.put(v.get(k));
               }
            } else {
               res.put(val);
            }
         }
         result = res;
      } else if (input instanceof JSONObject) {
         JSONObject inputJSON = (JSONObject) input;
         Iterator keysItr = inputJSON.keys();
         JSONObject jsonObject = new JSONObject();

         while (keysItr.hasNext()) {
            String key = (String) keysItr.next();
            Object value = inputJSON.get(key);
            // Keys go through function as well, and the result must be a String. Two keys mapped
            // to the same name keep the later value.
            key = (String) substitute(key, function);
            value = substitute(value, function);
            jsonObject.put(key, value);
         }
         result = jsonObject;
      } else if (function != null) {
         result = function.apply(input);
      } else {
         result = input;
      }
      return result;
   }
   
   /**
    * A null list yields an empty array.
    */
   public static JSONArray getJsonArrayFromList(List<?> objList){
      JSONArray arr = new JSONArray();
      if(null != objList){
         for(Object obj: objList){
            arr.put(obj);
         }
      }
      return arr;
   }

   /**
    * Exact, case-sensitive match. A null str or an empty array gives false.
    */
   public static boolean contains(JSONArray arr, String str) throws JSONException {
      if(arr == null || arr.length() == 0 || str == null){
         return false;
      }

      for(int i=0;i<arr.length();i++){
         String arrStr = arr.getString(i);
         if((arrStr == null && str == null) || (arrStr != null && arrStr.equals(str))){
            return true;
         }
      }
      return false;
   }

   /**
    * Returns a JSONArray containing all values of the input JSONObject.
    *
    * @param jsonObj
    * @return JSONArray of values
    * @throws Exception
    */
   public static JSONArray values(JSONObject jsonObj) throws Exception {
      JSONArray result = new JSONArray();
      Iterator<String> keys = jsonObj.keys();
      while (keys.hasNext()) {
         String key = keys.next();
         result.put(jsonObj.get(key));
      }
      return result;
   }

   /**
    * Merges all elements from the source {@link JSONArray} into the target {@link JSONArray}.
    * <p>
    * This is a shallow merge — nested objects or arrays are not deep-copied.
    * It simply appends all values from {@code source} to {@code target}.
    * </p>
    *
    * @param target the target array that will be updated
    * @param source the source array whose elements will be added to {@code target}
    */
   public static void mergeArrays(JSONArray target, JSONArray source) {
      if (null != source) {
         for (int i = 0; i < source.length(); i++) {
            target.put(source.opt(i)); // Use opt to avoid exceptions
         }
      }
   }
}
