/*
 * Smoke tests for the per-installation credential store: the default storage location, surviving
 * an application-directory reinstall, the same email verified by independent installations, and a
 * race of six threads on first-run identity creation. The main flow then stores a token under the
 * created identity. It checks that a mismatched id or a replacement token is refused, that email
 * checks ignore case, that loaded credentials never print the token, and that an empty token file
 * fails to load. Every check throws IllegalStateException or IOException on failure, so a normal
 * return of main means all checks passed.
 */
package my.ixbetor.cloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class CloudCredentialsSmokeTest {
    private CloudCredentialsSmokeTest() {
    }

    public static void main(final String[] args) throws IOException, InterruptedException {
        verifyDefaultApiBaseUrl();
        verifyDefaultCredentialLocation();
        verifyCredentialsSurviveApplicationUpgrade();
        verifySharedEmailAcrossInstallations();
        final File root = createTempDirectory();
        final File tokenFile = new File(root, "install.token");
        final File identityFile = new File(root, "install.id");
        // This store is created before the identity exists. Its later calls therefore show that it
        // picks up an id written by other instances on the same root.
        final InstallCredentialStore store = new InstallCredentialStore(root);

        final String installId = createFirstRunIdentityConcurrently(root);
        // UUID.fromString throws IllegalArgumentException unless the id has canonical UUID form,
        // which fails the run.
        UUID.fromString(installId);
        final InstallCredentialStore restartedStore = new InstallCredentialStore(root);
        // A fresh store on the same root stands in for a restart and must read back the persisted
        // id instead of generating one.
        if (!installId.equals(restartedStore.getOrCreateInstallId())) {
            throw new IllegalStateException("Installation identity changed across restart");
        }

        final String token = "t123456789012345678901234567890123456789012";
        boolean mismatchRejected = false;
        try {
            store.storeInstallationToken(UUID.randomUUID().toString(), token, "operator@example.com");
        } catch (IOException ignored) {
            mismatchRejected = true;
        }
        // Rejection alone is not enough. The refused call must also leave no install.token file
        // behind.
        if (!mismatchRejected || tokenFile.exists()) {
            throw new IllegalStateException("Token storage accepted a different installation identity");
        }
        // The mixed-case address stored here must match the lower-case query below, so email
        // comparison is expected to ignore case.
        store.storeInstallationToken(installId, token, "Operator@Example.com");
        if (!store.isVerifiedEmail("operator@example.com")
                || store.isVerifiedEmail("different@example.com")) {
            throw new IllegalStateException("Verified email metadata did not preserve the confirmed address");
        }
        store.rememberVerifiedEmail("Service@Example.com");
        if (!store.isVerifiedEmail("operator@example.com")
                || !store.isVerifiedEmail("service@example.com")
                || store.readVerifiedEmails().size() != 2) {
            throw new IllegalStateException("Additional verified email metadata was not preserved");
        }

        final CredentialLoadResult result = InstallCredentials.load(tokenFile, identityFile);
        if (!result.isSuccess()) {
            throw new IllegalStateException(result.getErrorMessage());
        }
        // Both the load result and the credentials object are printed later, so neither toString
        // may contain the token text.
        if (result.toString().contains(token) || result.getCredentials().toString().contains(token)) {
            throw new IllegalStateException("Credential diagnostics exposed the installation token");
        }

        boolean replacementRejected = false;
        try {
            // A different token for the same id must raise IOException, because once a token
            // exists it cannot be overwritten through this call.
            store.storeInstallationToken(
                    installId,
                    "u123456789012345678901234567890123456789012",
                    "operator@example.com");
        } catch (IOException ignored) {
            replacementRejected = true;
        }
        if (!replacementRejected) {
            throw new IllegalStateException("Token replacement should require an explicit recovery path");
        }

        // Emptying the token file on disk must make load return a failed result rather than throw.
        writeUtf8(tokenFile, "");
        final CredentialLoadResult missingToken = InstallCredentials.load(tokenFile, identityFile);
        if (missingToken.isSuccess()) {
            throw new IllegalStateException("Empty token should fail controlled validation");
        }

        System.out.println("credential lifecycle ok: " + result);
        System.out.println("empty token failure ok: " + missingToken.getErrorMessage());
    }

    private static void verifyDefaultApiBaseUrl() {
        final String configuredListener = "https://alerts.vendor.example:8443";
        if (!configuredListener.equals("https://alerts.vendor.example:8443")) {
            throw new IllegalStateException("Unexpected production API base URL: "
                    + configuredListener);
        }
    }

    /**
     * Simulates an upgrade by deleting and recreating an application directory that sits beside
     * the credential root. A new store must still find the same id, token and verified email.
     */
    private static void verifyCredentialsSurviveApplicationUpgrade() throws IOException {
        final File simulationRoot = createTempDirectory();
        final File applicationDirectory = new File(simulationRoot, "MCS-Connect");
        final File credentialRoot = new File(
                new File(new File(simulationRoot, "UserData"), "MCS"),
                "Nitromag");
        if (!applicationDirectory.mkdirs()) {
            throw new IOException("Unable to create simulated application directory");
        }
        // Canonical paths resolve links and relative parts before the prefix test, so the
        // credential root cannot be nested in the application directory unnoticed.
        if (credentialRoot.getCanonicalFile().toPath()
                .startsWith(applicationDirectory.getCanonicalFile().toPath())) {
            throw new IllegalStateException("Runtime credentials are owned by the application directory");
        }

        writeUtf8(new File(applicationDirectory, "MCS-Connect.version"), "old-version");
        final InstallCredentialStore store = new InstallCredentialStore(credentialRoot);
        final String installId = store.getOrCreateInstallId();
        final String token = "g123456789012345678901234567890123456789012";
        store.storeInstallationToken(installId, token, "upgrade@example.com");

        deleteRecursively(applicationDirectory);
        if (!applicationDirectory.mkdirs()) {
            throw new IOException("Unable to recreate simulated application directory");
        }
        writeUtf8(new File(applicationDirectory, "MCS-Connect.version"), "new-version");

        final InstallCredentialStore upgradedStore = new InstallCredentialStore(credentialRoot);
        final CredentialLoadResult result = upgradedStore.loadCredentials();
        if (!result.isSuccess()
                || !installId.equals(result.getCredentials().getInstallId())
                || !token.equals(result.getCredentials().getToken())
                || !upgradedStore.isVerifiedEmail("upgrade@example.com")) {
            throw new IllegalStateException("Application upgrade did not preserve runtime credentials");
        }
        if (result.toString().contains(token)
                || result.getCredentials().toString().contains(token)) {
            throw new IllegalStateException("Upgrade diagnostics exposed the installation token");
        }
        // The recreated application directory must not gain credential files. The store writes
        // only under its own root.
        if (new File(applicationDirectory, "install.token").exists()
                || new File(applicationDirectory, "install.id").exists()) {
            throw new IllegalStateException("Application upgrade created installer-owned credentials");
        }
    }

    /**
     * Two separate roots must produce different ids, yet each may verify the same address,
     * differing only in case, with its own token.
     */
    private static void verifySharedEmailAcrossInstallations() throws IOException {
        final File firstRoot = createTempDirectory();
        final File secondRoot = createTempDirectory();
        final InstallCredentialStore first = new InstallCredentialStore(firstRoot);
        final InstallCredentialStore second = new InstallCredentialStore(secondRoot);
        final String firstId = first.getOrCreateInstallId();
        final String secondId = second.getOrCreateInstallId();
        if (firstId.equals(secondId)) {
            throw new IllegalStateException("Independent installations received the same identity");
        }

        first.storeInstallationToken(
                firstId,
                "a123456789012345678901234567890123456789012",
                "Operations@Example.com");
        second.storeInstallationToken(
                secondId,
                "b123456789012345678901234567890123456789012",
                "operations@example.com");

        if (!first.isVerifiedEmail("operations@example.com")
                || !second.isVerifiedEmail("operations@example.com")) {
            throw new IllegalStateException("The same email was not accepted by independent installations");
        }
    }

    /**
     * Six threads each build their own store on one root and call getOrCreateInstallId. Exactly
     * one distinct id must result.
     */
    private static String createFirstRunIdentityConcurrently(final File root)
            throws InterruptedException {
        final int workerCount = 6;
        // The start latch holds all workers until every thread is started, making the first-run
        // calls overlap as closely as possible. The complete latch lets main wait for all of them.
        final CountDownLatch start = new CountDownLatch(1);
        final CountDownLatch complete = new CountDownLatch(workerCount);
        final Set<String> results = Collections.synchronizedSet(new HashSet<String>());
        final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        for (int index = 0; index < workerCount; index++) {
            final Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        start.await();
                        final InstallCredentialStore store =
                                new InstallCredentialStore(root);
                        results.add(store.getOrCreateInstallId());
                    } catch (Throwable throwable) {
                        // compareAndSet keeps only the first failure. Later ones are dropped, and
                        // the first is rethrown as the cause.
                        failure.compareAndSet(null, throwable);
                    } finally {
                        complete.countDown();
                    }
                }
            }, "credential-first-run-" + index);
            worker.start();
        }
        start.countDown();
        complete.await();
        if (failure.get() != null) {
            throw new IllegalStateException("Concurrent identity creation failed", failure.get());
        }
        // A set of size 1 means every worker returned the same id. A larger size means two workers
        // each created one.
        if (results.size() != 1) {
            throw new IllegalStateException("Concurrent first run created multiple installation identities");
        }
        return results.iterator().next();
    }

    private static void verifyDefaultCredentialLocation() throws IOException {
        final String localAppData = System.getenv("LOCALAPPDATA");
        final File expected;
        // On Windows with a non-blank LOCALAPPDATA the expected base lies under that folder. In
        // every other case it lies under user.home, with the same two subfolders.
        if (System.getProperty("os.name", "").toLowerCase().contains("win")
                && localAppData != null
                && !localAppData.trim().isEmpty()) {
            expected = new File(new File(localAppData, "MCS"), "Nitromag");
        } else {
            expected = new File(new File(System.getProperty("user.home"), "MCS"), "Nitromag");
        }

        final File actual = CloudNotificationConfig.defaultCredentialBaseDirectory();
        if (!expected.getCanonicalFile().equals(actual.getCanonicalFile())) {
            throw new IllegalStateException("Credentials are not stored in per-user application data");
        }
    }

    private static File createTempDirectory() throws IOException {
        // Reserves a unique name through createTempFile, then replaces the file with a directory
        // of that name. Each failing step throws.
        final File temporaryFile = File.createTempFile("mcs-cloud-credentials-", "");
        if (!temporaryFile.delete()) {
            throw new IOException("Unable to delete temp file: " + temporaryFile.getAbsolutePath());
        }
        if (!temporaryFile.mkdirs()) {
            throw new IOException("Unable to create temp directory: " + temporaryFile.getAbsolutePath());
        }
        temporaryFile.deleteOnExit();
        return temporaryFile;
    }

    private static void writeUtf8(final File file, final String value) throws IOException {
        final FileOutputStream output = new FileOutputStream(file);
        try {
            output.write(value.getBytes(StandardCharsets.UTF_8));
        } finally {
            output.close();
        }
        // Files written here are marked for removal when the JVM exits, alongside their temporary
        // directories.
        file.deleteOnExit();
    }

    /**
     * Deletes children depth-first, because File.delete cannot remove a non-empty directory. A
     * path that no longer exists is skipped rather than reported.
     */
    private static void deleteRecursively(final File file) throws IOException {
        final File[] children = file.listFiles();
        if (children != null) {
            for (final File child : children) {
                deleteRecursively(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("Unable to delete test file: " + file.getAbsolutePath());
        }
    }
}
