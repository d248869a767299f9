package com.vmware.vchs.hybridity.container;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZookeeperConfiguratorTest {

   @Test
   void mainLoadsEveryZqlFileIntoItsZnode(@TempDir Path tmp) throws Exception {
      ServerCnxnFactory factory = ServerCnxnFactory.createFactory(0, 10);
      factory.startup(new ZooKeeperServer(tmp.toFile(), tmp.toFile(), 2000));
      String hostPort = "127.0.0.1:" + factory.getLocalPort();
      CountDownLatch connected = new CountDownLatch(1);
      ZooKeeper zk = new ZooKeeper(hostPort, 5000, e -> connected.countDown());
      connected.await();
      try {
         zk.create("/i5old", "old".getBytes(), ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
         zk.create("/i5old/child", null, ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
         Path dir = Files.createDirectory(tmp.resolve("zql"));
         byte[] a = "{\"name\":\"é\"}\n".getBytes("UTF-8");
         byte[] old = { 1, (byte) 0xff, 2 };
         Files.write(dir.resolve("i5a.zql"), a);
         Files.write(dir.resolve("i5old.zql"), old);
         Files.write(dir.resolve("i5skip.txt"), a);

         ZookeeperConfigurator.main(new String[] { hostPort, dir.toString() });

         assertArrayEquals(a, zk.getData("/i5a", false, null));
         assertArrayEquals(old, zk.getData("/i5old", false, null));
         assertNull(zk.exists("/i5old/child", false));
         assertNull(zk.exists("/i5skip", false));
      } finally {
         zk.close();
         factory.shutdown();
      }
   }
}
