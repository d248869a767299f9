package com.vmware.vchs.hybridity.common.utils;

/**
 * This exception can be thrown to stop the tree traversal.
 */
public final class TraversalStopException extends Exception {
   /**
    * Constructor.
    */
   public TraversalStopException() {

   }

   /**
    * Constructor.
    *
    * @param message stop exception message
    */
   public TraversalStopException(final String message) {
      super(message);
   }

   /**
    * Constructor.
    *
    * @param cause cause of exception.
    */
   public TraversalStopException(final Throwable cause) {
      super(cause);
   }

   /**
    * Constructor.
    *
    * @param message stop exception message.
    * @param cause cause of exception.
    */
   public TraversalStopException(final String message, final Throwable cause) {
      // Carrying a cause lets the code that ends the traversal report what triggered the stop.
      super(message, cause);
   }
}
