/*
 * Runs the precheck application end to end and checks the result file it writes. Each run gets a
 * JSON payload, either through main or through PreCheckExecutor with a hand-built catalog, and
 * writes /common/logs/upgrade/<taskId>.json, which readResult parses and then deletes. The tests
 * check one result per applicable check for each resource, statuses worked out from the real
 * filesystem, the input-read error for bad payloads, and the usage exit, which runs in a child
 * JVM.
 */
package com.vmware.hybridity.upgrade.precheck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vmware.hybridity.upgrade.precheck.impl.PreCheckValidator;
import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckCatalog;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPhase;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ValidationResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

/** Needs the appliance layout of stubs/setup-appliance.sh; result files go to /common/logs/upgrade. */
class HcxUpgradePrecheckApplicationTest {

    /**
     * Deleting the file after parsing means a later run that writes nothing fails on a missing
     * file, because readTree throws, instead of reading the previous run's result.
     */
    private static JsonNode readResult(String taskId) throws Exception {
        File file = new File("/common/logs/upgrade/" + taskId + ".json");
        JsonNode result = new ObjectMapper().readTree(file);
        Files.delete(file.toPath());
        return result;
    }

    @Test
    void twoResourcesGetOneResultPerApplicableCheck() throws Exception {
        HcxUpgradePrecheckApplication.main(new String[]{"{\"taskId\":\"test-run\",\"phase\":\"GENERAL_UPGRADE_READINESS\",\"resources\":["
                + "{\"resourceType\":\"HCX\",\"resourceName\":\"a\",\"resourceId\":\"1\"},{\"resourceType\":\"HCX\",\"resourceName\":\"b\",\"resourceId\":\"2\"}]}"});
        // Counts the catalog checks whose phase list contains GENERAL_UPGRADE_READINESS; every
        // resource must get exactly that many validation results.
        long applicable = new PreCheckCatalogReader().getCatalog().getPreChecks().stream()
                .filter(p -> p.getPhase().contains(PreCheckPhase.GENERAL_UPGRADE_READINESS)).count();
        Path upgrade = Path.of("/common/upgrade");
        // Expected statuses come from the machine itself: User Permission passes only if
        // /common/upgrade is writable, and storage passes at 6L << 30 = 6,442,450,944 bytes (6
        // GiB) usable or more, so 5 GiB free gives FAILED.
        Map<String, String> expected = Map.of("User Permission", Files.isWritable(upgrade) ? "SUCCESSFUL" : "FAILED",
                "HCX Storage Availability", Files.getFileStore(upgrade).getUsableSpace() >= 6L << 30 ? "SUCCESSFUL" : "FAILED");
        JsonNode resources = readResult("test-run").get("resourceResults");
        assertEquals(2, resources.size());
        // Resource results keep payload order: "b" was the second resource, so it sits at index 1.
        assertEquals("b", resources.get(1).get("resource").get("resourceName").asText());
        for (JsonNode resource : resources) {
            assertEquals(applicable, resource.get("validationResults").size());
            int seen = 0;
            for (JsonNode validation : resource.get("validationResults")) {
                String name = validation.path("validationName").asText();
                if (expected.containsKey(name)) {
                    assertEquals(expected.get(name), validation.get("validationStatus").asText(), name);
                    seen++;
                }
            }
            // Both named checks must appear for each resource; a missing one leaves seen below 2.
            assertEquals(2, seen);
        }
    }

    @Test
    void payloadWithoutResourcesOrAKnownPhaseWritesInputReadError() throws Exception {
        String resources = ",\"resources\":[{\"resourceType\":\"HCX\",\"resourceName\":\"a\",\"resourceId\":\"1\"}]}";
        // The three payloads lack, in turn, resources, a phase, and a known phase ("UPGRADE").
        // Even the one without resources still yields a first resource result carrying the error.
        for (String payload : List.of("{\"taskId\":\"test-empty\",\"phase\":\"UPGRADE_COMMIT\"}",
                "{\"taskId\":\"test-empty\"" + resources, "{\"taskId\":\"test-empty\",\"phase\":\"UPGRADE\"" + resources)) {
            HcxUpgradePrecheckApplication.main(new String[]{payload});
            JsonNode validation = readResult("test-empty").get("resourceResults").get(0).get("validationResults").get(0);
            // The expected text is the default bundle's value for the key, matched against
            // defaultMessage rather than the localized one.
            assertEquals(ResourceBundle.getBundle("hcx-precheck-i18n").getString("precheck.input.read.error"),
                    validation.get("notifications").get(0).get("message").get("defaultMessage").asText());
        }
    }

    @Test
    void noArgumentExitsWithUsage() throws Exception {
        // The child JVM gets this test's classpath and no argument, so the expected exit status 1
        // can be read without ending the test JVM.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), HcxUpgradePrecheckApplication.class.getName())
                .redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe; stderr
        // is merged, so the usage text is found on either stream.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(1, process.waitFor());
        assertTrue(output.contains("Usage:: runPreCheck.sh <prechk-Payload-JSON>"), output);
    }

    /** Adds a result without notifications, as the postflight VC and NSX checks do when none is configured. */
    public static class NoNotificationCheck implements PreCheckValidator {
        @Override
        public void validate(PreCheckPayload payload, PreCheck preCheck, HcxResource resource, ResourceResult resourceResult) {
            // The result is built with the precheck only, so it carries no notification.
            resourceResult.addValidationResult(new ValidationResult.Builder().withPrecheck(preCheck).build());
        }
    }

    @Test
    void resultWithoutNotificationsIsWrittenAsSuccessful() throws Exception {
        // A one-check catalog run through the executor directly; it skips the catalog reader and
        // main.
        PreCheck check = new PreCheck();
        check.setId("test.none");
        check.setImpl(NoNotificationCheck.class.getName());
        check.setPhase(List.of(PreCheckPhase.UPGRADE_REALIZE_POST_FLIGHT));
        PreCheckCatalog catalog = new PreCheckCatalog();
        catalog.setPreChecks(List.of(check));
        PreCheckPayload payload = new PreCheckPayload("test-none", PreCheckPhase.UPGRADE_REALIZE_POST_FLIGHT, "4.11");
        payload.setResources(List.of(new HcxResource("HCX", "a", "1")));
        new PreCheckExecutor().execute(payload, catalog);
        JsonNode validation = readResult("test-none").get("resourceResults").get(0).get("validationResults").get(0);
        // A result with no notifications is written as SUCCESSFUL.
        assertEquals("SUCCESSFUL", validation.get("validationStatus").asText());
    }
}
