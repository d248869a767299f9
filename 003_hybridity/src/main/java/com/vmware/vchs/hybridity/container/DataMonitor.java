package com.vmware.vchs.hybridity.container;

import java.util.Arrays;

import org.apache.curator.CuratorZookeeperClient;
import org.apache.zookeeper.AsyncCallback;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.data.Stat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Watches one znode. exists results arrive in processResult and are reported through exists(),
 * NodeDataChanged events are reported through updated(), and every event is then passed on to
 * chainedWatcher.
 */
public class DataMonitor implements Watcher, AsyncCallback.StatCallback {

   private static Logger LOG = LoggerFactory.getLogger(DataMonitor.class);
   private CuratorZookeeperClient  zk;
   private String znode;
   private Watcher chainedWatcher;
   public boolean dead;
   DataMonitorListener listener;
   byte prevData[];

   public DataMonitor(CuratorZookeeperClient zk, String znode,
         Watcher chainedWatcher, DataMonitorListener listener) {
      this.zk = zk;
      this.znode = znode;
      this.chainedWatcher = chainedWatcher;
      this.listener = listener;

      // Get things started by checking if the node exists. We are going
      // to be completely event driven
      try {
         // Passing true sets a watch that routes later events to process(), and the result comes
         // back asynchronously in processResult().
         zk.getZooKeeper().exists(znode, true, this, null);
      } catch (Exception e) {
         throw new RuntimeException(e.getMessage());
      }
   }

   /**
    * Other classes use the DataMonitor by implementing this method
    */
   public interface DataMonitorListener {

      /**
       * The existence status of the node has changed.
       */
      void exists(byte data[]);

      /**
       * The Zookeeper session is no longer valid.
       *
       * @param rc the ZooKeeper reason code
       */
      void closing(int rc);

      void updated(byte[] data);
   }

   @Override
   public void process(WatchedEvent event) {
      String path = event.getPath();
      // Events of type None describe the session state, not the node, and their path is null.
      if (event.getType() == Watcher.Event.EventType.None) {
         switch (event.getState()) {
         case SyncConnected:
            break;
         // An expired session does not recover, so dead is set before the listener is told.
         case Expired:
            dead = true;
            listener.closing(KeeperException.Code.SESSIONEXPIRED.intValue());
            break;
         case Disconnected:
            try {
               zk.blockUntilConnectedOrTimedOut();
            } catch (InterruptedException e1) {
               throw new RuntimeException(
                     "Received a disconnected event and could not reconnect in the specified timeout "
                           + e1.getMessage());
            }
            // falls through to the warning below
         default:
            LOG.warn("Got an event that is not handled:"+event.getState());
            break;
         }
      } else if (event.getType() == Watcher.Event.EventType.NodeDataChanged) {
         byte b[] = null;
         try {
            // The data-change watch fires once, so this read sets it again for the next change.
            b = zk.getZooKeeper().getData(znode, true, null);
         } catch (KeeperException e) {
            // The node went away or the connection dropped: as for the other node events below,
            // exists sets the watch again and processResult reports what it finds.
            b = prevData;
            try {
               zk.getZooKeeper().exists(znode, true, this, null);
            } catch (Exception e1) {
               throw new RuntimeException(e1);
            }
         } catch (InterruptedException e) {
            // An interrupted read drops this event and returns before the chained watcher sees it.
            return;
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
         // The listener is only told when the content differs from the last content seen, so null
         // followed by null, or equal bytes, gives no call.
         if ((b == null && b != prevData)
               || (b != null && !Arrays.equals(prevData, b))) {
            listener.updated(b);
            prevData = b;
         }

      } else {
         // Other node events for this path set the watch again with a new async exists. Events for
         // other paths are only passed on.
         if (path != null && path.equals(znode)) {
            // Something has changed on the node, let's find out
            try {
               zk.getZooKeeper().exists(znode, true, this, null);
            } catch (Exception e) {
               throw new RuntimeException(e.getMessage());
            }
         }
      }

      // Runs after this monitor's own handling, for every event type.
      if (chainedWatcher != null) {
         chainedWatcher.process(event);
      }
   }

   /**
    * rc is a KeeperException.Code value from the asynchronous exists call.
    */
   public void processResult(int rc, String path, Object ctx, Stat stat) {
      boolean exists;
      switch (rc) {
      case KeeperException.Code.Ok:
         exists = true;
         break;
      case KeeperException.Code.NoNode:
         exists = false;
         break;
      // Session loss or missing auth ends monitoring. dead is set and no watch is set again.
      case KeeperException.Code.SessionExpired:
      case KeeperException.Code.NoAuth:
         dead = true;
         listener.closing(rc);
         return;
      // Any other code is retried by issuing exists again, which sets the watch and calls back
      // here again.
      default:
         // Retry errors
         try {
            zk.getZooKeeper().exists(znode, true, this, null);
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
         return;
      }

      byte b[] = null;
      if (exists) {
         try {
            b = zk.getZooKeeper().getData(znode, false, null);
         } catch (KeeperException e) {
            // A failed read is handled as if exists had returned its code: NONODE reports the node
            // absent, session loss ends monitoring and any other code is retried.
            processResult(e.code().intValue(), path, ctx, stat);
            return;
         } catch (InterruptedException e) {
            return;
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
      }
      // prevData is shared with the NodeDataChanged path, so the same content is not reported
      // twice through exists() and updated().
      if ((b == null && b != prevData)
            || (b != null && !Arrays.equals(prevData, b))) {
         listener.exists(b);
         prevData = b;
      }
   }
}
