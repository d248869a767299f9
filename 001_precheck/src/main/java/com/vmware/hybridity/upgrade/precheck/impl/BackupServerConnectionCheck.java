/*
 * Checks that the configured backup server can be reached over SFTP. It reads the settings with a
 * SQL script, decrypts them, opens an SSH client and then an SFTP client, and records one
 * notification: info on success, a warning when no config is stored, or an error chosen by
 * exception type. Control runs from validate to verifyFtpConnection to getSFTPClient.
 * getSFTPClient stores the client in the sshClient field, and disconnect closes it in a finally
 * block. The field is instance state that the three methods share during each validate call.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.sshtools.client.SshClient;
import com.sshtools.client.sftp.SftpClient;
import com.sshtools.common.permissions.PermissionDeniedException;
import com.sshtools.common.ssh.SshException;
import com.vmware.hybridity.upgrade.precheck.ScriptExecutor;
import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import java.io.IOException;
import java.net.ConnectException;
import java.nio.channels.UnresolvedAddressException;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackupServerConnectionCheck implements PreCheckValidator {

    /**
     * Set by getSFTPClient and read by disconnect. It is not reset after closing, so a later call
     * closes whatever client was stored last.
     */
    private SshClient sshClient = null;
    private static final Logger logger = LoggerFactory.getLogger(BackupServerConnectionCheck.class);
    /**
     * Argument array for executeSqlFile that names the script returning the FTP settings.
     */
    private static final String[] args = {"precheck_ftpSettings"};

    @Override
    public void validate(PreCheckPayload payload, PreCheck preCheck, HcxResource resource,
                         ResourceResult resourceResult) throws Exception {
        Notification notification = null;
        ValidationResult.Builder builder = new ValidationResult.Builder().withPrecheck(preCheck);
        JSONObject ftpDetails = null;
        try {
            ftpDetails = ScriptExecutor.executeScriptFile("executeSqlFile", args);
            // The check proceeds only if there is a reply, it has an "ftp_settings" object, and
            // that object has a "config" key. Any other case falls through to the not-configured
            // warning.
            if(ftpDetails != null && ftpDetails.has("ftp_settings") &&
                    ftpDetails.optJSONObject("ftp_settings").has("config")) {
                JSONObject result = ftpDetails.optJSONObject("ftp_settings");
                JSONObject decryptedResult = null;
                if (result.has("config")) {
                    decryptedResult = PrecheckUtils.decrypt(result);
                }
                // PrecheckUtils.decrypt receives the whole ftp_settings object, and the "config"
                // object of its result holds host, userName, port, password and the passwordless
                // flag.
                verifyFtpConnection(decryptedResult.optJSONObject("config"));
                notification = ResultUtils.getInfoNotification("precheck.backup.server.reachability.success");
                builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
                resourceResult.addValidationResult(builder.build());
                logger.info("Backup server connection check passed");
                // Returning here keeps the success result from being followed by the warning
                // below.
                return;
            }
            // A missing configuration is reported as a warning rather than an error.
            notification = ResultUtils.getWarningNotification("precheck.backup.server.not.configured.warning",
                    null, "precheck.backup.server.not.configured.remedy",
                    "precheck.backup.server.reachability.impact");
            builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
            resourceResult.addValidationResult(builder.build());
            return;
        } catch (java.net.ConnectException | UnresolvedAddressException e) {
            logger.error("Backup server connection check failed", e);
            notification = ResultUtils.getErrorNotification("precheck.backup.server.network.error",
                    null, "precheck.backup.server.network.remedy",
                    "precheck.backup.server.reachability.impact");
        } catch (IOException c) {
            logger.error("Backup server connection check failed", c);
            notification = ResultUtils.getErrorNotification("precheck.backup.server.user.authentication.error",
                    null, "precheck.backup.server.user.authentication.remedy",
                    "precheck.backup.server.reachability.impact");
        } catch (SshException s) {
            logger.error("Backup server connection check failed", s);
            notification = ResultUtils.getErrorNotification("precheck.backup.server.reachability.error",
                    null, "precheck.backup.server.reachability.remedy",
                    "precheck.backup.server.reachability.impact");
        }
        catch (PermissionDeniedException s) {
            logger.error("Backup server connection check failed", s);
            notification = ResultUtils.getErrorNotification("precheck.backup.server.permission.error",
                    null, "precheck.backup.server.permission.remedy",
                    "precheck.backup.server.reachability.impact");
        }

        // Reached only from the catch branches, each of which set the error notification recorded
        // here.
        builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
        resourceResult.addValidationResult(builder.build());
    }

    /**
     * Builds the SFTP client only to prove that connecting, authenticating and opening SFTP all
     * succeed, then discards it. The finally block closes the SSH client on success and on failure
     * alike.
     */
    private void verifyFtpConnection(JSONObject ftpDetails) throws java.net.ConnectException,
            UnresolvedAddressException, IOException, SshException, PermissionDeniedException, JSONException{
        try {
            logger.info("Verifying the SFTP connection.");
            getSFTPClient(ftpDetails);
            logger.info("Successfully verified the SFTP connection.");
        } finally {
            disconnect();
        }
    }

    private SftpClient getSFTPClient(JSONObject ftpDetails) throws java.net.ConnectException,
            UnresolvedAddressException, IOException, SshException, PermissionDeniedException, JSONException
    {
        // host, userName and port are required, and getString throws JSONException when one is
        // missing. The port is stored as text and parsed, so "22" gives 22.
        String ftpServer = ftpDetails.getString("host");
        String userName = ftpDetails.getString("userName");
        int port = Integer.parseInt(ftpDetails.getString("port"));
        // optString gives an empty string when no password is stored, so the toCharArray call
        // below never sees null.
        String password = ftpDetails.optString("password");
        // The flag defaults to false, so a password is sent unless the config says otherwise.
        boolean isPasswordLessAuth = ftpDetails.optBoolean("isPasswordLessAuthentication",false);

        try {
            // Drop these algorithms from what the client offers during negotiation
            SshClient.SshClientBuilder builder = SshClient.SshClientBuilder.create()
                    .withHostname(ftpServer).withPort(port).withUsername(userName).onConfigure(ctx -> {
                // Each algorithm is removed from both the client-to-server and server-to-client
                // lists where both exist, so neither direction can negotiate it.
                ctx.supportedCiphersCS().remove("chacha20-poly1305@openssh.com");
                ctx.supportedCiphersSC().remove("chacha20-poly1305@openssh.com");
                ctx.supportedPublicKeys().remove("ssh-ed25519");
                ctx.supportedPublicKeys().remove("ssh-rsa");
                ctx.supportedPublicKeys().remove("ssh-rsa-cert-v01@openssh.com");
                ctx.supportedKeyExchanges().remove("curve25519-sha256");
                ctx.supportedKeyExchanges().remove("diffie-hellman-group17-sha512");
                ctx.supportedKeyExchanges().remove("diffie-hellman-group15-sha512");
                ctx.supportedKeyExchanges().remove("rsa2048-sha256");
                ctx.supportedKeyExchanges().remove("diffie-hellman-group14-sha1");
                ctx.supportedMacsCS().remove("hmac-sha2-512-96");
                ctx.supportedMacsCS().remove("hmac-sha256@ssh.com");
                ctx.supportedMacsCS().remove("hmac-sha2-256-96");
                ctx.supportedMacsCS().remove("hmac-sha1-etm@openssh.com");
                ctx.supportedMacsCS().remove("hmac-sha1");
                ctx.supportedMacsCS().remove("hmac-sha1-96");
                ctx.supportedMacsSC().remove("hmac-sha2-512-96");
                ctx.supportedMacsSC().remove("hmac-sha256@ssh.com");
                ctx.supportedMacsSC().remove("hmac-sha2-256-96");
                ctx.supportedMacsSC().remove("hmac-sha1-etm@openssh.com");
                ctx.supportedMacsSC().remove("hmac-sha1");
                ctx.supportedMacsSC().remove("hmac-sha1-96");
            });
            // In passwordless mode no password is set on the builder at all.
            if(!isPasswordLessAuth) {
                builder = builder.withPassword(password.toCharArray());
            }
            // Stored in the field before the SFTP step, so disconnect can close it even if opening
            // SFTP fails.
            sshClient = builder.build();

        } catch (java.net.ConnectException | UnresolvedAddressException e) {
            String message = String.format("Unable to connect to server %s on port %d. \nThis might be due to invalid server address or due to an issue \n" +
                    "with ssh client on the remote server",ftpServer,port);
            logger.error(message,e);
            throw e;
        } catch (IOException e) {
            String message = String.format("User Authentication failed or error occurred while connecting to server %s",ftpServer);
            logger.error(message,e);
            throw e;
        } catch (Exception e) {
            String message = String.format("Error occurred while connecting to server %s",ftpServer);
            logger.error(message,e);
            throw e;
        }

        // Opens SFTP over the connected client. A SshException maps to the reachability error in
        // validate, and a PermissionDeniedException maps to the permission error.
        try {
            return SftpClient.SftpClientBuilder.create().withClient(sshClient).build();
        } catch (SshException e) {
            String message = String.format("Error in setting up SFTP connection on remote server %s. This might be due to SFTP not enabled on remote server or failure in key exchange ", ftpServer);
            logger.error(message, e);
            throw e;
        } catch (PermissionDeniedException e) {
            String message = "SFTP Permission denied error. User lacks permission to access files on SFTP server";
            logger.error(message, e);
            throw e;
        } catch (Exception e) {
            String message = "500 Internal Server Error. Please try again.";
            logger.error(message, e);
            throw e;
        }
    }

    /**
     * Close failures are logged and swallowed, so they cannot replace the exception that
     * getSFTPClient is propagating through verifyFtpConnection's finally block.
     */
    private void disconnect() {
        try {
            if (sshClient != null) {
                sshClient.close();
            }
        } catch (Exception e) {
            logger.error("Exception occurred while disconnecting from FTP server.", e);
        }
    }
}
