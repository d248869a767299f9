/*
 * Scans subflow job data and throws on the first subflow of the given workflow type that reports
 * failure, using its status as the message.
 */
package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.adapters.postgresdb.Utils;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class CommonJobUtils {
    public static void checkLicenseUpdateWorkflow(JSONArray subflowJobData, String workflowType)
            throws Exception {
        // Fail if a subflow of the given workflow type has failed.
        for (JSONObject subWorkflow : Utils.createIterable(subflowJobData)) {
            if (subWorkflow.optString("workflowType").equalsIgnoreCase(workflowType)
                    && subWorkflow.optBoolean("didFail", true)) {
                String failureStatus = subWorkflow.optString("status",
                        "Update license to appliance has failed.");
                throw new RuntimeException(failureStatus);
            }
        }
    }
}
