package com.vmware.hybridity.upgrade.precheck.model.result;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A message in the default bundle's text and, when a localized bundle was initialized, in that
 * bundle's text.
 */
public class LocalizedMessage {

    @JsonProperty("defaultMessage")
    private final String defaultMessage;

    @JsonProperty("localizedMessage")
    private final String localizedMessage;

    public LocalizedMessage(String defaultMessage, String localizedMessage) {
        this.defaultMessage = defaultMessage;
        this.localizedMessage = localizedMessage;
    }
}
