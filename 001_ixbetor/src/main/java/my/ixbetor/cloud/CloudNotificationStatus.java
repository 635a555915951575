/*
 * Holds an immutable snapshot of one replay pass: the enabled flag, a message, counters for
 * pending, replayed, succeeded, retryable, permanent, configuration-error and cleaned outcomes,
 * and the time the snapshot was taken. Instances come from the constructor or from disabled, and
 * are read through getters and toString.
 */
package my.ixbetor.cloud;

public final class CloudNotificationStatus {
    private final boolean enabled;
    private final String message;
    private final int pendingBefore;
    private final int replayed;
    private final int succeeded;
    private final int retryableFailures;
    private final int permanentFailures;
    private final int configurationErrors;
    private final int cleanedFailedItems;
    private final long updatedAtMillis;

    /**
     * Counters are stored exactly as given, with no range checks, so negative or inconsistent
     * values pass through unchanged.
     */
    public CloudNotificationStatus(boolean enabled,
                                   String message,
                                   int pendingBefore,
                                   int replayed,
                                   int succeeded,
                                   int retryableFailures,
                                   int permanentFailures,
                                   int configurationErrors,
                                   int cleanedFailedItems,
                                   long updatedAtMillis) {
        this.enabled = enabled;
        // A null message becomes the empty string, so getMessage never returns null and toString
        // shows '' rather than 'null'.
        this.message = message == null ? "" : message;
        this.pendingBefore = pendingBefore;
        this.replayed = replayed;
        this.succeeded = succeeded;
        this.retryableFailures = retryableFailures;
        this.permanentFailures = permanentFailures;
        this.configurationErrors = configurationErrors;
        this.cleanedFailedItems = cleanedFailedItems;
        this.updatedAtMillis = updatedAtMillis;
    }

    /**
     * Every counter is zero and the timestamp is taken when the factory is called; a null message
     * becomes "" through the constructor.
     */
    public static CloudNotificationStatus disabled(String message) {
        return new CloudNotificationStatus(
                false,
                message,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                System.currentTimeMillis());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getMessage() {
        return message;
    }

    public int getPendingBefore() {
        return pendingBefore;
    }

    public int getReplayed() {
        return replayed;
    }

    public int getSucceeded() {
        return succeeded;
    }

    public int getRetryableFailures() {
        return retryableFailures;
    }

    public int getPermanentFailures() {
        return permanentFailures;
    }

    public int getConfigurationErrors() {
        return configurationErrors;
    }

    public int getCleanedFailedItems() {
        return cleanedFailedItems;
    }

    public long getUpdatedAtMillis() {
        return updatedAtMillis;
    }

    @Override
    public String toString() {
        // The message is wrapped in single quotes without escaping, so a quote inside the message
        // appears as is.
        return "CloudNotificationStatus{"
                + "enabled=" + enabled
                + ", message='" + message + '\''
                + ", pendingBefore=" + pendingBefore
                + ", replayed=" + replayed
                + ", succeeded=" + succeeded
                + ", retryableFailures=" + retryableFailures
                + ", permanentFailures=" + permanentFailures
                + ", configurationErrors=" + configurationErrors
                + ", cleanedFailedItems=" + cleanedFailedItems
                + ", updatedAtMillis=" + updatedAtMillis
                + '}';
    }
}
