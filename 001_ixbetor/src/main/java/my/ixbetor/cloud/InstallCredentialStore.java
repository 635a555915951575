package my.ixbetor.cloud;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Keeps this install's identity (install.id, a UUID made on first use), the installation token
 * the service issued for it (install.token) and the e-mail addresses the service confirmed
 * (verified-emails.txt, one per line) in the credential directory. Files are written through a
 * temp file and a rename, so a reader never sees half a value.
 */
public final class InstallCredentialStore {
    public static final String INSTALL_ID_FILE = "install.id";
    public static final String INSTALL_TOKEN_FILE = "install.token";
    public static final String VERIFIED_EMAILS_FILE = "verified-emails.txt";

    /** One lock for every store of this JVM, since several stores may share one directory. */
    private static final Object LOCK = new Object();

    private final File credentialDirectory;

    public InstallCredentialStore(File credentialDirectory) {
        if (credentialDirectory == null) {
            throw new IllegalArgumentException("credentialDirectory cannot be null");
        }
        this.credentialDirectory = credentialDirectory;
    }

    public static InstallCredentialStore fromConfig(CloudNotificationConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }
        return new InstallCredentialStore(config.getCredentialBaseDirectory());
    }

    /**
     * Returns the stored install id, or makes, stores and returns a new random one.
     */
    public String getOrCreateInstallId() throws IOException {
        synchronized (LOCK) {
            String existing = readTrimmed(installIdFile());
            if (existing != null && !existing.isEmpty()) {
                return existing;
            }
            String installId = UUID.randomUUID().toString();
            writeAtomically(installIdFile(), installId);
            return installId;
        }
    }

    /**
     * Stores the first installation token of this install. The id must be this install's id, and
     * an existing different token is not replaced (that is storeRecoveredInstallationToken's job).
     */
    public void storeInstallationToken(String installId, String token, String verifiedEmail) throws IOException {
        synchronized (LOCK) {
            requireOwnInstallId(installId);
            String existing = readTrimmed(tokenFile());
            if (existing != null && !existing.isEmpty() && !existing.equals(requireText("token", token))) {
                throw new IOException("An installation token is already stored for this install");
            }
            writeAtomically(tokenFile(), requireText("token", token));
            rememberVerifiedEmail(verifiedEmail);
        }
    }

    /**
     * Replaces the installation token after the service rotated it for this install.
     */
    public void storeRecoveredInstallationToken(String installId, String token, String verifiedEmail)
            throws IOException {
        synchronized (LOCK) {
            requireOwnInstallId(installId);
            writeAtomically(tokenFile(), requireText("token", token));
            rememberVerifiedEmail(verifiedEmail);
        }
    }

    public void rememberVerifiedEmail(String email) throws IOException {
        String normalized = normalize(email);
        if (normalized.isEmpty()) {
            return;
        }
        synchronized (LOCK) {
            List<String> emails = new ArrayList<String>(readVerifiedEmails());
            if (emails.contains(normalized)) {
                return;
            }
            emails.add(normalized);
            writeAtomically(verifiedEmailsFile(), String.join("\n", emails) + "\n");
        }
    }

    /**
     * Case-insensitive; an unreadable list counts as not verified.
     */
    public boolean isVerifiedEmail(String email) {
        try {
            return readVerifiedEmails().contains(normalize(email));
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Lower-cased addresses in the order they were confirmed; empty when none is stored.
     */
    public List<String> readVerifiedEmails() throws IOException {
        String text = readTrimmed(verifiedEmailsFile());
        if (text == null || text.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> emails = new ArrayList<String>();
        for (String line : text.split("\\r?\\n")) {
            String normalized = normalize(line);
            if (!normalized.isEmpty() && !emails.contains(normalized)) {
                emails.add(normalized);
            }
        }
        return Collections.unmodifiableList(emails);
    }

    public boolean hasInstallationToken() {
        try {
            String token = readTrimmed(tokenFile());
            return token != null && !token.isEmpty();
        } catch (IOException ex) {
            return false;
        }
    }

    public CredentialLoadResult loadCredentials() {
        return InstallCredentials.load(tokenFile(), installIdFile());
    }

    private void requireOwnInstallId(String installId) throws IOException {
        String own = getOrCreateInstallId();
        if (!own.equals(requireText("installId", installId))) {
            throw new IOException("The service confirmed a different installation identity");
        }
    }

    private File installIdFile() {
        return new File(credentialDirectory, INSTALL_ID_FILE);
    }

    private File tokenFile() {
        return new File(credentialDirectory, INSTALL_TOKEN_FILE);
    }

    private File verifiedEmailsFile() {
        return new File(credentialDirectory, VERIFIED_EMAILS_FILE);
    }

    private static String normalize(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String requireText(String name, String value) throws IOException {
        if (value == null || value.trim().isEmpty()) {
            throw new IOException(name + " cannot be empty");
        }
        return value.trim();
    }

    private static String readTrimmed(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }

    /**
     * The temp file is readable by the owner only, and the rename publishes it in one step.
     */
    private void writeAtomically(File target, String content) throws IOException {
        if (!credentialDirectory.isDirectory() && !credentialDirectory.mkdirs()
                && !credentialDirectory.isDirectory()) {
            throw new IOException("Unable to create credential directory: "
                    + credentialDirectory.getAbsolutePath());
        }
        File temp = File.createTempFile(".tmp-" + target.getName(), "", credentialDirectory);
        try {
            temp.setReadable(false, false);
            temp.setReadable(true, true);
            Files.write(temp.toPath(), content.getBytes(StandardCharsets.UTF_8));
            try {
                Files.move(temp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException ex) {
                Files.move(temp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } finally {
            temp.delete();
        }
    }
}
