/*
 * Background thread that logs a snapshot of a ThreadPoolExecutor at debug level every few seconds
 * until shutdown is called. The run flag is volatile and checked each pass, so after shutdown the
 * loop ends once its current sleep finishes. The thread is named after the pool with a "_Monitor"
 * suffix.
 */
package com.vmware.vchs.hybridity.messaging;

import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PoolMonitorThread extends Thread {
   private Logger LOG = LoggerFactory.getLogger(PoolMonitorThread.class);

   private ThreadPoolExecutor executor;

   private int seconds;

   private volatile boolean run = true;

   private String poolName = null;

   public PoolMonitorThread(String poolName, ThreadPoolExecutor executor,
         int delayInSeconds) {
      this.poolName = poolName;
      this.executor = executor;
      this.seconds = delayInSeconds;
      setName(poolName + "_Monitor");
   }

   public void shutdown() {
      LOG.info("Halting the monitoring thread for pool:" + poolName);
      this.run = false;
   }

   @Override
   public void run() {
      LOG.info("Starting the monitoring thread for pool:" + poolName);
      while (run) {
         // Waiting is tasks submitted minus tasks completed, so running tasks are counted too: 10
         // submitted, 6 completed and 2 active log Waiting: 4. The bracket shows current pool size
         // against core size.
         LOG.debug(String
               .format("%s monitor - [%d/%d] Active: %d, Waiting: %d, Completed: %d, Task: %d, isShutdown: %s, isTerminated: %s",
                     poolName,
                     executor.getPoolSize(),
                     executor.getCorePoolSize(),
                     executor.getActiveCount(),
                     (executor.getTaskCount() - executor.getCompletedTaskCount()),
                     executor.getCompletedTaskCount(),
                     executor.getTaskCount(),
                     executor.isShutdown(),
                     executor.isTerminated()));

         try {
            // The interval is turned into milliseconds on each pass. An interrupt only cuts the
            // current sleep short, and the loop goes on while run is true.
            Thread.sleep(seconds * 1000);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }
   }

   public void setMonitorIntervalInSeconds(int intervalInSeconds) {
      this.seconds = intervalInSeconds;
   }

   public int getMonitorIntervalInSeconds() {
      return this.seconds;
   }
}
