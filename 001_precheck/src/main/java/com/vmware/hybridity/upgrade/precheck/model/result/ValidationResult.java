/*
 * Reports the outcome of one validation: id, name, description, status, start and end times, and
 * the notifications it raised. It is built through the nested Builder, which withPrecheck can seed
 * from a PreCheck. The builder then takes a status, an end time and notifications before build()
 * copies its fields into the private constructor. After construction, only the status can change,
 * through setValidationStatus.
 */
package com.vmware.hybridity.upgrade.precheck.model.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vmware.hybridity.upgrade.precheck.model.PreCheck;

import java.util.ArrayList;
import java.util.List;

public class ValidationResult {
    
    private static final String VALIDATION_ID_KEY = "validationId";
    private static final String VALIDATION_NAME_KEY = "validationName";
    private static final String VALIDATION_DESCRIPTION_KEY = "validationDescription";
    private static final String VALIDATION_STATUS_KEY = "validationStatus";
    private static final String START_TIME_KEY = "startTimestamp";
    private static final String END_TIME_KEY = "endTimestamp";
    private static final String IS_RETRYABLE_KEY = "isRetryable";
    private static final String IS_SILENCEABLE_KEY = "isSilenceable";
    private static final String NOTIFICATIONS_KEY = "notifications";

    /**
     * Final and set once from the builder; a builder that never called withId or withPrecheck
     * gives null.
     */
    @JsonProperty(VALIDATION_ID_KEY)
    private final String validationId;

    @JsonProperty(VALIDATION_NAME_KEY)
    private String validationName;

    @JsonProperty(VALIDATION_DESCRIPTION_KEY)
    private String validationDescription;

    @JsonProperty(VALIDATION_STATUS_KEY)
    private Status validationStatus;

    @JsonProperty(START_TIME_KEY)
    private Long startTimestamp;

    @JsonProperty(END_TIME_KEY)
    private Long endTimestamp;

    @JsonProperty(IS_RETRYABLE_KEY)
    private Boolean isRetryable;

    @JsonProperty(IS_SILENCEABLE_KEY)
    private Boolean isSilenceable;

    @JsonProperty(NOTIFICATIONS_KEY)
    private List<Notification> notifications;

    public List<Notification> getNotifications() {
        return notifications;
    }

    /**
     * Shares the builder's notifications list rather than copying it.
     */
    private ValidationResult(Builder builder) {
        this.validationId = builder.id;
        this.validationName = builder.validationName;
        this.validationDescription = builder.validationDescription;
        this.validationStatus = builder.status;
        this.startTimestamp = builder.startTime;
        this.endTimestamp = builder.endTime;
        this.notifications = builder.notifications;
    }

    public String getValidationId() {
        return validationId;
    }

    public String getValidationName() {
        return validationName;
    }

    public String getValidationDescription() {
        return validationDescription;
    }

    public Status getValidationStatus() {
        return validationStatus;
    }

    /**
     * Never null for results made by the builder, which keeps the times as primitive longs that
     * default to 0.
     */
    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public static class Builder {
        private String id;
        private String validationName;
        private String validationDescription;
        private Status status;
        /**
         * These are primitive, so an unset start or end time builds as 0 rather than null.
         */
        private long startTime;
        private long endTime;
        private List<Notification> notifications;

        /**
         * Copies the id, name and description from the precheck and stamps the start time with the
         * current clock in milliseconds; a later withStartTime overrides that stamp. Status, end
         * time and notifications must still be set separately, and a null precheck throws
         * NullPointerException.
         */
        public Builder withPrecheck(PreCheck precheck) {
            return withId(precheck.getId())
                    .withStartTime(System.currentTimeMillis())
                    .withValidationName(precheck.getName())
                    .withValidationDescription(precheck.getDescription());
        }

        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        public Builder withValidationName(String validationName) {
            this.validationName = validationName;
            return this;
        }

        public Builder withValidationDescription(String validationDescription) {
            this.validationDescription = validationDescription;
            return this;
        }

        public Builder withStatus(Status status) {
            this.status = status;
            return this;
        }

        public Builder withStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * Creates the list on first use and appends to it, so repeated calls collect notifications
         * in order; if withNotifications ran first, this appends to the caller's list.
         */
        public Builder addNotifications(Notification notification) {
            if (notifications == null) {
                notifications = new ArrayList<>();
            }
            notifications.add(notification);
            return this;
        }

        /**
         * Replaces any list built by earlier addNotifications calls.
         */
        public Builder withNotifications(List<Notification> notifications) {
            this.notifications = notifications;
            return this;
        }

        public ValidationResult build() {
            return new ValidationResult(this);
        }
    }

    /**
     * Lets a result be built first, for example as IN_PROGRESS, and given its final status later.
     */
    public void setValidationStatus(Status validationStatus) {
        this.validationStatus = validationStatus;
    }

}
