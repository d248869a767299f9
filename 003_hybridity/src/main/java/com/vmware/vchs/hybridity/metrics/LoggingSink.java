/*
 * Buffers the lines passed to accept and, on end, logs them as one info entry joined by "|" before
 * clearing the buffer, so lines "a" and "b" come out as "a|b|".
 */
package com.vmware.vchs.hybridity.metrics;

import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggingSink implements Consumer<String> {

   private static final Logger LOGGER = LoggerFactory.getLogger(LoggingSink.class);
   private static final String METRICS_SEPARATOR = "|";

   private final StringBuilder metricsBuilder = new StringBuilder();

   public void start() {
   }

   public void accept(String s) {
      metricsBuilder.append(s).append(METRICS_SEPARATOR);
   }

   public void end() {
      LOGGER.info(metricsBuilder.toString());
      metricsBuilder.setLength(0);
   }
}
