/*
 * Reads a YAML map of string lists, such as the inclusions and exclusions keys the application
 * looks up, from a file on disk, once, in the constructor. The path comes from the
 * inclusionExclusionConfig system property, falling back to a relative name resolved against the
 * working directory. A missing file or a read error is logged and yields an empty map, so the
 * pre-check run carries on without these lists.
 */
package com.vmware.hybridity.upgrade.precheck;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;

public class PreCheckInclusionExclusionReader {

    private Map<String, List<String>> preCheckInclusionExclusions;

    /**
     * Being static final, the property is read when this class loads; it must be set on the
     * command line or earlier in the run, and later changes are not seen.
     */
    private static final String precheckInclusionExclusionsFile = System.getProperty("inclusionExclusionConfig", "precheck-inclusion-exclusion.yaml");
    private static final Logger logger = LoggerFactory.getLogger(PreCheckInclusionExclusionReader.class);

    public PreCheckInclusionExclusionReader() throws IOException {
        preCheckInclusionExclusions = readPrecheckInclusionExclusions();
    }

    private Map<String, List<String>> readPrecheckInclusionExclusions() throws IOException {
        LoaderOptions loaderOptions = new LoaderOptions();
        loaderOptions.setEnumCaseSensitive(false);

        Path file = Paths.get(precheckInclusionExclusionsFile);
        if (!Files.exists(file)) {
            logger.error("Precheck inclusion exclusion file does not exist: " + precheckInclusionExclusionsFile);
            return new HashMap<>();
        }

        try (InputStream inputStream = new FileInputStream(precheckInclusionExclusionsFile)) {
            Yaml yaml = new Yaml(loaderOptions);
            // loadAs with the raw Map class does not check key or element types, so the lists hold
            // whatever the YAML file contains.
            return yaml.loadAs(inputStream, Map.class);
        } catch (IOException e) {
            logger.error("Ignore the file and running the pre-check", e);
            return new HashMap<>();
        }
    }

    public Map<String, List<String>> getPreCheckInclusionExclusions() {
        return preCheckInclusionExclusions;
    }

}
