package com.vmware.hybridity.upgrade.precheck;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vmware.hybridity.upgrade.precheck.impl.ResultUtils;
import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.result.PreCheckResult;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Top level class for writing the PrecheckResult Object to
 * expected destinations like a JSON file
 */
public class PrecheckResultWriter {

    private static final Logger logger = LoggerFactory.getLogger(PrecheckResultWriter.class);

    /**
     * Results go to a file named after the task id in this directory. For example, task "abc"
     * writes /common/logs/upgrade/abc.json, overwriting any existing file of that name.
     */
    private static final String preCheckResponseDir = "/common/logs/upgrade/";


    public void writeResult(PreCheckResult result) throws Exception {
        String outputFileName = preCheckResponseDir + result.getTaskId() + ".json";
        try {
            if (result == null || result.toString().trim().isEmpty()) {
                logger.warn("Result is empty; nothing to write to file: " + outputFileName);
                return;
            }
            ObjectMapper mapper = new ObjectMapper();
            String json = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(result);
            logger.debug("Precheck Result {} ", json);
            // Written pretty-printed with the platform default charset and a trailing newline.
            try (PrintWriter out = new PrintWriter(new FileWriter(outputFileName))) {
                out.println(json);
            } catch (IOException e) {
                logger.error ("Error writing results to file: " + outputFileName, e);
                throw e;
            }
        } catch (JsonProcessingException e) {
            logger.error ("Error writing results to file: " + outputFileName, e);
            throw e;
        }
    }

    /**
     * Produces a COMPLETED result holding one internal-error validation under errorI18Key, so a
     * result file exists for the task even when no check ran. Uses the first resource when the
     * payload has any; otherwise it uses a placeholder resource of type "HCX" with no name or id.
     * The phase and the target version are left unset when the payload has none.
     */
    public void writeErrorResult(PreCheckPayload payload, String errorI18Key) throws Exception {
        PreCheckResult result = new PreCheckResult();
        result.setTaskId(payload.getTaskId());
        result.setStatus(PreCheckResult.PreCheckProgressStatus.COMPLETED);
        result.setPhase(Objects.toString(payload.getPhase(), null));
        if (payload.getTargetVersion() != null) {
            result.setTargetVersion(payload.getTargetVersion());
        }
        result.setStartTimestamp(System.currentTimeMillis());
        result.setEndTimestamp(System.currentTimeMillis());
        ResourceResult resourceResult;
        if (payload.getResources() != null && !payload.getResources().isEmpty()) {
            HcxResource resource = payload.getResources().get(0);
            resourceResult = new ResourceResult(resource.getResourceType(), resource.getResourceName(), resource.getResourceId());
        } else {
            resourceResult = new ResourceResult("HCX",null,null);
        }
        resourceResult.addValidationResult(ResultUtils.getValidationResultForInternalError(errorI18Key));
        result.setResourceResults(new ArrayList<>());
        result.getResourceResults().add(resourceResult);
        writeResult(result);
    }

}
