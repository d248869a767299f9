package com.vmware.vchs.hybridity.exception;

/**
 * Thrown by ServiceManager when no service is registered under a znode name.
 */
public class ServiceNotFoundException extends Exception {
   public ServiceNotFoundException() {
   }

   public ServiceNotFoundException(String message) {
      super(message);
   }
}
