/*
 * Maps one directory to fixed file names for a client private key, client certificate, CA
 * certificate and CSR, all stored as PEM text. The has-checks report which are present, and
 * hasMtlsCredentials needs the key and both certificates but not the CSR. Write methods create the
 * directory on demand and refuse to replace an existing file. The private key file is created
 * empty and narrowed to owner-only access before its bytes are written.
 */
package my.ixbetor.cloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ConnectCredentialStore {
    public static final String CLIENT_KEY_FILE = "connect.key";
    public static final String CLIENT_CERT_FILE = "connect.crt";
    public static final String CA_CERT_FILE = "ca.crt";
    public static final String CLIENT_CSR_FILE = "connect.csr";

    private final File credentialDirectory;

    public ConnectCredentialStore(File credentialDirectory) {
        if (credentialDirectory == null) {
            throw new IllegalArgumentException("credentialDirectory cannot be null");
        }
        this.credentialDirectory = credentialDirectory;
    }

    public static ConnectCredentialStore fromConfig(CloudNotificationConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }
        return new ConnectCredentialStore(config.getCredentialBaseDirectory());
    }

    public File getCredentialDirectory() {
        return credentialDirectory;
    }

    /**
     * Getters only build File objects; nothing touches the disk.
     */
    public File getClientKeyFile() {
        return new File(credentialDirectory, CLIENT_KEY_FILE);
    }

    public File getClientCertificateFile() {
        return new File(credentialDirectory, CLIENT_CERT_FILE);
    }

    public File getCaCertificateFile() {
        return new File(credentialDirectory, CA_CERT_FILE);
    }

    public File getClientCsrFile() {
        return new File(credentialDirectory, CLIENT_CSR_FILE);
    }

    /**
     * Uses isFile, so a directory with this name counts as absent.
     */
    public boolean hasClientKey() {
        return getClientKeyFile().isFile();
    }

    public boolean hasClientCertificate() {
        return getClientCertificateFile().isFile();
    }

    public boolean hasCaCertificate() {
        return getCaCertificateFile().isFile();
    }

    public boolean hasMtlsCredentials() {
        return hasClientKey() && hasClientCertificate() && hasCaCertificate();
    }

    public void ensureDirectoryExists() throws IOException {
        if (credentialDirectory.isDirectory()) {
            return;
        }

        // mkdirs also returns false when another process created the directory meanwhile, so the
        // second check avoids failing in that race.
        if (!credentialDirectory.mkdirs() && !credentialDirectory.isDirectory()) {
            throw new IOException("Unable to create credential directory: "
                    + credentialDirectory.getAbsolutePath());
        }
    }

    public void writeNewPrivateKeyPem(String pem) throws IOException {
        ensureDirectoryExists();
        File keyFile = getClientKeyFile();
        // createNewFile creates the file only if it is absent, in one step, so an existing key is
        // never replaced.
        if (!keyFile.createNewFile()) {
            throw new IOException("Refusing to overwrite existing credential file: "
                    + keyFile.getAbsolutePath());
        }
        // Permissions are narrowed while the file is still empty, before the key is written.
        // The setters' return values are ignored, so (as on Windows) on
        // file systems without these permission bits the call silently does nothing.
        restrictOwnerOnly(getClientKeyFile());
        FileOutputStream fos = new FileOutputStream(keyFile);
        try {
            fos.write(pem.getBytes(StandardCharsets.UTF_8));
        } finally {
            fos.close();
        }
    }

    public void writeNewCsrPem(String pem) throws IOException {
        writeNewUtf8File(getClientCsrFile(), pem);
    }

    public void writeNewClientCertificatePem(String pem) throws IOException {
        writeNewUtf8File(getClientCertificateFile(), pem);
    }

    public void writeNewCaCertificatePem(String pem) throws IOException {
        writeNewUtf8File(getCaCertificateFile(), pem);
    }

    /**
     * Both targets are checked before either is written, so a clash on the CA file does not leave
     * a new client certificate behind.
     */
    public void writeNewCertificateBundle(String clientCertificatePem, String caCertificatePem)
            throws IOException {
        ensureDirectoryExists();
        File clientCert = getClientCertificateFile();
        File caCert = getCaCertificateFile();
        if (clientCert.exists()) {
            throw new IOException("Refusing to overwrite existing credential file: "
                    + clientCert.getAbsolutePath());
        }
        if (caCert.exists()) {
            throw new IOException("Refusing to overwrite existing credential file: "
                    + caCert.getAbsolutePath());
        }

        boolean clientWritten = false;
        try {
            writeNewUtf8File(clientCert, clientCertificatePem);
            clientWritten = true;
            writeNewUtf8File(caCert, caCertificatePem);
        } catch (IOException ex) {
            // If the CA write fails after the client certificate was written, that certificate is
            // removed so the pair is not left half present, and the exception is rethrown.
            if (clientWritten && clientCert.exists()) {
                clientCert.delete();
            }
            throw ex;
        }
    }

    public String readClientCsrPem() {
        return readUtf8(getClientCsrFile());
    }

    /**
     * Used for the CSR and certificates, which keep default permissions, unlike the private key.
     */
    private void writeNewUtf8File(File file, String content) throws IOException {
        ensureDirectoryExists();
        if (file.exists()) {
            throw new IOException("Refusing to overwrite existing credential file: "
                    + file.getAbsolutePath());
        }

        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(content.getBytes(StandardCharsets.UTF_8));
        } finally {
            fos.close();
        }
    }

    /**
     * An IOException leaves through sneakyThrow, so callers of readClientCsrPem can receive it
     * even though neither method declares it.
     */
    private static String readUtf8(File file) {
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            return new String(data, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Clears read, write and execute for everyone, then grants read and write to the owner only,
     * so the file ends as owner read/write.
     */
    private static void restrictOwnerOnly(File file) {
        file.setReadable(false, false);
        file.setWritable(false, false);
        file.setExecutable(false, false);
        file.setReadable(true, true);
        file.setWritable(true, true);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(ex).
        throw (T) thrown;
    }
}
