/*
 * Checks after an upgrade that each NSX manager in the appliance config still accepts a login. The
 * nsx section is fetched by a SQL script through ScriptExecutor; each entry's config is decrypted
 * and a login request is run as an external command whose standard output is read as an HTTP
 * status code. Login outcomes become one success notice or one warning per NSX on a shared
 * builder. A failed lookup, or an entry with no config, adds a single internal-error warning for
 * the whole check.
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
import java.util.Objects;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PostflightNsxConnectivityCheck implements PreCheckValidator {


    private static final Logger logger = LoggerFactory.getLogger(PostflightNsxConnectivityCheck.class);
    /**
     * Script name plus a filter limiting the appliance config rows to the nsx section.
     */
    private static final String[] args = {"precheck_fetchApplianceConfig", "section='nsx'"};

    /**
     * Validates post flight nsx connectivity by attempting a login
     * to each configured NSX
     */
    @Override
    public void validate(PreCheckPayload payload, PreCheck preCheck, HcxResource resource, ResourceResult resourceResult) {
        ValidationResult.Builder builder = new ValidationResult.Builder().withPrecheck(preCheck);
        try {
            JSONObject res = ScriptExecutor.executeScriptFile("executeSqlFile", args);
            JSONArray nsxs = res.optJSONArray("appliances");
            // An empty list only logs; the loop then adds nothing, so the recorded result carries
            // no notifications. A missing appliances array makes this line throw and ends in the
            // internal-error path.
            if(nsxs.length() == 0) {
                logger.debug("Nsx config is not present in appliance config");
            }
            for (int i = 0; i < nsxs.length(); i++) {
                JSONObject nsx = nsxs.optJSONObject(i);
                JSONObject config = nsx == null ? null : nsx.optJSONObject("config");
                // This throw is outside the per-NSX try, so it aborts the loop and reaches the
                // outer catch; notifications already added for earlier entries stay on the builder
                // alongside the internal-error warning.
                if (config == null) {
                    logger.info("NSX config not present");
                    throw new RuntimeException("NSx config not present");
                }
                String nsxurl = config.optString("url");
                nsxurl = nsxurl.replaceFirst("^(http[s]?://www\\.|http[s]?://|www\\.)", "").trim();
                logger.info("nsxurl replaced:{} ", nsxurl);
                try {
                    JSONObject nsxlogin_status = getNsxLoginStatus(nsx);
                    // Only a failed login sets errorMessage, and its raw text is then passed where
                    // the other calls pass a message key.
                    if(nsxlogin_status.has("errorMessage")) {
                        Notification notification = ResultUtils.getWarningNotification(nsxlogin_status.optString("errorMessage"), null, "precheck.postflight.nsx.connectivity.remedy", "precheck.postflight.nsx.connectivity.impact");
                        builder = builder.addNotifications(notification);
                    } else {
                        Notification notification = ResultUtils.getInfoNotification("precheck.postflight.nsx.connectivity.success");
                        builder = builder.addNotifications(notification);
                    }
                } catch (Exception e) {
                    // Reached only by exceptions that getNsxLoginStatus does not convert itself,
                    // or ones thrown while creating the notifications above; the generic warning
                    // key replaces any error text.
                    Notification notification = ResultUtils.getWarningNotification("precheck.postflight.nsx.connectivity.warning", null, "precheck.postflight.nsx.connectivity.remedy", "precheck.postflight.nsx.connectivity.impact");
                    builder = builder.addNotifications(notification);
                    logger.error("Unable to login to the NSX Server. Encountered error: ", e);
                }
            }
            logger.info("Successfully verified nsx connectivity at postflight");
            builder.withEndTime(System.currentTimeMillis());
            resourceResult.addValidationResult(builder.build());
        } catch (Exception e) {
            logger.error("Error executing sql file with script executor", e);
            Notification notification = ResultUtils.getWarningNotification("precheck.postflight.nsx.connectivity.internal.error", null, "precheck.postflight.nsx.connectivity.remedy", "precheck.postflight.nsx.connectivity.impact");
            builder = builder.addNotifications(notification);
            resourceResult.addValidationResult(builder.build());
        }
    }

    /**
     * Wraps decryption and login so that a failure becomes a status object with status FAILURE and
     * an errorMessage instead of an exception; success gives status SUCCESS and no errorMessage.
     */
    private JSONObject getNsxLoginStatus(JSONObject nsxConfig) throws Exception {
        JSONObject nsxLoginStatus = new JSONObject();
        try {
            JSONObject nsxConfigDecrypted = PrecheckUtils.decrypt(nsxConfig);
            // Login uses the decrypted copy, while the error log below reads the URL from the
            // original config.
            performNSXLogin(nsxConfigDecrypted.getJSONObject("config"));
            logger.info("NSX Login Status: OK");
            nsxLoginStatus.put("status", "SUCCESS");
        } catch (Exception e) {
            logger.error("Could not login NSX {}", e.getMessage());
            logger.error("Error in connecting to NSX {} with error :{}", nsxConfig.getJSONObject("config").optString("url"), e.getMessage());
            nsxLoginStatus.put("status", "FAILURE");
            // Falls back to the exception's toString when it has no message, so errorMessage is
            // never null.
            nsxLoginStatus.put("errorMessage", Objects.toString(e.getMessage(), e.toString()));
        }

        return nsxLoginStatus;
    }

    /**
     * Runs the command built by PrecheckUtils.getCommand and treats its joined standard output as
     * an HTTP status code. Returns normally only for a 2xx code; every other outcome throws with a
     * message describing the failure.
     */
    private void performNSXLogin(JSONObject nsxConfig) throws Exception {
        String nsxUrl = nsxConfig.getString("url");
        String userName = nsxConfig.getString("userName");
        String password = nsxConfig.getString("password");
        String nsxType = nsxConfig.optString("type");
        String apiVersion = "v1";
        String nsxRestUrl = PrecheckUtils.buildUrlString(nsxUrl, apiVersion);
        JSONObject auth = nsxConfig.optJSONObject("auth");
        String authType = "BASIC";
        String providerUrl = null;
        if(auth != null) {
            // A missing auth object, or a missing authType within one, means BASIC.
            authType = auth.optString("authType", "BASIC");
            providerUrl = auth.optString("providerUrl");
        }
        logger.debug("nsxType:{}, authType:{}", nsxType, authType);
        String[] command = null;
        Process process = null;
        BufferedReader reader = null;
        StringBuilder output = null;
        // These defaults stand when nsxType is not NSX-T: no command runs, statusCode stays empty,
        // and parsing it below throws, so such entries always end as failures.
        int exitCode = 1;
        String statusCode = "";
        String outputLine;
        String nsxBearerToken = "";
        JSONObject jwt = null;
        boolean isNSXTAdmin = "NSX-T".equalsIgnoreCase(nsxType);
        if (isNSXTAdmin) {
            switch (authType) {
                case "BASIC":
                    String creds = PrecheckUtils.getClientCredentialsAuth(userName, password);
                    command = PrecheckUtils.getCommand("", creds, nsxRestUrl);
                    process = Runtime.getRuntime().exec(command);
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    output = new StringBuilder();
                    // Non-blank output lines are concatenated without separators, so the whole
                    // stdout must parse as one integer such as 200, or parsing below throws.
                    while ((outputLine = reader.readLine()) != null) {
                        if (!outputLine.trim().isEmpty()) {
                            output.append(outputLine);
                        }
                    }
                    // Waits only after stdout is fully read, so a child filling its output pipe
                    // cannot leave both sides blocked.
                    exitCode = process.waitFor();
                    statusCode = String.valueOf(output);
                    if (exitCode != 0)
                        throw new Exception("Process exited with code: " + exitCode + " with error: " + new String(process.getErrorStream().readAllBytes()).trim());
                    break;
                case "JWT":
                    // JWT mode first gets a token from providerUrl using the same user name and
                    // password as client credentials, then sends it as a Bearer token.
                    jwt = PrecheckUtils.getTokenByClientCredentials(providerUrl, userName, password);
                    nsxBearerToken = jwt.optString("access_token");
                    command = PrecheckUtils.getCommand("Bearer ", nsxBearerToken, nsxRestUrl);
                    process = Runtime.getRuntime().exec(command);
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    output = new StringBuilder();
                    while ((outputLine = reader.readLine()) != null) {
                        if (!outputLine.trim().isEmpty()) {
                            output.append(outputLine);
                        }
                    }
                    exitCode = process.waitFor();
                    if (exitCode != 0)
                        throw new Exception("Process exited with code: " + exitCode + " with error: " + new String(process.getErrorStream().readAllBytes()).trim());
                    statusCode = String.valueOf(output);
                    // retry once with a fresh token when the first one is rejected
                    if (Integer.parseInt(statusCode) == 401) {
                        JSONObject newJwt = PrecheckUtils.getTokenByClientCredentials(providerUrl, userName, password);
                        String newNsxBearerToken = newJwt.optString("access_token");
                        command = PrecheckUtils.getCommand("Bearer ", newNsxBearerToken, nsxRestUrl);
                        process = Runtime.getRuntime().exec(command);
                        reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        output = new StringBuilder();
                        while ((outputLine = reader.readLine()) != null) {
                            if (!outputLine.trim().isEmpty()) {
                                output.append(outputLine);
                            }
                        }
                        exitCode = process.waitFor();
                        if (exitCode != 0)
                            throw new Exception("Process exited with code: " + exitCode + " with error: " + new String(process.getErrorStream().readAllBytes()).trim());
                        statusCode = String.valueOf(output);
                    }
                    break;
                default:
                    // An auth type such as OAUTH is rejected here and, through getNsxLoginStatus,
                    // reported as that NSX's warning text.
                    throw new IllegalArgumentException("Unsupported authentication type: " + authType);
            }
        }
        logger.debug("exit code : {}, status code: {}", exitCode, statusCode);
        // Specific messages exist for 500, 405 and 400; codes such as 404 or 403 fall through to
        // the final branch.
        int responseCode = Integer.parseInt(statusCode);
        if (responseCode == 500) {
            logger.error("Server side error for accessing {}", nsxUrl);
            throw new Exception("Server side error for accessing " + nsxUrl);
        }
        if (responseCode == 405) {
            logger.error("No route to the specified NSX URL {}. Please enter a valid URL and retry the operation", nsxUrl);
            throw new Exception("No route to the specified NSX URL " + nsxUrl + ". Please enter a valid URL and retry the operation");
        }
        if (responseCode == 400) {
            logger.error("Unable to authenticate the {} with the provided credential. Please check and retry", nsxUrl);
            throw new Exception("Unable to authenticate the " + nsxUrl + " with the provided credential. Please check and retry");
        }
        // Any code from 200 to 299 inclusive counts as a successful login.
        if (responseCode >= 200 && responseCode <= 299) {
            return;
        } else {
            logger.error("Unable to add the NSX {} due to an incorrect user name or password.", nsxUrl);
            // Every other code, including a 401 that survived the retry, is reported as a
            // credentials problem.
            throw new Exception("Unable to check connectivity for NSX " + nsxUrl + " due to an incorrect user name or password.");
        }
    }
}
