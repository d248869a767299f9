/*
 * Works out how to reach Kafka: the broker URLs, the encryption mode and, for TLS, the SSL client
 * properties. setKafkaProps reads appengine.properties from the classpath when present, lets JVM
 * system properties override it, merges the result into a shared Properties and derives the cached
 * static fields from it. The public getters are synchronized on the class and call setKafkaProps
 * lazily while their field is unset, and getSSLProps also reruns it on each call in TLS mode.
 */
package com.vmware.vchs.hybridity.container;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KafkaConnection {
    private final static Logger   LOG              = LoggerFactory.getLogger(KafkaConnection.class);
    /**
     * No method here returns this instance; all use goes through the static methods.
     */
    private static KafkaConnection instance         = new KafkaConnection();
    private static String         kafkaUrls         = null;
    private static String         kafkaEncryption   = null;
    /**
     * Compared ignoring case with the configured encryption value.
     */
    public final static String    TLS               = "TLS";

    private final static String   KAFKA_URLS                  = "kafka.urls";
    private final static String   KAFKA_ENCRYPTION            = "kafka.encryption";
    private final static String   KAFKA_SECURITY_PROTOCOL     = "kafka.security.protocol";
    private final static String   KAFKA_SSL_TRUSTSTORE_LOCATION = "kafka.ssl.truststore.location";
    private final static String   KAFKA_SSL_KEYSTORE_LOCATION   = "kafka.ssl.keystore.location";
    private final static String   KAFKA_SSL_KEYSTORE_PASSWORD   = "kafka.ssl.keystore.password";
    private final static String   KAFKA_SSL_KEY_PASSWORD      = "kafka.ssl.key.password";

    /**
     * Used when neither the file nor the system properties provide kafka.urls.
     */
    private final static String   DEFAULT_KAFKA_URL           = "localhost:9092";
    /**
     * Used when kafka.encryption is absent; like any value other than TLS, it leaves kafkaSSLProps
     * unfilled.
     */
    private final static String   DEFAULT_KAFKA_ENCRYPTION    = "PLAINTEXT";
    private final static String   DEFAULT_KAFKA_SECURITY_PROTOCOL = "SSL";
    private final static String   DEFAULT_KAFKA_SSL_TRUSTSTORE_LOCATION = "/opt/vmware/kafka/kafka.client.truststore.jks";
    private final static String   DEFAULT_KAFKA_SSL_KEYSTORE_LOCATION   = "/opt/vmware/kafka/kafka.client.keystore.jks";
    private final static String   DEFAULT_KAFKA_SSL_KEYSTORE_PASSWORD   = "KEYSTORE_PASSWORD_PLACEHOLDER";
    private final static String   DEFAULT_KAFKA_SSL_KEY_PASSWORD      = "KEY_PASSWORD_PLACEHOLDER";

    /**
     * Filled only when the encryption is TLS, so in any other mode getSSLProps returns this empty
     * Properties.
     */
    private static Properties     kafkaSSLProps       = new Properties();
    /**
     * Holds the merged raw settings; entries accumulate across calls because a load only adds or
     * replaces keys.
     */
    private static Properties     properties    = new Properties();

    private KafkaConnection () {
    }

    public static synchronized Properties getSSLProps() {
        // getEncryption loads the settings once if needed. In TLS mode the file and system
        // properties are read again on every call, so runtime changes to system properties reach
        // the returned SSL properties.
        if( TLS.equalsIgnoreCase( getEncryption())) {
            setKafkaProps();
        }
        return kafkaSSLProps;
    }

    public static synchronized String getEncryption() {
        if (kafkaEncryption == null) {
            setKafkaProps();
        }
        return kafkaEncryption;
    }

    public static synchronized String getUrls() {
        // setKafkaProps always assigns kafkaUrls, falling back to the default, so this check loads
        // at most once.
        if (kafkaUrls == null) {
            setKafkaProps();
        }
        return kafkaUrls;
    }

    /**
     * A missing appengine.properties is allowed and leaves only system properties and defaults; a
     * file that is present but cannot be read throws a RuntimeException.
     */
    private static void setKafkaProps() {
        InputStream inStream =
                KafkaConnection.class.getClassLoader().getResourceAsStream("appengine.properties");

        if (inStream != null) {
            try {
                LOG.info("Found a appengine.properties file in the classpath.... Reading from Properties");
                properties.load(inStream);
            } catch (IOException e) {
                throw new RuntimeException("Could not load appengine.properties ", e);
            } finally {
                try {
                    inStream.close();
                } catch (IOException e) {
                    LOG.debug("Failed to close the stream", e);
                }
            }
        }

        // system properties override values read from appengine.properties
        Properties props = System.getProperties();
        if (props.containsKey(KAFKA_URLS)) {
            properties.put(KAFKA_URLS, props.get(KAFKA_URLS));
        }

        // The protocol and SSL overrides are copied only when kafka.encryption is also set as a
        // system property; a keystore location given alone as a system property leaves the file
        // value in place.
        if (props.containsKey(KAFKA_ENCRYPTION)) {
            properties.put(KAFKA_ENCRYPTION, props.get(KAFKA_ENCRYPTION));

            if (props.containsKey(KAFKA_SECURITY_PROTOCOL)) {
                properties.put(KAFKA_SECURITY_PROTOCOL, props.get(KAFKA_SECURITY_PROTOCOL));
            }
            if (props.containsKey(KAFKA_SSL_TRUSTSTORE_LOCATION)) {
                properties.put(KAFKA_SSL_TRUSTSTORE_LOCATION, props.get(KAFKA_SSL_TRUSTSTORE_LOCATION));
            }
            if (props.containsKey(KAFKA_SSL_KEYSTORE_LOCATION)) {
                properties.put(KAFKA_SSL_KEYSTORE_LOCATION, props.get(KAFKA_SSL_KEYSTORE_LOCATION));
            }
            if (props.containsKey(KAFKA_SSL_KEYSTORE_PASSWORD)) {
                properties.put(KAFKA_SSL_KEYSTORE_PASSWORD, props.get(KAFKA_SSL_KEYSTORE_PASSWORD));
            }
            if (props.containsKey(KAFKA_SSL_KEY_PASSWORD)) {
                properties.put(KAFKA_SSL_KEY_PASSWORD, props.get(KAFKA_SSL_KEY_PASSWORD));
            }
        }
        if (properties.get(KAFKA_URLS) != null) {
            kafkaUrls = (String) properties.get(KAFKA_URLS);
        } else {
            kafkaUrls = DEFAULT_KAFKA_URL;
        }
        if (properties.get(KAFKA_ENCRYPTION) != null) {
            kafkaEncryption = (String) properties.get(KAFKA_ENCRYPTION);
            // A value such as "tls" matches ignoring case; each SSL key absent from the merged
            // settings falls back to its default, for example security.protocol becomes SSL.
            if( TLS.equalsIgnoreCase( kafkaEncryption)) {
                kafkaSSLProps.put( "security.protocol", properties.getOrDefault(KAFKA_SECURITY_PROTOCOL,
                        DEFAULT_KAFKA_SECURITY_PROTOCOL));
                kafkaSSLProps.put( "ssl.truststore.location", properties.getOrDefault(KAFKA_SSL_TRUSTSTORE_LOCATION,
                        DEFAULT_KAFKA_SSL_TRUSTSTORE_LOCATION));
                kafkaSSLProps.put( "ssl.keystore.location", properties.getOrDefault(KAFKA_SSL_KEYSTORE_LOCATION,
                        DEFAULT_KAFKA_SSL_KEYSTORE_LOCATION));
                kafkaSSLProps.put( "ssl.keystore.password", properties.getOrDefault(KAFKA_SSL_KEYSTORE_PASSWORD,
                        DEFAULT_KAFKA_SSL_KEYSTORE_PASSWORD));
                kafkaSSLProps.put( "ssl.key.password", properties.getOrDefault(KAFKA_SSL_KEY_PASSWORD,
                        DEFAULT_KAFKA_SSL_KEY_PASSWORD));
            }
        } else {
            kafkaEncryption = DEFAULT_KAFKA_ENCRYPTION;
        }
        LOG.info("Kafka urls: " + kafkaUrls);
        LOG.info("Kafka Encryption: " + kafkaEncryption);
        // Only the protocol and store locations are logged; neither password entry is written to
        // the log.
        LOG.info("Kafka security.protocol: " + kafkaSSLProps.getProperty( "security.protocol"));
        LOG.info("Kafka ssl.truststore.location: " + kafkaSSLProps.getProperty( "ssl.truststore.location"));
        LOG.info("Kafka ssl.keystore.location: " + kafkaSSLProps.getProperty( "ssl.keystore.location"));
    }
}
