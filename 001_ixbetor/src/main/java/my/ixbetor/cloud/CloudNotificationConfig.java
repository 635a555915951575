package my.ixbetor.cloud;

import java.io.File;
import java.util.Locale;

/**
 * Settings of the cloud notification service: whether it is on, where it is, how to authenticate
 * and where the install credentials and the pending upload queue live. The runtime settings come
 * from the system properties nitromag.cloud.enabled, nitromag.cloud.apiBaseUrl,
 * nitromag.cloud.credentialDir and nitromag.cloud.pendingDir.
 */
public final class CloudNotificationConfig {
    public static final String ENABLED_PROPERTY = "nitromag.cloud.enabled";
    public static final String API_BASE_URL_PROPERTY = "nitromag.cloud.apiBaseUrl";
    public static final String CREDENTIAL_DIR_PROPERTY = "nitromag.cloud.credentialDir";
    public static final String PENDING_DIR_PROPERTY = "nitromag.cloud.pendingDir";

    public static final String AUTH_MODE_BEARER_TOKEN = "bearer-token";
    public static final String AUTH_MODE_API_KEY = "api-key";
    public static final String AUTH_MODE_MTLS = "mtls";

    private static final int DEFAULT_CONNECT_TIMEOUT_MS = 10000;
    private static final int DEFAULT_READ_TIMEOUT_MS = 30000;

    private final boolean enabled;
    private final String apiBaseUrl;
    private final String authMode;
    private final String apiKey;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final File credentialBaseDirectory;
    private final File pendingQueueDirectory;

    public CloudNotificationConfig(boolean enabled,
                                   String apiBaseUrl,
                                   int connectTimeoutMs,
                                   int readTimeoutMs,
                                   File credentialBaseDirectory,
                                   File pendingQueueDirectory) {
        this(enabled, apiBaseUrl, AUTH_MODE_BEARER_TOKEN, "", connectTimeoutMs, readTimeoutMs,
                credentialBaseDirectory, pendingQueueDirectory);
    }

    public CloudNotificationConfig(boolean enabled,
                                   String apiBaseUrl,
                                   String authMode,
                                   String apiKey,
                                   int connectTimeoutMs,
                                   int readTimeoutMs,
                                   File credentialBaseDirectory,
                                   File pendingQueueDirectory) {
        this.enabled = enabled;
        this.apiBaseUrl = apiBaseUrl == null ? "" : apiBaseUrl.trim();
        this.authMode = authMode == null ? "" : authMode.trim().toLowerCase(Locale.ROOT);
        this.apiKey = apiKey == null ? "" : apiKey;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.credentialBaseDirectory = credentialBaseDirectory == null
                ? defaultCredentialBaseDirectory() : credentialBaseDirectory;
        // The queue sits under the credential directory unless it is set on its own.
        this.pendingQueueDirectory = pendingQueueDirectory == null
                ? new File(this.credentialBaseDirectory, "pending") : pendingQueueDirectory;
    }

    /**
     * Reads the system properties each time, so a change of a property applies to the next send.
     * Cloud delivery is off unless nitromag.cloud.enabled is "true".
     */
    public static CloudNotificationConfig fromRuntimeSettings() {
        String credentialDir = System.getProperty(CREDENTIAL_DIR_PROPERTY, "").trim();
        String pendingDir = System.getProperty(PENDING_DIR_PROPERTY, "").trim();
        return new CloudNotificationConfig(
                Boolean.parseBoolean(System.getProperty(ENABLED_PROPERTY, "false").trim()),
                System.getProperty(API_BASE_URL_PROPERTY, ""),
                DEFAULT_CONNECT_TIMEOUT_MS,
                DEFAULT_READ_TIMEOUT_MS,
                credentialDir.isEmpty() ? null : new File(credentialDir),
                pendingDir.isEmpty() ? null : new File(pendingDir));
    }

    /**
     * Per-user folder that survives a reinstall of the program: %LOCALAPPDATA%\MCS\Nitromag on
     * Windows, otherwise ~/MCS/Nitromag.
     */
    public static File defaultCredentialBaseDirectory() {
        String localAppData = System.getenv("LOCALAPPDATA");
        if (System.getProperty("os.name", "").toLowerCase(Locale.ROOT).contains("win")
                && localAppData != null && !localAppData.trim().isEmpty()) {
            return new File(new File(localAppData, "MCS"), "Nitromag");
        }
        return new File(new File(System.getProperty("user.home"), "MCS"), "Nitromag");
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getConnectTimeoutMs() {
        return connectTimeoutMs;
    }

    public int getReadTimeoutMs() {
        return readTimeoutMs;
    }

    public File getCredentialBaseDirectory() {
        return credentialBaseDirectory;
    }

    public File getPendingQueueDirectory() {
        return pendingQueueDirectory;
    }

    public boolean isBearerTokenAuthMode() {
        return AUTH_MODE_BEARER_TOKEN.equals(authMode);
    }

    public boolean isApiKeyAuthMode() {
        return AUTH_MODE_API_KEY.equals(authMode);
    }

    public boolean isMtlsAuthMode() {
        return AUTH_MODE_MTLS.equals(authMode);
    }
}
