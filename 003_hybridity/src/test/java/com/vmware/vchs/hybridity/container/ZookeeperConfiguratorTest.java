/*
 * Starts an in-process ZooKeeper server on a free port with its data in a temporary directory,
 * then runs ZookeeperConfigurator.main with that address and a directory of files. The bytes of
 * each .zql file must become the data of the znode named after the file. An existing node is
 * replaced together with its children, and files with other extensions are ignored.
 */
package com.vmware.vchs.hybridity.container;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.codehaus.jettison.json.JSONArray;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZookeeperConfiguratorTest {

   @Test
   void mainLoadsEveryZqlFileIntoItsZnode(@TempDir Path tmp) throws Exception {
      // Port 0 lets the system pick a free port; 10 is the limit on client connections.
      ServerCnxnFactory factory = ServerCnxnFactory.createFactory(0, 10);
      factory.startup(new ZooKeeperServer(tmp.toFile(), tmp.toFile(), 2000));
      String hostPort = "127.0.0.1:" + factory.getLocalPort();
      CountDownLatch connected = new CountDownLatch(1);
      ZooKeeper zk = new ZooKeeper(hostPort, 5000, e -> connected.countDown());
      // Waits for the first watcher event, the connection event, before any node is created.
      connected.await();
      try {
         zk.create("/test-old", "old".getBytes(), ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
         zk.create("/test-old/child", null, ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
         Path dir = Files.createDirectory(tmp.resolve("zql"));
         byte[] a = "{\"name\":\"é\"}\n".getBytes("UTF-8");
         // These bytes are not valid UTF-8, so the byte-for-byte comparison below would catch any
         // decoding of the data as text on the way.
         byte[] old = { 1, (byte) 0xff, 2 };
         Files.write(dir.resolve("test-a.zql"), a);
         Files.write(dir.resolve("test-old.zql"), old);
         Files.write(dir.resolve("test-skip.txt"), a);

         ZookeeperConfigurator.main(new String[] { hostPort, dir.toString() });

         assertArrayEquals(a, zk.getData("/test-a", false, null));
         assertArrayEquals(old, zk.getData("/test-old", false, null));
         // The old node's child is gone, so the old node was replaced along with its whole
         // subtree, not just overwritten.
         assertNull(zk.exists("/test-old/child", false));
         assertNull(zk.exists("/test-skip", false));

         // a failing command list still closes the session it opened
         zk.create("/test-a/child", null, ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
         ZookeeperConfigurator zc = new ZookeeperConfigurator();
         String[] host = hostPort.split(":");
         // Running rmr on a node that has a child fails with NotEmptyException; the getData call
         // that follows must then also fail with a KeeperException.
         assertThrows(KeeperException.NotEmptyException.class,
               () -> zc.executeCommands(host[0], host[1], new JSONArray("[{command:'rmr',znode:'test-a'}]")));
         assertThrows(KeeperException.class, () -> zc.getData("test-a"));
      } finally {
         // The client and server are shut down even when an assertion fails, which releases the
         // port and the data directory.
         zk.close();
         factory.shutdown();
      }
   }
}
