/*
 * Connects a Curator ZooKeeper client to a DataMonitor on one znode and forwards its data to a
 * ConfigurableRunnableService. init stores the service and znode, starts the client with 40-second
 * session and connection timeouts and exponential backoff retry (500 ms base, 10 retries), then
 * builds the monitor. ZooKeeper events are passed to the monitor. When it reports data through
 * exists, the config is applied, the service is started if it is not running, and the client is
 * closed; updated(data) only pushes new config.
 */
package com.vmware.vchs.hybridity.container.service;

import com.vmware.vchs.hybridity.container.DataMonitor;

import org.apache.curator.CuratorZookeeperClient;
import org.apache.curator.retry.ExponentialBackoffRetry;
import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurableRunnableListener implements Watcher, DataMonitor.DataMonitorListener {
   private static Logger LOG = LoggerFactory.getLogger(ConfigurableRunnableListener.class);
   private DataMonitor dm = null;
   private CuratorZookeeperClient zk = null;
   protected String znode = null;
   protected ConfigurableRunnableService svc = null;

   public ConfigurableRunnableListener() {
   }

   public void init(String hostPort, String znode, ConfigurableRunnableService svc) throws Exception {
      LOG.info("Starting service and looking for config on zNode:" + znode);
      this.svc = svc;
      this.znode = znode;
      zk = new CuratorZookeeperClient(hostPort, 40000, 40000, this,
            new ExponentialBackoffRetry(500, 10));
      zk.start();
      dm = new DataMonitor(zk, znode, null, this);
   }

   public void process(WatchedEvent event) {
      if (event != null) {
         try {
            // Exceptions are swallowed and logged at debug level, so a bad event does not end the
            // subscription.
            dm.process(event);
         } catch (Exception e) {
            LOG.debug("Message not processed from Zookeeper... Continuing with subscription- znode: " + znode);
         }
      } else {
         LOG.debug("Null WatchedEvent received from Zookeeper.... Continuing with subscription- znode: " + znode);
      }
   }

   public void closing(int rc) {
      // Synchronized so concurrent closing calls close the client once; nulling zk marks it as
      // closed for exists.
      synchronized (this) {
         LOG.info("Got a closing request- znode: " + znode);
         if (zk != null) {
            zk.close();
            zk = null;
         }
      }
   }

   public void exists(byte[] data) {
      if (zk == null) {
         LOG.info("CuratorZookeeperClient has been closed and is null, service object:{}", znode, svc.toString());
      }
      if (data == null) {
         LOG.info("service {} data is null, service object:{}", znode, svc.toString());
         return;
      }
      // Config is applied before the running check, so an already running service still receives
      // the new data.
      svc.configurationChanged(new String(data));

      if (svc.isRunning) {
         LOG.info("service {} already been started, service object:{}", znode, svc.toString());
         return;

      }
      svc.startService();

      // The client is closed after the first start, so this listener gets no further events
      // through it.
      if (zk != null) {
         zk.close();
      }
   }

   public void updated() {
      LOG.info("Service Updated Configuration- znode: " + znode);
   }

   public void updated(byte[] data) {
      LOG.info("Service Updated Configuration- znode: " + znode);
      // Null data is only logged; the service is not stopped.
      if (data == null) {
         LOG.info("Exiting Service- znode: " + znode);
      } else {
         LOG.info("Configuration changed- znode: " + znode);
         svc.configurationChanged(new String(data));
      }
   }
}
