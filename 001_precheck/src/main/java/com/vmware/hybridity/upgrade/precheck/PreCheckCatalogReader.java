/*
 * Loads the pre-check catalog once, at construction, from the hcx-precheck.yaml resource on the
 * classpath, binding the YAML straight into a PreCheckCatalog; getCatalog then returns that same
 * instance.
 */
package com.vmware.hybridity.upgrade.precheck;

import com.vmware.hybridity.upgrade.precheck.model.PreCheckCatalog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

public class PreCheckCatalogReader {

    private final PreCheckCatalog precheckCatalog;

    private static final String precheckCatalogFile = "hcx-precheck.yaml";

    public PreCheckCatalogReader() throws IOException {
        precheckCatalog = readPrechecks();
    }

    private PreCheckCatalog readPrechecks() throws IOException {
        LoaderOptions loaderOptions = new LoaderOptions();
        // Enum values in the YAML match regardless of letter case.
        loaderOptions.setEnumCaseSensitive(false);


        ClassLoader classLoader = getClass().getClassLoader();
        Yaml yaml = new Yaml(new Constructor(PreCheckCatalog.class, loaderOptions));
        try (InputStream inputStream = classLoader.getResourceAsStream(precheckCatalogFile)) {
            // A missing resource becomes FileNotFoundException, an IOException, which the
            // application's main reports as a catalog read error.
            if (inputStream == null) {
                throw new FileNotFoundException("hcx-precheck.yaml not found in classpath");
            }
            // The whole resource is decoded as UTF-8 before parsing, so the platform default
            // charset plays no part.
            String content = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
            return yaml.load(content);
        }

    }

    public PreCheckCatalog getCatalog() {
        return precheckCatalog;
    }

}
