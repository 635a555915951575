/*
 * Prepares a status analysis zip for cloud upload and sends it, either on the caller's thread or
 * as a task handed to CloudNotificationRuntime. Both entry points go through
 * prepareAnalysisPackage. It validates the config, zip, recipients and credentials, builds an
 * AlarmEvent, refuses a zip already in the in-memory recent-key list, and writes a pending entry
 * to disk. dispatchPrepared then passes that entry to an AlarmDispatcher. Preparation runs before
 * the async submit, so the pending entry exists on disk even when the runtime rejects the task.
 */
package my.ixbetor.cloud;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CloudAnalysisPackageSender {

    /**
     * Passed to AlarmDispatcher as its attempt limit, together with a 0L final argument.
     */
    private static final int MAX_ATTEMPTS_PER_RUNTIME_SEND = 1;
    private static final int MAX_RECENT_SEND_KEYS = 128;
    private static final Object RECENT_SEND_LOCK = new Object();
    /**
     * A raw list of send keys in insertion order, capped at MAX_RECENT_SEND_KEYS and guarded by
     * RECENT_SEND_LOCK. It lives only in memory for the whole process.
     */
    private static final List RECENT_SEND_KEYS = new ArrayList();

    private CloudAnalysisPackageSender() {
    }

    public static AlarmUploadResult sendAnalysisPackageAsync(
            final String site,
            final String deviceName,
            final String url,
            final String hwSerial,
            final File zipFile,
            final Recipients recipients) {
        // Settings come from the runtime configuration. A disabled config returns at once, without
        // touching disk or the key list.
        final CloudNotificationConfig config = CloudNotificationConfig.fromRuntimeSettings();
        if (!config.isEnabled()) {
            return AlarmUploadResult.disabled("Cloud notification is disabled");
        }

        // Preparation runs on the caller's thread, so validation failures are returned directly
        // and the pending entry is written before any task is submitted.
        final PreparedSend send = prepareAnalysisPackage(config, site, deviceName, url, hwSerial, zipFile, recipients);
        if (!send.isReady()) {
            return send.getFailure();
        }

        boolean accepted = CloudNotificationRuntime.submit(new Runnable() {
            @Override
            public final void run() {
                AlarmUploadResult result = dispatchPrepared(send);
                // DISABLED results, which include the duplicate case, are not logged as failures.
                if (!result.isSuccess() && result.getStatus() != AlarmUploadResult.Status.DISABLED) {
                    log("analysis package send did not complete: " + result);
                }
            }
        });
        if (!accepted) {
            // The pending entry is already on disk, so a rejection is reported as retryable with
            // code 0. The send key stays marked, so repeating the call with the same zip returns
            // DISABLED until the key is evicted.
            return AlarmUploadResult.retryableFailure(
                    0,
                    "Analysis package is queued locally; cloud workers are full or shutting down");
        }
        // Success here only means the task was scheduled. The real outcome is known only on the
        // worker thread, which logs it.
        return AlarmUploadResult.success(0, "Cloud analysis package send scheduled");
    }

    public static AlarmUploadResult sendAnalysisPackage(
            CloudNotificationConfig config,
            String site,
            String deviceName,
            String url,
            String hwSerial,
            File zipFile,
            Recipients recipients) {
        // The synchronous path returns the dispatcher's own result.
        PreparedSend send = prepareAnalysisPackage(config, site, deviceName, url, hwSerial, zipFile, recipients);
        if (send.isReady()) {
            return dispatchPrepared(send);
        }
        return send.getFailure();
    }

    private static PreparedSend prepareAnalysisPackage(
            CloudNotificationConfig config,
            String site,
            String deviceName,
            String url,
            String hwSerial,
            File zipFile,
            Recipients recipients) {
        // These checks run before credentials and the key list, so failing any of them leaves no
        // pending entry and no marked key.
        if (config == null) {
            return PreparedSend.failed(AlarmUploadResult.configurationError("Cloud notification config is missing"));
        }
        if (!config.isEnabled()) {
            return PreparedSend.failed(AlarmUploadResult.disabled("Cloud notification is disabled"));
        }
        if (zipFile == null || !zipFile.isFile()) {
            return PreparedSend.failed(AlarmUploadResult.configurationError("Analysis zip file is missing"));
        }
        if (recipients == null || recipients.isEmpty()) {
            return PreparedSend.failed(AlarmUploadResult.configurationError("Cloud recipients are missing"));
        }

        CredentialLoadResult credentialResult = loadCredentials(config);
        if (!credentialResult.isSuccess()) {
            return PreparedSend.failed(AlarmUploadResult.configurationError(credentialResult.getErrorMessage()));
        }
        InstallCredentials credentials = credentialResult.getCredentials();
        // The alarm name is always "Status Analysis" and the timestamp is the time of preparation,
        // not the zip's modification time.
        AlarmEvent event = new AlarmEvent(
                credentials.getInstallId(),
                buildAlarmId(site, hwSerial, zipFile),
                site,
                deviceName,
                url,
                "Status Analysis",
                buildAlarmMessage(deviceName, hwSerial),
                System.currentTimeMillis(),
                zipFile);
        // The key combines install id, alarm id and absolute path. If the same path is rewritten
        // with a different size or modification time, it yields a new key and is queued again.
        String sendKey = buildSendKey(credentials.getInstallId(), event, zipFile);
        if (!markSendKey(sendKey)) {
            return PreparedSend.failed(AlarmUploadResult.disabled(
                    "Cloud analysis package already queued for this zip"));
        }

        try {
            PendingAlarmStore queue = new PendingAlarmStore(config.getPendingQueueDirectory());
            PendingAlarmEntry entry = queue.createPending(event, recipients);
            return PreparedSend.ready(config, credentialResult, entry);
        } catch (IOException e) {
            // The key is released when queuing fails, so a later attempt with the same zip is not
            // rejected as a duplicate.
            unmarkSendKey(sendKey);
            return PreparedSend.failed(AlarmUploadResult.retryableFailure(
                    0,
                    "Unable to queue analysis package: " + e.getMessage()));
        }
    }

    /**
     * A fresh sender and dispatcher are built for each call and closed in finally. An IOException
     * from dispatch becomes a retryable result saying the package remains queued.
     */
    static AlarmUploadResult dispatchPrepared(PreparedSend send) {
        HttpAlarmSender sender = new HttpAlarmSender(send.config);
        AlarmDispatcher dispatcher = new AlarmDispatcher(
                new PendingAlarmStore(send.config.getPendingQueueDirectory()),
                sender,
                send.credentials,
                MAX_ATTEMPTS_PER_RUNTIME_SEND,
                0L);
        try {
            return dispatcher.dispatch(send.entry, false);
        } catch (IOException e) {
            return AlarmUploadResult.retryableFailure(
                    0,
                    "Analysis package remains queued locally: " + e.getMessage());
        } finally {
            dispatcher.close();
            closeQuietly(sender);
        }
    }

    private static CredentialLoadResult loadCredentials(CloudNotificationConfig config) {
        File credentialDir = config.getCredentialBaseDirectory();
        File tokenFile = new File(credentialDir, "install.token");
        File installIdFile = new File(credentialDir, "install.id");
        return InstallCredentials.load(tokenFile, installIdFile);
    }

    /**
     * Example: site "North Plant", serial "12 34", modification time 1000 and length 2048 give
     * "analysis-North Plant-12 34-1000-2048", which sanitizes to
     * "analysis-North_Plant-12_34-1000-2048".
     */
    private static String buildAlarmId(String site, String hwSerial, File zipFile) {
        return sanitize("analysis-"
                + value(site) + "-"
                + value(hwSerial) + "-"
                + zipFile.lastModified() + "-"
                + zipFile.length());
    }

    /**
     * Example: device "Pump" with a blank serial gives "MCS-Connect status analysis package for
     * Pump". Both parts are trimmed before they are tested.
     */
    private static String buildAlarmMessage(String deviceName, String hwSerial) {
        StringBuilder message = new StringBuilder("MCS-Connect status analysis package");
        if (!value(deviceName).isEmpty()) {
            message.append(" for ").append(value(deviceName));
        }
        if (!value(hwSerial).isEmpty()) {
            message.append(" HW Serial #").append(value(hwSerial));
        }
        return message.toString();
    }

    private static String buildSendKey(String installId, AlarmEvent event, File zipFile) {
        return installId + "|" + event.getAlarmId() + "|" + zipFile.getAbsolutePath();
    }

    // Remembers recently queued packages so the same zip is not queued twice.
    private static boolean markSendKey(String sendKey) {
        // Returns false if the key is already present; otherwise the key is appended. contains is
        // a linear scan over at most 128 entries.
        synchronized (RECENT_SEND_LOCK) {
            if (RECENT_SEND_KEYS.contains(sendKey)) {
                return false;
            }
            RECENT_SEND_KEYS.add(sendKey);
            // Adding the 129th key evicts the oldest one, so a very old zip can be queued again.
            while (RECENT_SEND_KEYS.size() > MAX_RECENT_SEND_KEYS) {
                RECENT_SEND_KEYS.remove(0);
            }
            return true;
        }
    }

    private static void unmarkSendKey(String sendKey) {
        synchronized (RECENT_SEND_LOCK) {
            RECENT_SEND_KEYS.remove(sendKey);
        }
    }

    /**
     * Any character other than ASCII letters, digits, '-', '_' or '.' becomes '_'. Output stops at
     * 96 characters, and empty input yields "analysis".
     */
    private static String sanitize(String value) {
        String input = value(value);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < input.length() && builder.length() < 96; i++) {
            char c = input.charAt(i);
            if ((c >= 'a' && c <= 'z')
                    || (c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9')
                    || c == '-'
                    || c == '_'
                    || c == '.') {
                builder.append(c);
            } else {
                builder.append('_');
            }
        }
        if (builder.length() == 0) {
            return "analysis";
        }
        return builder.toString();
    }

    private static String value(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Errors from close are discarded so they cannot replace the dispatch result already computed.
     */
    private static void closeQuietly(HttpAlarmSender sender) {
        try {
            sender.close();
        } catch (IOException ignored) {
        }
    }

    static void log(String message) {
        System.out.println("Nitromag cloud: " + message);
    }

    /**
     * A PreparedSend is either ready, with config, credentials and entry set and no failure, or
     * failed, with only the failure set. isReady tests the entry, and dispatchPrepared reads the
     * package-private fields directly.
     */
    static final class PreparedSend {

        final CloudNotificationConfig config;
        final CredentialLoadResult credentials;
        final PendingAlarmEntry entry;
        private final AlarmUploadResult failure;

        private PreparedSend(
                CloudNotificationConfig config,
                CredentialLoadResult credentials,
                PendingAlarmEntry entry,
                AlarmUploadResult failure) {
            this.config = config;
            this.credentials = credentials;
            this.entry = entry;
            this.failure = failure;
        }

        static PreparedSend ready(
                CloudNotificationConfig config,
                CredentialLoadResult credentials,
                PendingAlarmEntry entry) {
            return new PreparedSend(config, credentials, entry, null);
        }

        static PreparedSend failed(AlarmUploadResult failure) {
            return new PreparedSend(null, null, null, failure);
        }

        final boolean isReady() {
            return entry != null;
        }

        /**
         * This returns null for a ready send, so callers check isReady first.
         */
        final AlarmUploadResult getFailure() {
            return failure;
        }
    }
}
