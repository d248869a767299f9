package com.vmware.vchs.hybridity.adapters.mongodb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MongoURLTest {

    @Test
    void parsesHostAndPortFallingBackToDefaults() {
        assertEquals("localhost:27018", new MongoURL("localhost:27018").toString());
        assertEquals("localhost:27017", new MongoURL("localhost").toString());
        assertEquals("127.0.0.1:27017", new MongoURL().toString());
        // Empty text on both sides of the colon counts as absent, so both defaults apply.
        assertEquals("127.0.0.1:27017", new MongoURL(":").toString());
        // A non-numeric port is not defaulted; parsing it throws.
        assertThrows(NumberFormatException.class, () -> new MongoURL("localhost:port"));
    }
}
