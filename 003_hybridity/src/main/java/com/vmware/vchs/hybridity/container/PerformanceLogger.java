/*
 * Writes debug-level messages, each prefixed with the given class's canonical name and "::",
 * through one shared logger.
 */
package com.vmware.vchs.hybridity.container;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PerformanceLogger {
    private static final Logger LOG = LoggerFactory.getLogger(PerformanceLogger.class);

    public static void LOG( Class c, String message ) {
        LOG.debug( c.getCanonicalName() + "::" + message );
    }

}
