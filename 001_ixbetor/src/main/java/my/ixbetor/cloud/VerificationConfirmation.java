/*
 * Holds the result of a confirmed verification: install id, installation token, verified email and
 * whether the token was rotated. All fields are final and set once in the constructor. Each string
 * is trimmed and rejected when null or blank, so the getters never return an empty value, and
 * toString leaves the token out.
 */
package my.ixbetor.cloud;

public final class VerificationConfirmation {
    private final String installId;
    private final String installationToken;
    private final String verifiedEmail;
    private final boolean tokenRotated;

    public VerificationConfirmation(String installId, String installationToken, String verifiedEmail) {
        // The three-argument form treats the token as not rotated.
        this(installId, installationToken, verifiedEmail, false);
    }

    public VerificationConfirmation(String installId, String installationToken, String verifiedEmail, boolean tokenRotated) {
        // Checked in this order, so when several values are blank the exception names installId
        // first.
        this.installId = requireNonEmpty("installId", installId);
        this.installationToken = requireNonEmpty("installationToken", installationToken);
        this.verifiedEmail = requireNonEmpty("verifiedEmail", verifiedEmail);
        this.tokenRotated = tokenRotated;
    }

    public String getInstallId() {
        return installId;
    }

    public String getInstallationToken() {
        return installationToken;
    }

    public String getVerifiedEmail() {
        return verifiedEmail;
    }

    public boolean isTokenRotated() {
        return tokenRotated;
    }

    @Override
    public String toString() {
        // The token is replaced by a fixed placeholder, so printing or logging this object does
        // not include it.
        return "VerificationConfirmation{"
                + "installId='" + installId + '\''
                + ", installationToken='<redacted>'"
                + ", verifiedEmail='" + verifiedEmail + '\''
                + ", tokenRotated=" + tokenRotated
                + '}';
    }

    /**
     * Returns the trimmed value, so " abc " is stored as "abc"; null, "" and whitespace-only input
     * throw IllegalArgumentException naming the field.
     */
    private static String requireNonEmpty(String fieldName, String value) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(fieldName + " cannot be empty");
        }
        return value.trim();
    }
}
