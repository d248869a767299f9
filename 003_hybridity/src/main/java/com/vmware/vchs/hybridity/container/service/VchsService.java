package com.vmware.vchs.hybridity.container.service;

/**
 * A service that reports whether it runs.
 */
public interface VchsService {
   boolean isRunning();
}
