package my.ixbetor.cloud;

import java.io.IOException;

/**
 * Uploads one pending entry through an AlarmSender and settles it in the pending store: success
 * deletes the entry, a permanent failure moves it to the failed folder, a retryable failure records
 * an attempt and leaves it queued. Disabled and configuration results leave the entry as it is,
 * since only a change of settings or credentials can help them.
 */
public final class AlarmDispatcher {
    private final PendingAlarmStore store;
    private final AlarmSender sender;
    private final CredentialLoadResult credentials;
    private final int maxAttempts;
    private final long retryDelayMillis;
    private final Object waitLock = new Object();
    private volatile boolean closed;

    /**
     * @param maxAttempts      attempts made by one dispatch call (at least one)
     * @param retryDelayMillis pause between those attempts
     */
    public AlarmDispatcher(PendingAlarmStore store,
                           AlarmSender sender,
                           CredentialLoadResult credentials,
                           int maxAttempts,
                           long retryDelayMillis) {
        if (store == null || sender == null) {
            throw new IllegalArgumentException("store and sender are required");
        }
        this.store = store;
        this.sender = sender;
        this.credentials = credentials;
        this.maxAttempts = Math.max(1, maxAttempts);
        this.retryDelayMillis = Math.max(0L, retryDelayMillis);
    }

    /**
     * @param moveToFailedWhenExhausted when true, an entry still failing after the last attempt
     *                                  goes to the failed folder instead of staying queued
     * @throws IOException when the store cannot delete, move or update the entry
     */
    public AlarmUploadResult dispatch(PendingAlarmEntry entry, boolean moveToFailedWhenExhausted)
            throws IOException {
        if (entry == null) {
            throw new IllegalArgumentException("entry cannot be null");
        }
        PendingAlarmEntry current = entry;
        AlarmUploadResult result = AlarmUploadResult.retryableFailure(0, "Cloud alarm dispatch was closed");
        int attemptsMade = 0;
        for (int attempt = 1; attempt <= maxAttempts && !closed; attempt++) {
            result = sender.send(current.getAlarmEvent(), current.getRecipients(), credentials);
            attemptsMade = attempt;
            if (result.isSuccess()) {
                store.delete(current);
                return result;
            }
            if (result.getStatus() == AlarmUploadResult.Status.PERMANENT_FAILURE) {
                store.moveToFailed(current);
                return result;
            }
            if (!result.shouldRetry()) {
                return result;
            }
            current = store.recordAttempt(current);
            if (attempt < maxAttempts && !waitBeforeRetry()) {
                break;
            }
        }
        if (moveToFailedWhenExhausted && attemptsMade == maxAttempts && result.shouldRetry()) {
            store.moveToFailed(current);
        }
        return result;
    }

    /**
     * Stops further attempts; a dispatch waiting between attempts returns at once.
     */
    public void close() {
        closed = true;
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    private boolean waitBeforeRetry() {
        long until = System.currentTimeMillis() + retryDelayMillis;
        synchronized (waitLock) {
            long left;
            while (!closed && (left = until - System.currentTimeMillis()) > 0L) {
                try {
                    waitLock.wait(left);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return !closed;
    }
}
