package com.vmware.vchs.hybridity.messaging;

/**
 * Implementors of this method should do no more than return the body of the
 * message as a byte array.
 *
 */
public interface Publishable {
   public byte[] getBytes();
}
