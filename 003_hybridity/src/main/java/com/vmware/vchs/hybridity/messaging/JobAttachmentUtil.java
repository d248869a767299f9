/*
 * Manages per-job attachment files stored under /common/attachments/<serviceName>/<jobId>/. It
 * also manages the limits on those files, kept as one "AttachmentConfig" row in the JobConfig
 * collection. The limit getters read that row through getJobAttachmentConfig and fall back to 25
 * attachments and 5242880 bytes when the read fails, and upsertJobAttachmentConfig writes the row.
 * The copy, create and delete methods build their path from service name, job id and attachment
 * name, then pass it through attachmentFile. That check rejects anything that resolves outside the
 * attachments folder or to the folder itself. The file methods report any failure as a
 * RuntimeException that wraps the cause.
 */
package com.vmware.vchs.hybridity.messaging;

import com.vmware.vchs.hybridity.adapters.postgresdb.PostgresAdapter;
import com.vmware.vchs.hybridity.util.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobAttachmentUtil {

   private static Logger LOG = LoggerFactory.getLogger(JobAttachmentUtil.class);

   /**
    * Returns the first row the database function yields for rowType AttachmentConfig, and any
    * further rows are ignored. With no rows, it builds a default object holding both limits.
    * Database errors propagate to the caller.
    */
   public static JSONObject getJobAttachmentConfig() throws Exception {
      //Fetching the attachment config from the database.
      JSONArray rows = PostgresAdapter.runPostgresqlFunction("nfv_getJobConfig", new JSONObject().put("rowType", "AttachmentConfig"),
                         PostgresAdapter.ADMIN_USER_CONTEXT).getJSONArray("rows");
      if(!JsonUtils.isJsonArrayEmpty(rows)){
         return rows.getJSONObject(0);
      }
      //Default
      return new JSONObject().put("maxAttachments", 25L).put("maxAttachmentSize", 5242880L);
   }

   /**
    * Any exception, including a stored row that lacks maxAttachmentSize, yields the 5242880-byte
    * default instead of failing the caller.
    */
   public static long getMaxAttachmentSize() {
      try{
         return getJobAttachmentConfig().getLong("maxAttachmentSize");
      } catch (Exception e) {
         LOG.error("Exception caught while getting Max Attachment Size. Returning Default value {} ", 5242880L, e);
         return 5242880L;
      }
   }

   /**
    * Any exception, including a stored row that lacks maxAttachments, yields the default of 25.
    */
   public static long getMaxAttachments() {
      try{
         return getJobAttachmentConfig().getLong("maxAttachments");
      } catch (Exception e) {
         LOG.error("Exception caught while getting Max Attachments. Returning Default value {} ", 25L, e);
         return 25L;
      }
   }

   /**
    * Adds rowType AttachmentConfig to the caller's own config object and upserts it keyed on
    * rowType, so a repeated call replaces the single row instead of adding a second one. Any
    * status other than SUCCESS raises a RuntimeException that carries the whole result.
    */
   public static void upsertJobAttachmentConfig(JSONObject config)
         throws Exception {
      JSONObject query = new JSONObject();
      JSONArray rows = new JSONArray();

      //Adding row
      config.put("rowType", "AttachmentConfig");
      rows.put(config);

      //keys
      JSONArray keys = new JSONArray();
      // rowType is the only key, so the upsert matches rows on rowType alone.
      keys.put("rowType");

      // Query
      query.put("collection", "JobConfig");
      query.put("keys", keys);
      query.put("rows", rows);

      JSONObject result = PostgresAdapter.upsert(query,
            PostgresAdapter.ADMIN_USER_CONTEXT);

      String status = result.getString("status");
      if (!"SUCCESS".equals(status)) {
         String message = String.format("Failed to persist definition: %s", result);
         throw new RuntimeException(message);
      }

   }

   /**
    * Copies a file into the job's attachment folder under the given attachment name. When
    * fileLocation is a directory, the file looked up is the one named attachment inside it. The
    * size check uses the configured limit, so under the default a 5242880-byte file passes and a
    * 5242881-byte one fails.
    */
   public static void copyFileToAttachments(String serviceName, String jobId, String attachment, String fileLocation) {
      try {
         File source = new File(fileLocation);
         if (source.getName() != attachment  && source.isDirectory()) {
            String attachmentFilePath = source.getPath() + File.separator + attachment;
            source = new File(attachmentFilePath);
         }
         // Runs before any destination file exists, so a missing or oversized source leaves nothing
         // behind.
         if (!source.exists()) {
            throw new FileNotFoundException("Attachment source not found: " + source);
         }
         if (source.length() > getMaxAttachmentSize()) {
            throw new IOException("Attachment size limit exceeded: " + source.length() + " > " + getMaxAttachmentSize());
         }
         // attachmentFile runs before any directory is made, so a service name, job id or
         // attachment whose ".." segments escape /common/attachments fails without creating
         // anything.
         String destinationLocation = "/common/attachments" + File.separator + serviceName + File.separator + jobId + File.separator + attachment;
         File dest = attachmentFile(destinationLocation);
         dest.getParentFile().mkdirs();
         dest.createNewFile();
         // copyFile writes the source content over the empty file created above.
         FileUtils.copyFile(source, dest);
      } catch (Exception e) {
         throw new RuntimeException(String.format("Unable to add file from location %s as an attachment %s: "
                                                  , fileLocation, attachment), e);
      }
   }

   /**
    * Copies a stored attachment out to fileLocation. The destination's parent directories are
    * created first. If fileLocation is an existing directory, the file is written inside it under
    * the attachment name; otherwise fileLocation is the target file.
    */
   public static void copyFileFromAttachments(String serviceName, String jobId, String attachment, String fileLocation) {
      try {
         String sourceLocation = "/common/attachments" + File.separator + serviceName + File.separator + jobId + File.separator + attachment;
         File source = attachmentFile(sourceLocation);
         File dest = new File(fileLocation);
         // Parent directories are created first so the copy can write to a new path. A bare file
         // name has its parent in the working directory.
         dest.getAbsoluteFile().getParentFile().mkdirs();
         if (dest.getName() != attachment  && dest.isDirectory()) {
            String attachmentFilePath = dest.getPath() + File.separator + attachment;
            dest = new File(attachmentFilePath);
            dest.createNewFile();
         }
         FileUtils.copyFile(source, dest);
      } catch (Exception e) {
         throw new RuntimeException(String.format("Unable to get attachment %s to file location %s  : "
                                                  , attachment, fileLocation), e);
      }
   }

   /**
    * Creates an empty attachment file and its job folder if needed. createNewFile leaves an
    * existing file untouched.
    */
   public static void  createNewFile(String serviceName, String jobId, String attachment) {
      String fileLocation = "/common/attachments" + File.separator + serviceName + File.separator + jobId + File.separator + attachment;
      try {
         File file = attachmentFile(fileLocation);
         file.getParentFile().mkdirs();
         file.createNewFile();
      } catch (Exception e) {
         throw new RuntimeException(String.format("Unable to create file %s to file location %s  : "
                                                  , attachment, fileLocation), e);
      }
   }

   /**
    * Removes the job's whole attachment folder and its contents, and a job with no folder is a
    * no-op. The path ends at jobId, which attachmentFile accepts because it rejects only the base
    * folder itself.
    */
   public static void deleteAllAttachmentsForJob(String serviceName, String jobId) {
      String fileLocation = "/common/attachments" + File.separator + serviceName + File.separator + jobId;
      try {
         File file = attachmentFile(fileLocation);
         if(file.exists())
         {
            FileUtils.deleteDirectory(file);
         }
      } catch (Exception e) {
         throw new RuntimeException(String.format("Unable to delete attachments at file location %s  : "
                                                  , fileLocation), e);
      }
   }

   /**
    * Deletes one attachment. A missing file is not an error, but an existing file that cannot be
    * removed is.
    */
   public static void deleteAttachmentForJob(String serviceName, String jobId, String attachment) {
      String fileLocation = "/common/attachments" + File.separator + serviceName + File.separator + jobId + File.separator + attachment;
      try {
         File file = attachmentFile(fileLocation);
         if(file.exists() && !file.delete())
         {
            throw new IOException("Cannot delete attachment file " + file);
         }
      } catch (Exception e) {
         throw new RuntimeException(String.format("Unable to delete attachment at file location %s  : "
                                                  , fileLocation), e);
      }
   }
   
   /**
    * Rejects the placeholder values UNDEFINED_SERVICE and UNDEFINED_ID, the second being Message's
    * default id. A null argument throws NullPointerException from contentEquals.
    */
   public static void checkMandatoryFields(String serviceName, String jobId) {
      if(serviceName.contentEquals("UNDEFINED_SERVICE")) {
         throw new RuntimeException("Service Name is not set. Please set it to use the attachment feature.");
      }
      if(jobId.contentEquals("UNDEFINED_ID")) {
         throw new RuntimeException("JobId is not set. Please set it to use the attachment feature.");
      }

   }

   /**
    * getCanonicalFile collapses ".." segments and follows symlinks, and the result must lie
    * strictly below the canonical base. Example: /common/attachments/svc/../../etc resolves to
    * /etc and is rejected, while /common/attachments/svc/job/a.txt passes. The unresolved File is
    * returned, so later calls use the path as given.
    */
   private static File attachmentFile(String path) throws IOException {
      File base = new File("/common/attachments").getCanonicalFile();
      File file = new File(path);
      File canonical = file.getCanonicalFile();
      if (canonical.equals(base) || !canonical.toPath().startsWith(base.toPath())) {
         throw new IOException("Path is outside of the attachments folder: " + path);
      }
      return file;
   }

   /**
    * Builds a new array of every entry not equal to elem and leaves the input unchanged. Entries
    * are read with optString, so any non-string value is copied in its string form.
    */
   public static JSONArray removeFromArray(JSONArray arr, String elem) {
      JSONArray array = new JSONArray();
      for (int i = 0; i < arr.length(); i++) {
         String tmp = arr.optString(i);
         if (!elem.equals(tmp)) {
            array.put(tmp);
         }
      }
      return array;
   }
}
