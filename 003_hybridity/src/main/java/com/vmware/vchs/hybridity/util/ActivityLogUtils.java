/*
 * Records activity-log details on a job by writing them into an "activityLog" object nested in the
 * job's JSON data, creating that object on first use. One method sets any mix of entity id, name,
 * description and operation type, plus a toast flag; the other replaces only the description. Both
 * throw when the job has no data.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.messaging.Job;

import org.codehaus.jettison.json.JSONObject;

public class ActivityLogUtils {

   public static final String ACTIVITY_LOG = "activityLog";
   public static final String ENTITY_ID = "entityId";
   public static final String ENTITY_NAME = "entityName";
   public static final String JOB_DESCRIPTION = "jobDescription";
   public static final String OPERATION_TYPE = "operationType";
   public static final String IS_TOAST_REQUIRED = "isToastRequired";

   public static void updateActivityLog(Job job, String entityId, String entityName,
         String message, String operationType, boolean isToastRequired) throws Exception {
      if (job.getJobData() != null) {
         // The nested object is created only when absent, so values written by earlier calls are
         // kept; null arguments leave their existing keys untouched.
         if (!job.getJobData().has(ACTIVITY_LOG)) {
            job.getJobData().put(ACTIVITY_LOG, new JSONObject());
         }
         if (entityId != null) {
            job.getJobData().getJSONObject(ACTIVITY_LOG).put(ENTITY_ID, entityId);
         }
         if (entityName != null) {
            job.getJobData().getJSONObject(ACTIVITY_LOG).put(ENTITY_NAME, entityName);
         }
         if (message != null) {
            job.getJobData().getJSONObject(ACTIVITY_LOG).put(JOB_DESCRIPTION, message);
         }
         if (operationType != null) {
            job.getJobData().getJSONObject(ACTIVITY_LOG).put(OPERATION_TYPE, operationType);
         }
         // Unlike the other fields, the toast flag is written on every call, so it holds the value
         // from the latest call.
         job.getJobData().getJSONObject(ACTIVITY_LOG).put(IS_TOAST_REQUIRED, isToastRequired);
      } else {
         throw new Exception("Job Data not found for the job " + job.getId());
      }
   }

   public static void updateActivityLogMessage(Job job, String message) throws Exception {
      if (job.getJobData() != null) {
         if (!job.getJobData().has(ACTIVITY_LOG)) {
            job.getJobData().put(ACTIVITY_LOG, new JSONObject());
         }
         if (message != null) {
            job.getJobData().getJSONObject(ACTIVITY_LOG).put(JOB_DESCRIPTION, message);
         }
      } else {
         throw new Exception("Activity Log Entity Id not found for the job " + job.getId());
      }
   }
}
