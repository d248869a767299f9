package com.vmware.vchs.hybridity.exception;

/**
 * Thrown when a service cannot tell whether its threads have stopped.
 */
public class ThreadPoolShutdownException extends Exception {
}
