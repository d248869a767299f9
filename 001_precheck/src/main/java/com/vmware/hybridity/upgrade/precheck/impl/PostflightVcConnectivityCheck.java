/*
 * Reads the vcenter section of the appliance configuration through a script and checks each
 * vCenter entry by running curl against its URL with Basic credentials, adding one notification
 * per entry to a single validation result. validate loops over the entries, getVcLoginStatus turns
 * any login exception into a status object carrying errorMessage, and performVcLogin runs curl and
 * maps the HTTP status it prints. Login failures become warnings, and a failure outside a single
 * login still adds a result, with an internal-error warning.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.ScriptExecutor;
import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PostflightVcConnectivityCheck implements PreCheckValidator {

    private static final Logger logger = LoggerFactory.getLogger(PostflightVcConnectivityCheck.class);
    private final static String[] args = {"precheck_fetchApplianceConfig", "section='vcenter'"};

    @Override
    public void validate(PreCheckPayload payload, PreCheck preCheck,
                         HcxResource resource, ResourceResult result) {
        ValidationResult.Builder builder = new ValidationResult.Builder().withPrecheck(preCheck);
        try {
            JSONObject res = ScriptExecutor.executeScriptFile(SQL_SCRIPT_FILE,args);
            JSONArray vcs = res.optJSONArray("appliances");
            // An empty appliances array gives a result with no notifications.
            if(vcs.length() == 0){
                logger.debug("Vcenter is not present in config");
            }else {
                for (int i = 0; i < vcs.length(); i++) {
                    JSONObject vc = vcs.optJSONObject(i);
                    JSONObject config = vc == null ? null : vc.optJSONObject("config");
                    // This throw is outside the per-entry try, so it stops the loop and reaches
                    // the outer catch; notifications already added for earlier entries stay in the
                    // builder.
                    if (config == null) {
                        logger.info("Vcenter config not present");
                        throw new RuntimeException("VC config not present");
                    }
                    String vcurl = config.optString("url");
                    vcurl = vcurl.replaceFirst("^(http[s]?://www\\.|http[s]?://|www\\.)", "").trim();

                    try{
                        JSONObject vcLogin_status = getVcLoginStatus(config);
                        // The login's exception message becomes the warning description, passed
                        // where the other calls pass a message key.
                        if(vcLogin_status.has("errorMessage")){
                            final Notification notification = ResultUtils.getWarningNotification(
                                    vcLogin_status.optString("errorMessage"), null, "precheck.postflight.vc.connectivity.remedy",
                                    "precheck.postflight.vc.connectivity.impact");
                            builder = builder.addNotifications(notification);
                        }else {
                            final Notification notification = ResultUtils.getInfoNotification("precheck.postflight.vc.connectivity.success");
                            builder = builder.addNotifications(notification);
                        }
                    }catch (Exception e){
                        final Notification notification = ResultUtils.getWarningNotification(
                                "Unable to login to the VC Server", null, "precheck.postflight.vc.connectivity.remedy",
                                "precheck.postflight.vc.connectivity.impact");
                        builder = builder.addNotifications(notification);
                        logger.error("Unable to login to the VC Server. Encountered error : ", e);
                    }
                }
            }
            logger.info("Successfully verified vc connectivity at postflight");
            builder.withEndTime(System.currentTimeMillis());
            result.addValidationResult(builder.build());
        }catch (Exception e){
            logger.error("Error executing PostflightVcConnectivityCheck with script executor", e);
            final Notification notification = ResultUtils.getWarningNotification(
                    "precheck.postflight.vc.connectivity.internal.error", null, "precheck.postflight.vc.connectivity.remedy",
                    "precheck.postflight.vc.connectivity.impact");
            builder = builder.addNotifications(notification);
            result.addValidationResult(builder.build());
        }
    }

    /**
     * Returns status SUCCESS, or FAILURE with errorMessage set to the exception message, so a
     * failed login is reported without throwing.
     */
    private JSONObject getVcLoginStatus(JSONObject vcConfig) throws Exception {
        JSONObject vcLoginStatus = new JSONObject();
        try {
            performVcLogin(vcConfig);
            logger.info("VC Login Status: OK");
            vcLoginStatus.put("status", "SUCCESS");
        } catch (Exception e) {
            logger.error("Error in connecting to VC {}, error: ", vcConfig.optString("url"), e);
            vcLoginStatus.put("status", "FAILURE");
            vcLoginStatus.put("errorMessage", e.getMessage());
        }
        return vcLoginStatus;
    }

    /**
     * A missing url, userName or password makes getString throw before curl starts, and that
     * message becomes the warning text.
     */
    private void performVcLogin(JSONObject vcConfig) throws Exception {
        String vcUrl = vcConfig.getString("url");
        String userName = vcConfig.getString("userName");
        String password = vcConfig.getString("password");

        logger.debug("vcUrl : {}", vcUrl);
        // the credentials already carry the "Basic " scheme prefix
        String credentials = PrecheckUtils.getClientCredentialsAuth(userName,password);
        // With an empty auth prefix the header reads Authorization: Basic followed by the encoded
        // pair.
        String[] command = PrecheckUtils.getCommand("", credentials, vcUrl);
        Process process = Runtime.getRuntime().exec(command);


        // Standard output is drained before waitFor so curl cannot block on a full pipe; blank
        // lines are dropped, leaving just the status digits, such as 200.
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        StringBuilder output = new StringBuilder();
        String outputLine;
        while ((outputLine = reader.readLine()) != null) {
            if (!outputLine.trim().isEmpty()) {
                output.append(outputLine);
            }
        }

        int exitCode = process.waitFor();

        // A non-zero curl exit, for example when the host cannot be reached, fails here with the
        // error stream text before any status is parsed.
        if (exitCode != 0) {
            throw new Exception("Process exited with code: " + exitCode+" with error: "+new String(process.getErrorStream().readAllBytes()).trim());
        }


        logger.debug("exit code :{}, output:{}", exitCode,output);

        // Output that is not a number throws NumberFormatException, which getVcLoginStatus turns
        // into a failure status.
        int responseCode = Integer.parseInt(String.valueOf(output));

        // Codes are tested in order: 500, 405 and 400 get their own messages, any other code
        // outside 200 to 299, such as 401 or 404, gets the credentials message, and a 2xx code
        // returns normally.
        if (responseCode == 500){
            logger.error("Internal server error at {}",vcUrl);
            throw new Exception("Internal server error at " + vcUrl);
        } else if (responseCode == 405){
            logger.error("No route to the specified VC URL {}. Retry the operation with a valid URL", vcUrl);
            throw new Exception("No route to the specified VC URL " + vcUrl + ". Retry the operation with a valid URL");
        } else if (responseCode == 400){
            logger.error("Unable to authenticate the {} with the provided credential. Please check and retry",vcUrl);
            throw new Exception("Unable to authenticate the "+vcUrl+" with the provided credential. Please check and retry");
        } else if ((responseCode < 200) || (responseCode > 299)){
            logger.error("Unable to add the VC {} due to an incorrect user name or password.",vcUrl);
            throw new Exception("Unable to check connectivity for VC "+vcUrl+" due to an incorrect user name or password.");
        }
    }
}
