/*
 * Runs single catalog checks against the local Postgres and against local HTTP, HTTPS and SFTP
 * servers. Each test inserts jsonb rows tagged "t":"pc", calls run with check ids, and compares
 * the "STATUS | message | …" strings it builds from the result file. clear and cleanUp share
 * setAside: clear saves the untagged rows it deletes, and cleanUp deletes every tagged row and
 * reinserts the saved ones. Tests also call cleanUp partway through, so a check can be rerun on
 * tables emptied of test rows.
 */
package com.vmware.hybridity.upgrade.precheck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPhase;
import com.vmware.vchs.hybridity.util.KeyStoreUtil;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The handlers through PreCheckExecutor and the catalog, on the database of stubs/setup-database.sh, the
 * appliance layout and the secrets of SecretsManager CREATE_SECRETS (created when missing). Rows carry "t":"pc"; rows of other tests
 * in the tables a check reads whole are set aside and put back. Servers run on localhost.
 */
class PrecheckHandlersTest {

    /**
     * Prefix of the catalog ids: run adds it to each inclusion and strips it from each result key.
     */
    private static final String ID = "hcx.precheck.hcx.";
    /**
     * Untagged rows deleted by clear, keyed by table, waiting for cleanUp to reinsert them.
     */
    private final Map<String, List<String>> setAside = new HashMap<>();

    private static Connection db() throws Exception {
        // Credentials of the local database the setup script creates.
        return DriverManager.getConnection("jdbc:postgresql://localhost:5432/hybridity", "hybridity", "hybridity");
    }

    /**
     * Documents are written with single quotes, and every ' becomes " before the insert, so
     * {'t':'pc'} is stored as {"t":"pc"}; a value therefore cannot hold an apostrophe. The
     * statement supplies a single jsonb value per row.
     */
    private static void insert(String table, String... docs) throws Exception {
        try (Connection c = db()) {
            for (String doc : docs) {
                var ps = c.prepareStatement("insert into " + table + " values (?::jsonb)");
                ps.setString(1, doc.replace('\'', '"'));
                ps.execute();
            }
        }
    }

    /** Deletes the rows of the table matching where; other tests' rows come back after the test. */
    private void clear(String table, String where) throws Exception {
        // returning data::text yields each deleted row as jsonb text, which prints ": " with a
        // space. That is why the tag test looks for "t": "pc" with the space.
        try (Connection c = db(); ResultSet rs = c.createStatement().executeQuery(
                "delete from " + table + " where " + where + " returning data::text")) {
            while (rs.next()) {
                // Tagged rows belong to these tests and are dropped; any other row is kept for
                // restoring.
                if (!rs.getString(1).contains("\"t\": \"pc\"")) {
                    setAside.computeIfAbsent(table, k -> new ArrayList<>()).add(rs.getString(1));
                }
            }
        }
    }

    @BeforeAll
    static void createSecretsIfMissing() throws Exception {
        // Secrets are created only if the keystore file is missing. The child JVM exports
        // com.sun.crypto.provider to unnamed modules and loads the JRE's security properties; exit
        // 0 is asserted so encrypt has secrets to use.
        if (!Files.exists(Path.of("/common/appliance-management/ks/secrets.bcfks"))) {
            assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "--add-exports",
                    "java.base/com.sun.crypto.provider=ALL-UNNAMED", "-Djava.security.properties=/usr/lib/jvm/jre/lib/security/java.security",
                    "-cp", System.getProperty("java.class.path"), "com.vmware.vchs.hybridity.util.SecretsManager", "CREATE_SECRETS")
                    .inheritIO().start().waitFor());
        }
    }

    @AfterEach
    void cleanUp() throws Exception {
        // These are all tables the tests write to. The filter only deletes tagged rows, so this
        // loop adds nothing to setAside; restoring runs after it, so restored rows are not deleted
        // again.
        for (String table : List.of("Job", "Migration", "NetworkExtension", "TrustedCertificate", "ApplianceReachability",
                "InterconnectAppliance", "endpointLink", "FtpSettings", "ApplianceConfig")) {
            clear(table, "data->>'t' = 'pc'");
        }
        for (Map.Entry<String, List<String>> rows : setAside.entrySet()) {
            insert(rows.getKey(), rows.getValue().toArray(new String[0]));
        }
        // Emptying the map means a second cleanUp in the same test does not insert the same rows
        // twice.
        setAside.clear();
        // Drops the download URL that the download test points at its own server.
        System.clearProperty("downloadApplianceUrl");
    }

    /** Runs the given catalog checks and returns, by check id ("null" for an internal error), status and messages. */
    private static Map<String, String> run(PreCheckPhase phase, String... checks) throws Exception {
        PreCheckPayload payload = new PreCheckPayload("test-checks", phase, "5.0.0");
        payload.setResources(List.of(new HcxResource("HCX", "a", "1")));
        // Only included checks run, so the result holds just these ids, for example
        // hcx.precheck.hcx.migrationStatusCheck.
        payload.addInclusions(java.util.Arrays.stream(checks).map(c -> ID + c).toList());
        new PreCheckExecutor().execute(payload, new PreCheckCatalogReader().getCatalog());
        File file = new File("/common/logs/upgrade/test-checks.json");
        JsonNode results = new ObjectMapper().readTree(file).get("resourceResults").get(0).get("validationResults");
        Files.delete(file.toPath());
        // A TreeMap orders keys, so whole maps compare equal regardless of result order.
        Map<String, String> byId = new TreeMap<>();
        for (JsonNode result : results) {
            StringBuilder text = new StringBuilder(result.get("validationStatus").asText());
            // path gives a missing node when notifications is absent, so forEach adds nothing and
            // the text is the status alone; otherwise it reads like "WARNING | The appliance
            // ix-down is not reachable."
            result.path("notifications").forEach(n -> text.append(" | ").append(n.get("message").get("defaultMessage").asText()));
            byId.put(result.get("validationId").asText().replace(ID, ""), text.toString());
        }
        return byId;
    }

    /** Encrypts as the stored passwords are, under the secrets on disk now. */
    private static String encrypt(String password) throws Exception {
        // The master secret is initialized before encrypting so the result decrypts under the
        // secrets on disk.
        KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
        return KeyStoreUtil.encryptData(KeyStoreUtil.AliasTypes.ENDPOINT, password, false);
    }

    private static Map<String, String> statuses(Map<String, String> results) {
        Map<String, String> statuses = new TreeMap<>();
        // Keeps the first word of each value, so "FAILED | …" becomes "FAILED".
        results.forEach((k, v) -> statuses.put(k, v.split(" ")[0]));
        return statuses;
    }

    private static String url(HttpServer server) {
        // Servers bind port 0, so the real port is read from the bound address and the scheme from
        // the server type.
        return (server instanceof HttpsServer ? "https" : "http") + "://localhost:" + server.getAddress().getPort();
    }

    @Test
    void operationChecksFailOnWorkInProgress() throws Exception {
        // One Job is an unfinished UPGRADE_APPLIANCE and one is a finished EXTEND_NETWORK. Only
        // the first fails appliancesStatusCheck, and networkExtendUnextendCheck still succeeds.
        insert("Job", "{'t':'pc','isDone':false,'jobData':{'intent':'UPGRADE_APPLIANCE'}}",
                "{'t':'pc','isDone':true,'jobData':{'intent':'EXTEND_NETWORK'}}");
        insert("Migration", "{'t':'pc','isDone':false}");
        insert("NetworkExtension", "{'t':'pc','monEnabled':true}");
        String[] checks = {"appliancesStatusCheck", "networkExtendUnextendCheck", "migrationStatusCheck", "monOnExtendedNetworkStatusCheck"};
        assertEquals(Map.of("appliancesStatusCheck", "FAILED", "networkExtendUnextendCheck", "SUCCESSFUL",
                "migrationStatusCheck", "FAILED", "monOnExtendedNetworkStatusCheck", "WARNING"),
                statuses(run(PreCheckPhase.GENERAL_UPGRADE_READINESS, checks)));
        // With the tagged rows deleted, the same four checks all succeed.
        cleanUp();
        assertEquals(Map.of("appliancesStatusCheck", "SUCCESSFUL", "networkExtendUnextendCheck", "SUCCESSFUL",
                "migrationStatusCheck", "SUCCESSFUL", "monOnExtendedNetworkStatusCheck", "SUCCESSFUL"),
                statuses(run(PreCheckPhase.GENERAL_UPGRADE_READINESS, checks)));
    }

    @Test
    void versionChecksWarnOnlyOfAppliancesTooFarFromTheTarget() throws Exception {
        // Local appliances take this site's location from /common/location; rows at location
        // 'peer' count as peer appliances.
        String self = Files.readString(Path.of("/common/location")).trim();
        // ix-near is 4.3 and ix-far is 4.1; only the 4.1 rows are expected to warn.
        insert("InterconnectAppliance",
                "{'t':'pc','rowType':'APPLIANCE','applianceName':'ix-near','location':'" + self + "','applianceVersion':{'major':4,'minor':3}}",
                "{'t':'pc','rowType':'APPLIANCE','applianceName':'ix-far','location':'" + self + "','applianceVersion':{'major':4,'minor':1}}",
                "{'t':'pc','rowType':'APPLIANCE','applianceName':'peer-far','location':'peer','applianceVersion':{'major':4,'minor':1}}");
        // A paired peer HCX reporting version 4.1.2; the third check warns about it by cloudName.
        insert("endpointLink", "{'t':'pc','type':'REALM_PAIRED','rowType':'link','destination':{'uuid':'peer','cloudName':'hcx-far','version':'4.1.2'}}");
        // More output than a pipe holds.
        String[] many = new String[1000];
        // All 1000 extra rows are 4.3, so they add no warning; the expected texts below still name
        // only one appliance each.
        Arrays.setAll(many, i -> "{'t':'pc','rowType':'APPLIANCE','applianceName':'ix-near-" + i + "','location':'" + self + "','applianceVersion':{'major':4,'minor':3}}");
        insert("InterconnectAppliance", many);
        String[] checks = {"dataplaneCompatCheckWithTargetHcxVersion", "peerDataplaneCompatCheckWithTargetHcxVersion", "peerHcxCompatCheckWithTargetVersion"};
        // The run happens on another thread and is abandoned after one minute, so a run that
        // stalls on output fails instead of hanging.
        Map<String, String> results = assertTimeoutPreemptively(Duration.ofMinutes(1), () -> run(PreCheckPhase.UPGRADE_PLANNING, checks));
        assertEquals("WARNING | The appliance ix-far is not compatible with the target HCX version.", results.get(checks[0]));
        assertEquals("WARNING | The peer appliance peer-far is not compatible with the target HCX version.", results.get(checks[1]));
        assertEquals("WARNING | The peer HCX hcx-far is not compatible with the target HCX version.", results.get(checks[2]));
        cleanUp();
        // After cleanUp no tagged appliance or link is left, so all three checks succeed.
        assertEquals(Map.of(checks[0], "SUCCESSFUL", checks[1], "SUCCESSFUL", checks[2], "SUCCESSFUL"),
                statuses(run(PreCheckPhase.UPGRADE_PLANNING, checks)));
    }

    @Test
    void backupCheckLogsInOverSftpAndReportsAStoppedServer() throws Exception {
        // The SFTP server on localhost accepts only backup/s3cret; it binds a free port, read back
        // with getPort after start.
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("localhost");
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((user, password, session) -> "backup".equals(user) && "s3cret".equals(password));
        sshd.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        sshd.start();
        // Deletes every FtpSettings row so the check reads only the one below; untagged rows come
        // back in cleanUp.
        clear("FtpSettings", "true");
        // The port goes in as a string and the password is encrypted like the stored ones.
        insert("FtpSettings", "{'t':'pc','config':{'host':'localhost','port':'" + sshd.getPort() + "','userName':'backup','password':'"
                + encrypt("s3cret") + "'}}");
        try {
            assertEquals("SUCCESSFUL | The backup server is reachable.",
                    run(PreCheckPhase.GENERAL_UPGRADE_READINESS, "backupServerConnectionCheck").get("backupServerConnectionCheck"));
        } finally {
            // The server stops at once; the second run targets the same host and port with nothing
            // listening, so it fails.
            sshd.stop(true);
        }
        assertEquals("FAILED | The backup server cannot be reached on the network.",
                run(PreCheckPhase.GENERAL_UPGRADE_READINESS, "backupServerConnectionCheck").get("backupServerConnectionCheck"));
    }

    @Test
    void downloadApplianceIsReachableOnlyWithItsCertificateTrusted() throws Exception {
        // keytool makes a self-signed RSA key with CN and SAN localhost in a PKCS12 store, so the
        // host name matches once the certificate is trusted.
        Path dir = Files.createTempDirectory("download");
        String keystore = dir.resolve("ks.p12").toString();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                "-keysize", "2048", "-alias", "local", "-dname", "CN=localhost", "-ext", "san=dns:localhost", "-storetype", "PKCS12",
                "-keystore", keystore, "-storepass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Only key managers are given; the server needs no trust of its own.
        context.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        // Answers every path with 200 and the 2-byte body "ok", matching the declared length.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        // Points the check at this server; cleanUp clears the property afterwards.
        System.setProperty("downloadApplianceUrl", url(server));
        try {
            String check = "downloadApplianceReachabilityCheck";
            // Bouncy Castle's JSSE reports the unknown certificate as a TLS alert, no SSLHandshakeException.
            assertTrue(run(PreCheckPhase.GENERAL_UPGRADE_READINESS, check).get("null").startsWith("FAILED"));
            // Builds PEM from the DER certificate: Base64 in 64-character lines between the BEGIN
            // and END markers.
            String pem = "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder(64, "\n".getBytes())
                    .encodeToString(ks.getCertificate("local").getEncoded()) + "\n-----END CERTIFICATE-----\n";
            // Newlines become \n escapes so the PEM stays a valid JSON string inside the jsonb
            // row.
            insert("TrustedCertificate", "{'t':'pc','name':'download','certificate':'" + pem.replace("\n", "\\n") + "'}");
            // With the certificate in TrustedCertificate the check reports under its own id and
            // succeeds.
            assertEquals("SUCCESSFUL | The download appliance is reachable.", run(PreCheckPhase.GENERAL_UPGRADE_READINESS, check).get(check));
        } finally {
            server.stop(0);
        }
    }

    /** An NSX row logging in with BASIC under the stored password given. */
    private static String basicNsx(String url, String password) throws Exception {
        // url plus /basic sends the check's requests to the server's /basic/v1 context, which
        // accepts only nsxadmin:nsx-pass as Basic auth.
        return "{'t':'pc','section':'nsx','config':{'url':'" + url + "/basic','userName':'nsxadmin','type':'NSX-T','password':'"
                + encrypt(password) + "','auth':{'authType':'BASIC'}}}";
    }

    @Test
    void postflightChecksLogInToVcAndNsxAndNameUnreachableAppliances() throws Exception {
        // The vCenter server returns 200 only for Basic vcadmin:vc-pass and 401 otherwise; -1
        // means no response body.
        HttpServer vc = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String vcAuth = "Basic " + Base64.getEncoder().encodeToString("vcadmin:vc-pass".getBytes());
        vc.createContext("/", exchange -> {
            exchange.sendResponseHeaders(vcAuth.equals(exchange.getRequestHeaders().getFirst("Authorization")) ? 200 : 401, -1);
            exchange.close();
        });
        vc.start();
        HttpServer nsx = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String nsxAuth = "Basic " + Base64.getEncoder().encodeToString("nsxadmin:nsx-pass".getBytes());
        // JWT flow: /token hands out access_token tok-1 for the right Basic credentials, and
        // /api/v1 then accepts only "Bearer tok-1".
        nsx.createContext("/token", exchange -> {
            boolean ok = nsxAuth.equals(exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = "{\"access_token\":\"tok-1\"}".getBytes();
            exchange.sendResponseHeaders(ok ? 200 : 401, ok ? body.length : -1);
            // On 401 the length is -1, so an empty array is written.
            exchange.getResponseBody().write(ok ? body : new byte[0]);
            exchange.close();
        });
        nsx.createContext("/api/v1", exchange -> {
            exchange.sendResponseHeaders("Bearer tok-1".equals(exchange.getRequestHeaders().getFirst("Authorization")) ? 200 : 401, -1);
            exchange.close();
        });
        nsx.createContext("/basic/v1", exchange -> {
            exchange.sendResponseHeaders(nsxAuth.equals(exchange.getRequestHeaders().getFirst("Authorization")) ? 200 : 401, -1);
            exchange.close();
        });
        nsx.start();
        int closedPort;
        // The port is bound and then released, so nothing listens on it; a vCenter row pointing
        // there cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            // Removes every vcenter and nsx row so only the rows below are checked; untagged ones
            // are restored in cleanUp.
            clear("ApplianceConfig", "data->>'section' in ('vcenter', 'nsx')");
            // One vCenter row plus two NSX rows, one logging in through JWT and one through BASIC.
            insert("ApplianceConfig", "{'t':'pc','section':'vcenter','config':{'url':'" + url(vc) + "/sdk','userName':'vcadmin','password':'vc-pass'}}",
                    "{'t':'pc','section':'nsx','config':{'url':'" + url(nsx) + "/api','userName':'nsxadmin','type':'NSX-T','password':'"
                            + encrypt("nsx-pass")
                            + "','auth':{'authType':'JWT','providerUrl':'" + url(nsx) + "/token'}}}", basicNsx(url(nsx), "nsx-pass"));
            // Only the unreachable appliance is named in the warning; the reachable one adds
            // nothing.
            insert("ApplianceReachability", "{'t':'pc','applianceName':'ix-down','reachable':false}", "{'t':'pc','applianceName':'ix-up','reachable':true}");
            String[] checks = {"postflightDataplaneConnectivityCheck", "postflightVcConnectivityCheck", "postflightNsxConnectivityCheck"};
            Map<String, String> results = run(PreCheckPhase.UPGRADE_REALIZE_POST_FLIGHT, checks);
            assertEquals("WARNING | The appliance ix-down is not reachable.", results.get(checks[0]));
            assertEquals(Map.of(checks[0], "WARNING", checks[1], "SUCCESSFUL", checks[2], "SUCCESSFUL"), statuses(results));
            // Each of the two NSX rows adds its own success message.
            assertEquals("SUCCESSFUL | The login to NSX succeeded. | The login to NSX succeeded.", results.get(checks[2]));
            // Two more NSX rows with a wrong password, one BASIC and one with the auth block
            // removed; each adds the credential message and turns the status into WARNING.
            insert("ApplianceConfig", basicNsx(url(nsx), "wrong"), basicNsx(url(nsx), "wrong").replace(",'auth':{'authType':'BASIC'}", ""));
            String wrong = "Unable to check connectivity for NSX " + url(nsx) + "/basic due to an incorrect user name or password.";
            // The split pieces are sorted because row order is not fixed; "The…" sorts before
            // "Unable…", which sorts before "WARNING".
            List<String> nsxResult = Arrays.asList(run(PreCheckPhase.UPGRADE_REALIZE_POST_FLIGHT, checks[2]).get(checks[2]).split(" \\| "));
            Collections.sort(nsxResult);
            assertEquals(List.of("The login to NSX succeeded.", "The login to NSX succeeded.", wrong, wrong, "WARNING"), nsxResult);
            // A second vCenter row at the closed port: the first row's login still succeeds, and
            // this row's failure follows it in the text.
            insert("ApplianceConfig", "{'t':'pc','section':'vcenter','config':{'url':'http://localhost:" + closedPort + "','userName':'vcadmin','password':'vc-pass'}}");
            results = run(PreCheckPhase.UPGRADE_REALIZE_POST_FLIGHT, checks[1]);
            assertTrue(results.get(checks[1]).startsWith("WARNING | The login to vCenter succeeded. | Process exited with code: 7"), results.get(checks[1]));
        } finally {
            // Stopping in finally frees both ports even when an assertion fails.
            vc.stop(0);
            nsx.stop(0);
        }
    }
}
