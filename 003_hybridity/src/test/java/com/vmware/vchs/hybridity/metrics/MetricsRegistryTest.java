/*
 * Captures what LoggingSink logs by adding an in-memory appender to its logger. The test then
 * initialises MetricsRegistry, adds three to a test counter and closes the registry. Closing must
 * produce exactly one log entry that holds both the test counter and a JVM thread metric and ends
 * with "|".
 */
package com.vmware.vchs.hybridity.metrics;

import static org.junit.jupiter.api.Assertions.*;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class MetricsRegistryTest {

   @Test
   void publishesOneEntryThroughLoggingSink() {
      ListAppender<ILoggingEvent> appender = new ListAppender<>();
      appender.start();
      Logger sinkLogger = (Logger) LoggerFactory.getLogger(LoggingSink.class);
      sinkLogger.setLevel(Level.INFO);
      sinkLogger.addAppender(appender);
      // The appender is attached before init, so nothing logged from that point on is missed.
      MetricsRegistry.init();
      MetricsRegistry.getMeterRegistry().counter("test.requests").increment(3);
      MetricsRegistry.getMeterRegistry().close();
      assertEquals(1, appender.list.size());
      String entry = appender.list.get(0).getFormattedMessage();
      assertTrue(entry.contains("test.requests") && entry.contains("jvm.threads"), entry);
      assertTrue(entry.endsWith("|"), entry);
   }
}
