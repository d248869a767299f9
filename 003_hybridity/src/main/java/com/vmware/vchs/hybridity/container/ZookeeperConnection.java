/*
 * Resolves the ZooKeeper host and port lazily, once per JVM, and caches them in static fields. The
 * first getHost or getPort call reads appengine.properties from the classpath if present, lets the
 * zookeeper.host and zookeeper.port system properties override it, and falls back to localhost and
 * 2181. getConnectionString joins the two as "host:port".
 */
package com.vmware.vchs.hybridity.container;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZookeeperConnection {
   private static final Logger LOG = LoggerFactory.getLogger(ZookeeperConnection.class);
   private static String zookeeperHost = null;
   private static String zookeeperPort = null;
   private static final String ZOOKEEPER_HOST = "zookeeper.host";
   private static final String ZOOKEEPER_PORT = "zookeeper.port";
   private static final String DEFAULT_ZOOKEEPER_HOST = "localhost";
   private static final String DEFAULT_ZOOKEEPER_PORT = "2181";
   /**
    * Shared static store that collects file values and then system overrides; it is touched only
    * inside setHostAndPort.
    */
   private static Properties properties = new Properties();
   private ZookeeperConnection() {
   }

   /**
    * Synchronized so concurrent first calls load the settings only once.
    */
   public static synchronized String getHost() {
      if (zookeeperHost == null) {
         setHostAndPort();
      }
      return zookeeperHost;
   }

   public static synchronized String getPort() {
      if (zookeeperPort == null) {
         setHostAndPort();
      }
      return zookeeperPort;
   }

   public static String getConnectionString() {
      return  getHost() + ":" + getPort();
   }


   private static void setHostAndPort() {

      InputStream inStream = ZookeeperConnection.class.getClassLoader()
            .getResourceAsStream("appengine.properties");

      // read from classpath
      if (inStream != null) {
         try {
            LOG.info("Found a appengine.properties file in the classpath.... Reading from Properties");
            // If loading fails, the RuntimeException leaves both fields null, so the next getter
            // call tries again.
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

      // read from System
      Properties props = System.getProperties();
      // System properties are put after the file is loaded, so they win over appengine.properties.
      if (props.keySet().contains(ZOOKEEPER_HOST)) {
         properties.put(ZOOKEEPER_HOST, props.get(ZOOKEEPER_HOST));
      }
      if (props.keySet().contains(ZOOKEEPER_PORT)) {
         properties.put(ZOOKEEPER_PORT, props.get(ZOOKEEPER_PORT));
      }

      // check in case properties are not set
      if (properties.get(ZOOKEEPER_HOST) != null) {
         // The cast assumes a String value; a non-String system property value would throw
         // ClassCastException.
         zookeeperHost = (String) properties.get(ZOOKEEPER_HOST);
      }else {
         zookeeperHost = DEFAULT_ZOOKEEPER_HOST;
      }

      if (properties.get(ZOOKEEPER_PORT) != null) {
         zookeeperPort = (String) properties.get(ZOOKEEPER_PORT);
      }else {
         zookeeperPort = DEFAULT_ZOOKEEPER_PORT;
      }

      LOG.info("Zookeeper host: "+ zookeeperHost + ", port: " + zookeeperPort);
   }

}
