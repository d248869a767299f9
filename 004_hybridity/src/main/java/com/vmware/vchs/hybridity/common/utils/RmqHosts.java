/*
 * Collects host and port pairs read from a JSON array and prints them comma-separated. For
 * example, an entry a with port 1 and an entry b with no port print as a:1,b.
 */
package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class RmqHosts {

    private List<HostPort> hostports = new ArrayList<>();
    ObjectMapper mapper = new ObjectMapper()
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

    public void addHostPort(HostPort hp) {
        this.hostports.add(hp);
    }

    public void readFrom(JsonNode jn) throws JsonProcessingException, IOException {
        for (int i = 0; i < jn.size(); i++) {
            // Each element is bound to a fresh HostPort, so a field absent from the JSON stays
            // null. Under Jackson's default settings, any key other than host or port makes it
            // throw.
            HostPort hp = new HostPort();
            mapper.readerForUpdating(hp)
                  .readValue(jn.get(i));
            this.addHostPort(hp);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Leaves the comma off the front, so a single entry prints with no separator.
        boolean first = true;
        for (HostPort hp : this.hostports) {
            if (!first) {
                sb.append(",");
            }
            sb.append(hp.toString());
            first = false;
        }
        return sb.toString();
    }
}
