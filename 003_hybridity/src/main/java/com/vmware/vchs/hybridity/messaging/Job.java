/*
 * Holds the full state of one workflow job: its identity, state and previous state, parent and
 * rollback links, status flags, timing, priority, payload JSON, attachments and user context. The
 * job converts to and from two JSON shapes. toJSON builds the camelCase message form, getBytes
 * sends that form out, and fillJobFromJSON reads it back. getJobTableColumnsAndValues builds a
 * snake_case form keyed by table column. Attachment methods go through JobAttachmentUtil keyed by
 * service name and job id, and subworkflow data and job rows are read through PostgreSQL functions
 * run as the admin user context. A user context must be set, through setUserContext or
 * fillJobFromJSON, before either serializer or the enterprise, organization and username getters
 * run, because all of them dereference it.
 */
package com.vmware.vchs.hybridity.messaging;

import com.vmware.vchs.hybridity.ErrorCode;
import com.vmware.vchs.hybridity.adapters.postgresdb.AdapterUtils;
import com.vmware.vchs.hybridity.adapters.postgresdb.PostgresAdapter;
import com.vmware.vchs.hybridity.context.UserContext;
import com.vmware.vchs.hybridity.util.HybridityJsonSchemaFields;
import com.vmware.vchs.hybridity.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses supply run(). The base class supplies the Publishable byte form through getBytes, and
 * it returns FAIL as the default action for a remote submission timeout.
 */
public abstract class Job implements Publishable, Runnable, JobTimeoutHandler {

   /**
    * These UNDEFINED_* sentinels are the values id, jobType, state and prevState keep until a
    * setter or fillJobFromJSON replaces them. A job that is serialized before it is filled carries
    * them as they are.
    */
   public final static String UNDEFINED_ID = "UNDEFINED_ID";
   public final static String UNDEFINED_TYPE = "UNDEFINED_TYPE";
   public final static String UNDEFINED_WORKFLOW_TYPE = "DEFAULT";
   public final static String UNDEFINED_STATE = "UNDEFINED_STATE";
   public final static String BEGIN = "BEGIN";
   /**
    * The default leg id seeds legId, originLegId and parentLegId alike.
    */
   public final static String JOB_DEFAULT_LEG_ID = "1";

   private static final Logger LOG = LoggerFactory.getLogger(Job.class);
   public static String JOB_DEFAULT_VERSION = "1.0";

   protected String parentJobType = null;
   protected String parentWorkflowType = null;
   protected String parentJobId = null;
   protected String parentPreviousState = null;
   protected String parentState = null;
   /**
    * Unlike the other parent fields, parentLegId starts non-null, so both serializers write a
    * parent leg id even for a job with no parent, unless it is set to null.
    */
   protected String parentLegId = Job.JOB_DEFAULT_LEG_ID;
   protected String enterprise = null;

   protected String organization = null;

   protected String username = null;

   // For building JSON
   protected String id = UNDEFINED_ID;
   protected String jobType = UNDEFINED_TYPE;
   protected String workflowType = UNDEFINED_WORKFLOW_TYPE;
   protected String state = UNDEFINED_STATE;
   protected String prevState = UNDEFINED_STATE;
   protected boolean recoverable = false;
   /**
    * createTimeEpoch and startTime take the construction time in milliseconds. fillJobFromJSON
    * overwrites them when the keys are present, so a rebuilt job keeps its recorded times rather
    * than the time it was rebuilt.
    */
   protected long createTimeEpoch = System.currentTimeMillis();
   /**
    * Zero is the unset value for the expiry, the execution start and the end time, and both
    * serializers write zeros as they are.
    */
   protected long absoluteExpireTimeEpoch = 0;
   protected long startTimeToExecute = 0;
   protected long startTime = System.currentTimeMillis();
   protected long endTime = 0;
   protected double startDelayInSeconds = 0.0;
   protected String _serviceName = "UNDEFINED_SERVICE";
   protected String statusMessage = null;
   protected String location = null;
   protected String previousLocation = null;
   protected String jobInitiator = null;
   protected String userRealmId = null;
   protected int percentComplete = 0;
   protected JobPriority priority = JobPriority.NORMAL;
   protected boolean isDone = false;
   protected boolean didFail = false;
   protected boolean isCancelled = false;
   protected boolean isQueued = false;
   protected boolean isRolledBack = false;
   protected boolean isPaused = false;
   protected boolean isRollingBack = false;
   protected String rollbackParentId = null;
   protected JSONObject jobData = null;
   protected JSONObject rollbackData = null;
   protected JSONArray subflowJobData = null;
   protected JSONArray joinJobData = null;
   protected String version = JOB_DEFAULT_VERSION;
   protected JSONArray attachments = null;

   /**
    * Null until setUserContext or fillJobFromJSON assigns it. Any serializer call before then
    * fails with a NullPointerException inside the context-to-JSON helpers.
    */
   private UserContext userContext = null;
   private UserContext originatorUserContext = null;
   private String rollbackParentState;
   private Object jobId;
   private String legId = JOB_DEFAULT_LEG_ID;
   private String originLegId = JOB_DEFAULT_LEG_ID;
   /**
    * When non-null, this value takes precedence over the context's own transaction id in all three
    * context serializers.
    */
   private String transactionId = null;

   // FAILURE STUFF
   private FailureHandler failureHandler;
   private ErrorCode error = null;
   private String stackTrace = null;
   private String pointOfFailure = null;

   /**
    * This flag has three states. Null means never set and its key is left out of both JSON forms.
    * The only setter assigns true.
    */
   private Boolean isHaltedForValidLicense = null;
   private String cancelOriginator = null;
   protected boolean retriable = false;
   /**
    * The retry fields live only in memory: neither toJSON nor getJobTableColumnsAndValues writes
    * them, and fillJobFromJSON does not read them.
    */
   protected JSONObject retryPolicy = new JSONObject();
   protected String retryState = null;
   protected String retryLocation = null;
   protected JSONObject retryContext = null;

   /**
    * These are the inclusive bounds, in seconds, that setRemoteJobSubmissionTimeoutInSeconds
    * enforces: 30 seconds up to 36000 seconds, which is ten hours.
    */
   private static final int MAXIMUM_JOB_SUBMISSION_TIMEOUT_IN_SECONDS = 36000;
   private static final int MINIMUM_JOB_SUBMISSION_TIMEOUT_IN_SECONDS = 30;
   /**
    * Both remote-submission fields are boxed so that null can mean "not configured". Each
    * serializer writes a key only when its value is non-null.
    */
   private Boolean isRemoteJobSubmissionTimeout;
   private Integer remoteJobSubmissionTimeoutInSeconds;

   /**
    * Builds a one-line log description from a job in toJSON form. For example,
    * {"jobType":"Sync","jobId":"42","state":"BEGIN","previousState":"UNDEFINED_STATE"} yields "
    * Workflow Sync job (42 ) State:BEGIN PrevState:UNDEFINED_STATE". With a parentJobId present,
    * the text starts " Subworkflow" instead and a bracketed parent id follows the job id.
    */
   public static String buildJobLogString(JSONObject jsonJob) {
      StringBuffer buffer = new StringBuffer();
      try {
         if (jsonJob.has("parentJobId")) {
            buffer.append(" Subworkflow ");
         } else {
            buffer.append(" Workflow ");
         }

         // jobType, jobId, state and previousState are read with getString, so a missing key
         // throws a JSONException that the catch block below absorbs.
         buffer.append(jsonJob.getString("jobType"));

         if (jsonJob.has("workflowType")) {
            buffer.append("/" + jsonJob.getString("workflowType"));
         }

         buffer.append(" job (" + jsonJob.getString("jobId"));

         if (jsonJob.has("parentJobId")) {
            buffer.append(" [parentJobId=" + jsonJob.getString("parentJobId") + "] ");
         }
         buffer.append(" )");

         if (jsonJob.has("transactionId")) {
            // The transaction id follows " )" directly, without a separating space.
            buffer.append("transactionId: " + jsonJob.getString("transactionId"));
         }

         buffer.append(" State:" + jsonJob.getString("state"));
         buffer.append(" PrevState:" + jsonJob.getString("previousState"));

         if (jsonJob.has("service")) {
            buffer.append(" called by Service:" + jsonJob.getString("service"));
         }
         if (jsonJob.has("location")) {
            buffer.append(" location:" + jsonJob.getString("location"));
         }
         if (jsonJob.has("jobInitiator")) {
            buffer.append(" jobInitiator:" + jsonJob.getString("jobInitiator"));
         }
         if (jsonJob.has("isDone")) {
            buffer.append(" isDone:" + jsonJob.getBoolean("isDone"));
         }

      } catch (Exception e) {
         // The method never throws. It prints the stack trace, keeps whatever text was already
         // built, and appends an error marker, so the caller gets a partial description.
         e.printStackTrace();
         buffer.append("........... Error Building Log String");
      }
      return buffer.toString();
   }

   public String getVersion() {
      return this.version;
   }

   public JSONArray getAttachments() {
      return this.attachments;
   }

   /**
    * Removes every stored attachment for this service and job id, then resets the local list to an
    * empty array rather than null, so later serializations write an empty attachments array.
    */
   public void deleteAttachments() {
      JobAttachmentUtil.checkMandatoryFields(_serviceName, this.id);
      JobAttachmentUtil.deleteAllAttachmentsForJob(_serviceName, this.id);
      this.attachments = new JSONArray();
   }

   public void deleteAttachment(String attachment) {
      JobAttachmentUtil.checkMandatoryFields(_serviceName, this.id);
      // When the local list is null or empty, nothing is deleted from storage, even if a file with
      // that name exists there.
      if (!JsonUtils.isJsonArrayEmpty(this.attachments)) {
         JobAttachmentUtil.deleteAttachmentForJob(_serviceName, this.id, attachment);
         this.attachments = JobAttachmentUtil.removeFromArray(this.attachments, attachment);
      }
   }

   public AttachmentInputStream getAttachment(String attachment) {
      JobAttachmentUtil.checkMandatoryFields(_serviceName, this.id);
      // The stream is opened for the given name without checking that the name is in the local
      // attachments list.
      return new AttachmentInputStream(_serviceName, this.id, attachment);
   }

   public void getAttachment(String attachment, String fileLocation) {
      JobAttachmentUtil.checkMandatoryFields(_serviceName, this.id);
      JobAttachmentUtil.copyFileFromAttachments(_serviceName, this.id, attachment, fileLocation);
   }

   /**
    * Copies a file into attachment storage under the given name, after enforcing the maximum
    * attachment count from JobAttachmentUtil.
    */
   public void addAttachment(String attachment, String fileLocation) {
      JobAttachmentUtil.checkMandatoryFields(_serviceName, this.id);
      if (this.attachments == null) {
         this.attachments = new JSONArray();
      }
      long maxAttachments = JobAttachmentUtil.getMaxAttachments();
      // The count is checked before the name is added. With a maximum of 5 and five names already
      // listed, the sixth call throws and the list is left unchanged.
      if (attachments.length() >= maxAttachments) {
         throw new RuntimeException(String.format(
               "Cannot add attachment. Maximum attachments %s reached for the job %s", maxAttachments, this.id));
      }
      // The name is recorded locally before the file copy runs, so it is in the list by the time
      // storage is touched.
      this.attachments.put(attachment);
      JobAttachmentUtil.copyFileToAttachments(_serviceName, this.id, attachment, fileLocation);
   }

   /**
    * This variant creates an empty attachment file and returns an output stream for the caller to
    * fill. The same count limit applies as in the file-copy variant.
    */
   public AttachmentOutputStream addAttachment(String attachment) {
      JobAttachmentUtil.checkMandatoryFields(_serviceName, this.id);
      if (this.attachments == null) {
         this.attachments = new JSONArray();
      }
      long maxAttachments = JobAttachmentUtil.getMaxAttachments();
      if (attachments.length() >= maxAttachments) {
         throw new RuntimeException(String.format(
               "Cannot add attachment. Maximum attachments %s reached for the job %s", maxAttachments, this.id));
      }
      this.attachments.put(attachment);
      JobAttachmentUtil.createNewFile(_serviceName, this.id, attachment);
      return new AttachmentOutputStream(_serviceName, this.id, attachment);
   }

   /**
    * Always queries the database with the current id and ignores the subflowJobData field. The
    * field, set through setSubflowJobData or fillJobFromJSON, is what toJSON writes.
    */
   public JSONArray getSubflowJobData() {
      return loadSubflowJobData();
   }

   private JSONArray loadSubflowJobData() {
      Map<String, Object> params = Collections.<String, Object> singletonMap("jobId", this.id);
      try {
         // Runs the retrieval function as the admin user context and passes its result through
         // AdapterUtils.fetchOnlyIfOne with an error message.
         JSONObject jobDef = AdapterUtils.fetchOnlyIfOne(PostgresAdapter.runPostgresqlFunction(
               "workflowManagement_retrieveJobSubflowDataAndJoinDataFromJob", params, UserContext.getAdminUserContext()),
                                                         "Error loading subworkflow data");
         // A stored job without subworkflow data yields null, not an empty array.
         if (!jobDef.has("subworkflowJobData")) {
            return null;
         }
         return jobDef.getJSONArray("subworkflowJobData");
      } catch (Exception e) {
         // Every failure, checked or not, comes out as a RuntimeException that wraps the original
         // cause.
         throw new RuntimeException("Error loading subworkflow data: ", e);
      }
   }

   public void setSubflowJobData(JSONArray subflowJobData) {
      this.subflowJobData = subflowJobData;
   }

   public boolean getIsQueued() {
      return this.isQueued;
   }

   public void setIsQueued(boolean isQueued) {
      this.isQueued = isQueued;
   }

   public String getParentState() {
      return parentState;
   }

   public void setParentState(String parentState) {
      this.parentState = parentState;
   }

   public JSONArray getJoinJobData() {
      return this.joinJobData;
   }

   public String getParentJobType() {
      return parentJobType;
   }

   public void setParentJobType(String parentJobType) {
      this.parentJobType = parentJobType;
   }

   public String getParentWorkflowType() {
      return parentWorkflowType;
   }

   public void setParentWorkflowType(String parentWorkflowType) {
      this.parentWorkflowType = parentWorkflowType;
   }

   public String getParentJobId() {
      return parentJobId;
   }

   public void setParentJobId(String pjobId) {
      parentJobId = pjobId;
   }

   public String getParentLegId() {
      return parentLegId;
   }

   public void setParentLegId(String legId) {
      parentLegId = legId;
   }

   public boolean getIsRollingBack() {
      return this.isRollingBack;
   }

   public void setIsRollingBack(boolean v) {
      this.isRollingBack = v;
   }

   public String getRollbackParentId() {
      return this.rollbackParentId;
   }

   public void setRollbackParentId(String stid) {
      this.rollbackParentId = stid;
   }

   public String getStatusMessage() {
      return this.statusMessage;
   }

   public void setStatusMessage(String status) {
      this.statusMessage = status;
   }

   public String getServiceName() {
      return _serviceName;
   }

   public void setServiceName(String service) {
      _serviceName = service;
   }

   public boolean getIsPaused() {
      return this.isPaused;
   }

   public void setIsPaused(boolean p) {
      this.isPaused = p;
   }

   public String getTransactionId() {
      return this.transactionId;
   }

   public void setTransactionId(String txnId) {
      this.transactionId = txnId;
   }

   /**
    * The base object is the serialized user context, so enterprise, organization, username, roles
    * and transaction id sit at the top level beside the job fields. fillJobFromJSON reads them
    * back by handing this same top-level object to ctxFromJson. Scalar fields are always written,
    * while nullable ones are left out when null.
    */
   public JSONObject toJSON() throws JSONException {
      JSONObject obj = ctxToJson(userContext);
      if (originatorUserContext != null) {
         // The originator context is nested under its own key. It does not merge with the
         // top-level context.
         obj.put("originatorUserContext", ctxToJson(originatorUserContext));
      }
      obj.put("jobId", id);
      obj.put("jobType", jobType);
      obj.put("workflowType", workflowType);
      obj.put("state", state);
      obj.put("previousState", prevState);
      obj.put("recoverable", recoverable);
      obj.put("retriable", retriable);
      obj.put("isQueued", isQueued);
      obj.put("isCancelled", isCancelled);
      obj.put("isPaused", isPaused);
      obj.put("isRolledBack", isRolledBack);
      obj.put("isRollingBack", isRollingBack);
      obj.put("version", version);
      if (rollbackParentId != null) {
         obj.put("rollbackParentId", rollbackParentId);
      }
      obj.put("createTimeEpoch", createTimeEpoch);
      obj.put("absoluteExpireTimeEpoch", absoluteExpireTimeEpoch);
      obj.put("startTime", startTime);
      obj.put("endTime", endTime);
      obj.put("startDelayInSeconds", startDelayInSeconds);
      obj.put("percentComplete", percentComplete);
      obj.put("isDone", isDone);
      obj.put("didFail", didFail);
      obj.put("legId", legId);
      obj.put("originLegId", originLegId);
      // Priority travels as its integer value, and fillJobFromJSON maps it back through
      // JobPriority.fromValue.
      obj.put("priority", priority.getValue());
      if (stackTrace != null) {
         obj.put("stackTrace", stackTrace);
      }
      if (pointOfFailure != null) {
         obj.put("pointOfFailure", pointOfFailure);
      }
      if (isHaltedForValidLicense != null) {
         obj.put("isHaltedForValidLicense", isHaltedForValidLicense);
      }
      if (jobData != null) {
         obj.put("jobData", jobData);
      }
      if (rollbackData != null) {
         obj.put("rollbackData", rollbackData);
      }
      if (attachments != null) {
         obj.put("attachments", attachments);
      }
      if (subflowJobData != null) {
         // The field is named subflowJobData, but its key is subworkflowJobData, which is the key
         // fillJobFromJSON and loadSubflowJobData read.
         obj.put("subworkflowJobData", subflowJobData);
      }
      if (joinJobData != null) {
         obj.put("joinJobData", joinJobData);
      }
      // Records the concrete subclass name, so the JSON shows which Job implementation produced
      // it.
      obj.put("jobClass", getClass().getName());
      // startTimeToExecute is written under timeToExecute, the key fillJobFromJSON reads it from.
      obj.put("timeToExecute", startTimeToExecute);
      if (error != null) {
         // The error code is written as its string form, and fillJobFromJSON turns it back with
         // ErrorCode.valueOf.
         obj.put("errorCode", error.toString());
      }
      obj.put("service", _serviceName);
      if (statusMessage != null) {
         obj.put("status", statusMessage);
      }
      if (location != null) {
         obj.put("location", location);
      }
      if (jobInitiator != null) {
         obj.put("jobInitiator", jobInitiator);
      }
      if (userRealmId != null) {
         obj.put("userRealmId", userRealmId);
      }
      if (previousLocation != null) {
         obj.put("previousLocation", previousLocation);
      }
      if (parentJobId != null) {
         obj.put("parentJobId", parentJobId);
      }
      if (parentLegId != null) {
         obj.put("parentLegId", parentLegId);
      }
      if (parentJobType != null) {
         obj.put("parentJobType", parentJobType);
      }
      if (parentWorkflowType != null) {
         obj.put("parentWorkflowType", parentWorkflowType);
      }
      if (parentState != null) {
         obj.put("parentState", parentState);
      }
      if (parentPreviousState != null) {
         obj.put("parentPreviousState", parentPreviousState);
      }
      if (cancelOriginator != null) {
         obj.put("cancelOriginator", cancelOriginator);
      }
      if (this.isRemoteJobSubmissionTimeout != null) {
         obj.put("isRemoteJobSubmissionTimeout", this.isRemoteJobSubmissionTimeout);
      }
      if (this.remoteJobSubmissionTimeoutInSeconds != null) {
         obj.put("remoteJobSubmissionTimeoutInSeconds",
                 this.remoteJobSubmissionTimeoutInSeconds);
      }
      return obj;
   }

   /**
    * Builds the snake_case column map for the job table. It mirrors toJSON's fields, except that
    * subworkflow and join data are not written.
    */
   public JSONObject getJobTableColumnsAndValues() throws JSONException {
      // In this form the context's organization becomes a one-element JSON array. The originator
      // context below keeps it as a plain string.
      JSONObject obj = ctxToJsonForDB(userContext);
      if (originatorUserContext != null) {
         obj.put("originator_user_context", originatorCtxToJsonForDB(originatorUserContext));
      }
      // The val object repeats enterprise and current organization as plain values, read straight
      // from the live user context.
      obj.put("val", new JSONObject()
                     .put("enterprise", userContext.getEnterpriseName())
                     .put("organization", userContext.getCurrentOrganization()));
      obj.put("job_id", id);
      obj.put("job_type", jobType);
      obj.put("workflow_type", workflowType);
      obj.put("state", state);
      obj.put("previous_state", prevState);
      obj.put("recoverable", recoverable);
      obj.put("retriable", retriable);
      obj.put("is_queued", isQueued);
      obj.put("is_cancelled", isCancelled);
      obj.put("is_paused", isPaused);
      obj.put("is_rolled_back", isRolledBack);
      obj.put("is_rolling_back", isRollingBack);
      obj.put("version", version);
      if (rollbackParentId != null) {
         obj.put("rollback_parent_id", rollbackParentId);
      }
      obj.put("create_time_epoch", createTimeEpoch);
      obj.put("absolute_expire_time_epoch", absoluteExpireTimeEpoch);
      obj.put("start_time", startTime);
      obj.put("end_time", endTime);
      obj.put("start_delay_in_seconds", startDelayInSeconds);
      obj.put("percent_complete", percentComplete);
      obj.put("is_done", isDone);
      obj.put("did_fail", didFail);
      obj.put("leg_id", legId);
      obj.put("origin_leg_id", originLegId);
      obj.put("priority", priority.getValue());
      if (stackTrace != null) {
         obj.put("stack_trace", stackTrace);
      }
      if (pointOfFailure != null) {
         obj.put("point_of_failure", pointOfFailure);
      }
      if (isHaltedForValidLicense != null) {
         obj.put("is_halted_for_valid_license", isHaltedForValidLicense);
      }
      if (jobData != null) {
         obj.put("job_data", jobData);
      }
      if (rollbackData != null) {
         obj.put("rollback_data", rollbackData);
      }
      if (attachments != null) {
         obj.put("attachments", attachments);
      }
      obj.put("job_class", getClass().getName());
      obj.put("time_to_execute", startTimeToExecute);
      if (error != null) {
         obj.put("error_code", error.toString());
      }
      obj.put("service", _serviceName);
      if (statusMessage != null) {
         obj.put("status", statusMessage);
      }
      if (location != null) {
         obj.put("location", location);
      }
      if (jobInitiator != null) {
         obj.put("job_initiator", jobInitiator);
      }
      if (userRealmId != null) {
         obj.put("user_realm_id", userRealmId);
      }
      if (previousLocation != null) {
         obj.put("previous_location", previousLocation);
      }
      if (parentJobId != null) {
         obj.put("parent_job_id", parentJobId);
      }
      if (parentLegId != null) {
         obj.put("parent_leg_id", parentLegId);
      }
      if (parentJobType != null) {
         obj.put("parent_job_type", parentJobType);
      }
      if (parentWorkflowType != null) {
         obj.put("parent_workflow_type", parentWorkflowType);
      }
      if (parentState != null) {
         obj.put("parent_state", parentState);
      }
      if (parentPreviousState != null) {
         obj.put("parent_previous_state", parentPreviousState);
      }
      if (cancelOriginator != null) {
         obj.put("cancel_originator", cancelOriginator);
      }
      if (this.isRemoteJobSubmissionTimeout != null) {
         obj.put("is_remote_job_submission_timeout", this.isRemoteJobSubmissionTimeout);
      }
      if (this.remoteJobSubmissionTimeoutInSeconds != null) {
         obj.put("remote_job_submission_timeout_in_seconds",
                 this.remoteJobSubmissionTimeoutInSeconds);
      }
      return obj;
   }

   /**
    * Serializes a context for the message form. The job's transactionId field wins over the
    * context's, so with a job field of "t1" and a context id of "t2", the output holds "t1". The
    * context's id is used only when the job field is null.
    */
   private JSONObject ctxToJson(UserContext ctx) throws JSONException {
      JSONObject ctxJson = new JSONObject();
      ctxJson.put("enterprise", ctx.getEnterpriseName());
      ctxJson.put("organization", ctx.getCurrentOrganization());
      if (ctx.getUserName() != null) {
         ctxJson.put("username", ctx.getUserName());
      }
      if (ctx.getRoles() != null) {
         ctxJson.put(HybridityJsonSchemaFields.userRoles.name(), ctx.getRoles());
      }
      if (transactionId != null) {
         ctxJson.put(HybridityJsonSchemaFields.transactionId.name(), transactionId);
      } else if (ctx.getTransactionId() != null) {
         ctxJson.put(HybridityJsonSchemaFields.transactionId.name(), ctx.getTransactionId());
      }
      return ctxJson;
   }

   /**
    * Serializes a context for the column form. It has snake_case keys, omits the organization when
    * it is null, and wraps the organization in a one-element array. The transaction-id precedence
    * is the same as in ctxToJson.
    */
   private JSONObject ctxToJsonForDB(UserContext ctx) throws JSONException {
      JSONObject ctxJson = new JSONObject();
      ctxJson.put("enterprise", ctx.getEnterpriseName());
      if (ctx.getCurrentOrganization() != null) {
         ctxJson.put("organization", new JSONArray().put(ctx.getCurrentOrganization()));
      }
      if (ctx.getUserName() != null) {
         ctxJson.put("username", ctx.getUserName());
      }
      if (ctx.getRoles() != null) {
         ctxJson.put("user_roles", ctx.getRoles());
      }
      if (transactionId != null) {
         ctxJson.put("transaction_id", transactionId);
      } else if (ctx.getTransactionId() != null) {
         ctxJson.put("transaction_id", ctx.getTransactionId());
      }
      return ctxJson;
   }

   /**
    * Same as ctxToJsonForDB except that the organization stays a plain string. The job's own
    * transaction id still takes precedence over the originator's.
    */
   private JSONObject originatorCtxToJsonForDB(UserContext ctx) throws JSONException {
      JSONObject ctxJson = new JSONObject();
      ctxJson.put("enterprise", ctx.getEnterpriseName());
      if (ctx.getCurrentOrganization() != null) {
         ctxJson.put("organization", ctx.getCurrentOrganization());
      }
      if (ctx.getUserName() != null) {
         ctxJson.put("username", ctx.getUserName());
      }
      if (ctx.getRoles() != null) {
         ctxJson.put("user_roles", ctx.getRoles());
      }
      if (transactionId != null) {
         ctxJson.put("transaction_id", transactionId);
      } else if (ctx.getTransactionId() != null) {
         ctxJson.put("transaction_id", ctx.getTransactionId());
      }
      return ctxJson;
   }

   /**
    * Repopulates this job from the message form that toJSON produces. Keys that are absent leave
    * their fields as they were, so filling an already used job keeps any old values the JSON does
    * not mention.
    */
   public void fillJobFromJSON(JSONObject def) {
      if (def == null) {
         // A null definition only logs a warning. The job is left as it was and no exception is
         // raised.
         LOG.warn("Job object has no data");
         return;
      }
      try {
         // The top-level object doubles as the user context, matching the way toJSON uses the
         // serialized context as its base. The enterprise, organization and username fields are
         // then copied from that context.
         userContext = ctxFromJson(def);
         if (def.has("originatorUserContext")) {
            originatorUserContext = ctxFromJson(def.getJSONObject("originatorUserContext"));
         }
         enterprise = userContext.getEnterpriseName();
         organization = userContext.getCurrentOrganization();
         username = userContext.getUserName();
         // The transaction id is assigned through optString, so it is replaced even when the key
         // is absent and ends up holding optString's default.
         transactionId = def.optString(HybridityJsonSchemaFields.transactionId.name());
         if (def.has("jobId")) {
            id = def.getString("jobId");
         }
         if (def.has("isPaused")) {
            isPaused = def.getBoolean("isPaused");
         }
         if (def.has("attachments")) {
            attachments = def.getJSONArray("attachments");
         }
         // jobType and state are the only required keys. If either is missing, a JSONException
         // reaches the catch below, and the fields assigned before it stay assigned.
         jobType = def.getString("jobType");
         // state is set directly rather than through setState, so prevState comes only from the
         // previousState key.
         state = def.getString("state");
         if (def.has("legId")) {
            legId = def.getString("legId");
         }
         if (def.has("originLegId")) {
            originLegId = def.getString("originLegId");
         }
         if (def.has("previousState")) {
            prevState = def.getString("previousState");
         }
         if (def.has("version")) {
            version = def.getString("version");
         }
         if (def.has("recoverable")) {
            recoverable = def.getBoolean("recoverable");
         }
         if (def.has("retriable")) {
            retriable = def.getBoolean("retriable");
         }
         if (def.has("createTimeEpoch")) {
            createTimeEpoch = def.getLong("createTimeEpoch");
         }
         if (def.has("absoluteExpireTimeEpoch")) {
            absoluteExpireTimeEpoch = def.getLong("absoluteExpireTimeEpoch");
         }
         if (def.has("startTime")) {
            startTime = def.getLong("startTime");
         }
         if (def.has("endTime")) {
            endTime = def.getLong("endTime");
         }
         if (def.has("startDelayInSeconds")) {
            startDelayInSeconds = def.getDouble("startDelayInSeconds");
         }
         if (def.has("percentComplete")) {
            percentComplete = def.getInt("percentComplete");
         }
         if (def.has("isDone")) {
            isDone = def.getBoolean("isDone");
         }
         if (def.has("isRolledBack")) {
            isRolledBack = def.getBoolean("isRolledBack");
         }
         if (def.has("isRollingBack")) {
            isRollingBack = def.getBoolean("isRollingBack");
         }
         if (def.has("rollbackParentId")) {
            rollbackParentId = def.getString("rollbackParentId");
         }
         if (def.has("didFail")) {
            didFail = def.getBoolean("didFail");
         }
         if (def.has("jobData")) {
            jobData = def.getJSONObject("jobData");
         }
         // rollbackData is taken only when it is present as a non-empty object. Otherwise the
         // current field is kept.
         if (!JsonUtils.isJsonObjectNullOrEmpty(def.optJSONObject("rollbackData"))) {
            rollbackData = def.getJSONObject("rollbackData");
         }
         if (def.has("subworkflowJobData")) {
            subflowJobData = def.getJSONArray("subworkflowJobData");
         }
         if (def.has("joinJobData")) {
            joinJobData = def.getJSONArray("joinJobData");
         }
         if (def.has("errorCode")) {
            error = ErrorCode.valueOf(def.getString("errorCode"));
         }
         if (def.has("service")) {
            _serviceName = def.getString("service");
         }
         if (def.has("timeToExecute")) {
            startTimeToExecute = def.getLong("timeToExecute");
         }
         if (def.has("status")) {
            statusMessage = def.getString("status");
         }
         if (def.has("location")) {
            location = def.getString("location");
         }
         if (def.has("previousLocation")) {
            previousLocation = def.getString("previousLocation");
         }
         if (def.has("jobInitiator")) {
            jobInitiator = def.getString("jobInitiator");
         }
         if (def.has("userRealmId")) {
            userRealmId = def.getString("userRealmId");
         }
         if (def.has("workflowType")) {
            workflowType = def.getString("workflowType");
         }
         if (def.has("parentJobId")) {
            parentJobId = def.getString("parentJobId");
         }
         if (def.has("parentLegId")) {
            parentLegId = def.getString("parentLegId");
         }
         if (def.has("parentJobType")) {
            parentJobType = def.getString("parentJobType");
         }
         if (def.has("parentWorkflowType")) {
            parentWorkflowType = def.getString("parentWorkflowType");
         }
         if (def.has("isQueued")) {
            isQueued = def.getBoolean("isQueued");
         }
         if (def.has("isCancelled")) {
            isCancelled = def.getBoolean("isCancelled");
         }
         if (def.has("isRolledBack")) {
            isRolledBack = def.getBoolean("isRolledBack");
         }
         if (def.has("parentState")) {
            parentState = def.getString("parentState");
         }
         if (def.has("parentPreviousState")) {
            parentPreviousState = def.getString("parentPreviousState");
         }
         if (def.has("isHaltedForValidLicense")) {
            isHaltedForValidLicense = def.getBoolean("isHaltedForValidLicense");
         }
         if (def.has("cancelOriginator")) {
            cancelOriginator = def.getString("cancelOriginator");
         }
         if (def.has("stackTrace")) {
            stackTrace = def.getString("stackTrace");
         }
         if (def.has("pointOfFailure")) {
            pointOfFailure = def.getString("pointOfFailure");
         }
         if (def.has("isRemoteJobSubmissionTimeout")) {
            isRemoteJobSubmissionTimeout = def.getBoolean("isRemoteJobSubmissionTimeout");
         }
         if (def.has("remoteJobSubmissionTimeoutInSeconds")) {
            remoteJobSubmissionTimeoutInSeconds = def.getInt("remoteJobSubmissionTimeoutInSeconds");
         }
         if (def.has("priority")) {
            // The stored integer is turned back into a priority through JobPriority.fromValue.
            priority = JobPriority.fromValue(def.getInt("priority"));
         }
      } catch (JSONException e) {
         // Only JSONException is handled. It is logged together with the whole definition and
         // rethrown unchecked. Other exceptions propagate unchanged.
         LOG.warn("Unable to fill job from JSON  {}:" + def, e);
         throw new RuntimeException("Unable to fill job from JSON ", e);
      }
   }

   /**
    * Looks up a job row by the event's jobId through a database function run as the admin context
    * and returns the first row. It returns null when the event has no jobId, the result is null or
    * lacks rows, or rows is empty.
    */
   public static JSONObject buildJobFromJobId(JSONObject jobEvent) throws Exception {
      LOG.debug("Populating job details from Job table");
      try {
         if (!jobEvent.has("jobId")) {
            return null;
         }
         String jobId = jobEvent.getString("jobId");
         JSONObject param = new JSONObject();
         param.put("jobId", jobId);
         JSONObject result = PostgresAdapter.runPostgresqlFunction("workflowManagement_retrieveJobFromJobTable", param,
                                                                   UserContext.getAdminUserContext());
         if (result == null || !result.has("rows")) {
            LOG.warn("Unable to get job details using jobId from Job table {}:" + jobEvent.optString("jobId",
                                                                                                     null));
            return null;
         }
         JSONArray rows = result.getJSONArray("rows");
         if (rows.length() <= 0) {
            return null;
         }
         return rows.getJSONObject(0);
      } catch (JSONException e) {
         LOG.warn("Unable to get job details using jobId from Job table {}:" + jobEvent.optString("jobId",
                                                                                                  null), e);
         // JSON errors are wrapped in a RuntimeException, while other failures escape through the
         // declared Exception.
         throw new RuntimeException("Unable to fill job from Job table ", e);
      }

   }

   /**
    * Builds a fresh UserContext from the top-level keys of a job object, copying only the keys
    * that are present, except for the transaction id.
    */
   public static UserContext ctxFromJson(JSONObject def) throws JSONException {
      UserContext ctx = new UserContext();
      if (def.has("enterprise")) {
         ctx.setEnterpriseName(def.getString("enterprise"));
      }
      if (def.has("organization")) {
         // The organization is both added to the context's list and made its current one, so
         // getCurrentOrganization returns it afterwards.
         ctx.addOrganization(def.getString("organization"));
         ctx.setCurrentOrganization(def.getString("organization"));
      }
      if (def.has(HybridityJsonSchemaFields.userRoles.name())) {
         // The roles JSON array is copied element by element into a new list, and each element is
         // read with getString.
         JSONArray roles = def.getJSONArray(HybridityJsonSchemaFields.userRoles.name());
         List<String> rolesList = new ArrayList<String>();
         for (int i = 0; i < roles.length(); i++) {
            rolesList.add(roles.getString(i));
         }
         ctx.setRoles(rolesList);
      }
      if (def.has("username")) {
         ctx.setUserName(def.getString("username"));
      }
      // optString always assigns a transaction id, even when the key is absent.
      ctx.setTransactionId(def.optString(HybridityJsonSchemaFields.transactionId.name()));
      return ctx;
   }

   /**
    * Every field keeps its declared default until setters or fillJobFromJSON change it.
    */
   public Job() {}

   public ErrorCode getError() {
      return error;
   }

   public void setError(ErrorCode error) {
      this.error = error;
   }

   public String getStackTrace() {
      return stackTrace;
   }

   public void setStackTrace(String stackTrace) {
      this.stackTrace = stackTrace;
   }

   public String getPointOfFailure() {
      return pointOfFailure;
   }

   public void setPointOfFailure(String pointOfFailure) {
      this.pointOfFailure = pointOfFailure;
   }

   /**
    * Encodes toJSON's text with the platform default charset. Any failure, including a null user
    * context, is rethrown as a RuntimeException.
    */
   @Override
   public byte[] getBytes() {
      try {
         return toJSON().toString().getBytes();
      } catch (Exception e) {
         throw new RuntimeException("Error Converting job to JSON object", e);
      }
   }

   /**
    * These three getters read the live user context, not the enterprise, organization and username
    * fields mirrored from it.
    */
   public String getEnterprise() {
      return userContext.getEnterpriseName();
   }

   public String getOrganization() {
      return userContext.getCurrentOrganization();
   }

   public String getUsername() {
      return userContext.getUserName();
   }

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getJobType() {
      return jobType;
   }

   public void setJobType(String jobType) {
      this.jobType = jobType;
   }

   public String getWorkflowType() {
      return workflowType;
   }

   public void setWorkflowType(String workflowType) {
      this.workflowType = workflowType;
   }

   public String getLocation() {
      return this.location;
   }

   /**
    * Moves the old location into previousLocation before storing the new one. Setting "A" and then
    * "B" leaves location "B" and previousLocation "A".
    */
   public void setLocation(String location) {
      this.previousLocation = this.location;
      this.location = location;
   }

   public String getJobInitiator() {
      return this.jobInitiator;
   }

   public String getUserRealmId() {
      return this.userRealmId;
   }

   public void setUserRealmId(String realmId) {
      this.userRealmId = realmId;
   }

   public void setJobInitiator(String jobInitiator) {
      this.jobInitiator = jobInitiator;
   }

   public String getPreviousLocation() {
      return this.previousLocation;
   }

   /**
    * Assigns previousLocation directly, without the shift that setLocation performs.
    */
   public void setPreviousLocation(String location) {
      this.previousLocation = location;
   }

   public String getState() {
      return state;
   }

   /**
    * Keeps a one-step history. With state "BEGIN", setState("RUNNING") leaves prevState "BEGIN".
    * Setting the same value twice makes prevState equal state.
    */
   public void setState(String state) {
      prevState = this.state;
      this.state = state;
   }

   public String getPrevState() {
      return prevState;
   }

   public void setPrevState(String prevState) {
      this.prevState = prevState;
   }

   public boolean isRecoverable() {
      return recoverable;
   }

   public void setRecoverable(boolean recoverable) {
      this.recoverable = recoverable;
   }

   public long getCreateTimeEpoch() {
      return createTimeEpoch;
   }

   public void setCreateTimeEpoch(long createTimeEpoch) {
      this.createTimeEpoch = createTimeEpoch;
   }

   public long getAbsoluteExpireTimeEpoch() {
      return absoluteExpireTimeEpoch;
   }

   public void setAbsoluteExpireTimeEpoch(long absoluteExpireTimeEpoch) {
      this.absoluteExpireTimeEpoch = absoluteExpireTimeEpoch;
   }

   public long getStartTime() {
      return startTime;
   }

   public void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public long getEndTime() {
      return endTime;
   }

   public void setEndTime(long endTime) {
      this.endTime = endTime;
   }

   public double getStartDelayInSeconds() {
      return startDelayInSeconds;
   }

   public void setStartDelayInSeconds(double startDelayInSeconds) {
      this.startDelayInSeconds = startDelayInSeconds;
   }

   public int getPercentComplete() {
      return percentComplete;
   }

   public void setPercentComplete(int percentComplete) {
      this.percentComplete = percentComplete;
   }

   public JobPriority getPriority() {
      return priority;
   }

   public void setPriority(JobPriority priority) {
      this.priority = priority;
   }

   public boolean isDone() {
      return isDone;
   }

   public void setDone(boolean isDone) {
      this.isDone = isDone;
   }

   public boolean didFail() {
      return didFail;
   }

   public void setDidFail(boolean didFail) {
      this.didFail = didFail;
   }

   public JSONObject getJobData() {
      return jobData;
   }

   public void setJobData(JSONObject jobData) {
      this.jobData = jobData;
   }

   public JSONObject getRollbackData() {
      return rollbackData;
   }

   public void setRollbackData(JSONObject rollbackData) {
      this.rollbackData = rollbackData;
   }

   public void setIsCancelled(boolean isCancelled) {
      this.isCancelled = isCancelled;
   }

   public UserContext getUserContext() {
      return this.userContext;
   }

   /**
    * Stores a new context built by copyOf, so later setter calls on the caller's object do not
    * alter the job's context. The enterprise, organization, username and transaction-id fields are
    * mirrored from it. Because the transaction id is overwritten here, a setTransactionId call
    * survives only if it comes after this call.
    */
   public void setUserContext(UserContext ctx) {
      this.userContext = copyOf(ctx);
      enterprise = ctx.getEnterpriseName();
      organization = ctx.getCurrentOrganization();
      username = ctx.getUserName();
      transactionId = ctx.getTransactionId();
   }

   public UserContext getOriginatorUserContext() {
      return this.originatorUserContext;
   }

   public void setOriginatorUserContext(UserContext ctx) {
      // The originator is copied the same way, but nothing is mirrored from it.
      this.originatorUserContext = copyOf(ctx);
   }

   public long getStartTimeToExecute() {
      return startTimeToExecute;
   }

   public void setStartTimeToExecute(final long startTimeToExecute) {
      this.startTimeToExecute = startTimeToExecute;
   }

   public boolean isCancelled() {
      return isCancelled;
   }

   public void setCancelled(boolean c) {
      this.isCancelled = c;
   }

   public void setIsRolledBack(boolean rolledBack) {
      this.isRolledBack = rolledBack;
   }

   public boolean isRolledBack() {
      return this.isRolledBack;
   }

   public void setRolledBack(boolean rolledBack) {
      this.isRolledBack = rolledBack;
   }

   public void setHaltedForValidLicense() {
      // The halted flag can only be turned on. Nothing here clears it.
      isHaltedForValidLicense = true;
   }

   public boolean isHaltedForValidLicense() {
      // A flag that was never set, and so is null, reads as false.
      return isHaltedForValidLicense != null && isHaltedForValidLicense;
   }

   public void setIsDone(boolean isDone) {
      this.isDone = isDone;
   }

   public String getParentPreviousState() {
      return this.parentPreviousState;
   }

   public void setParentPreviousState(String parentPrevState) {
      this.parentPreviousState = parentPrevState;
   }

   public void setRollbackParentState(String rollbackParentState) {
      this.rollbackParentState = rollbackParentState;
   }

   public String getLegId() {
      return this.legId;
   }

   public void setLegId(String s) {
      this.legId = s;
   }

   public String getOriginLegId() {
      return this.originLegId;
   }

   public void setOriginLegId(String s) {
      this.originLegId = s;
   }

   public void setFailureHandler(FailureHandler handler) {
      this.failureHandler = handler;
   }

   /**
    * Passes the job and the throwable to the registered handler. Without a handler, the failure is
    * only logged.
    */
   public void handleFailure(Throwable t) {
      if (failureHandler != null) {
         this.failureHandler.handleFailure(this, t);
      } else {
         LOG.warn("Cannot handle Failure {}", t);
      }
   }

   /**
    * Takes the job's transaction id, or the context's when the job field is null. A blank result
    * is replaced by a random UUID stored in both places, so later serializations carry it. For
    * example, a null job id with a blank context id gives a new UUID in both. The user context
    * must be non-null whenever the job field is null or a new id is generated.
    */
   public String getOrCreateTransactionId() {
      String tmpId = (getTransactionId() != null) ? getTransactionId() : getUserContext().getTransactionId();
      if (StringUtils.isBlank(tmpId)) {
         tmpId = UUID.randomUUID().toString();
         setTransactionId(tmpId);
         getUserContext().setTransactionId(tmpId);
      }
      return tmpId;
   }

   public void setCancelOriginator(String cancelOriginator) {
      this.cancelOriginator = cancelOriginator;
   }

   public String getCancelOriginator() {
      return this.cancelOriginator;
   }

   /**
    * Builds a new context field by field. Null roles become an empty list, so the copy never has
    * null roles. The source must be non-null.
    */
   private UserContext copyOf(UserContext ctx) {
      UserContext ctxCopy = new UserContext();
      ctxCopy.setEnterpriseName(ctx.getEnterpriseName());
      ctxCopy.setOrganizationName(ctx.getOrganizationName());
      ctxCopy.setCurrentOrganization(ctx.getCurrentOrganization());
      ctxCopy.setUserName(ctx.getUserName());
      ctxCopy.setRoles(ctx.getRoles() == null ? new ArrayList<String>() : ctx.getRoles());
      ctxCopy.setTransactionId(ctx.getTransactionId());
      return ctxCopy;
   }

   public boolean isRetriable() {
      return retriable;
   }

   public void setRetriable(boolean retriable) {
      this.retriable = retriable;
   }

   public JSONObject getRetryPolicy() {
      return retryPolicy;
   }

   public void setRetryPolicy(JSONObject retryPolicy) {
      this.retryPolicy = retryPolicy;
   }

   public String getRetryState() {
      return retryState;
   }

   public void setRetryState(String retryState) {
      this.retryState = retryState;
   }

   public String getRetryLocation() {
      return retryLocation;
   }

   public void setRetryLocation(String retryLocation) {
      this.retryLocation = retryLocation;
   }

   public JSONObject getRetryContext() {
      return retryContext;
   }

   public void setRetryContext(JSONObject retryContext) {
      this.retryContext = retryContext;
   }

   public Boolean isRemoteJobSubmissionTimeout() {
      return this.isRemoteJobSubmissionTimeout;
   }

   public void setRemoteJobSubmissionTimeout(Boolean isTimeout) {
      this.isRemoteJobSubmissionTimeout = isTimeout;
   }

   public Integer getRemoteJobSubmissionTimeoutInSeconds() {
      return this.remoteJobSubmissionTimeoutInSeconds;
   }

   /**
    * Converts the duration to whole seconds and stores it only within the 30 to 36000 range. For
    * example, 5 MINUTES gives 300, which is stored, while 20 SECONDS throws. A null unit or a
    * duration of zero or less returns quietly and leaves the field unchanged.
    */
   public void setRemoteJobSubmissionTimeoutInSeconds(TimeUnit timeUnit,
                                                      long duration) {
      if (timeUnit == null || duration <= 0) {
         return;
      }

      // TimeUnit.toSeconds truncates, so 500 MILLISECONDS becomes 0 and then fails the minimum
      // check. A result beyond int range makes Math.toIntExact throw ArithmeticException.
      int timeInSeconds = Math.toIntExact(timeUnit.toSeconds(duration));
      if (timeInSeconds < MINIMUM_JOB_SUBMISSION_TIMEOUT_IN_SECONDS
               || timeInSeconds > MAXIMUM_JOB_SUBMISSION_TIMEOUT_IN_SECONDS) {
         throw new IllegalArgumentException(String.format("remoteJobSubmissionTimeoutInSeconds %s value is out of range.",
                                                          timeInSeconds));
      }

      this.remoteJobSubmissionTimeoutInSeconds = timeInSeconds;
   }

   /**
    * Returns FAIL unless a subclass overrides it with another timeout action.
    */
   @Override
   public JobTimeoutHandler.JobTimeoutAction handleRemoteJobSubmissionTimeout() {
      // subclass implementer to override this.
      return JobTimeoutHandler.JobTimeoutAction.FAIL;
   }
}
