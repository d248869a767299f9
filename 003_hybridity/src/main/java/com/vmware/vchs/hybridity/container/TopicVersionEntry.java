package com.vmware.vchs.hybridity.container;

/**
 * Key of the topic and version to partition map; equal names and versions match.
 */
public record TopicVersionEntry(String topicName, String version) {
}
