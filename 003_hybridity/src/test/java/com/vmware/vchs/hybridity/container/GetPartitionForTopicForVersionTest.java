/*
 * Writes a version-to-partition file and a topic-range file into a temporary directory, points
 * FileConfigLoader at that directory, and checks the static lookups of
 * GetPartitionForTopicForVersion against the two files. Both files are written and the loader
 * initialized before the class is instantiated.
 */
package com.vmware.vchs.hybridity.container;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GetPartitionForTopicForVersionTest {

   @Test
   void answersThePartitionOfATopicAndVersion(@TempDir Path dir) throws Exception {
      Files.writeString(dir.resolve("versionToPartition.json"),
            "[{\"topicName\":\"jobs\",\"version\":\"4.2\",\"partition\":3}]");
      Files.writeString(dir.resolve("topicRangeMap.json"), "[{\"topicName\":\"jobs\",\"range\":\"0-5\"}]");
      FileConfigLoader.getInstance().initialize(dir.toString());

      new GetPartitionForTopicForVersion();

      assertEquals(3, GetPartitionForTopicForVersion.getPartitionInfo("jobs", "4.2"));
      // A version with no entry in the file gives 0 rather than an error.
      assertEquals(0, GetPartitionForTopicForVersion.getPartitionInfo("jobs", "4.3"));
      assertEquals("0-5", GetPartitionForTopicForVersion.getTopicMapString("jobs"));
   }
}
