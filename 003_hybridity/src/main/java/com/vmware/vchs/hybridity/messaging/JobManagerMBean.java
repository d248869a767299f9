/*
 * Management interface for a job manager. It exposes the run state, thread count and monitor
 * interval, plus operations to kill, unKill, complete, fail, or queue a job after a delay.
 */
package com.vmware.vchs.hybridity.messaging;

public interface JobManagerMBean
{

   boolean isRunning();

   void setNumberOfThreads(final int numberOfThreads);

   int getNumberOfThreads();

   void setMonitorIntervalInSeconds(int intervalInSeconds);

   int getMonitorIntervalInSeconds();

   void killJob(String jobId);

   void unKillJob(String jobId);

   void completeJob(Job job);

   void failJob(Job job);

   void queueJob(Job job, double delay);

}
