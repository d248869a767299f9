/*
 * Contract for choosing the action (queue, cancel, complete or fail) to take when a remote job
 * submission times out.
 */
package com.vmware.vchs.hybridity.messaging;

public interface JobTimeoutHandler {

    public enum JobTimeoutAction{QUEUE, CANCEL, COMPLETE, FAIL};

    public JobTimeoutAction handleRemoteJobSubmissionTimeout();

}
