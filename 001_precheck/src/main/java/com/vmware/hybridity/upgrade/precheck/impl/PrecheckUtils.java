/*
 * Static helpers shared by the prechecks: version arithmetic, reading the version and location
 * files, decrypting configuration, loading trusted certificates into a keystore, splitting
 * appliance rows into local and remote by location, and building Basic-auth HTTP requests, URLs
 * and the curl command for connectivity checks. getClientCredentialsAuth feeds both getResponse
 * and the curl command header, and the certificate loader runs a named script through
 * ScriptExecutor.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.ScriptExecutor;
import com.vmware.vchs.hybridity.util.KeyStoreUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrecheckUtils {

    /**
     * Shared across calls: getHcxVersion loads into it each time, so keys from an earlier load
     * stay present.
     */
    private static final Properties properties = new Properties();
    private static final String VERSION_FILE_PATH = "/common/versions/version.properties";
    private static final String LOCATION_PATH = "/common/location";
    /**
     * Matches a quoted JSON key ending in password or Password and captures the key and its string
     * value; the compiled pattern is handed to decryptData together with the configuration text.
     */
    private static final String REGEX = "\"(.*?[pP]assword)\"\\s*:\\s*\"(.*?)\\s*\"";
    private static final Pattern PASSWORD_GROUPPER;
    private static final Logger logger = LoggerFactory.getLogger(PrecheckUtils.class);
    private static final String[] FETCH_CERTS = {"precheck_fetchTrustedCerts"};
    public static final String UPGRADE_BASE_DIRECTORY = File.separator + "common" + File.separator + "upgrade";


    /**
     * Created once in the static block and reused by every certificate load.
     */
    private static final CertificateFactory certFactory;

    static {
        // If no X.509 factory is available the class fails to initialise, so none of these helpers
        // can be used.
        try {
            PASSWORD_GROUPPER = Pattern.compile(REGEX);
            certFactory = CertificateFactory.getInstance("X.509");
        } catch (CertificateException e) {
            logger.error("Cannot obtain X.509 certificate factory: ", e);
            throw new RuntimeException(e);
        }
    }

    //Minor versions range from 0 to 3, so a version maps to the index 4 * major + minor.
    //Example - 4.3 -> 4 * 4 + 3. i.e., 19
    public static boolean isVersionDifferenceWithinLimit(String version1, String version2, int limit) {
        // Example: 4.3 and 4.0 give 19 and 16, a difference of 3, so a limit of 2 returns false. A
        // non-numeric part or a minor above 3 raises IllegalArgumentException
        // (NumberFormatException is one), which is reported as not within the limit.
        try {
            int v1 = versionToIndex(version1);
            int v2 = versionToIndex(version2);
            return Math.abs(v1 - v2) <= limit;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    //Converts a version string to an index based on the sequence.
    private static int versionToIndex(String version) {
        // Only a two-part version reads a minor; 4 and 4.1.2 both count as minor 0 and map to 16.
        String[] parts = version.split("\\.");
        int major = Integer.parseInt(parts[0]);
        int minor = parts.length == 2 ? Integer.parseInt(parts[1]) : 0;
        if (minor < 0 || minor > 3) {
            throw new IllegalArgumentException("Unsupported minor version: " + minor);
        }
        return major * 4 + minor;
    }

    public static String getHcxVersion() throws Exception {
        InputStream istream = new FileInputStream(VERSION_FILE_PATH);
        // A missing key is returned as null by getProperty, so that place in the result reads
        // null.
        properties.load(istream);
        istream.close();
        String majorVersion = properties.getProperty("em.marketingMajorVersion");
        String minorVersion = properties.getProperty("em.marketingMinorVersion");
        return majorVersion + "." + minorVersion;
    }

    /**
     * Trimming removes the file's trailing newline or spaces so the id can be compared as is.
     */
    public static String getSelfUuid() throws Exception {
        //Reading appliance uuid/selfId from /common/location
        return new String(Files.readAllBytes(Paths.get(LOCATION_PATH))).trim();
    }

    public static JSONObject decrypt(JSONObject conf) throws Exception {
        String confString = conf.toString();
        // The configuration is passed as text and the decrypted text reparsed into a new object,
        // so conf itself is not changed here.
        String decrypted = KeyStoreUtil.decryptData(KeyStoreUtil.AliasTypes.ENDPOINT, confString, PASSWORD_GROUPPER);
        return new JSONObject(decrypted);
    }

    public static void loadTrustedCertificate(KeyStore keyStore) throws Exception {
        try {
            final JSONObject result = ScriptExecutor.executeScriptFile(PreCheckValidator.SQL_SCRIPT_FILE, FETCH_CERTS);
            // No result or no certs array leaves the keystore unchanged without error.
            if (result != null && result.optJSONArray("certs") != null) {
                JSONArray certs = result.optJSONArray("certs");
                for (int i = 0; i < certs.length(); i++) {
                    JSONObject cert = certs.optJSONObject(i);
                    // The certificate text is turned into bytes with ISO-8859-1 and parsed as
                    // X.509; the name becomes the alias, so two rows with the same name leave only
                    // the later certificate.
                    byte[] certString = cert.getString("certificate").getBytes(StandardCharsets.ISO_8859_1);
                    String alias = cert.getString("name");
                    loadCertificateIntoKeystore(keyStore, certString, alias);
                }
            }
        } catch (Exception e) {
            // The first failing certificate stops the loop; entries already added stay in the
            // keystore, and the cause is rethrown wrapped.
            logger.error("Error populating trust keystore", e);
            throw new Exception(e);
        }
    }

    private static void loadCertificateIntoKeystore(KeyStore keyStore, byte[] cert,
                                                    String alias) throws CertificateException, JSONException,
            KeyStoreException {
        keyStore.setCertificateEntry(alias, certFactory.generateCertificate(new ByteArrayInputStream(cert)));
    }

    //Returns the appliances located at selfUuid, each with an added "version" field
    public static JSONArray getLocalAppliances(JSONObject response, String selfUuid) throws Exception {
        // The version field is put on the row objects of the response itself, so the caller's
        // response gains it too; major 4 and minor 9 give 4.9, and a missing major or minor counts
        // as 0.
        JSONArray rows = null;
        JSONArray appliances = new JSONArray();
        if (response != null && response.optJSONArray("appliances") != null) {
            rows = response.optJSONArray("appliances");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject applianceDetails = rows.optJSONObject(i);
                logger.debug("ApplianceDetails {}", applianceDetails);
                if (applianceDetails.optString("location").equals(selfUuid)) {
                    JSONObject applianceVersion = applianceDetails.optJSONObject("applianceVersion");
                    int major = applianceVersion.optInt("major");
                    int minor = applianceVersion.optInt("minor");
                    String fullApplianceVersion = major + "." + minor;
                    applianceDetails.put("version", fullApplianceVersion);
                    appliances.put(applianceDetails);
                }
            }
        }
        return appliances;
    }

    //Returns the appliances not located at selfUuid, each with an added "version" field
    public static JSONArray getRemoteAppliances(JSONObject response, String selfUuid) throws Exception {
        // Same as getLocalAppliances with the location test inverted, so the two calls on one
        // response split its rows between them.
        JSONArray rows = null;
        JSONArray appliances = new JSONArray();
        if (response != null && response.optJSONArray("appliances") != null) {
            rows = response.optJSONArray("appliances");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject applianceDetails = rows.optJSONObject(i);
                logger.debug("ApplianceDetails {}", applianceDetails);
                if (!applianceDetails.optString("location").equals(selfUuid)) {
                    JSONObject applianceVersion = applianceDetails.optJSONObject("applianceVersion");
                    int major = applianceVersion.optInt("major");
                    int minor = applianceVersion.optInt("minor");
                    String fullApplianceVersion = major + "." + minor;
                    applianceDetails.put("version", fullApplianceVersion);
                    appliances.put(applianceDetails);
                }
            }
        }
        return appliances;
    }

    /**
     * Requests an auth token using the client credentials grant.
     */
    public static JSONObject getTokenByClientCredentials(String url, String clientId, String secret)
            throws JSONException, IOException, InterruptedException {
        // The request body is this JSON object's text, holding the target url and the grant
        // string, sent with the client id and secret as Basic credentials.
        Map<String, Object> payload = new HashMap<>(2);
        payload.put("url", url);
        payload.put("payload", "grant_type=client_credentials");

        JSONObject request;
        try {
            request = new JSONObject(payload);
        } catch (JSONException e) {
            throw new RuntimeException("json structure error" + e.getMessage());
        }


        HttpResponse<String> response = getResponse(url, "POST", clientId, secret, request);
        // Only status 200 counts as success; any other code, other 2xx codes included, raises
        // RuntimeException.
        if (response.statusCode() == 200) {
            return new JSONObject(response.body());
        } else {
            logger.error("Cannot obtain JWT token: {}", response);
            throw new RuntimeException("JWT authorization error");
        }
    }

    public static HttpResponse<String> getResponse(String url, String methodType, String clientId, String secret,
                                                   JSONObject request) throws IOException, InterruptedException {
        HttpRequest.Builder builder = HttpRequest
                .newBuilder()
                .uri(URI.create(url))
                .method(methodType, HttpRequest.BodyPublishers
                        .ofString(request.toString()));
        HttpRequest requestObject = builder
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Authorization",
                        getClientCredentialsAuth(clientId, secret))
                .build();

        // A new client with default settings is built for every call.
        HttpClient client = HttpClient.newHttpClient();
        return client.send(requestObject, HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Example: client a and secret b give a:b, encoded as YTpi, so the value is Basic YTpi; the
     * bytes use the platform default charset.
     */
    public static String getClientCredentialsAuth(String clientId, String secret) {
        // get the clientId:secret auth
        byte[] bytes = (clientId + ":" + secret).getBytes();
        // encode in Base64 encoding scheme
        String encoded = Base64.getEncoder().encodeToString(bytes);
        return "Basic " + encoded;
    }

    public static String buildUrlString(String baseUrl, String... paths) {

        String url = StringUtils.appendIfMissing(baseUrl, "/");

        for (String path : paths) {
            if (path != null) {
                path = StringUtils.removeStart(path, "/");
                path = StringUtils.appendIfMissing(path, "/");
                url += path;
            }
        }
        return StringUtils.removeEnd(url, "/");
    }

    public static String[] getCommand(String auth, String credentials, String restUrl) {
        // The body goes to /dev/null and -w prints only the final status code after -L follows
        // redirects, which is the whole output performVcLogin parses; auth is placed directly
        // before credentials in the header.
        return new String[]{"curl", "-k", "-L", "-s", "-X", "GET", "-H", "Accept: application/json", "-H", "Authorization: "+auth + credentials, "-w", "%{http_code}", "-o", "/dev/null", restUrl};
    }
}
