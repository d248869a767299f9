/*
 * Manages top-level ZooKeeper znodes: it creates, reads, overwrites and deletes them, either by
 * direct calls or from a JSON array of {command, znode, document} entries. connect blocks on a
 * latch that process releases on the first SyncConnected event, so every other call needs a
 * connected handle first; executeGet connects lazily when zk is null. executeCommands sends each
 * entry to delete, getData or create and builds a text report. main takes another path: it loads
 * every .zql file in a directory into a node named after that file, replacing any existing
 * subtree.
 */
package com.vmware.vchs.hybridity.container;

import ch.qos.logback.classic.BasicConfigurator;
import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Stream;

import org.apache.commons.io.FilenameUtils;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZKUtil;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.data.Stat;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZookeeperConfigurator implements Watcher {
   /**
    * Session timeout in milliseconds, passed to the ZooKeeper constructor.
    */
   private static final int SESSION_TIMEOUT = 5000;

   private static final Logger LOG = LoggerFactory.getLogger(ZookeeperConfigurator.class);

   private ZooKeeper zk;

   /**
    * One-shot latch that is never replaced, so once counted down, any later connect on this
    * instance returns without waiting for the new session.
    */
   private CountDownLatch connectedSignal = new CountDownLatch(1);

   public void connect(String hosts) throws IOException, InterruptedException {
      zk = new ZooKeeper(hosts, SESSION_TIMEOUT, this);
      // The ZooKeeper constructor returns before the session is established; the await holds the
      // caller until process sees SyncConnected, and it waits indefinitely if that never happens.
      connectedSignal.await();
   }

   public void process(WatchedEvent event) {    // Watcher interface
      // Other states such as Disconnected or Expired are ignored; they neither release nor re-arm
      // the latch.
      if (event.getState() == Watcher.Event.KeeperState.SyncConnected) {
         connectedSignal.countDown();
      }
   }

   public String create(String groupName, String data) throws KeeperException, InterruptedException {
      // The text is encoded with the platform default charset.
      return this.create(groupName, data.getBytes());
   }
   public String create(String groupName, byte[] data) throws KeeperException,
         InterruptedException {

      String result = "";
      // A single slash is prefixed, so "a/b" addresses /a/b; ZooKeeper create does not make
      // parents, so /a must already exist.
      String path = "/" + groupName;
      Stat exists = zk.exists(path, null);
      if (exists != null) {
         LOG.info("This Node Already Exists");
         Stat stat = new Stat();
         byte[] d = zk.getData(path, null, stat);
         LOG.info(stat.getVersion() + "::Existing Data:\n" + new String(d));
         result = "Path " + path + " exits, added data";
         // Passing the version read just above makes setData throw BadVersionException if another
         // client changed the node between the two calls.
         zk.setData(path, data, stat.getVersion());
      } else {
         // A persistent node with an open ACL; the returned path goes into the result text.
         String createdPath = zk.create(path, data, ZooDefs.Ids.OPEN_ACL_UNSAFE,
               CreateMode.PERSISTENT);
         result = "Created " + createdPath + ", added data.";
         LOG.info(result);
      }
      return result;
   }
   public String executeGet(String host, String port, String znode
                           ) throws IOException, JSONException, KeeperException, InterruptedException {
      // Connects only on the first call; host and port are ignored once zk is set.
      if (zk == null) {
         this.connect(host + ":" + port);
      }
      return getData(znode);
   }
   public String getData(String groupName) throws KeeperException, InterruptedException {
      String path = "/" + groupName;
      // Returns null for an absent node; bytes are decoded with the default charset.
      Stat exists = zk.exists(path, null);
      byte[] d = null;
      if (exists != null) {
         Stat stat = new Stat();
         d = zk.getData(path, null, stat);
         return new String(d);
      }
      return null;
   }
   /**
    * version goes straight to delete, and -1 matches any version. A node with children fails with
    * NotEmpty.
    */
   public void deleteVersion(String groupName, Integer version) throws KeeperException,
         InterruptedException {
      String path = "/" + groupName;
      String result = "";
      // If the node disappears between exists and delete, delete throws NoNodeException instead of
      // taking the "does not exist" branch.
      Stat exists = zk.exists(path, null);
      if (exists != null) {
         zk.delete(path, version);
         result = exists.getVersion() + "Deleted " + groupName;
         LOG.info(result);
      } else {
         result = "Delete: " + groupName + " does not exist.";
         LOG.info(result);
      }

   }
   /**
    * Version -1 deletes regardless of version. A node with children throws NotEmptyException,
    * which also ends an executeCommands batch at that entry.
    */
   public String delete(String groupName) throws KeeperException, InterruptedException {
      String result = "";
      String path = "/" + groupName;
      Stat exists = zk.exists(path, null);
      if (exists != null) {
         zk.delete(path, -1);

         // The reported version is the one seen by exists just before deletion.
         result = "Deleted: " + groupName + " Version: " + exists.getVersion();
         LOG.info(result);
      } else {
         result = "Delete: " + groupName + " does not exist.";
         LOG.info(result);
      }
      return result;
   }

   /**
    * Throws if connect never set zk; main only calls it after checking the field.
    */
   public void close() throws InterruptedException {
      zk.close();
   }

   public String executeCommands(String host, String port, JSONArray commands) throws IOException,
         JSONException, KeeperException, InterruptedException {
      // Opens a session, runs the batch and always closes in finally, even when a command throws.
      this.connect(host + ":" + port);
      try {
         return executeCommands(commands);
      } finally {
         this.close();
      }
   }
   /**
    * Any entry missing "command" or "znode" makes getString throw JSONException. That, or a
    * KeeperException from a command, aborts the rest of the batch, and commands already run stay
    * applied.
    */
   public String executeCommands(JSONArray commands) throws IOException,
         JSONException, KeeperException, InterruptedException {
      int len = commands.length();
      StringBuilder sb = new StringBuilder();

      for (int i = 0; i < len; i++) {
         JSONObject cmd = commands.getJSONObject(i);
         String command = cmd.getString("command");
         String znode = cmd.getString("znode");
         String result = "";
         // An empty command or znode is skipped, and the report shows the command with " not
         // executed" appended.
         if (command != null && command.length() > 0 &&
             znode != null && znode.length() > 0) {
            switch (command) {
               case "rmr":
                  result = this.delete(znode);
                  break;
               case "get":
                  result = this.getData(znode);
                  break;
               case "create":
                  String doc = getDocument(cmd);
                  if (doc != null) {
                     result = this.create(znode, doc);
                  } else {
                     // With no usable document the node is still created or overwritten, holding
                     // the two-character JSON "{}".
                     result = this.create(znode, "{}");
                     LOG.warn("Create command has no document. znode: " + znode);
                  }
                  break;
               case "upsert":
                  // Upsert is a delete followed by a create, not one atomic step. The result joins
                  // both messages with a newline, e.g. "Deleted: cfg Version: 2\nCreated /cfg,
                  // added data.".
                  result = this.delete(znode);
                  doc = this.getDocument(cmd);

                  if (doc != null) {
                     result += "\n" + this.create(znode, doc);
                  } else {
                     result += "\n" + this.create(znode, "{}");
                     LOG.warn("Create command has no document. znode: " + znode);
                  }
                  break;
               default:
                  LOG.error("Command: " + command + " is not supported ");
                  // For an unknown command the report shows e.g. "foo not supported" with an empty
                  // result.
                  command += " not supported";
            }
         } else {
            command += " not executed";
         }
         // Example: {"command":"get","znode":"cfg"}, with /cfg holding {"a":1}, appends "\n----
         // Znode: cfg, Command: get\nResult: {"a":1}\n"; a get on a missing node shows "Result:
         // null".
         sb.append("\n---- Znode: " + znode + ", Command: " + command + "\nResult: " + result
               + "\n");
      }
      return sb.toString();
   }

   public String readFile(String filename) throws IOException {
      LOG.info("//------------------------ Reading file: {} ------------------------//", filename);
      // Reads the whole file into memory and decodes it as UTF-8.
      byte[] bytes = Files.readAllBytes(Paths.get(filename));
      return new String(bytes, StandardCharsets.UTF_8);
   }

   public void processCommandsFromFile(String fileName) throws IOException, JSONException, KeeperException, InterruptedException {
      if (fileName != null && fileName.length() > 0) {
         // The file must hold a JSON array. The report from executeCommands is discarded, and a
         // null or empty name is skipped silently.
         JSONArray commands = new JSONArray(readFile(fileName));
         executeCommands(commands);
      }
   }
   public void processCommandsFromFiles(String[] fileNames) throws IOException, JSONException, KeeperException, InterruptedException {
      // Stops at the first file that throws; files already processed stay applied.
      for (int i = 0; i < fileNames.length; i++) {
         processCommandsFromFile(fileNames[i]);
      }
   }

   /**
    * Returns JSON text only when "document" is an object or array; a string or number yields null,
    * so the caller writes "{}". A missing key is recognised by the exception message containing
    * "notfound" once spaces are removed and it is lowercased; any other JSONException is rethrown.
    */
   private String getDocument(JSONObject commandRequest) throws IOException, JSONException {
      String doc = null;
      try {
         Object obj = commandRequest.get("document");
         if (obj instanceof JSONObject) {
            doc = ((JSONObject) obj).toString();
         } else if (obj instanceof JSONArray) {
            doc = ((JSONArray)obj).toString();
         }
      } catch (JSONException e) {
         // a missing "document" key is not an error
         String msg = e.getMessage().replace(" ", "").toLowerCase();
         if (!msg.contains("notfound")) {
            throw e;
         }
      }
      return doc;

   }

   /**
    * Files.list is not recursive, so only .zql files directly in configDir are loaded. A failure
    * on one file is logged and the loop moves on to the next.
    */
   private void initServiceConfigs(String configDir) {
      LOG.info("Initializing service config in zookeeper...");
      Stream<Path> files;
      try {
         files = Files.list(Paths.get(configDir));
      }
      catch (IOException e) {
         LOG.error("Cannot read service config zql", e);
         return;
      }

      files
         .filter(f -> FilenameUtils.isExtension(f.getFileName().toString(), "zql"))
         .forEach(f -> {
            // Only the last extension is stripped: "foo.zql" becomes "/foo" and "a.b.zql" becomes
            // "/a.b".
            String zkPath = "/" + FilenameUtils.removeExtension(f.getFileName().toString());
            LOG.info("Processing " + zkPath);
            try {
               if (zk.exists(zkPath, false) != null) {
                  LOG.info("Deleting " + zkPath);
                  // An existing node is removed with its whole subtree, so create below always
                  // makes a fresh node.
                  ZKUtil.deleteRecursive(zk, zkPath);
               }

               // The raw file bytes are stored as they are, with no charset conversion, unlike
               // create(String, String).
               String newPath = zk.create(
                  zkPath,
                  Files.readAllBytes(f),
                  ZooDefs.Ids.OPEN_ACL_UNSAFE,
                  CreateMode.PERSISTENT
               );

               LOG.info("Created ZK node at " + newPath);
            }
            catch (Exception e) {
               LOG.error("Cannot initialize service config node in zookeeper " + zkPath, e);
            }
         });
      files.close();

      LOG.info("Finished initialization service config in zookeeper.");
   }
   /**
    * args:
    * 0 - zookeeper connection config
    * 1 - directory with service configs
    * @param args
    */
   public static void main(String[] args) {
      BasicConfigurator bc = new BasicConfigurator();
      LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
      // Logback is set to INFO on the root logger before any ZooKeeper work, so progress messages
      // appear on the console.
      lc.getLogger("ROOT").setLevel(Level.INFO);
      bc.configure(lc);

      ZookeeperConfigurator zc = new ZookeeperConfigurator();
      try {
         // args[0] is the ZooKeeper connection string, e.g. "host:2181". Missing arguments throw
         // ArrayIndexOutOfBoundsException, which this catch does not handle.
         zc.connect(args[0]);
         zc.initServiceConfigs(args[1]);
      }
      catch (IOException | InterruptedException e) {
         LOG.error("Cannot connect to ZK", e);
      }
      finally {
         // zk is set only when the ZooKeeper constructor succeeded.
         if (zc.zk != null) {
            try {
               zc.close();
            }
            catch (InterruptedException e) {
               LOG.error("Cannot close ZK connection ", e);
            }
         }
      }
   }
}
