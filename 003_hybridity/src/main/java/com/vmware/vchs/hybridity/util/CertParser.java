package com.vmware.vchs.hybridity.util;

import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads X.509 certificates from files or keystores and flattens them into JSON.
 */
public final class CertParser {
    private static final Logger logger = LoggerFactory.getLogger(CertParser.class);

    /**
     * Uses the JVM default keystore type. Returns null when the alias is absent or holds no
     * certificate. A certificate that is not X.509 causes a ClassCastException.
     */
    public static X509Certificate getCertificateFromKeyStore(String ksFilePath, String password, String alias) throws Exception {
        try (FileInputStream fis = new FileInputStream(ksFilePath)){
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(fis, password.toCharArray());

            return (X509Certificate) keyStore.getCertificate(alias);

        }catch (Exception e) {
            logger.error("Error reading p12 file '{}'", e);
            throw e;
        }     
    }

    /**
     * Reads only the first certificate in the file.
     */
    public static X509Certificate loadCertificateFromFile(String filePath) throws Exception {
        try(FileInputStream fis = new FileInputStream(filePath)) {
            
            // Create a CertificateFactory instance
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");

            // Generate a Certificate object from the input stream
            return (X509Certificate) certFactory.generateCertificate(fis);
            
        }catch (Exception e) {
            logger.error("Error reading HCX Manager api cert values '{}'", e);
            throw e;
        }
    }

    /**
     * The list helpers used here return null or an empty list instead of throwing, so those fields
     * may hold no values. The thumbprint and PEM helpers do throw.
     */
    public static JSONObject populateCertificateDetails(X509Certificate certificate, String name) throws Exception {
        // Create a JSONObject
        JSONObject jsonObject = new JSONObject();
        try{
        // Populate JSON object with certificate details
        jsonObject.put("name", name);
        jsonObject.put("authority_information_access_uri", getAiaUris(certificate));
        jsonObject.put("extended_key_usage", getExtendedKeyUsage(certificate));
        jsonObject.put("is_CA", isCA(certificate));
        jsonObject.put("issuer_dn", certificate.getIssuerDN().getName());
        jsonObject.put("key_usage", getKeyUsage(certificate));
        // Written as a fixed 0 and not read from the certificate.
        jsonObject.put("path_length_constraint", 0);
        jsonObject.put("serial_number", certificate.getSerialNumber());
        jsonObject.put("signature_algorithm", certificate.getSigAlgName());
        jsonObject.put("subject_alternative_name", getSubjectAlternativeNames(certificate));
        jsonObject.put("subject_dn", certificate.getSubjectDN().getName());
        jsonObject.put("thumbprint", getThumbprint(certificate));
        jsonObject.put("valid_from", certificate.getNotBefore());
        jsonObject.put("valid_to", certificate.getNotAfter());
        jsonObject.put("version", certificate.getVersion());
        jsonObject.put("cert", getCertificateString(certificate));
        return jsonObject;

        }catch (Exception e) {
            logger.error("Error reading X509Certificate values '{}'", e);
            throw e;
        }
        
        
    }

    /**
     * Header, Base64 body and footer are printed with no line breaks, so the result is a single
     * line, "-----BEGIN CERTIFICATE-----...-----END CERTIFICATE-----".
     */
    private static String getCertificateString(X509Certificate certificate) throws Exception {
        try{
        // Create a StringWriter to hold the certificate content
        StringWriter sw = new StringWriter();

        // Write the certificate content in PEM format
        try(PrintWriter pw = new PrintWriter(sw)) {
            
            // Write the header
            pw.print("-----BEGIN CERTIFICATE-----");

            // Write the Base64 encoded certificate content
            pw.print(Base64.getEncoder().encodeToString(certificate.getEncoded()));

            // Write the footer
            pw.print("-----END CERTIFICATE-----");
            
        }

        // Return the certificate content as a string
        return sw.toString();
        }catch (Exception e) {
            logger.error("Error reading certificate string '{}'", e);
            throw e;
        }

    }

    
    /**
     * getBasicConstraints returns -1 for a non-CA and the path length constraint otherwise, so any
     * value >= 0 means CA.
     */
    public static boolean isCA(X509Certificate cert) {
        try{
        // Check if the certificate has the basicConstraints extension
        int basicConstraints = cert.getBasicConstraints();

        // If basicConstraints is >= 0, the certificate is a CA
        return basicConstraints >= 0;
        }catch (Exception e) {
            logger.error("Error checking if certificate is a CA '{}'", e);
            return false;
        }
    }

    /**
     * Null when the extension is absent or cannot be parsed.
     */
    public static List<String> getExtendedKeyUsage(X509Certificate cert) {
        try{
        // Get Extended Key Usage values from the certificate
        return cert.getExtendedKeyUsage();
        }catch (Exception e) {
            logger.error("Error reading ExtendedKeyUsage value '{}'", e);
            return null;
        }
    }

    /**
     * SHA-256 over the DER encoding, returned as 64 uppercase hex characters.
     */
    public static String getThumbprint(X509Certificate cert) throws Exception {
        // Use SHA-256 for thumbprint calculation
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        // Get the certificate's DER-encoded data
        byte[] der = cert.getEncoded();

        // Update the MessageDigest with the DER-encoded data
        md.update(der);

        // Calculate the hash (thumbprint)
        byte[] digest = md.digest();

        // Convert the hash to a hexadecimal string
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // %02x keeps the leading zero, so every byte adds exactly two characters, e.g. 0x0a
            // becomes "0a" and then "0A".
            sb.append(String.format("%02x", b));
        }

        return sb.toString().toUpperCase();
    }

    /**
     * Null when the certificate has no key usage extension. In that case keyUsageToString throws
     * on the null array, and the catch returns null.
     */
    public static List<String> getKeyUsage(X509Certificate cert) {
        try{
        // Get Key Usage values from the certificate
        boolean[] keyUsage = cert.getKeyUsage();

        // Convert the boolean array to a list of strings

        return keyUsageToString(keyUsage);
        }catch (Exception e) {
            logger.error("Error reading KeyUsage value '{}'", e);
            return null;
        }
    }

    /**
     * One "true"/"false" entry per key usage bit, in certificate order, e.g. {true,false} gives
     * ["true","false"]. A null array throws NullPointerException.
     */
    public static List<String> keyUsageToString(boolean[] keyUsage) {
        List<String> keyUsageStrings = new ArrayList<>();

        for (boolean usage : keyUsage) {
            keyUsageStrings.add(String.valueOf(usage));
        }

        return keyUsageStrings;
    }

    
    /**
     * The raw extension bytes, including their DER tag and length, are decoded as UTF-8 text and
     * split on ";". Returns an empty list when the extension is absent and null on error.
     */
    public static List<String> getAiaUris(X509Certificate cert) {
        try{
        // Get the raw value of the authority information access extension, OID 1.3.6.1.5.5.7.1.1
        byte[] aiaExtensionValue = cert.getExtensionValue("1.3.6.1.5.5.7.1.1");

        if (aiaExtensionValue != null) {
            // Decode the extension value as a UTF-8 string
            String aiaExtensionString = new String(aiaExtensionValue, "UTF-8");

            // Split the string using ";" as a delimiter
            String[] uriArray = aiaExtensionString.split(";");

            // Create a list to store the URIs
            List<String> aiaUris = new ArrayList<>();

            // Add the URIs to the list
            Collections.addAll(aiaUris, uriArray);

            return aiaUris;
        }

        return Collections.emptyList();
        }catch (Exception e) {
            logger.error("Error reading AiaUris value '{}'", e);
            return null;
        }
    }

    /**
     * Each entry is a [type, value] list as returned by X509Certificate. Empty when there are none
     * or on error.
     */
    public static List<List<?>> getSubjectAlternativeNames(X509Certificate cert) {
        try{
        // Get the Subject Alternative Names from the certificate
        Collection<List<?>> alternateNamesCollection = cert.getSubjectAlternativeNames();

        List<List<?>> alternateNamesList = new ArrayList<>();
        if (alternateNamesCollection != null) {

            for (List<?> altNameEntry : alternateNamesCollection) {
                alternateNamesList.add(altNameEntry);
            }
        }
        return alternateNamesList;
        }catch (Exception e) {
            logger.error("Error reading Subject Alternative Names '{}'", e);
            return Collections.emptyList();
        }
    }

    

}
