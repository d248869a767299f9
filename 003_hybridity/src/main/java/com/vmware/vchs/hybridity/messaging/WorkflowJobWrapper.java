/*
 * Job wrapper that runs another job with enterprise, user and transaction id placed in the logging
 * context. Instead of running the job, a reported remote submission timeout makes the job choose
 * an action, which goes to the failure handler. Any Throwable, errors included, is logged together
 * with the job's JSON and its stack trace. The stack trace is also stored on the job before the
 * job's own handleFailure is called.
 */
package com.vmware.vchs.hybridity.messaging;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.codehaus.jettison.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class WorkflowJobWrapper extends Job {

    private final static Logger LOG = LoggerFactory.getLogger(WorkflowJobWrapper.class);

    private Job wrappedJob;

    private final FailureHandler failureHandler;

    public WorkflowJobWrapper( Job job, FailureHandler failureHandler) {
        this.wrappedJob = job;
        this.failureHandler = failureHandler;
    }

    /**
     * Runs the wrapped job with logging context set, handing remote submission
     * timeouts to the failure handler and recording any fatal error on the job.
     */
    @Override
    public void run() {

        MDC.put("first", "Ent: " + wrappedJob.getEnterprise());
        MDC.put("second", "Usr: " + wrappedJob.getUsername());
        MDC.put("transactionId", wrappedJob.getOrCreateTransactionId());
        try {
            JobTimeoutHandler.JobTimeoutAction jobTimeoutAction= null;
            // isRemoteJobSubmissionTimeout returns a Boolean that may be null. Null counts as no
            // timeout, and checking it first avoids a NullPointerException on unboxing.
            if(wrappedJob.isRemoteJobSubmissionTimeout() != null && wrappedJob.isRemoteJobSubmissionTimeout()) {
                jobTimeoutAction = wrappedJob.handleRemoteJobSubmissionTimeout();
            } else {
                wrappedJob.run();
            }
            // Only the timeout path sets an action, and with a null failureHandler the chosen
            // action is not passed on.
            if(jobTimeoutAction != null && failureHandler != null) {
                failureHandler.handleJobTimeout(wrappedJob, jobTimeoutAction);
            }
        } catch (Throwable t) {
            StringBuilder sb = new StringBuilder();
            sb.append("---------------[ Fatal Error running the job  ]----------------");
            try {
                // Indents the job JSON by five spaces. If serialization fails, the two banner
                // lines are logged with nothing between them.
                sb.append(wrappedJob.toJSON().toString(5));
            } catch (JSONException e) {
                // Carry on, don't worry about this. We wanted to print the JSON
                // of the JOB but can't.
            }
            sb.append("---------------[ Fatal Error running the job ]----------------");
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            wrappedJob.setStackTrace(exceptionAsString);
            LOG.error(sb.toString());
            LOG.error(exceptionAsString);
            wrappedJob.handleFailure(t);

    	} finally {
            // Clears every MDC key on this thread, not just the three set above, so a reused
            // thread does not carry this job's context into its next task.
            MDC.clear();
        }
    }

}
