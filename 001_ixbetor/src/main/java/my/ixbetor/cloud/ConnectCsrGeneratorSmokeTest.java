/*
 * Runs one end-to-end check of ConnectCsrGenerator in a fresh temporary directory. It generates a
 * key and CSR, checks that both files exist and are non-empty and that the subject carries the id.
 * It then reads the CSR back, parses it and verifies its signature again. A second generation into
 * the same directory must fail with an IOException, which shows the overwrite guard works.
 */
package my.ixbetor.cloud;

import java.io.File;
import java.io.IOException;

import org.bouncycastle.jce.PKCS10CertificationRequest;

public final class ConnectCsrGeneratorSmokeTest {
    private ConnectCsrGeneratorSmokeTest() {
    }

    public static void main(String[] args) throws Exception {
        // A new directory per run keeps files from earlier runs from tripping the overwrite guard
        // on the first call.
        File baseDir = createTempDirectory();
        ConnectCredentialStore store = new ConnectCredentialStore(baseDir);
        ConnectCsrGenerator.CsrGenerationResult result = ConnectCsrGenerator.generateAndStore(store,
                "test-install-id");
        assertTrue(result.isSignatureVerified(), "generated CSR should verify");
        assertTrue(store.getClientKeyFile().isFile(), "private key should be written");
        assertTrue(store.getClientKeyFile().length() > 0L, "private key should be non-empty");
        assertTrue(store.getClientCsrFile().isFile(), "CSR should be written");
        assertTrue(store.getClientCsrFile().length() > 0L, "CSR should be non-empty");
        assertTrue(result.getSubject().contains("connect:test-install-id"),
                "subject should include connect id");

        String csrPem = store.readClientCsrPem();
        PKCS10CertificationRequest parsed = ConnectCsrGenerator.parsePemCsr(csrPem);
        // The "BC" provider is already registered by the generator calls above.
        assertTrue(parsed.verify("BC"), "parsed CSR should verify");
        assertTrue(parsed.getCertificationRequestInfo().getSubject().toString()
                .contains("test-install-id"), "parsed CSR subject should include install id");

        // The key from the first run is still present, so the second call is expected to stop at
        // the hasClientKey check before generating anything.
        boolean overwriteRefused = false;
        try {
            ConnectCsrGenerator.generateAndStore(store, "test-install-id");
        } catch (Exception ex) {
            // generateAndStore throws IOException without declaring it
            if (!(ex instanceof IOException)) {
                throw ex;
            }
            overwriteRefused = true;
        }
        assertTrue(overwriteRefused, "generator should refuse to overwrite existing key/CSR");

        System.out.println("connect csr generator smoke ok: " + result);
    }

    private static File createTempDirectory() {
        try {
            // createTempFile reserves a unique name; deleting it and creating a directory in its
            // place gives a fresh directory for each run.
            File dir = File.createTempFile("mcs-connect-csr-", "");
            if (!dir.delete()) {
                throw new IOException("Unable to delete temp file: " + dir.getAbsolutePath());
            }
            if (!dir.mkdirs()) {
                throw new IOException("Unable to create temp directory: " + dir.getAbsolutePath());
            }
            dir.deleteOnExit();
            return dir;
        } catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    private static void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
