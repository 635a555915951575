package my.ixbetor.cloud;

import java.io.IOException;
import java.util.List;

/**
 * The program-wide side of cloud notification: the worker pool that uploads in the background and
 * the replay of uploads left in the pending queue.
 */
public final class CloudNotificationRuntime {
    private static final int WORKER_COUNT = 2;
    private static final int QUEUE_CAPACITY = 64;
    private static final long SHUTDOWN_TIMEOUT_MS = 5000L;
    /** Failed uploads are kept 30 days for inspection, then cleaned by a replay. */
    private static final long FAILED_RETENTION_MS = 30L * 24L * 60L * 60L * 1000L;
    private static final int MAX_ATTEMPTS_PER_REPLAY = 1;

    private static final Object LOCK = new Object();
    private static CloudWorkExecutor executor;
    private static boolean shutDown;

    private CloudNotificationRuntime() {
    }

    /**
     * Runs the task on a cloud worker. Returns false when the workers are full or the runtime was
     * shut down.
     */
    public static boolean submit(Runnable task) {
        synchronized (LOCK) {
            if (shutDown) {
                return false;
            }
            if (executor == null) {
                executor = new CloudWorkExecutor(WORKER_COUNT, QUEUE_CAPACITY, "nitromag-cloud");
            }
            return executor.submit(task);
        }
    }

    /**
     * Refuses further work and waits a little for running uploads; whatever is not sent stays in
     * the pending queue.
     */
    public static void shutdown() {
        CloudWorkExecutor current;
        synchronized (LOCK) {
            shutDown = true;
            current = executor;
            executor = null;
        }
        if (current != null) {
            current.shutdownGracefully(SHUTDOWN_TIMEOUT_MS);
        }
    }

    /**
     * Tries once more every entry of the pending queue, oldest first, and cleans failed entries
     * older than 30 days. Unreadable entries are moved aside by the store and not counted.
     */
    public static CloudNotificationStatus replayPending(CloudNotificationConfig config, AlarmSender sender) {
        if (config == null || !config.isEnabled()) {
            return CloudNotificationStatus.disabled("Cloud notification is disabled");
        }
        PendingAlarmStore store = new PendingAlarmStore(config.getPendingQueueDirectory());
        List pending = store.listPending();
        int cleaned = 0;
        try {
            cleaned = store.cleanupFailedOlderThan(System.currentTimeMillis() - FAILED_RETENTION_MS);
        } catch (IOException ex) {
            CloudAlarmPackageSender.log("failed alarm cleanup did not complete: " + ex.getMessage());
        }

        CredentialLoadResult credentials = InstallCredentialStore.fromConfig(config).loadCredentials();
        if (!credentials.isSuccess()) {
            return new CloudNotificationStatus(true, credentials.getErrorMessage(), pending.size(),
                    0, 0, 0, 0, 1, cleaned, System.currentTimeMillis());
        }

        int replayed = 0;
        int succeeded = 0;
        int retryable = 0;
        int permanent = 0;
        int configurationErrors = 0;
        AlarmDispatcher dispatcher = new AlarmDispatcher(store, sender, credentials, MAX_ATTEMPTS_PER_REPLAY, 0L);
        try {
            for (Object item : pending) {
                AlarmUploadResult result;
                try {
                    result = dispatcher.dispatch((PendingAlarmEntry) item, false);
                } catch (IOException ex) {
                    result = AlarmUploadResult.retryableFailure(0, ex.getMessage());
                }
                replayed++;
                switch (result.getStatus()) {
                    case SUCCESS:
                        succeeded++;
                        break;
                    case RETRYABLE_FAILURE:
                        retryable++;
                        break;
                    case PERMANENT_FAILURE:
                        permanent++;
                        break;
                    case CONFIGURATION_ERROR:
                        configurationErrors++;
                        break;
                    default:
                        break;
                }
            }
        } finally {
            dispatcher.close();
        }
        return new CloudNotificationStatus(true,
                "Replayed " + replayed + " of " + pending.size() + " pending cloud alarm packages",
                pending.size(), replayed, succeeded, retryable, permanent, configurationErrors, cleaned,
                System.currentTimeMillis());
    }
}
