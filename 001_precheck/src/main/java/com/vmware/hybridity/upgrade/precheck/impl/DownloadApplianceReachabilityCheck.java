/*
 * Checks whether the download appliance answers over HTTPS and records the outcome as a
 * ValidationResult on the given ResourceResult. TLS trust for the probe comes only from a key
 * store that starts empty and is filled by PrecheckUtils.loadTrustedCertificate, so the JVM's
 * default trust store plays no part in this connection. A 200 response leads to a validity check
 * of each X509 certificate the server presented, and the first expired one produces a warning and
 * ends the method. Timeouts, other I/O failures and unexpected exceptions are logged and rethrown
 * without a result being added.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.Notification;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Probes the download appliance (system property downloadApplianceUrl, by default
 * https://example.com) over HTTPS, trusting only certificates placed in a fresh key
 * store. It records a warning or info ValidationResult for a 200, non-200, expired certificate or
 * failed handshake; other errors are rethrown with no result.
 */
public class DownloadApplianceReachabilityCheck implements PreCheckValidator {
    private static final Logger logger = LoggerFactory.getLogger(DownloadApplianceReachabilityCheck.class);
    
    @Override
    public void validate(PreCheckPayload preCheckPayload, PreCheck precheck, 
                        HcxResource hcxResource, ResourceResult resourceResult) throws Exception {
        String downloadApplianceUrl = System.getProperty("downloadApplianceUrl", "https://example.com");
        
        Notification notification = null;
        ValidationResult.Builder builder = new ValidationResult.Builder().withPrecheck(precheck);
        
        try {
            if (downloadApplianceUrl == null) {
                    logger.error("Download appliancer is not configured");
                    notification = ResultUtils.getWarningNotification("precheck.download.appliance.notconfigured.error", null,
                            "precheck.download.appliance.remedy_1",
                            "precheck.download.appliance.impact");
                    builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
                    resourceResult.addValidationResult(builder.build());
                }
            
            // A key store must be loaded before entries can be added; load(null, null) creates it
            // empty, so the trust anchors are exactly what loadTrustedCertificate puts in.
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            
            PrecheckUtils.loadTrustedCertificate(ks);
            
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust managers built from ks accept only server chains anchored in its entries; an
            // untrusted chain shows up as the SSLHandshakeException handled below.
            tmf.init(ks);
            
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; a null SecureRandom
            // lets the provider use its default source.
            sslContext.init(null, tmf.getTrustManagers(), null);
            
            URL url = new URL(downloadApplianceUrl);
            // The cast assumes an https URL; a plain http value for the property would throw
            // ClassCastException, which the last catch logs and rethrows.
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            // Only this connection uses the factory; other HTTPS connections in the JVM keep theirs.
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
            
            // Both limits are 5000 ms; exceeding either raises SocketTimeoutException, an
            // IOException, so a slow appliance ends in a rethrown exception rather than a warning.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            
            connection.connect();
            
            int responseCode = connection.getResponseCode();
            logger.debug("HTTPS Response Code: " + responseCode);
            
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Certificate[] certs = connection.getServerCertificates();
                
                // Only X509 entries are inspected; with a leaf and one intermediate that are both
                // unexpired, both pass and the success notice below is recorded.
                for (Certificate cert : certs) {
                    if (cert instanceof X509Certificate x509) {
                        try {
                            // checkValidity compares against the current time; a not-yet-valid
                            // certificate throws CertificateNotYetValidException, which takes the
                            // generic branch and is rethrown instead of producing a warning.
                            x509.checkValidity();
                            logger.debug(" Certificate is currently valid.\n");
                        } catch (CertificateExpiredException e) {
                            logger.error("Certificate is expired: ", e);
                            // The certificate's notAfter date is passed as the message argument so
                            // the warning can show when it expired.
                            notification = ResultUtils.getWarningNotification("precheck.download.appliance.expire.cert.error", new String[] { x509.getNotAfter().toString() },
                                    "precheck.download.appliance.remedy_3",
                                    "precheck.download.appliance.impact");
                            builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
                            resourceResult.addValidationResult(builder.build());
                            // Returning here keeps the success notice below out of the result.
                            return;
                        } catch (Exception e) {
                            logger.error("Exception while checking certificate validity: ", e);
                            throw e;
                        }
                    }
                }
                logger.info("Download appliance reachability check passed");
                notification = ResultUtils.getInfoNotification("precheck.download.appliance.reachability.success");
                builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
                resourceResult.addValidationResult(builder.build());
            } else {
                // Any status other than 200, such as 404 or 503, is reported as unreachable with
                // remedy_2.
                logger.error("Download appliance reachability check failed");
                    notification = ResultUtils.getWarningNotification("precheck.download.appliance.unreachability.error", null,
                        "precheck.download.appliance.remedy_2",
                        "precheck.download.appliance.impact");
                    builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
                    resourceResult.addValidationResult(builder.build());
            }

        } catch (SSLHandshakeException e) {
            // SSLHandshakeException extends IOException, so this handler must stay ahead of the
            // IOException one; an untrusted chain lands here as a warning with remedy_4.
            logger.error("SSL Handshake failed: ", e);
            notification = ResultUtils.getWarningNotification("precheck.download.appliance.untrusted.cert.error", null,
                    "precheck.download.appliance.remedy_4",
                    "precheck.download.appliance.impact");
            builder = builder.addNotifications(notification).withEndTime(System.currentTimeMillis());
            resourceResult.addValidationResult(builder.build());
        } catch (IOException e) {
            // Refused connections, unknown hosts, timeouts and other I/O failures add no
            // ValidationResult.
            logger.error("I/O error during connection: ", e);
            throw e;
        } catch (Exception e) {
            logger.error("Unexpected error: ", e);
            throw e;
        } 
    }   
}
