package com.vmware.vchs.hybridity.container.service;

/**
 * JMX interface under which ConfigurableRunnableService registers itself.
 */
public interface ConfigurableRunnableServiceMBean {
   boolean isRunning();

   String getVersion();

   int getActiveThreadCount();
}
