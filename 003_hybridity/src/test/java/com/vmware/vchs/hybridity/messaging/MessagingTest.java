/*
 * Exercises the messaging types without a broker. It covers an Event written to JSON and read
 * back, the job completion filter, a Message's recipient list and its JSON copy, parsing ISO dates
 * from several threads, and stopping a pool monitor thread.
 */
package com.vmware.vchs.hybridity.messaging;

import static org.junit.jupiter.api.Assertions.*;

import com.vmware.vchs.hybridity.context.UserContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

class MessagingTest {

   @Test
   void eventReadBackWhole() throws Exception {
      UserContext user = UserContext.fromJSON(new JSONObject("{username:'u1',enterprise:'e1',userRoles:['admin']}"));
      Event event = new Event("jobDone", "1.0", "ev1", 1234L, "loc1", user, "jobService", new JSONObject("{a:1}"));
      // The event is serialised to a string and parsed again, so the copy shares no object with
      // the original.
      Event back = Event.fromJSON(new JSONObject(Event.toJSON(event).toString()));
      assertEquals(1234L, back.getTimeOfOccurrence());
      assertEquals("ev1", back.getId());
      assertEquals("loc1", back.getLocation());
      assertEquals("1.0", back.getVersion());
      assertEquals("jobService", back.getProducer());
      assertEquals(1, back.getPayload().getInt("a"));
      assertEquals(user.toJSON().toString(), back.getUserContext().toJSON().toString());
      // An object that has only eventType and payload is refused with IllegalArgumentException.
      assertThrows(IllegalArgumentException.class, () -> Event.fromJSON(new JSONObject("{eventType:'x',payload:{}}")));
   }

   @Test
   void jobCompletionFilterPassesOnlySuccess() throws Exception {
      Filter filter = new JobCompletionFilter();
      JSONObject success = new JSONObject("{status:'success'}");
      // A passing object comes back as the same instance. Only the key "status" with the exact
      // lowercase value "success" passes; anything else gives null.
      assertSame(success, filter.pass(success));
      assertNull(filter.pass(new JSONObject("{status:'SUCCESS'}")));
      assertNull(filter.pass(new JSONObject("{state:'success'}")));
   }

   @Test
   void messageWithRecipients() throws Exception {
      Message message = new Message().setMessageId("m1").setSeverity(Message.SEVERITY.MINOR)
            .addRecipient("e1").addRecipient("n2", "e2").addRecipient(null, "e3");
      JSONObject json = message.toJSON();
      JSONArray recipients = json.getJSONArray("recipients");
      assertEquals(3, recipients.length());
      assertEquals("e1", recipients.getJSONObject(0).getString("endpointId"));
      assertEquals("n2", recipients.getJSONObject(1).getString("endpointName"));
      assertFalse(recipients.getJSONObject(2).has("endpointName"));
      assertEquals("MINOR", json.getString("severity"));
      // Changing the returned JSON leaves the message unchanged, so toJSON does not hand out the
      // message's own state.
      json.put("messageId", "changed");
      assertEquals("m1", message.toJSON().getString("messageId"));
   }

   @Test
   void isoDatesConvertInParallel() throws Exception {
      List<Callable<Boolean>> tasks = new ArrayList<>();
      for (int i = 0; i < 4000; i++) {
         // Builds valid dates from the loop index, e.g. i = 3 gives "2013-04-13T10:00:00Z". The
         // month runs from 01 to 09 and the day from 10 to 19.
         String date = "20" + (10 + i % 10) + "-0" + (1 + i % 9) + "-1" + (i % 10) + "T10:00:00Z";
         // Milliseconds are added before parsing, and Instant.toString leaves out zero
         // milliseconds, so a correct parse prints the original string.
         tasks.add(() -> Message.convertISODateStrToDate(date.replace("Z", ".000Z")).toInstant().toString().equals(date));
      }
      // Four threads run the 4000 conversions at the same time, so any shared parser state that is
      // not thread-safe shows up as a wrong date.
      ExecutorService threads = Executors.newFixedThreadPool(4);
      for (Future<Boolean> converted : threads.invokeAll(tasks)) {
         assertTrue(converted.get());
      }
      threads.shutdown();
   }

   @Test
   void poolMonitorStopsOnShutdown() throws Exception {
      ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
      PoolMonitorThread monitor = new PoolMonitorThread("p", pool, 1);
      monitor.start();
      // After shutdown, the thread must end within the three-second join below.
      monitor.shutdown();
      monitor.join(3000);
      assertFalse(monitor.isAlive());
      pool.shutdown();
   }
}
