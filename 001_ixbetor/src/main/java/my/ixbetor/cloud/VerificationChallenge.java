/*
 * Immutable value for a verification challenge: the id, token and email must not be blank and are
 * stored trimmed, and the resend delay is clamped to at least zero. toString shows every field
 * except the token.
 */
package my.ixbetor.cloud;

public final class VerificationChallenge {

  private final String challengeId;
  private final String challengeToken;
  private final String email;
  private final int resendAfterSeconds;

  public VerificationChallenge(
      String challengeId,
      String challengeToken,
      String email,
      int resendAfterSeconds
  ) {
    this.challengeId = requireNonEmpty("challengeId", challengeId);
    this.challengeToken = requireNonEmpty("challengeToken", challengeToken);
    this.email = requireNonEmpty("email", email);
    // Negative delays are clamped, so -5 is stored as 0.
    this.resendAfterSeconds = Math.max(0, resendAfterSeconds);
  }

  public String getChallengeId() {
    return challengeId;
  }

  public String getChallengeToken() {
    return challengeToken;
  }

  public String getEmail() {
    return email;
  }

  public int getResendAfterSeconds() {
    return resendAfterSeconds;
  }

  public String toString() {
    return "VerificationChallenge{"
      + "challengeId='" + challengeId + '\''
      + ", challengeToken='<redacted>'"
      + ", email='" + email + '\''
      + ", resendAfterSeconds=" + resendAfterSeconds
      + "}";
  }

  /**
   * The field name is included in the exception message, so callers can tell which argument was
   * blank.
   */
  private static String requireNonEmpty(String field, String value) {
    if (value == null || value.trim().isEmpty()) {
      throw new IllegalArgumentException(field + " cannot be empty");
    }
    return value.trim();
  }
}
