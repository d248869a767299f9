/*
 * Loads two JSON arrays from FileConfigLoader into shared static maps, one from a topic and
 * version pair to a partition number and one from a topic to a range string, and answers lookups
 * against them. The constructor and getPartitionInfo both call initialize, the latter only while
 * the isInitialized flag is still false. Every instance and every static caller shares the same
 * maps.
 */
package com.vmware.vchs.hybridity.container;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetPartitionForTopicForVersion {

    public GetPartitionForTopicForVersion() {
        // Each construction reloads the config into the shared static maps; an entry with a key
        // already present overwrites it rather than adding a second one.
        initialize();
    }

    private static Logger              LOG                   = LoggerFactory.getLogger(GetPartitionForTopicForVersion.class.getName());
    private static Integer             DEFAULT_PARTITION     = 0;
    /**
     * Set only after both arrays have been read without an exception, so a failed load leaves it
     * false and the next getPartitionInfo call tries again.
     */
    static AtomicBoolean               isInitialized         = new AtomicBoolean(false);
    static Map<TopicVersionEntry, Integer> versionCachedMap             = Collections.synchronizedMap(new HashMap<>());
    static Map<String, String> topicRangeMap          =  Collections.synchronizedMap(new HashMap<>());

    /**
     * Reads "versionToPartition" as objects with topicName, version and partition, and
     * "topicRangeMap" as objects with topicName and range; a null config skips that section. Any
     * exception, such as bad JSON, a missing field or a partition that is not an int, is logged
     * and stops the load, but entries already put stay in the maps.
     */
    public static void initialize() {
        try {
            String results = FileConfigLoader.getInstance().getConfig("versionToPartition");
            if(results != null) {
                JSONArray mappings = new JSONArray(results);
                int length = mappings.length();
                for (int i = 0; i < length; i++) {
                    JSONObject entry = mappings.getJSONObject(i);
                    String topicName = entry.getString("topicName");
                    String version = entry.getString("version");
                    int partition = entry.getInt("partition");
                    versionCachedMap.put(new TopicVersionEntry(topicName, version), partition);
                }
            }
            String rangeMap = FileConfigLoader.getInstance().getConfig("topicRangeMap");
            if(rangeMap != null) {
                JSONArray mappings = new JSONArray(rangeMap);
                int length = mappings.length();
                for (int i = 0; i < length; i++) {
                    JSONObject entry = mappings.getJSONObject(i);
                    String topicName = entry.getString("topicName");
                    String range = entry.getString("range");
                    topicRangeMap.put(topicName, range);
                }
            }
            isInitialized.set(true);
        } catch (Exception e) {
            LOG.error("Failed to get version to partition map from FileConfigLoader. ", e);
        }
    }

    public static int getPartitionInfo(String topicName, String version) {
        // The check is not synchronized, so two threads may both run initialize; both put the same
        // entries, so the maps end up the same.
        if (!isInitialized.get()) {
            initialize();
        }
        Integer partition = versionCachedMap.get(new TopicVersionEntry(topicName, version));
        // A pair with no entry, for example a version not listed for that topic, resolves to
        // partition 0.
        return (partition == null) ? DEFAULT_PARTITION : partition;
    }
    
    /**
     * Does not trigger initialize; it returns null for a topic that has no range entry or when
     * nothing has been loaded yet.
     */
    public static String getTopicMapString(String topic) {
    	return topicRangeMap.get(topic);
    }
}
