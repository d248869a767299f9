/*
 * Command-line entry point for an upgrade pre-check run. It registers the BouncyCastle FIPS
 * providers and reads the payload JSON given as the first argument. It validates the payload and
 * loads the check catalog, then merges the optional inclusion and exclusion lists into the payload
 * and hands both to PreCheckExecutor. When a payload or catalog step fails, no check runs; a
 * result file holding a single internal-error validation, keyed by an i18n message id, is written
 * for the task instead.
 */
package com.vmware.hybridity.upgrade.precheck;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vmware.hybridity.upgrade.precheck.i18n.I18nUtil;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPhase;

import java.io.IOException;
import java.security.Security;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.EnumUtils;
import org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HcxUpgradePrecheckApplication {

    private static final Logger logger = LoggerFactory.getLogger(PreCheckExecutor.class);

    /**
     * Keys looked up in the map read from the inclusion/exclusion YAML file.
     */
    private static final String inclusions = "inclusions";
    private static final String exclusions = "exclusions";

    public static void main(String[] args) throws Exception {
        try {
            // Initialize BouncyCastle FIPS providers before anything else
            Security.insertProviderAt(new BouncyCastleFipsProvider(), 1);
            // Positions 1 and 2 put both providers ahead of the JDK's default providers in
            // preference order.
            Security.insertProviderAt(new BouncyCastleJsseProvider(), 2);
            logger.info("Successfully initialized BouncyCastle FIPS providers");
        } catch (Exception e) {
            logger.error("Failed to initialize BouncyCastle FIPS providers", e);
            // Without the providers the process stops here, before any payload is read, so no
            // result file is written.
            throw new RuntimeException("Cannot start without BouncyCastle FIPS", e);
        }


        // With no argument the process exits with status 1 and writes no result file, since there
        // is no task id to name it.
        if ( args.length < 1) {
            logger.error("Usage:: runPreCheck.sh <prechk-Payload-JSON>");
            System.exit(1);
        }
        // Initialize I18N Utils
        I18nUtil.initialize(null, "hcx-precheck-i18n");
        String payloadJson = args[0];
        ObjectMapper mapper = new ObjectMapper();
        PreCheckPayload payload = null;

        PreCheckCatalogReader catalogReader;
        try {
            // Unknown JSON fields are ignored, so a payload carrying extra fields still parses.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            payload = mapper.readValue(payloadJson, PreCheckPayload.class);
            // validatePayload throws RuntimeException, which lands in the generic catch below and
            // is reported as an input read error.
            validatePayload(payload);
            // The catalog is loaded only after the payload passes validation; a missing or
            // unreadable catalog arrives as IOException.
            catalogReader = new PreCheckCatalogReader();
        } catch (JsonProcessingException e) {
            logger.error("Not able to create Precheck payload for payload string " + payloadJson, e);
            writeFailureStatus(payloadJson, "precheck.input.read.error");
            return;
        } catch (IOException e) {
            logger.error("Unable to load the precheck catalog " + payloadJson, e);
            writeFailureStatus(payloadJson, "precheck.catalog.read.error");
            return;
        } catch (Exception e) {
            logger.error("Not able to create Precheck payload for payload string " + payloadJson, e);
            writeFailureStatus(payloadJson, "precheck.input.read.error");
            return;
        }



        PreCheckInclusionExclusionReader reader = new PreCheckInclusionExclusionReader();
        // When the inclusion/exclusion file is absent or unreadable the map is empty, so both
        // lookups below yield null.
        Map<String, List<String>> inclusionExclusions = reader.getPreCheckInclusionExclusions();
        payload.addInclusions(inclusionExclusions.get(inclusions));
        payload.addExclusions(inclusionExclusions.get(exclusions));
        PreCheckExecutor preCheckExecutor = new PreCheckExecutor();
        // The executor runs the catalog's checks against each resource and writes the result file
        // itself.
        preCheckExecutor.execute(payload, catalogReader.getCatalog());

    }

    /**
     * Checks run in order, so the first missing field decides the message. Example: a payload with
     * phase UPGRADE_PLANNING and resources present but no targetVersion fails with "Target version
     * should not be empty for pre-check phase UPGRADE_PLANNING". The same payload with a phase
     * outside the three listed passes.
     */
    private static void validatePayload(PreCheckPayload payload) {
        if (payload == null) {
            throw new RuntimeException("Input Payload is empty");
        }
        if (payload.getTaskId() == null) {
            throw new RuntimeException("Task Id should not be empty");
        }
        if (payload.getPhase() == null) {
            throw new RuntimeException("Phase should not be empty");
        }
        // An empty resource list is rejected as well as a null one, since the executor builds its
        // results per resource.
        if (payload.getResources() == null || payload.getResources().isEmpty()) {
            throw new RuntimeException("Hcx Resource should not be empty");
        }
        PreCheckPhase phase = payload.getPhase();
        if (phase == PreCheckPhase.UPGRADE_COMMIT || phase == PreCheckPhase.UPGRADE_PLANNING || phase == PreCheckPhase.UPGRADE_REALIZE_PRE_FLIGHT) {
            if (payload.getTargetVersion() == null) {
                throw new RuntimeException("Target version should not be empty for pre-check phase " + phase);
            }
        }
    }

    /**
     * Write failure status for payload cannot be read
     * @param payloadJson
     * @throws Exception
     */
    private static void writeFailureStatus(String payloadJson, String failureMsg) throws Exception {
        // Rebuilds a minimal payload straight from the raw JSON, so the failure can still be
        // written under the caller's task id when full deserialization failed. optString returns
        // "" for a missing key, and an empty or unknown phase is left unset.
        PreCheckPayload payload = null;
        try {
            JSONObject jsonObject = new JSONObject(payloadJson);
            String taskId = jsonObject.optString("taskId");
            String phase = jsonObject.optString("phase");
            String targetVersion = jsonObject.optString("targetVersion");
            payload = new PreCheckPayload(taskId, EnumUtils.getEnum(PreCheckPhase.class, phase), targetVersion);
        } catch (JSONException e) {
            logger.error("Unable to write failure results", e);
            // Text that is not a JSON object gives no task id, so no result file is written and
            // the error propagates out of main.
            throw e;
        }
        writeFailureStatus(payload, failureMsg);
    }

    private static void writeFailureStatus(PreCheckPayload payload, String failureMsg) throws Exception {
        PrecheckResultWriter resultWriter = new PrecheckResultWriter();
        resultWriter.writeErrorResult(payload, failureMsg);

    }

}
