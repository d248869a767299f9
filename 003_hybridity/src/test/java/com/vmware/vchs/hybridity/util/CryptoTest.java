/*
 * Makes an RSA key pair and a self-signed certificate in a temporary directory and checks the
 * certificate helpers against keytool's own SHA-256 fingerprint. The checks cover thumbprints, the
 * PEM round trip, detail extraction, lookup in a keystore of the default type, and the thumbprint
 * fetched from a TLS server on the loopback address. A separate test encrypts and decrypts with
 * CryptUtil under a random AES key.
 */
package com.vmware.vchs.hybridity.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** CertParser and SSLUtils on a certificate that keytool makes here, and a CryptUtil round trip. */
class CryptoTest {

   /**
    * Runs keytool from the running JRE with the given arguments and returns its output. Stderr is
    * merged into stdout so that the output appears in a failed assertion, and a non-zero exit
    * fails the test.
    */
   static String keytool(String... args) throws Exception {
      String[] cmd = new String[args.length + 1];
      cmd[0] = System.getProperty("java.home") + "/bin/keytool";
      System.arraycopy(args, 0, cmd, 1, args.length);
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      String out = new String(p.getInputStream().readAllBytes());
      assertEquals(0, p.waitFor(), out);
      return out;
   }

   @Test
   void certificateThumbprintsPemAndDownload(@TempDir Path dir) throws Exception {
      String p12 = dir.resolve("server.p12").toString(), pem = dir.resolve("server.pem").toString();
      // The SAN and AIA extensions give the detail fields checked below something to find. The
      // certificate is valid for two days.
      keytool("-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "s", "-dname", "CN=host.example",
            "-ext", "san=dns:host.example", "-ext", "aia=ocsp:uri:http://ocsp.example/x", "-validity", "2", "-storetype", "PKCS12", "-keystore", p12, "-storepass", "changeit");
      keytool("-exportcert", "-rfc", "-alias", "s", "-keystore", p12, "-storepass", "changeit", "-file", pem);
      // Keeps only the colon-separated hex that follows "SHA256: " in keytool's printout.
      String sha256 = keytool("-printcert", "-file", pem).replaceAll("(?s).*SHA256: ([0-9A-F:]+).*", "$1");

      X509Certificate cert = CertParser.loadCertificateFromFile(pem);
      // SSLUtils gives the digest with colons but possibly in another letter case, hence the
      // upper-casing.
      assertEquals(sha256, SSLUtils.getThumbPrint(cert, SSLUtils.THUMBPRINT_ALGORITHM_SHA256).toUpperCase());
      assertEquals(sha256.replace(":", ""), CertParser.getThumbprint(cert));
      assertEquals(cert, SSLUtils.parsePemCertificate(SSLUtils.getPemCertificate(cert)));
      JSONObject details = CertParser.populateCertificateDetails(cert, "api");
      assertFalse(details.getBoolean("is_CA"));
      assertTrue(details.getString("subject_alternative_name").contains("host.example"));
      assertTrue(details.getJSONArray("authority_information_access_uri").getString(0).contains("http://ocsp.example/x"));
      // The PEM text has no line break after the header, so the base64 body, which starts with
      // "MII" for a DER sequence, follows it directly.
      assertTrue(details.getString("cert").startsWith("-----BEGIN CERTIFICATE-----MII"));

      // the appliance keystore type (BCFKS) holding the certificate
      String bcfks = dir.resolve("trust.bcfks").toString();
      // Uses the JVM's default keystore type; the store is saved with password "pw" and then read
      // back by its path.
      KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
      trust.load(null, null);
      trust.setCertificateEntry("api", cert);
      try (FileOutputStream out = new FileOutputStream(bcfks)) {
         trust.store(out, "pw".toCharArray());
      }
      assertEquals(cert, CertParser.getCertificateFromKeyStore(bcfks, "pw", "api"));
      // An alias that is not in the store gives null rather than an exception.
      assertNull(CertParser.getCertificateFromKeyStore(bcfks, "pw", "other"));

      // a TLS server on this machine serving the certificate
      KeyStore serverKeys = KeyStore.getInstance("PKCS12", "SUN");
      try (FileInputStream in = new FileInputStream(p12)) {
         serverKeys.load(in, "changeit".toCharArray());
      }
      KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
      kmf.init(serverKeys, "changeit".toCharArray());
      SSLContext server = SSLContext.getInstance("TLS", "SunJSSE");
      // Null trust managers and a null random source make SSLContext use its defaults.
      server.init(kmf.getKeyManagers(), null, null);
      // Port 0 picks a free port; a backlog of 1 is enough for the single connection.
      try (SSLServerSocket listener = (SSLServerSocket) server.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
         // Accepts one connection and completes the handshake. Errors on this side are ignored;
         // the assertion on the client side decides the test.
         Thread accept = new Thread(() -> {
            try (SSLSocket s = (SSLSocket) listener.accept()) {
               s.startHandshake();
            } catch (Exception ignored) {
            }
         });
         accept.start();
         // The thumbprint fetched over the connection is SHA-1 and must match the one computed
         // from the certificate.
         assertEquals(SSLUtils.getThumbPrint(cert, SSLUtils.THUMBPRINT_ALGORITHM_SHA1),
               SSLUtils.getCertificateThumbprint(InetAddress.getLoopbackAddress(), listener.getLocalPort()));
         // Waits at most five seconds for the accept thread before the server socket is closed.
         accept.join(5000);
      }
   }

   @Test
   void cryptUtilRoundTrip() throws Exception {
      // A new random 128-bit key is made for each run.
      byte[] key = new byte[16];
      new SecureRandom().nextBytes(key);
      CryptUtil crypt = new CryptUtil(new SecretKeySpec(key, "AES"));
      // One plaintext is shorter than an AES block and one is exactly 16 characters, a whole
      // block, so both padding cases are covered.
      for (String plain : new String[] {"secret", "exactly16chars!!"}) {
         String encrypted = crypt.encrypt(plain);
         assertNotEquals(plain, encrypted);
         assertEquals(plain, crypt.decrypt(encrypted));
      }
   }
}
