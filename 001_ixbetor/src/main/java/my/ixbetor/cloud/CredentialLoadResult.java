package my.ixbetor.cloud;

/**
 * Result wrapper for credential loading operations.
 *
 * <p>This class provides a way to handle credential loading outcomes
 * without using exceptions. It distinguishes between success and
 * failure with an error message.</p>
 *
 * <p><strong>Usage:</strong></p>
 * <pre>
 * CredentialLoadResult result = credentialStore.loadCredentials();
 *
 * if (result.isSuccess()) {
 *     InstallCredentials credentials = result.getCredentials();
 *     // Use credentials for notification
 * } else {
 *     String error = result.getErrorMessage();
 *     // Log error, skip notification, or trigger re-enrollment
 * }
 * </pre>
 */
public final class CredentialLoadResult {

    private final InstallCredentials credentials;
    private final String errorMessage;

    /**
     * Creates a successful result with credentials.
     *
     * @param credentials Loaded credentials
     * @return Successful result
     */
    public static CredentialLoadResult success(InstallCredentials credentials) {
        // Success is defined by non-null credentials, so a null success would read as a failure.
        if (credentials == null) {
            throw new IllegalArgumentException("credentials cannot be null");
        }
        return new CredentialLoadResult(credentials, null);
    }

    /**
     * Creates a failure result with error message.
     *
     * @param errorMessage Human-readable error description
     * @return Failure result
     */
    public static CredentialLoadResult failure(String errorMessage) {
        // Failures always carry text, since callers pass the message on as an exception message.
        if (errorMessage == null || errorMessage.trim().isEmpty()) {
            throw new IllegalArgumentException("errorMessage cannot be empty");
        }
        return new CredentialLoadResult(null, errorMessage);
    }

    private CredentialLoadResult(InstallCredentials credentials, String errorMessage) {
        this.credentials = credentials;
        this.errorMessage = errorMessage;
    }

    /**
     * Returns whether the credential load was successful.
     *
     * @return {@code true} if credentials were loaded, {@code false} otherwise
     */
    public boolean isSuccess() {
        // Exactly one of credentials and errorMessage is non-null, set by the two factories.
        return credentials != null;
    }

    /**
     * Returns the loaded credentials.
     *
     * @return Loaded credentials, or {@code null} if the load failed
     */
    public InstallCredentials getCredentials() {
        return credentials;
    }

    /**
     * Returns the error message.
     *
     * @return Error message describing failure reason, or {@code null} if the load succeeded
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        if (isSuccess()) {
            // Relies on the credentials' own toString, which decides what is printed.
            return "CredentialLoadResult{"
                    + "success=true"
                    + ", credentials=" + credentials
                    + '}';
        } else {
            return "CredentialLoadResult{"
                    + "success=false"
                    + ", errorMessage='" + errorMessage + '\''
                    + '}';
        }
    }
}
