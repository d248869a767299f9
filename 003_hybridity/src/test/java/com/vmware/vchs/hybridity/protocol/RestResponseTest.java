/*
 * Checks how RestResponse builds JSON bodies and how it reads them back from text.
 */
package com.vmware.vchs.hybridity.protocol;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.jupiter.api.Test;

class RestResponseTest {

   @Test
   void successAndFailureBodies() throws Exception {
      JSONObject ok = RestResponse.success(new JSONArray("[1,2]")).addItem(3).toJSON();
      assertTrue(ok.getBoolean("success"));
      assertEquals("1.0", ok.getString("version"));
      assertEquals(3, ok.getJSONObject("data").getJSONArray("items").length());

      // The exception's text ends up at index 1 of the errors and the given object at index 2;
      // index 3 is past the end and gives null.
      RestResponse fail = RestResponse.fail("bad input", new IOException("disk full"), new JSONObject("{text:'t',code:7}"));
      JSONObject body = fail.toJSON();
      assertFalse(body.getBoolean("success"));
      assertEquals("disk full", body.getJSONArray("errors").getJSONObject(1).getString("text"));
      assertEquals(7, fail.getError(2).getInt("code"));
      assertNull(fail.getError(3));
      assertEquals("bad input", fail.getMessage());
   }

   @Test
   void bodyReadBackAddsStatusAndMessageErrors() throws Exception {
      // A status of 500 turns success false even though the body says true. The message is
      // appended after the listed errors, at index 1.
      RestResponse read = new RestResponse("{success:true,completed:true,time:5,errors:[{text:'a'}],status:500,message:'m'}");
      assertFalse(read.isSuccess());
      assertEquals(5, read.getTime());
      assertEquals("m", read.getError(1).getString("text"));
      assertFalse(new RestResponse("{success:true,status:400}").isSuccess());

      // When data is an array rather than an object, success stays true but getErrors gives null,
      // so the listed error is lost.
      RestResponse badData = new RestResponse("{success:true,data:[1],errors:[{text:'lost'}]}");
      assertTrue(badData.isSuccess());
      assertNull(badData.getErrors());
   }
}
