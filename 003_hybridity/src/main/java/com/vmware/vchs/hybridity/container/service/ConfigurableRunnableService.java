/*
 * Base class for services configured from a znode. initConfigurableRunnableService records the
 * znode, version and connection string; initConfigurationListener passes them to a
 * ConfigurableRunnableListener, which calls configurationChanged and startService when data
 * arrives. configurationChanged parses the JSON into configData and then calls the subclass hook.
 * startService registers this object as a platform MBean named prefix plus znode, runs onStartup
 * and sets isRunning; stopService runs onStop and clears it.
 */
package com.vmware.vchs.hybridity.container.service;

import com.vmware.vchs.hybridity.exception.ThreadPoolShutdownException;

import java.lang.management.ManagementFactory;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.zookeeper.KeeperException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public abstract class ConfigurableRunnableService implements VchsService,
      ConfigurableRunnableServiceMBean {

   protected String znode = null;

   protected String mbeanNamePrefix = "UNDEFINED";


   /**
    * Volatile so that startService and stopService writes are seen by the listener's direct read
    * of this field, which may run on another thread.
    */
   protected volatile boolean isRunning = false;

   private final Logger LOG = LoggerFactory.getLogger(this.getClass());

   protected JSONObject configData = null;

   /**
    * getClass returns the concrete subclass, so classloader is the loader of that subclass.
    */
   private final Class<? extends ConfigurableRunnableService> serviceClass = this.getClass();
   private final ClassLoader classloader = serviceClass.getClassLoader();

   protected ConfigurableRunnableListener listener = new ConfigurableRunnableListener();

   private String version;

   private String hostAndPort;

   public ClassLoader getClassloader(){
      return this.classloader;
   }

   public ApplicationContext getSpringXmlApplicationContext(String contextPath) {

      LOG.info("Loading Spring Application Context for :" + znode + " as:" + contextPath);
      LOG.info("Service ClassLoader is : " + this.classloader);

      // The thread's context classloader is changed and stays changed after return; Spring
      // resolves classpath resources through it.
      Thread.currentThread().setContextClassLoader(this.classloader);
      ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext(contextPath);
      ctx.setClassLoader(this.classloader);
      return ctx;
   }

   public ApplicationContext getSpringAnnotationConfigContext(Class configClass) {

      LOG.info("Loading Spring Annotation Config Context for class: " + configClass);
      Thread.currentThread().setContextClassLoader(this.classloader);
      return new AnnotationConfigApplicationContext(configClass);
   }

   protected abstract String getMBeanNamePrefix();

   protected abstract void onConfigurationChanged();

   protected JobFactory factory = null;

     public void initConfigurableRunnableService(String hostAndPort, String znode, String version)
            throws Exception {
      // Stored without a leading slash: "/svc" and "svc" both become "svc". The listener gets
      // "/svc" back, and the MBean name uses "svc".
      this.znode = znode.startsWith("/") ? znode.substring(1) : znode;
      this.version = version;
      this.hostAndPort = hostAndPort;
   }

   public void initConfigurationListener() throws Exception {
      try {
         listener.init(hostAndPort, "/" + znode, this);
      } catch (Exception e) {
         // Only the message is kept; the original exception is not attached as the cause.
         throw new RuntimeException(e.getMessage());
      }
   }

   public void closeConfigurationListener() {
      // closing() does not use the code passed.
      listener.closing(KeeperException.Code.SESSIONEXPIRED.intValue());
   }

   @Override
   public boolean isRunning() {
      return isRunning;
   }
   public abstract void onStartup();
   public abstract void onStop();

   public void startService() {
      mbeanNamePrefix = this.getMBeanNamePrefix();

      try {
         MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
         // The name must be valid JMX syntax, e.g. prefix "domain:type=" plus "svc" gives
         // "domain:type=svc". A malformed name throws, the stack trace is printed, and startup
         // continues without the MBean.
         ObjectName name = new ObjectName(mbeanNamePrefix + znode);
         if (!mbs.isRegistered(name)){
            mbs.registerMBean(this, name);
         } else {
            LOG.info("This MBean is already Registered:" + name);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      LOG.info("Successfully started the Service " + znode);
      onStartup();
      // Set only after onStartup returns. If onStartup throws, it stays false, and the next data
      // from the listener tries to start again.
      isRunning = true;
   }

   public void stopService() {
      LOG.info("Stopping the Service " + znode);
      onStop();
      // The MBean stays registered after stopping until unregisterJmxBean is called.
      isRunning = false;
      LOG.info("Goodbye from the Service:" + znode);
   }

   public void unregisterJmxBean() {
      mbeanNamePrefix = this.getMBeanNamePrefix();

      try {
         ObjectName name = new ObjectName(mbeanNamePrefix + znode);
         MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
         if (mbeanServer.isRegistered(name)) {
            mbeanServer.unregisterMBean(name);
         }
      } catch (InstanceNotFoundException e) {
         LOG.info("The MBean is not found: "+mbeanNamePrefix + znode);
      } catch (Exception e) {
         LOG.warn("Failure unregistering the MBean: "+mbeanNamePrefix + znode,e);
      }

   }

   public void configurationChanged(String config) {

      try {
         // If the JSON does not parse, the constructor throws before assignment, so the previous
         // configData is kept and the hook is not called. Exceptions from the hook are logged here
         // as well.
         configData = new JSONObject(config);
         onConfigurationChanged();
      } catch (Exception e) {
         LOG.error("", e);
      }
   }

   public boolean hasServiceStopped() throws ThreadPoolShutdownException {
      LOG.debug("Method to check if the service completely stopped execution");
      return !isRunning();
   }

   public int getActiveThreadCount() {
      // Always 0 in this base class.
      return 0;
   }

   public String getVersion() { return version; }

   public void setVersion(String version) { this.version = version; }

}
