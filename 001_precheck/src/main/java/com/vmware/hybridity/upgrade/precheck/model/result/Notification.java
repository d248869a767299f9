/*
 * Models one message raised by a validation: severity, timestamp, localized message and impact,
 * remediation steps, and a random reference token. Instances can only be made through the nested
 * Builder because the constructor is private. build() passes the builder to that constructor,
 * which copies the builder's fields and draws a fresh token from the shared
 * RandomReferenceTokenGenerator.
 */
package com.vmware.hybridity.upgrade.precheck.model.result;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class Notification {

    @JsonProperty("severity")
    Severity severity;

    @JsonProperty("timestamp")
    Long timestamp;

    @JsonProperty("message")
    LocalizedMessage message;

    @JsonProperty("impact")
    LocalizedMessage impact;

    @JsonProperty("remediationActions")
    List<LocalizedMessage> remediationActions;

    @JsonProperty("referenceToken")
    String referenceToken;

    /**
     * Runs on every build(), so two notifications built from the same builder get separately drawn
     * tokens; the builder's description becomes the message field.
     */
    private Notification(Builder builder) {
        this.severity = builder.severity;
        this.timestamp = builder.timestamp;
        this.message = builder.description;
        this.impact = builder.impact;
        this.remediationActions = builder.remediationActions;
        this.referenceToken = RandomReferenceTokenGenerator.getInstance().generateReferenceToken();
    }

    public Severity getSeverity() {
        return severity;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public LocalizedMessage getImpact() {
        return impact;
    }

    public LocalizedMessage getMessage() {
        return message;
    }

    public List<LocalizedMessage> getRemediationActions() {
        return remediationActions;
    }

    public String getReferenceToken() {
        return referenceToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Severity severity;
        /**
         * This is a primitive long, so a notification built without withTimestamp carries 0.
         */
        private long timestamp;
        private LocalizedMessage description;
        private LocalizedMessage impact;
        /**
         * The built notification keeps this same list, so adding actions to the builder after
         * build() also changes that notification.
         */
        private List<LocalizedMessage> remediationActions;

        public Builder withSeverity(Severity severity) {
            this.severity = severity;
            return this;
        }

        public Builder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder withDescription(LocalizedMessage description) {
            this.description = description;
            return this;
        }

        public Builder withImpact(LocalizedMessage impact) {
            this.impact = impact;
            return this;
        }

        /**
         * Stores the given list itself, so a later addRemediationAction appends to the caller's
         * list.
         */
        public Builder withRemediationActions(List<LocalizedMessage> remediationActions) {
            this.remediationActions = remediationActions;
            return this;
        }

        /**
         * Creates the list on first use, so it stays null if no action is ever added.
         */
        public Builder addRemediationAction(LocalizedMessage remediationAction) {
            if (remediationActions == null) {
                remediationActions = new ArrayList<>();
            }
            remediationActions.add(remediationAction);
            return this;
        }

        public Notification build() {
            return new Notification(this);
        }
    }

    /**
     * The timestamp is left out of this text.
     */
    @Override
    public String toString() {
        return "Notification{" +
                "remediationActions=" + remediationActions +
                ", referenceToken=" + referenceToken +
                ", impact=" + impact +
                ", message=" + message +
                ", severity=" + severity +
                '}';
    }
}
