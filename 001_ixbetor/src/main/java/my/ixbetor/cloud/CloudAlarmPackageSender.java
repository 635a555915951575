/*
 * Prepares an alarm zip for cloud delivery and then dispatches it, either on the calling thread
 * (sendAlarmPackage) or on a worker handed to CloudNotificationRuntime.submit
 * (sendAlarmPackageAsync). Preparation checks the config, zip and recipients, loads install
 * credentials from two files, hashes the zip, builds an AlarmEvent, and rejects repeats through a
 * bounded in-memory list of send keys. It then writes a pending entry into the local queue
 * directory before any upload is tried. Dispatch makes one attempt through AlarmDispatcher and
 * HttpAlarmSender. Progress and the final AlarmUploadResult reach an optional listener.
 */
package my.ixbetor.cloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static-only entry point. The shorter overloads fill in defaults and forward to the two full
 * overloads, which share prepareAlarmPackage and dispatchPrepared.
 */
public final class CloudAlarmPackageSender {
    /**
     * Caps the duplicate-send memory: adding the 257th key evicts the oldest one, so a zip sent
     * long enough ago can be queued again.
     */
    private static final int MAX_RECENT_SEND_KEYS = 256;
    /**
     * Passed to AlarmDispatcher so each runtime send makes a single dispatch attempt.
     */
    private static final int MAX_ATTEMPTS_PER_RUNTIME_SEND = 1;
    private static final Object RECENT_SEND_LOCK = new Object();
    /**
     * Raw list of send-key strings in insertion order, so index 0 is the oldest; it is read and
     * written only while holding RECENT_SEND_LOCK.
     */
    private static final List RECENT_SEND_KEYS = new ArrayList();

    /**
     * Not instantiable; every member is static.
     */
    private CloudAlarmPackageSender() {
    }

    /**
     * Delegates to AlarmEvent. prepareAlarmPackage calls it with the device label (or the hardware
     * serial) as the device name and the slave name as the alarm source.
     */
    public static String buildAlarmAttachmentFileName(String siteName,
                                                     String deviceName,
                                                     String alarmType,
                                                     long eventTimestampMillis,
                                                     String alarmSource) {
        return AlarmEvent.buildAttachmentFileName(siteName, deviceName, alarmType,
                eventTimestampMillis, alarmSource);
    }

    /**
     * Passes a null listener; notifyStatus and notifyComplete skip null, so no callbacks happen.
     */
    public static AlarmUploadResult sendAlarmPackageAsync(final String siteName,
                                                          final String deviceName,
                                                          final String alarmLocation,
                                                          final String hardwareSerial,
                                                          final String alarmName,
                                                          final String alarmDescription,
                                                          final String alarmReference,
                                                          final long alarmTimestampMillis,
                                                          final File zipFile,
                                                          final Recipients recipients) {
        return sendAlarmPackageAsync(siteName, deviceName, alarmLocation, hardwareSerial, alarmName,
                alarmDescription, alarmReference, alarmTimestampMillis, zipFile, recipients, null);
    }

    /**
     * Fills in slaveId -1 and an empty slave name for callers without slave details.
     */
    public static AlarmUploadResult sendAlarmPackageAsync(final String siteName,
                                                          final String deviceName,
                                                          final String alarmLocation,
                                                          final String hardwareSerial,
                                                          final String alarmName,
                                                          final String alarmDescription,
                                                          final String alarmReference,
                                                          final long alarmTimestampMillis,
                                                          final File zipFile,
                                                          final Recipients recipients,
                                                          final AlarmPackageSendListener listener) {
        return sendAlarmPackageAsync(siteName, deviceName, alarmLocation, hardwareSerial, alarmName,
                alarmDescription, -1, "", alarmReference, alarmTimestampMillis, zipFile, recipients, listener);
    }

    /**
     * Reuses hardwareSerial as the device label, so the attachment name is built from the serial.
     */
    public static AlarmUploadResult sendAlarmPackageAsync(final String siteName,
                                                          final String deviceName,
                                                          final String alarmLocation,
                                                          final String hardwareSerial,
                                                          final String alarmName,
                                                          final String alarmDescription,
                                                          final int slaveId,
                                                          final String slaveName,
                                                          final String alarmReference,
                                                          final long alarmTimestampMillis,
                                                          final File zipFile,
                                                          final Recipients recipients,
                                                          final AlarmPackageSendListener listener) {
        return sendAlarmPackageAsync(siteName, deviceName, alarmLocation, hardwareSerial, hardwareSerial,
                alarmName, alarmDescription, slaveId, slaveName, alarmReference, alarmTimestampMillis,
                zipFile, recipients, listener);
    }

    /**
     * Returns as soon as the work is scheduled, so a success result here means only "queued for
     * upload". The real outcome comes later through listener.onComplete from the submitted task.
     * Because that task may finish before this method reaches its final status call, the listener
     * can receive onComplete before the "scheduled" status.
     */
    public static AlarmUploadResult sendAlarmPackageAsync(final String siteName,
                                                          final String deviceName,
                                                          final String alarmLocation,
                                                          final String hardwareSerial,
                                                          final String deviceLabel,
                                                          final String alarmName,
                                                          final String alarmDescription,
                                                          final int slaveId,
                                                          final String slaveName,
                                                          final String alarmReference,
                                                          final long alarmTimestampMillis,
                                                          final File zipFile,
                                                          final Recipients recipients,
                                                          final AlarmPackageSendListener listener) {
        // Reads config from runtime settings on every call. When it is disabled, the method
        // returns before touching the zip, credentials or queue.
        final CloudNotificationConfig config = CloudNotificationConfig.fromRuntimeSettings();
        if (!config.isEnabled()) {
            AlarmUploadResult result = AlarmUploadResult.disabled(
                    "Cloud notification is disabled");
            notifyComplete(listener, result);
            return result;
        }

        // Reported before preparation because preparation hashes the whole zip and writes to the
        // queue directory on this thread.
        notifyStatus(listener, "Saving alarm package to the local retry queue...");
        final PreparedSend preparedSend = prepareAlarmPackage(config, siteName, deviceName, alarmLocation,
                hardwareSerial, deviceLabel, alarmName, alarmDescription, slaveId, slaveName, alarmReference,
                alarmTimestampMillis, zipFile, recipients);
        // Preparation failures, including a duplicate zip, are reported synchronously, and the
        // same result object is given to the listener and returned.
        if (!preparedSend.isReady()) {
            notifyComplete(listener, preparedSend.getFailure());
            return preparedSend.getFailure();
        }

        // preparedSend is final so the anonymous Runnable can capture it; the upload and its
        // logging run wherever the runtime executes the task.
        boolean submitted = CloudNotificationRuntime.submit(new Runnable() {
            @Override
            public void run() {
                notifyStatus(listener, "Uploading alarm package to NitroMag cloud...");
                log("alarm package send started: site=" + value(siteName)
                        + ", device=" + value(deviceName)
                        + ", serial=" + value(hardwareSerial)
                        + ", zip=" + (zipFile == null ? "" : zipFile.getName()));
                AlarmUploadResult result = dispatchPrepared(preparedSend);
                if (result.isSuccess()) {
                    log("alarm package send completed: " + result);
                } else if (result.getStatus() == AlarmUploadResult.Status.DISABLED) {
                    log("alarm package send skipped: " + result);
                } else {
                    log("alarm package send did not complete: " + result);
                }
                notifyComplete(listener, result);
            }
        });
        // The pending entry is already written and the send key stays marked. A repeat call for
        // the same zip therefore returns the "already queued" result rather than writing a second
        // entry.
        if (!submitted) {
            AlarmUploadResult result = AlarmUploadResult.retryableFailure(
                    0,
                    "Alarm package is queued locally; cloud workers are full or shutting down");
            notifyComplete(listener, result);
            return result;
        }

        // Status code 0 with a success status only signals scheduling; callers needing the upload
        // result must use the listener.
        AlarmUploadResult result = AlarmUploadResult.success(
                0, "Cloud alarm package send scheduled");
        notifyStatus(listener, result.getMessage());
        return result;
    }

    /**
     * Synchronous counterpart with the same defaults: slaveId -1 and an empty slave name.
     */
    public static AlarmUploadResult sendAlarmPackage(CloudNotificationConfig config,
                                                     String siteName,
                                                     String deviceName,
                                                     String alarmLocation,
                                                     String hardwareSerial,
                                                     String alarmName,
                                                     String alarmDescription,
                                                     String alarmReference,
                                                     long alarmTimestampMillis,
                                                     File zipFile,
                                                     Recipients recipients) {
        return sendAlarmPackage(config, siteName, deviceName, alarmLocation, hardwareSerial,
                alarmName, alarmDescription, -1, "", alarmReference, alarmTimestampMillis, zipFile, recipients);
    }

    /**
     * Uses hardwareSerial as the device label, mirroring the asynchronous overload.
     */
    public static AlarmUploadResult sendAlarmPackage(CloudNotificationConfig config,
                                                     String siteName,
                                                     String deviceName,
                                                     String alarmLocation,
                                                     String hardwareSerial,
                                                     String alarmName,
                                                     String alarmDescription,
                                                     int slaveId,
                                                     String slaveName,
                                                     String alarmReference,
                                                     long alarmTimestampMillis,
                                                     File zipFile,
                                                     Recipients recipients) {
        return sendAlarmPackage(config, siteName, deviceName, alarmLocation, hardwareSerial, hardwareSerial,
                alarmName, alarmDescription, slaveId, slaveName, alarmReference, alarmTimestampMillis,
                zipFile, recipients);
    }

    /**
     * Blocks the caller through hashing, queueing and the single upload attempt. The caller
     * supplies the config, which may be null and then yields a configuration error.
     */
    public static AlarmUploadResult sendAlarmPackage(CloudNotificationConfig config,
                                                     String siteName,
                                                     String deviceName,
                                                     String alarmLocation,
                                                     String hardwareSerial,
                                                     String deviceLabel,
                                                     String alarmName,
                                                     String alarmDescription,
                                                     int slaveId,
                                                     String slaveName,
                                                     String alarmReference,
                                                     long alarmTimestampMillis,
                                                     File zipFile,
                                                     Recipients recipients) {
        PreparedSend preparedSend = prepareAlarmPackage(config, siteName, deviceName, alarmLocation,
                hardwareSerial, deviceLabel, alarmName, alarmDescription, slaveId, slaveName, alarmReference,
                alarmTimestampMillis, zipFile, recipients);
        if (!preparedSend.isReady()) {
            return preparedSend.getFailure();
        }
        return dispatchPrepared(preparedSend);
    }

    /**
     * Checks run in a fixed order and the first failure wins. For example, a disabled config with
     * a missing zip reports "disabled", not "zip missing". A duplicate zip is reported with the
     * disabled status rather than as an error.
     */
    private static PreparedSend prepareAlarmPackage(CloudNotificationConfig config,
                                                    String siteName,
                                                    String deviceName,
                                                    String alarmLocation,
                                                    String hardwareSerial,
                                                    String deviceLabel,
                                                    String alarmName,
                                                    String alarmDescription,
                                                    int slaveId,
                                                    String slaveName,
                                                    String alarmReference,
                                                    long alarmTimestampMillis,
                                                    File zipFile,
                                                    Recipients recipients) {
        if (config == null) {
            return PreparedSend.failed(AlarmUploadResult.configurationError(
                    "Cloud notification config is missing"));
        }
        if (!config.isEnabled()) {
            return PreparedSend.failed(AlarmUploadResult.disabled(
                    "Cloud notification is disabled"));
        }
        // isFile() is false both for a path that does not exist and for a directory.
        if (zipFile == null || !zipFile.isFile()) {
            return PreparedSend.failed(AlarmUploadResult.configurationError(
                    "Alarm zip file is missing"));
        }
        if (recipients == null || recipients.isEmpty()) {
            return PreparedSend.failed(AlarmUploadResult.configurationError(
                    "Cloud recipients are missing"));
        }

        // A credential failure keeps the loader's own message inside a configuration error.
        CredentialLoadResult credentialResult = loadCredentials(config);
        if (!credentialResult.isSuccess()) {
            return PreparedSend.failed(AlarmUploadResult.configurationError(
                    credentialResult.getErrorMessage()));
        }
        InstallCredentials credentials = credentialResult.getCredentials();

        // sha256 does not throw; an unreadable file yields a fallback string instead, so
        // preparation continues.
        String checksum = sha256(zipFile);
        String safeAlarmName = defaultIfEmpty(alarmName, "Alarm");
        // A timestamp of zero or below is replaced by the current time, which then feeds both the
        // event and the attachment file name.
        long timestamp = alarmTimestampMillis > 0L
                ? alarmTimestampMillis : System.currentTimeMillis();
        // The alarm ID combines serial, reference and checksum, so the same alarm with different
        // zip contents gets a different ID.
        AlarmEvent event = new AlarmEvent(
                credentials.getInstallId(),
                buildAlarmId(hardwareSerial, alarmReference, checksum),
                siteName,
                deviceName,
                alarmLocation,
                safeAlarmName,
                defaultIfEmpty(alarmDescription, "MCS-Connect alarm package"),
                timestamp,
                zipFile,
                Collections.emptyList(),
                slaveId,
                slaveName,
                buildAlarmAttachmentFileName(siteName, defaultIfEmpty(deviceLabel, hardwareSerial),
                        safeAlarmName, timestamp, slaveName));
        // The key is claimed before the queue write so that two concurrent calls for the same zip
        // cannot both create entries.
        String sendKey = buildSendKey(credentials.getInstallId(), event, checksum);
        if (!markSendKey(sendKey)) {
            return PreparedSend.failed(AlarmUploadResult.disabled(
                    "Cloud alarm package already queued for this zip"));
        }

        PendingAlarmEntry entry;
        try {
            PendingAlarmStore store = new PendingAlarmStore(config.getPendingQueueDirectory());
            entry = store.createPending(event, recipients);
        } catch (IOException ex) {
            // Releases the key when the queue write fails, so a later retry of the same zip is not
            // rejected as a duplicate.
            unmarkSendKey(sendKey);
            return PreparedSend.failed(AlarmUploadResult.retryableFailure(
                    0, "Unable to queue alarm package: " + ex.getMessage()));
        }
        // Keeps the whole CredentialLoadResult, which dispatchPrepared hands to AlarmDispatcher.
        return PreparedSend.ready(config, credentialResult, entry);
    }

    /**
     * Builds a fresh sender, store and dispatcher per call, all pointed at the same queue
     * directory the entry was written to. It makes one dispatch attempt on preparedSend.entry, and
     * the caller must pass a ready PreparedSend, since a failed one has null config.
     */
    static AlarmUploadResult dispatchPrepared(PreparedSend preparedSend) {
        HttpAlarmSender sender = new HttpAlarmSender(preparedSend.config);
        AlarmDispatcher dispatcher = new AlarmDispatcher(
                new PendingAlarmStore(preparedSend.config.getPendingQueueDirectory()),
                sender, preparedSend.credentials, MAX_ATTEMPTS_PER_RUNTIME_SEND, 0L);
        try {
            return dispatcher.dispatch(preparedSend.entry, false);
        } catch (IOException ex) {
            return AlarmUploadResult.retryableFailure(
                    0, "Alarm package remains queued locally: " + ex.getMessage());
        } finally {
            // Both resources are closed in finally whether dispatch returned, failed with
            // IOException or threw anything else.
            dispatcher.close();
            closeQuietly(sender);
        }
    }

    /**
     * The token and ID files are expected directly inside the configured credential base
     * directory.
     */
    private static CredentialLoadResult loadCredentials(CloudNotificationConfig config) {
        File baseDirectory = config.getCredentialBaseDirectory();
        return InstallCredentials.load(
                new File(baseDirectory, "install.token"),
                new File(baseDirectory, "install.id"));
    }

    /**
     * Example: serial "SN 1", reference "A7", checksum "ab12" gives "alarm-SN 1-A7-ab12", which
     * sanitize turns into "alarm-SN_1-A7-ab12". Null parts become empty, giving "alarm---ab12".
     * Because sanitize stops at 128 characters, a long serial and reference can cut off part of a
     * 64-character checksum.
     */
    private static String buildAlarmId(String hardwareSerial,
                                       String alarmReference,
                                       String checksum) {
        return sanitize("alarm-" + value(hardwareSerial)
                + "-" + value(alarmReference)
                + "-" + value(checksum));
    }

    /**
     * Appends the full checksum again because the alarm ID may have lost part of it to truncation.
     * installId is concatenated as is, so null becomes the text "null".
     */
    private static String buildSendKey(String installId,
                                       AlarmEvent event,
                                       String checksum) {
        return installId + "|" + event.getAlarmId() + "|" + value(checksum);
    }

    // Remembers recently queued packages so the same zip is not queued twice; oldest keys are evicted first.
    private static boolean markSendKey(String sendKey) {
        // The contains check and the add happen under one lock, so of two threads racing with the
        // same key only one gets true.
        synchronized (RECENT_SEND_LOCK) {
            if (RECENT_SEND_KEYS.contains(sendKey)) {
                return false;
            }
            RECENT_SEND_KEYS.add(sendKey);
            // A loop rather than a single removal keeps the size bound even if the list somehow
            // grew past it.
            while (RECENT_SEND_KEYS.size() > MAX_RECENT_SEND_KEYS) {
                RECENT_SEND_KEYS.remove(0);
            }
            return true;
        }
    }

    /**
     * With the raw List, a String argument selects remove(Object), so the key is removed by
     * equality and not by index.
     */
    private static void unmarkSendKey(String sendKey) {
        synchronized (RECENT_SEND_LOCK) {
            RECENT_SEND_KEYS.remove(sendKey);
        }
    }

    /**
     * Streams the file in 8 KB chunks so large zips are never loaded whole. On failure it returns
     * a string built from lastModified and length; for a missing file both are 0, giving
     * "unreadable-0-0".
     */
    private static String sha256(File file) {
        FileInputStream inputStream = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            // SHA-256 produces 32 bytes, so the checksum is 64 lowercase hex characters.
            return toHex(digest.digest());
        } catch (IOException ex) {
            return "unreadable-" + file.lastModified() + "-" + file.length();
        } catch (NoSuchAlgorithmException ex) {
            return "sha256-unavailable-" + file.lastModified() + "-" + file.length();
        } finally {
            // Closed in finally, and a close failure is ignored so it cannot replace the digest or
            // the fallback already returned.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Two characters per byte, high nibble first. Example: byte -1 masks to 0xff and gives "ff",
     * and byte 10 gives "0a".
     */
    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        char[] hex = "0123456789abcdef".toCharArray();
        for (int index = 0; index < bytes.length; index++) {
            // Masking with 0xff keeps negative bytes such as -128 from producing a negative index
            // into hex.
            int value = bytes[index] & 0xff;
            chars[index * 2] = hex[value >>> 4];
            chars[index * 2 + 1] = hex[value & 0x0f];
        }
        return new String(chars);
    }

    /**
     * Trims the input, then keeps ASCII letters, digits, '-', '_' and '.', and replaces every
     * other character, including spaces and accented letters, with '_'. The result is capped at
     * 128 characters, and an empty result becomes "alarm".
     */
    private static String sanitize(String value) {
        String text = value(value);
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < text.length() && builder.length() < 128; index++) {
            char ch = text.charAt(index);
            if ((ch >= 'a' && ch <= 'z')
                    || (ch >= 'A' && ch <= 'Z')
                    || (ch >= '0' && ch <= '9')
                    || ch == '-'
                    || ch == '_'
                    || ch == '.') {
                builder.append(ch);
            } else {
                builder.append('_');
            }
        }
        return builder.length() == 0 ? "alarm" : builder.toString();
    }

    /**
     * Whitespace-only input counts as empty, and non-empty input comes back trimmed: "  Pump  "
     * becomes "Pump".
     */
    private static String defaultIfEmpty(String value, String fallback) {
        return value(value).isEmpty() ? fallback : value(value);
    }

    /**
     * Null becomes an empty string; all other input is trimmed.
     */
    static String value(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Swallows the close failure so the finally block in dispatchPrepared cannot mask the dispatch
     * result.
     */
    private static void closeQuietly(HttpAlarmSender sender) {
        try {
            sender.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Writes to standard output with a fixed prefix; no logging framework is used.
     */
    static void log(String message) {
        System.out.println("Nitromag cloud: " + message);
    }

    static void notifyStatus(AlarmPackageSendListener listener, String message) {
        if (listener != null) {
            listener.onStatus(message);
        }
    }

    static void notifyComplete(AlarmPackageSendListener listener, AlarmUploadResult result) {
        if (listener != null) {
            listener.onComplete(result);
        }
    }

    /**
     * onStatus and onComplete may run on the caller's thread (early failures and scheduling) or on
     * the task's thread (upload results), so implementations must tolerate either.
     */
    public interface AlarmPackageSendListener {
        void onStatus(String message);

        void onComplete(AlarmUploadResult result);
    }

    /**
     * Either ready, holding config, credentials and the queued entry, or failed, holding only the
     * result to report. dispatchPrepared reads the package-private fields directly.
     */
    static final class PreparedSend {
        final CloudNotificationConfig config;
        final CredentialLoadResult credentials;
        final PendingAlarmEntry entry;
        private final AlarmUploadResult failure;

        private PreparedSend(CloudNotificationConfig config,
                             CredentialLoadResult credentials,
                             PendingAlarmEntry entry,
                             AlarmUploadResult failure) {
            this.config = config;
            this.credentials = credentials;
            this.entry = entry;
            this.failure = failure;
        }

        static PreparedSend ready(CloudNotificationConfig config,
                                  CredentialLoadResult credentials,
                                  PendingAlarmEntry entry) {
            return new PreparedSend(config, credentials, entry, null);
        }

        static PreparedSend failed(AlarmUploadResult failure) {
            // All ready-side fields are null here, so isReady() is false and dispatchPrepared must
            // not be called with this object.
            return new PreparedSend(null, null, null, failure);
        }

        /**
         * Readiness is judged only by the presence of the queued entry.
         */
        final boolean isReady() {
            return entry != null;
        }

        final AlarmUploadResult getFailure() {
            return failure;
        }
    }
}
