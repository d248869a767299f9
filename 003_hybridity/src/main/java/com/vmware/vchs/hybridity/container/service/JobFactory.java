package com.vmware.vchs.hybridity.container.service;

/**
 * Creates the jobs of a configured service; ConfigurableRunnableService holds one.
 */
public interface JobFactory {
}
