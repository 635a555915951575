/*
 * Immutable value holding a positive recipient id and a non-blank email, trimmed; bad input throws
 * IllegalArgumentException at construction.
 */
package my.ixbetor.cloud;

public final class RecipientVerificationConfirmation {

  private final long recipientId;
  private final String verifiedEmail;

  public RecipientVerificationConfirmation(long recipientId, String verifiedEmail) {
    // Zero is rejected along with negative ids.
    if (recipientId <= 0) {
      throw new IllegalArgumentException("recipientId must be positive");
    }
    if (verifiedEmail == null || verifiedEmail.trim().isEmpty()) {
      throw new IllegalArgumentException("verifiedEmail cannot be empty");
    }
    this.recipientId = recipientId;
    this.verifiedEmail = verifiedEmail.trim();
  }

  public long getRecipientId() {
    return recipientId;
  }

  public String getVerifiedEmail() {
    return verifiedEmail;
  }
}
