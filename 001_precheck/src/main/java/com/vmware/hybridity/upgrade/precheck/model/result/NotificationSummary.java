/*
 * Groups notifications by severity in a ConcurrentHashMap of ConcurrentLinkedQueue, with one queue
 * set up in advance for each Severity. Adding a notification files it under its severity, and
 * reading a severity returns a copy. Removal matches the same instance, because Notification does
 * not override equals.
 */
package com.vmware.hybridity.upgrade.precheck.model.result;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NotificationSummary {

    private static final String NOTIFICATIONS_KEY = "notifications";

    @JsonProperty(NOTIFICATIONS_KEY)
    private Map<Severity, Queue<Notification>> notifications = new ConcurrentHashMap<>();

    /**
     * Each of the three levels gets an empty queue here; computeIfAbsent in addNotification covers
     * keys that are missing after setNotifications swaps in another map.
     */
    public NotificationSummary() {
        notifications.put(Severity.INFO, new ConcurrentLinkedQueue<>());
        notifications.put(Severity.WARNING, new ConcurrentLinkedQueue<>());
        notifications.put(Severity.ERROR, new ConcurrentLinkedQueue<>());
    }

    public Map<Severity, Queue<Notification>> getNotifications() {
        return notifications;
    }

    public void setNotifications(Map<Severity, Queue<Notification>> notifications) {
        this.notifications = notifications;
    }

    /**
     * A null notification is silently dropped.
     */
    public void addNotification(Notification notification) {
        if (notification != null) {
            notifications.computeIfAbsent(notification.getSeverity(), k -> new ConcurrentLinkedQueue<>())
                .add(notification);
        }
    }

    /**
     * Returns an unmodifiable copy taken at call time, so later adds do not appear in it; a
     * severity with no queue yields an empty list.
     */
    public List<Notification> getNotifications(Severity severity) {
        synchronized (notifications) {
            return Collections.unmodifiableList(new ArrayList<>(notifications.getOrDefault(severity, new ConcurrentLinkedQueue<>())));
        }
    }

    /**
     * Returns false for null, for a severity with no queue, or when that exact instance is not in
     * its queue.
     */
    public boolean removeNotification(Notification notification) {
        if (Objects.nonNull(notification)) {
            Queue<Notification> queue = notifications.get(notification.getSeverity());
            if (Objects.nonNull(queue)) {
                return queue.remove(notification);
            }
        }
        return false;
    }
}
