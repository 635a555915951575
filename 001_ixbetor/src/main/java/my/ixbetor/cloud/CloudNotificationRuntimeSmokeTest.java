/*
 * Runs a standalone check of CloudNotificationRuntime.replayPending using throwaway directories
 * and a fake sender, and stops with IllegalStateException at the first unmet expectation. Each
 * check makes its own temp root and may write credential files there. It may also seed a
 * PendingAlarmStore under root/pending. It then calls replayPending and inspects the returned
 * status, the store's directories and the fake sender's call count. Each check uses a fresh root,
 * so no state passes between checks.
 */
package my.ixbetor.cloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class CloudNotificationRuntimeSmokeTest {
    private CloudNotificationRuntimeSmokeTest() {
    }

    /**
     * Checks run in this order, and any exception ends the run before the success line is printed,
     * so reaching the println means every assertion held.
     */
    public static void main(String[] args) throws IOException {
        runDisabledCheck();
        runMissingCredentialCheck();
        runReplaySuccessCheck();
        runRetryableRemainsPendingCheck();
        runCorruptEntryQuarantineCheck();
        runFailedCleanupCheck();
        System.out.println("cloud notification runtime smoke ok");
    }

    /**
     * The sender here would succeed, so a zero replay count can only come from the disabled flag,
     * not from a send failure.
     */
    private static void runDisabledCheck() throws IOException {
        File root = createTempDirectory("mcs-cloud-runtime-disabled-");
        CloudNotificationConfig config = newConfig(false, root);
        CloudNotificationStatus status = CloudNotificationRuntime.replayPending(
                config,
                new FakeAlarmSender(AlarmUploadResult.success(200, "ok")));
        assertTrue(!status.isEnabled(), "disabled runtime should report disabled");
        assertTrue(status.getReplayed() == 0, "disabled runtime should not replay");
    }

    /**
     * Enabled, but writeCredentials is never called, so the root has no install.token or
     * install.id; the check expects exactly one configuration error and no send at all.
     */
    private static void runMissingCredentialCheck() throws IOException {
        File root = createTempDirectory("mcs-cloud-runtime-missing-creds-");
        CloudNotificationConfig config = newConfig(true, root);
        FakeAlarmSender sender = new FakeAlarmSender(AlarmUploadResult.success(200, "ok"));
        CloudNotificationStatus status = CloudNotificationRuntime.replayPending(config, sender);
        assertTrue(status.getConfigurationErrors() == 1, "missing credentials should be a configuration error");
        assertTrue(sender.sendCount == 0, "missing credentials must not send");
    }

    private static void runReplaySuccessCheck() throws IOException {
        File root = createTempDirectory("mcs-cloud-runtime-success-");
        writeCredentials(root);
        CloudNotificationConfig config = newConfig(true, root);
        PendingAlarmStore store = new PendingAlarmStore(new File(root, "pending"));
        // The entry is seeded with a real temp file and no recipients, so the only thing that can
        // vary the outcome is the fake sender's result.
        store.createPending(newAlarmEvent("runtime-success", createTempZip("success")), Recipients.empty());
        FakeAlarmSender sender = new FakeAlarmSender(AlarmUploadResult.success(200, "ok"));

        CloudNotificationStatus status = CloudNotificationRuntime.replayPending(config, sender);

        assertTrue(status.getPendingBefore() == 1, "success replay should see one pending entry");
        assertTrue(status.getSucceeded() == 1, "success replay should record one success");
        assertTrue(store.listPending().isEmpty(), "success replay should delete pending entry");
        assertTrue(sender.sendCount == 1, "success replay should send once");
    }

    private static void runRetryableRemainsPendingCheck() throws IOException {
        File root = createTempDirectory("mcs-cloud-runtime-retryable-");
        writeCredentials(root);
        CloudNotificationConfig config = newConfig(true, root);
        PendingAlarmStore store = new PendingAlarmStore(new File(root, "pending"));
        store.createPending(newAlarmEvent("runtime-retryable", createTempZip("retryable")), Recipients.empty());
        // A 500 marked retryable should leave the entry in place, with its attempt counter raised
        // from 0 to 1 by this single replay.
        FakeAlarmSender sender = new FakeAlarmSender(AlarmUploadResult.retryableFailure(500, "temporary"));

        CloudNotificationStatus status = CloudNotificationRuntime.replayPending(config, sender);

        assertTrue(status.getRetryableFailures() == 1, "retryable replay should record one retryable failure");
        assertTrue(store.listPending().size() == 1, "retryable replay should leave pending entry");
        assertTrue(((PendingAlarmEntry) store.listPending().get(0)).getAttempts() == 1, "retryable replay should record attempt");
    }

    private static void runCorruptEntryQuarantineCheck() throws IOException {
        File root = createTempDirectory("mcs-cloud-runtime-corrupt-");
        writeCredentials(root);
        CloudNotificationConfig config = newConfig(true, root);
        PendingAlarmStore store = new PendingAlarmStore(new File(root, "pending"));
        // The entry directory is made by hand rather than through createPending, so it holds only
        // a malformed alarm.json; mkdirs returning false is treated as an error because the
        // pending directory is new.
        File entry = new File(store.getPendingDirectory(), "bad-entry");
        if (!entry.mkdirs()) {
            throw new IOException("Unable to create corrupt entry");
        }
        FakeAlarmSender sender = new FakeAlarmSender(AlarmUploadResult.success(200, "ok"));
        writeUtf8(new File(entry, "alarm.json"), "{not-json");

        CloudNotificationStatus status = CloudNotificationRuntime.replayPending(config, sender);

        // A corrupt entry should be excluded from pendingBefore and moved as one item into the
        // corrupt directory.
        assertTrue(status.getPendingBefore() == 0, "corrupt entry should not be counted as replayable");
        assertTrue(store.getCorruptDirectory().isDirectory(), "corrupt directory should be created");
        assertTrue(store.getCorruptDirectory().listFiles().length == 1, "corrupt entry should be quarantined");
    }

    private static void runFailedCleanupCheck() throws IOException {
        File root = createTempDirectory("mcs-cloud-runtime-cleanup-");
        writeCredentials(root);
        CloudNotificationConfig config = newConfig(true, root);
        PendingAlarmStore store = new PendingAlarmStore(new File(root, "pending"));
        store.createPending(newAlarmEvent("runtime-permanent", createTempZip("permanent")), Recipients.empty());
        // A 401 marked permanent should move the entry into the failed directory; the status of
        // this first replay is not checked.
        FakeAlarmSender sender = new FakeAlarmSender(AlarmUploadResult.permanentFailure(401, "auth"));
        CloudNotificationRuntime.replayPending(config, sender);

        File[] failed = store.getFailedDirectory().listFiles();
        assertTrue(failed != null && failed.length == 1, "permanent failure should create failed item");
        File failedItem = failed[0];
        // back-date the failed item by 30 days plus one second
        failedItem.setLastModified(System.currentTimeMillis() - 2592000000L - 1000L);

        // The second replay uses a fresh config and a succeeding sender with nothing pending, so
        // the only effect asserted is removal of the back-dated failed item.
        CloudNotificationStatus status = CloudNotificationRuntime.replayPending(newConfig(true, root),
                new FakeAlarmSender(AlarmUploadResult.success(200, "ok")));

        assertTrue(status.getCleanedFailedItems() == 1, "old failed item should be cleaned");
        assertTrue(store.getFailedDirectory().listFiles().length == 0, "failed directory should be empty after cleanup");
    }

    /**
     * Only the enabled flag and root vary between checks; the pending directory is root/pending,
     * the same path each check passes to its own PendingAlarmStore, so the runtime and the
     * assertions look at the same files.
     */
    private static CloudNotificationConfig newConfig(boolean enabled, File root) {
        return new CloudNotificationConfig(
                enabled,
                "http://127.0.0.1:1",
                5000,
                5000,
                root,
                new File(root, "pending"));
    }

    /**
     * Creates the root if needed, then writes the token and id files; the id matches the install
     * id that newAlarmEvent puts on every event.
     */
    private static void writeCredentials(File root) throws IOException {
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IOException("Unable to create " + root.getAbsolutePath());
        }
        writeUtf8(new File(root, "install.token"), "test-token");
        writeUtf8(new File(root, "install.id"), "test-install-id");
    }

    /**
     * All fields except the event id, timestamp and zip are fixed, so events from different checks
     * differ only by id.
     */
    private static AlarmEvent newAlarmEvent(String eventId, File zip) {
        return new AlarmEvent(
                "test-install-id",
                eventId,
                "Site",
                "Device",
                "192.168.1.10",
                "Alarm Name",
                "Alarm Message",
                System.currentTimeMillis(),
                zip);
    }

    /**
     * The file holds the given text as UTF-8 bytes with a .zip suffix, not real archive content;
     * it is deleted when the JVM exits.
     */
    private static File createTempZip(String content) throws IOException {
        File zip = File.createTempFile("mcs-runtime-", ".zip");
        writeUtf8(zip, content);
        zip.deleteOnExit();
        return zip;
    }

    /**
     * createTempFile reserves a unique name, and the file is then deleted and recreated as a
     * directory under that name; deleteOnExit removes the directory only if it is empty at exit.
     */
    private static File createTempDirectory(String prefix) throws IOException {
        File dir = File.createTempFile(prefix, "");
        if (!dir.delete()) {
            throw new IOException("Unable to delete temp file: " + dir.getAbsolutePath());
        }
        if (!dir.mkdirs()) {
            throw new IOException("Unable to create temp directory: " + dir.getAbsolutePath());
        }
        dir.deleteOnExit();
        return dir;
    }

    /**
     * The finally block closes the stream even when the write throws, and any close failure
     * propagates as an IOException.
     */
    private static void writeUtf8(File file, String value) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(value.getBytes(StandardCharsets.UTF_8));
        } finally {
            fos.close();
        }
    }

    private static void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Returns the same preset result on every call and ignores its arguments; sendCount is
     * package-visible so checks can read it directly.
     */
    private static final class FakeAlarmSender implements AlarmSender {
        private final AlarmUploadResult result;

        int sendCount;

        FakeAlarmSender(AlarmUploadResult result) {
            this.result = result;
        }

        @Override
        public AlarmUploadResult send(AlarmEvent alarm, Recipients recipients, CredentialLoadResult credentials) {
            sendCount++;
            return result;
        }
    }
}
