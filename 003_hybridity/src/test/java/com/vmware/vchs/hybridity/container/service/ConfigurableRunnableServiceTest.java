/*
 * Runs a minimal ConfigurableRunnableService against an in-process ZooKeeper server and follows
 * the path from znode to running service. The service is initialised with the server address and
 * its znode, added to the ServiceManager singleton, and then given its configuration listener. The
 * manager then starts it, and the znode's JSON reaches onConfigurationChanged. The test then
 * checks the MBean registration and the rules for removing and stopping a service. Last, it checks
 * that a DataMonitor on the same znode reports every data change.
 */
package com.vmware.vchs.hybridity.container.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vchs.hybridity.container.DataMonitor;
import com.vmware.vchs.hybridity.container.ServiceManager;
import com.vmware.vchs.hybridity.exception.ServiceNotFoundException;

import java.lang.management.ManagementFactory;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.ObjectName;

import org.apache.curator.CuratorZookeeperClient;
import org.apache.curator.retry.RetryOneTime;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurableRunnableServiceTest {

   /** The caller's part: a service that keeps one value of its configuration. */
   static class GreetingService extends ConfigurableRunnableService {
      /**
       * Written by the configuration callback and read by the test thread, hence volatile.
       */
      volatile String greeting;

      /**
       * Joined with the service name, this gives the MBean name checked below,
       * "test:name=test-svc".
       */
      protected String getMBeanNamePrefix() { return "test:name="; }

      /**
       * Reads configData after every change; a missing key makes optString give an empty string.
       */
      protected void onConfigurationChanged() { greeting = configData.optString("greeting"); }

      public void onStartup() { }

      public void onStop() { }
   }

   @Test
   void serviceManagerRunsTheServiceConfiguredByItsZnode(@TempDir Path tmp) throws Exception {
      ServerCnxnFactory factory = ServerCnxnFactory.createFactory(0, 10);
      factory.startup(new ZooKeeperServer(tmp.toFile(), tmp.toFile(), 2000));
      String hostPort = "127.0.0.1:" + factory.getLocalPort();
      CountDownLatch connected = new CountDownLatch(1);
      ZooKeeper zk = new ZooKeeper(hostPort, 5000, e -> connected.countDown());
      connected.await();
      zk.create("/test-svc", "{\"greeting\":\"hi\"}".getBytes(), ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
      try {
         ServiceManager sm = ServiceManager.getInstance();
         GreetingService svc = new GreetingService();
         // Initialisation, adding to the manager and setting up the listener happen in this order.
         // The test never starts the service itself; the manager does.
         svc.initConfigurableRunnableService(hostPort, "/test-svc", "1.0");
         sm.addService("test-svc", svc);
         svc.initConfigurationListener();
         // Polls up to 100 times at 100 ms intervals, about ten seconds, because the test has no
         // other signal that the start has finished.
         for (int i = 0; i < 100 && !sm.isServiceRunning("test-svc"); i++) {
            Thread.sleep(100);
         }
         assertTrue(sm.isServiceRunning("test-svc"));
         assertEquals("hi", svc.greeting);
         assertTrue(ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName("test:name=test-svc")));

         sm.removeService("test-svc"); // a running service stays registered
         assertTrue(sm.hasService("test-svc"));
         svc.listener.updated(null); // a znode without data keeps the configuration
         assertEquals("hi", svc.greeting);

         sm.stopService("test-svc");
         assertFalse(sm.isServiceRunning("test-svc"));
         sm.removeService("test-svc");
         // Once a service is removed, asking about its name throws ServiceNotFoundException
         // instead of answering false.
         assertThrows(ServiceNotFoundException.class, () -> sm.isServiceRunning("test-svc"));

         // the znode's monitor reports each change, not only the first
         DataMonitor[] monitor = new DataMonitor[1];
         // The client's watcher forwards each event to the monitor once the monitor exists; events
         // that arrive earlier are dropped.
         CuratorZookeeperClient client = new CuratorZookeeperClient(hostPort, 5000, 5000, e -> {
            if (monitor[0] != null) monitor[0].process(e);
         }, new RetryOneTime(100));
         client.start();
         client.blockUntilConnectedOrTimedOut();
         BlockingQueue<String> seen = new LinkedBlockingQueue<>();
         monitor[0] = new DataMonitor(client, "/test-svc", null, new DataMonitor.DataMonitorListener() {
            public void exists(byte[] data) { seen.add(new String(data)); }
            public void closing(int rc) { }
            public void updated(byte[] data) { seen.add(new String(data)); }
         });
         // The first report is the znode's current data, passed to either exists or updated.
         assertEquals("{\"greeting\":\"hi\"}", seen.poll(5, TimeUnit.SECONDS));
         for (String data : new String[] { "a", "b" }) {
            // Version -1 writes whatever the node's current version is; each new value must be
            // seen within five seconds.
            zk.setData("/test-svc", data.getBytes(), -1);
            assertEquals(data, seen.poll(5, TimeUnit.SECONDS));
         }
         client.close();
      } finally {
         // The client and server are closed even after a failed assertion.
         zk.close();
         factory.shutdown();
      }
   }
}
