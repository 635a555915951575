/*
 * Drives one full verification flow end to end against an in-process mock server. The flow is
 * install id creation, code request, resend, confirm, then a reload of the stored credentials from
 * disk. Each step checks the returned values and checks that `toString()` output leaks neither
 * token. The temp directory, service and mock server are torn down in a `finally` block, and any
 * failed check ends `main` with an IllegalStateException.
 */
package my.ixbetor.cloud;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Smoke tests the complete install -> challenge -> resend -> confirm -> credential-store
 * lifecycle against a loopback mock endpoint.
 */
public final class ConnectVerificationClientSmokeTest {

    /**
     * These three values must match the mock endpoint's constants, since they are what the mock
     * returns.
     */
    private static final String CHALLENGE_ID = "29e5ac9b-12a8-4aba-a36e-1ced4e36b8b0";
    private static final String CHALLENGE_TOKEN = "c123456789012345678901234567890123456789012";
    private static final String INSTALLATION_TOKEN = "i123456789012345678901234567890123456789012";

    private ConnectVerificationClientSmokeTest() {
    }

    public static void main(String[] args) throws IOException {
        File root = createTempDirectory();
        InstallCredentialStore setupStore = new InstallCredentialStore(root);
        // The install id is created before the mock starts, because the mock checks that the first
        // request carries this exact id; the service later reads it from the same root.
        String installId = setupStore.getOrCreateInstallId();
        MockVerificationEndpoint endpoint = new MockVerificationEndpoint(installId);
        endpoint.start();

        CloudNotificationConfig config = new CloudNotificationConfig(
            true,
            endpoint.getBaseUrl(),
            5000,
            5000,
            root,
            new File(root, "pending")
        );
        ConnectVerificationService service = new ConnectVerificationService(config);
        try {
            // Mixed case on purpose: the mock checks that it is sent unchanged, and the
            // confirmation check below expects the lower-cased form.
            VerificationChallenge challenge = service.requestCode("Operator@Example.com", "19.01.20m");
            require(CHALLENGE_ID.equals(challenge.getChallengeId()), "Unexpected verification challenge");
            require(
                !challenge.toString().contains(CHALLENGE_TOKEN),
                "Challenge diagnostics exposed the challenge token"
            );

            // Resend keeps the same id and token, so the confirm below still carries the challenge
            // token the mock requires.
            VerificationChallenge rotatedChallenge = service.resend(challenge);
            // The mock's reply has no token_rotated field, so this takes the plain
            // `storeInstallationToken` path.
            VerificationConfirmation confirmation = service.confirm(rotatedChallenge, "482193");
            require("operator@example.com".equals(confirmation.getVerifiedEmail()), "Confirmed email did not match the normalized address");
            require(
                !confirmation.toString().contains(INSTALLATION_TOKEN),
                "Confirmation diagnostics exposed the installation token"
            );

            // A fresh store over the same root proves the token was written to disk, not just held
            // in memory.
            CredentialLoadResult loadResult = new InstallCredentialStore(root).loadCredentials();
            require(loadResult.isSuccess(), loadResult.getErrorMessage());
            require(installId.equals(loadResult.getCredentials().getInstallId()), "Install identity changed after verification");
            require(INSTALLATION_TOKEN.equals(loadResult.getCredentials().getToken()), "Returned installation token was not persisted");

            // Fails unless exactly three requests reached the mock.
            endpoint.assertComplete();
            System.out.println("verification client lifecycle ok for install " + installId);
        } finally {
            // Closing the service first ends its client before the server stops and the files are
            // removed.
            service.close();
            endpoint.close();
            deleteRecursively(root);
        }
    }

    private static File createTempDirectory() throws IOException {
        Path root = Files.createTempDirectory("mcs-connect-verification-");
        return root.toFile();
    }

    private static void deleteRecursively(File file) throws IOException {
        // `listFiles` returns null for a plain file, so recursion ends at leaves; children are
        // deleted before their directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("Unable to delete test file: " + file.getAbsolutePath());
        }
    }

    private static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
