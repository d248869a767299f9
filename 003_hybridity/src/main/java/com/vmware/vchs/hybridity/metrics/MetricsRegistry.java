/*
 * Builds one process-wide Micrometer registry that reports meters through the log, at an interval
 * read from the system property hcx.metrics.logging.step (default 5m). Each publish is wrapped by
 * the sink's start and end, so all meter lines of one round leave as a single log entry. init must
 * run before getMeterRegistry, which otherwise dereferences a null instance, and calling init
 * again replaces the registry.
 */
package com.vmware.vchs.hybridity.metrics;

import io.micrometer.core.instrument.Clock;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.binder.jvm.JvmThreadMetrics;
import io.micrometer.core.instrument.logging.LoggingMeterRegistry;
import io.micrometer.core.instrument.logging.LoggingRegistryConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetricsRegistry {

   private static final Logger LOGGER = LoggerFactory.getLogger(MetricsRegistry.class);
   private final static String DEFAULT_STEP = "5m";

   private final MeterRegistry registry;
   private static MetricsRegistry INSTANCE;

   private MetricsRegistry() {
      String step = System.getProperty("hcx.metrics.logging.step", DEFAULT_STEP);
      LoggingRegistryConfig config = new HybridityLoggingRegistryConfig(step);
      LoggingSink sink = new LoggingSink();
      // Overriding publish wraps the parent's per-meter calls to the sink, so end flushes exactly
      // one round.
      registry = new LoggingMeterRegistry(config, Clock.SYSTEM, sink) {
         @Override
         protected void publish() {
            sink.start();
            super.publish();
            sink.end();
         }
      };
      LOGGER.info("Initialized metrics registry with step {}", step);
   }

   //Sets up a logging metrics registry with JVM thread metrics.
   public static void init() {
      INSTANCE = new MetricsRegistry();
      INSTANCE.addJVMMetrics();
   }

   private void addJVMMetrics() {
      new JvmThreadMetrics().bindTo(registry);
   }

   public static MeterRegistry getMeterRegistry() {
      return INSTANCE.registry;
   }

   private static class HybridityLoggingRegistryConfig implements LoggingRegistryConfig {

      private final String step;

      public HybridityLoggingRegistryConfig(String step) {
         this.step = step;
      }

      @Override
      public String get(String s) {
         // Only the step key is answered; any other key yields null, leaving that setting at the
         // interface default.
         if (s.equals("logging.step")) {
            return step;
         }
         return null;
      }
   }
}
