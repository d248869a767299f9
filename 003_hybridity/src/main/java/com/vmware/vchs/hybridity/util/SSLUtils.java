package com.vmware.vchs.hybridity.util;

import com.vmware.vchs.hybridity.common.utils.VersionUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.codehaus.jettison.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper for getting SSL-specific information from network endpoints.
 */
public class SSLUtils
{
    public static final String THUMBPRINT_ALGORITHM_SHA1 = "SHA-1";

    public static final String THUMBPRINT_ALGORITHM_SHA256 = "SHA-256";

    private static final Logger logger = LoggerFactory.getLogger(SSLUtils.class);

    /**
     * Get the SSL certificate thumbprint using SHA-1 algorithm for a remote server listening at the given port.
     *
     * @param serverIp the server IP
     * @param port     the port
     * @return the certificate thumbprint
     */
    public static String getCertificateThumbprint(final InetAddress serverIp, final int port) throws
            Exception
    {
        X509Certificate[] certificates = downloadCertificates(serverIp.getHostName(), port);
        return new String(SSLUtils.getThumbPrint(certificates[0], THUMBPRINT_ALGORITHM_SHA1));
    }

    /**
     * Get the SSL certificate for a remote server listening at the given port.
     *
     * @param serverIp the server IP
     * @param port     the port
     * @return the certificate
     */
    public static X509Certificate getCertificate(final InetAddress serverIp, final int port) throws
            Exception
    {
        X509Certificate[] certificates = downloadCertificates(serverIp.getHostName(), port);
        return certificates[0];
    }

    /**
     * Get the SSL certificate thumbprint for a remote server listening at the given port.
     *
     * @param serverIp            the server IP
     * @param port                the port
     * @param thumbPrintAlgorithm the algorithm used for generating the thumbprint
     * @return the certificate thumbprint
     */
    public static String getCertificateThumbprint(final InetAddress serverIp, final int port,
            final String thumbPrintAlgorithm)
            throws Exception
    {
        X509Certificate[] certificates = downloadCertificates(serverIp.getHostName(), port);
        return new String(SSLUtils.getThumbPrint(certificates[0], thumbPrintAlgorithm));
    }

    /**
     * Generates a thumbprint for a given X509Certificate and a given thumbprint algorithm.
     *
     * @param cert                the certificate
     * @param thumbPrintAlgorithm the digest algorithm
     * @return the colon-separated hex thumbprint, or null if it could not be generated
     */
    public static String getThumbPrint(final X509Certificate cert, final String thumbPrintAlgorithm)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance(thumbPrintAlgorithm);
            byte[] der = cert.getEncoded();
            md.update(der);
            byte[] digest = md.digest();
            return hexify(digest);
        }
        catch (NoSuchAlgorithmException | CertificateEncodingException e)
        {
            logger.warn("Error generating certificate thumbprint", e);
            return null;
        }

    }

    /**
     * Convert bytes to hexadecimal thumbprint representation.
     */
    public static String hexify(final byte bytes[])
    {

        char[] hexDigits =
                { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
                        'f' };

        StringBuffer buf = new StringBuffer(bytes.length * 2);

        for (int i = 0; i < bytes.length; ++i)
        {
            buf.append(hexDigits[(bytes[i] & 0xf0) >> 4]);
            buf.append(hexDigits[bytes[i] & 0x0f]);
            if (i < bytes.length - 1)
            {
                buf.append(":");
            }
        }

        return buf.toString();
    }

    /**
     * Download the certificates from remote server listening at given  host and port.
     *
     * @param host host of the server
     * @param port listen port of the server
     * @return the certificates
     */
    public static X509Certificate[] downloadCertificates(final String host, final int port)
            throws Exception
    {
        SSLContext permissiveSslContext = getPermissiveSSLContext();
        SSLSocketFactory sslSocketFactory = permissiveSslContext.getSocketFactory();

        try (SSLSocket socket = (SSLSocket) sslSocketFactory.createSocket(host, port);)
        {
            socket.setEnabledProtocols(VersionUtils.TLS_VERSIONS);
            return (X509Certificate[]) socket.getSession().getPeerCertificates();
        }
    }

    /**
     * Download certificates from remote server and create a KeyStore with them.
     *
     * @param host        host of the server
     * @param port        port for the server to listen to
     * @param ksPassword  keystore password
     * @return the keystore holding the downloaded certificates
     */
    public static KeyStore downloadCertificatesInKeyStore(final String host, final int port,
            final String ksPassword)
            throws Exception
    {
        X509Certificate[] certificates = downloadCertificates(host, port);
        KeyStore keyStore = KeyStore.getInstance("JKS");
        keyStore.load(null, ksPassword.toCharArray());
        for (int i = 0; i < certificates.length; i++)
        {
            keyStore.setCertificateEntry("certificate" + i, certificates[i]);
        }
        return keyStore;
    }

    public static SSLSocketFactory getPermissiveSSLSocketFactory() throws Exception
    {
        return getPermissiveSSLContext().getSocketFactory();
    }

    public static SSLContext getPermissiveSSLContext() throws Exception
    {
        SSLContext permissiveContext = SSLContext.getInstance("TLS");
        permissiveContext.init(null, new TrustManager[] { new X509TrustManager()
        {
            @Override
            public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws
                    CertificateException
            {
            }

            @Override
            public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws
                    CertificateException
            {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers()
            {
                return null;
            }
        } }, new SecureRandom());

        return permissiveContext;
    }

    public static void configureAcceptedCertificateForConnection(
            final HttpsURLConnection httpsUrlConnection, final String clientSslThumbprint,
            final X509Certificate clientSslCertificate,
            final String serverSslThumbprint, final X509Certificate serverSslCertificate)
    {
        assert (httpsUrlConnection != null);

        final boolean serverPinned = serverSslCertificate != null
                || (serverSslThumbprint != null && !serverSslThumbprint.equals(""));

        // A pinned server certificate identifies the peer, so the host name is not checked then
        if (serverPinned)
        {
            HostnameVerifier allHostsValid = new HostnameVerifier()
            {
                @Override
                public boolean verify(final String hostname, final SSLSession session)
                {
                    return true;
                }
            };
            httpsUrlConnection.setHostnameVerifier(allHostsValid);
        }

        final TrustManager[] trustManagers = new TrustManager[] { new X509TrustManager()
        {
            @Override
            public X509Certificate[] getAcceptedIssuers()
            {
                return null;
            }

            @Override
            public void checkClientTrusted(final X509Certificate[] certs, final String authType)
                    throws
                    CertificateException
            {
                if (certs == null || certs.length == 0)
                {
                    throw new CertificateException("Empty certificate chain");
                }
                if (clientSslCertificate != null && clientSslCertificate.equals(certs[0]))
                {
                    return;
                }

                if (clientSslThumbprint == null || clientSslThumbprint.equals(""))
                {
                    if (clientSslCertificate != null)
                    {
                        throw new CertificateException();
                    }
                    getDefaultTrustManager().checkClientTrusted(certs, authType);
                    return;
                }

                String sslThumbprint = getThumbPrint(certs[0], THUMBPRINT_ALGORITHM_SHA1);
                if (clientSslThumbprint.equalsIgnoreCase(sslThumbprint))
                {
                    return;
                }
                throw new CertificateException();
            }

            @Override
            public void checkServerTrusted(final X509Certificate[] certs, final String authType)
                    throws
                    CertificateException
            {
                if (certs == null || certs.length == 0)
                {
                    throw new CertificateException("Empty certificate chain");
                }
                if (serverSslCertificate != null && serverSslCertificate.equals(certs[0]))
                {
                    return;
                }

                // Match given thumbprint with the one of the peer's own (leaf) certificate. The provided thumbprint is
                // generated using SHA1
                if (serverSslThumbprint == null || serverSslThumbprint.equals(""))
                {
                    if (serverSslCertificate != null)
                    {
                        throw new CertificateException();
                    }
                    getDefaultTrustManager().checkServerTrusted(certs, authType);
                    return;
                }

                String sslThumbprint = getThumbPrint(certs[0], THUMBPRINT_ALGORITHM_SHA1);
                if (serverSslThumbprint.equalsIgnoreCase(sslThumbprint))
                {
                    return;
                }
                throw new CertificateException();
            }
        } };

        try
        {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, null);
            httpsUrlConnection.setSSLSocketFactory(sc.getSocketFactory());
        }
        catch (NoSuchAlgorithmException | KeyManagementException e)
        {
            logger.warn("Error creating SSL Context for connection", e);
        }
    }

    private static X509TrustManager getDefaultTrustManager() throws CertificateException
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers())
            {
                if (tm instanceof X509TrustManager)
                {
                    return (X509TrustManager) tm;
                }
            }
        }
        catch (NoSuchAlgorithmException | KeyStoreException e)
        {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    public static String generateCertificate(final JSONArray cert) throws Exception
    {
        byte[] certByteArray = new byte[cert.length()];
        for (int i = 0; i < cert.length(); i++)
        {
            certByteArray[i] = (byte) (cert.getInt(i) & 0xFF);

        }
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate certificate = (X509Certificate) cf
                .generateCertificate(new java.io.ByteArrayInputStream(certByteArray));
        byte[] derCert = certificate.getEncoded();
        final String cert_begin = "-----BEGIN CERTIFICATE-----\n";
        final String end_cert = "\n-----END CERTIFICATE-----\n";
        String pemCertPre = new String(
                Base64.getMimeEncoder(64, "\n".getBytes()).encode(derCert));
        return cert_begin + pemCertPre + end_cert;

    }

    public static String getPemCertificate(final X509Certificate sslCertificate) throws Exception
    {
        final String cert_begin = "-----BEGIN CERTIFICATE-----\n";
        final String end_cert = "\n-----END CERTIFICATE-----\n";
        byte[] derCert = sslCertificate.getEncoded();
        final String pemCertPre = new String(
                Base64.getMimeEncoder(64, "\n".getBytes()).encode(derCert));
        return cert_begin + pemCertPre + end_cert;
    }

    public static X509Certificate parsePemCertificate(final String pem) throws Exception
    {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        return (X509Certificate) cf
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Loads a JCEKS keystore from the file system.
     * @param keystoreFile the file
     * @param password the keystore password
     * @return a keystore object loaded with the contents of the file
     */
    public KeyStore loadKeyStore(final File keystoreFile, final char[] password) throws Exception
    {
        KeyStore keyStore = KeyStore.getInstance("JCEKS");

        try (FileInputStream fileInputStream = new FileInputStream(keystoreFile))
        {
            keyStore.load(fileInputStream, password);
        }

        return keyStore;
    }
}
