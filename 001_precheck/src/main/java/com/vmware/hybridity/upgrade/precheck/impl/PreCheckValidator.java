package com.vmware.hybridity.upgrade.precheck.impl;

import com.vmware.hybridity.upgrade.precheck.model.HcxResource;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPayload;
import com.vmware.hybridity.upgrade.precheck.model.PreCheckPhase;
import com.vmware.hybridity.upgrade.precheck.model.result.ResourceResult;

import java.util.List;

public interface PreCheckValidator {

  String SQL_SCRIPT_FILE = "executeSqlFile";

  /**
   * Checks whether the given {@link PreCheck} runs in the payload's phase and is selected by the
   * inclusion list, or, when there is no inclusion list, not excluded by the exclusion list.
   * Without either list every precheck of the phase applies.
   */
  default boolean isApplicable(PreCheckPayload payload, PreCheck preCheck) {
    final PreCheckPhase phase = payload.getPhase();
    final List<String> inclusions = payload.getInclusions();
    final List<String> exclusions = payload.getExclusions();
    final List<PreCheckPhase> precheckPhases = preCheck.getPhase();
    final String id = preCheck.getId();

    boolean isPrecheckValid =
        precheckPhases != null && !precheckPhases.isEmpty() && precheckPhases.contains(phase);
    boolean hasInclusions = false;
    boolean hasExclusions = false;
    boolean isInclusion = false;
    boolean isExclusion = false;

    hasInclusions = inclusions != null && !inclusions.isEmpty();

    hasExclusions = exclusions != null && !exclusions.isEmpty();

    if (hasInclusions) {
      isInclusion = inclusions.contains(id);
    } else if (hasExclusions) {
      isExclusion = !exclusions.contains(id);
    } else {
      isInclusion = true;
    }

    return isPrecheckValid && (isInclusion || isExclusion);
  }

  void validate(PreCheckPayload payload, PreCheck preCheck, HcxResource resource,
      ResourceResult resourceResult) throws Exception;

}
