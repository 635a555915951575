package my.ixbetor.cloud;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The install id and the installation token the cloud service issued to this install. The token
 * never appears in toString.
 */
public final class InstallCredentials {
    private final String installId;
    private final String token;
    private final File tokenFile;
    private final File installIdFile;

    /**
     * The two files are where the values were read from; both are null for credentials built in
     * memory.
     */
    public InstallCredentials(String installId, String token, File tokenFile, File installIdFile) {
        if (installId == null || installId.trim().isEmpty()) {
            throw new IllegalArgumentException("installId cannot be empty");
        }
        if (token == null || token.trim().isEmpty()) {
            throw new IllegalArgumentException("token cannot be empty");
        }
        this.installId = installId.trim();
        this.token = token.trim();
        this.tokenFile = tokenFile;
        this.installIdFile = installIdFile;
    }

    /**
     * Reads both files as trimmed UTF-8 text; a missing, unreadable or blank file gives a failed
     * result rather than an exception.
     */
    public static CredentialLoadResult load(File tokenFile, File installIdFile) {
        String installId;
        String token;
        try {
            installId = readTrimmed(installIdFile);
            token = readTrimmed(tokenFile);
        } catch (IOException ex) {
            return CredentialLoadResult.failure("Cloud install credentials could not be read: "
                    + ex.getMessage());
        }
        if (installId == null || installId.isEmpty()) {
            return CredentialLoadResult.failure("Cloud install id is missing; verify an alarm email first");
        }
        if (token == null || token.isEmpty()) {
            return CredentialLoadResult.failure(
                    "Cloud installation token is missing; verify an alarm email first");
        }
        return CredentialLoadResult.success(new InstallCredentials(installId, token, tokenFile, installIdFile));
    }

    public String getInstallId() {
        return installId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "InstallCredentials{installId='" + installId + '\''
                + ", token='<redacted>'"
                + ", tokenFile=" + tokenFile
                + ", installIdFile=" + installIdFile
                + '}';
    }

    /**
     * Null when the file does not exist.
     */
    private static String readTrimmed(File file) throws IOException {
        if (file == null || !file.isFile()) {
            return null;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }
}
