/*
 * Creates a new client key pair and PKCS#10 certificate request for an install id and stores both
 * as PEM through ConnectCredentialStore. generateAndStore trims and checks the id, refuses if a
 * key or CSR already exists, and registers the Bouncy Castle provider. It then generates keys with
 * ConnectKeyPairGenerator, signs a request whose subject comes from subjectFor, writes the key and
 * then the CSR, and reports whether the request's signature verifies. parsePemCsr reads such a PEM
 * back into a request. Checked security and I/O exceptions are rethrown unchecked, so callers see
 * them without a throws clause.
 */
package my.ixbetor.cloud;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.Security;
import java.util.Base64;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.jce.PKCS10CertificationRequest;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class ConnectCsrGenerator {
    private static final String PROVIDER_NAME = "BC";
    private static final String CLIENT_TYPE = "connect";

    private ConnectCsrGenerator() {
    }

    public static CsrGenerationResult generateAndStore(ConnectCredentialStore store,
            InstallCredentials credentials) {
        if (credentials == null) {
            throw new IllegalArgumentException("credentials cannot be null");
        }
        return generateAndStore(store, credentials.getInstallId());
    }

    public static CsrGenerationResult generateAndStore(ConnectCredentialStore store, String installId) {
        if (store == null) {
            throw new IllegalArgumentException("store cannot be null");
        }
        // The trimmed id is used for the subject and the result, so " abc " and "abc" produce the
        // same request subject.
        String normalizedInstallId = requireNonEmpty("installId", installId);
        try {
            store.ensureDirectoryExists();
            // Both checks run before key generation so an existing key or CSR fails fast; the
            // store's own writers would refuse too, but only after the work of generating.
            if (store.hasClientKey()) {
                throw new IOException("Refusing to overwrite existing private key: "
                        + store.getClientKeyFile().getAbsolutePath());
            }
            if (store.getClientCsrFile().exists()) {
                throw new IOException("Refusing to overwrite existing CSR: "
                        + store.getClientCsrFile().getAbsolutePath());
            }

            // Registered first because building and verifying the request both name the "BC"
            // provider.
            ensureBouncyCastleProvider();
            KeyPair keyPair = ConnectKeyPairGenerator.generate();
            PKCS10CertificationRequest csr = buildCsr(normalizedInstallId, keyPair);

            // A private key's getEncoded gives its PKCS#8 form, which matches the PRIVATE KEY
            // label.
            String privateKeyPem = toPem("PRIVATE KEY", keyPair.getPrivate().getEncoded());
            String csrPem = toPem("CERTIFICATE REQUEST", csr.getEncoded());
            // The key is written before the CSR; if the CSR write then fails, the key stays on
            // disk and later calls stop at the hasClientKey check.
            store.writeNewPrivateKeyPem(privateKeyPem);
            store.writeNewCsrPem(csrPem);

            return new CsrGenerationResult(
                    normalizedInstallId,
                    subjectFor(normalizedInstallId),
                    keyPair.getPrivate().getAlgorithm(),
                    store.getClientKeyFile(),
                    store.getClientCsrFile(),
                    csr.verify(PROVIDER_NAME));
        } catch (GeneralSecurityException ex) {
            throw sneakyThrow(ex);
        } catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    public static PKCS10CertificationRequest parsePemCsr(String csrPem) {
        ensureBouncyCastleProvider();
        return new PKCS10CertificationRequest(fromPem(csrPem));
    }

    public static String subjectFor(String installId) {
        return "CN=" + CLIENT_TYPE + ":" + escapeX500Value(requireNonEmpty("installId", installId))
                + ",OU=MCS-Connect";
    }

    private static PKCS10CertificationRequest buildCsr(String installId, KeyPair keyPair)
            throws GeneralSecurityException {
        // Picks the signature to match the key: EC keys sign with ECDSA, any other key (the RSA
        // fallback) with RSA, both over SHA-256.
        String signatureAlgorithm = "EC".equalsIgnoreCase(keyPair.getPrivate().getAlgorithm())
                ? "SHA256withECDSA"
                : "SHA256withRSA";
        X500Principal subject = new X500Principal(subjectFor(installId));
        // The null attributes argument means the request carries no attributes or extension
        // requests.
        return new PKCS10CertificationRequest(
                signatureAlgorithm,
                subject,
                keyPair.getPublic(),
                null,
                keyPair.getPrivate(),
                PROVIDER_NAME);
    }

    private static void ensureBouncyCastleProvider() {
        // Adding the provider only when it is absent keeps a single Bouncy Castle registration
        // across calls.
        if (Security.getProvider(PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    private static String toPem(String label, byte[] encoded) {
        // The MIME encoder wraps lines at 64 characters with \n but adds no trailing separator, so
        // a newline is appended before the END line.
        String base64 = Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(encoded);
        return "-----BEGIN " + label + "-----\n"
                + base64 + "\n"
                + "-----END " + label + "-----\n";
    }

    /**
     * Drops carriage returns, blank lines and any BEGIN or END marker lines, then joins and
     * decodes the rest. The label is not checked, and invalid Base64 makes the decoder throw
     * IllegalArgumentException.
     */
    private static byte[] fromPem(String pem) {
        try {
            if (pem == null) {
                throw new IOException("PEM content is empty");
            }
            StringBuilder base64 = new StringBuilder();
            String[] lines = pem.replace("\r", "").split("\n");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i].trim();
                if (line.length() == 0 || line.startsWith("-----BEGIN ")
                        || line.startsWith("-----END ")) {
                    continue;
                }
                base64.append(line);
            }
            if (base64.length() == 0) {
                throw new IOException("PEM body is empty");
            }
            return Base64.getDecoder().decode(base64.toString());
        } catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Backslash-escapes the X.500 special characters so the id stays one attribute value. For
     * example, "a,b+c" becomes "a\,b\+c", giving the subject "CN=connect:a\,b\+c,OU=MCS-Connect".
     */
    private static String escapeX500Value(String value) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == ',' || c == '+' || c == '"' || c == '<' || c == '>' || c == ';') {
                out.append('\\');
            }
            out.append(c);
        }
        return out.toString();
    }

    /**
     * Rejects null and whitespace-only values, and returns the value trimmed.
     */
    private static String requireNonEmpty(String name, String value) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " cannot be empty");
        }
        return value.trim();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Immutable summary of one generation; the constructor is package-private, so only code in
     * this package can build it.
     */
    public static final class CsrGenerationResult {
        private final String installId;
        private final String subject;
        private final String keyAlgorithm;
        private final File privateKeyFile;
        private final File csrFile;
        private final boolean signatureVerified;

        CsrGenerationResult(String installId, String subject, String keyAlgorithm,
                File privateKeyFile, File csrFile, boolean signatureVerified) {
            this.installId = installId;
            this.subject = subject;
            this.keyAlgorithm = keyAlgorithm;
            this.privateKeyFile = privateKeyFile;
            this.csrFile = csrFile;
            this.signatureVerified = signatureVerified;
        }

        public String getInstallId() {
            return installId;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeyAlgorithm() {
            return keyAlgorithm;
        }

        public File getPrivateKeyFile() {
            return privateKeyFile;
        }

        public File getCsrFile() {
            return csrFile;
        }

        public boolean isSignatureVerified() {
            return signatureVerified;
        }

        @Override
        public String toString() {
            return "CsrGenerationResult{"
                    + "installId='" + installId + '\''
                    + ", subject='" + subject + '\''
                    + ", keyAlgorithm='" + keyAlgorithm + '\''
                    + ", privateKeyFile='" + privateKeyFile.getAbsolutePath() + '\''
                    + ", csrFile='" + csrFile.getAbsolutePath() + '\''
                    + ", signatureVerified=" + signatureVerified
                    + '}';
        }
    }
}
