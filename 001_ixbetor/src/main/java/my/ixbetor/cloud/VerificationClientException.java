/*
 * Wraps a failed verification request as an IOException that keeps the service error code and a
 * retry delay. The message passed to IOException holds only the HTTP status, the code and the
 * delay. getUserMessage maps each known code to fixed text for display. A null code becomes
 * "service_unavailable" and a negative delay becomes 0, both in the message and in the stored
 * fields.
 */
package my.ixbetor.cloud;

import java.io.IOException;

public final class VerificationClientException extends IOException {
    private final String errorCode;
    private final int retryAfterSeconds;

    public VerificationClientException(int httpStatus, String errorCode, int retryAfterSeconds) {
        super(toSafeMessage(httpStatus, errorCode, retryAfterSeconds));
        // A null code is stored as "service_unavailable", which matches no branch in
        // getUserMessage and so yields the generic service text.
        this.errorCode = errorCode == null ? "service_unavailable" : errorCode;
        // Clamped so that, for example, -5 is stored as 0, which makes the rate_limited text fall
        // back to the wording without a number.
        this.retryAfterSeconds = Math.max(0, retryAfterSeconds);
    }

    public String getUserMessage() {
        if ("invalid_verification".equals(errorCode)) {
            return "The verification code is not valid.";
        }
        if ("verification_expired".equals(errorCode)) {
            return "The verification code has expired. Request a new code.";
        }
        if ("verification_blocked".equals(errorCode)) {
            return "Too many incorrect attempts. Request a new verification later.";
        }
        if ("rate_limited".equals(errorCode)) {
            // Only a positive delay is shown; 30 gives "Please wait 30 seconds before trying
            // again."
            return retryAfterSeconds > 0
                    ? "Please wait " + retryAfterSeconds + " seconds before trying again."
                    : "Too many requests. Please wait before trying again.";
        }
        if ("email_delivery_failed".equals(errorCode)) {
            return "The verification email could not be sent. Please try again.";
        }
        if ("invalid_request".equals(errorCode)) {
            return "The email address or verification code is invalid.";
        }
        // Reached by every code not listed above, including the null default.
        return "The MCS notification service is unavailable. Please try again.";
    }

    /**
     * Static because it runs inside the super call, before the fields exist, so it repeats the
     * constructor's null and clamp rules itself.
     */
    private static String toSafeMessage(int httpStatus, String errorCode, int retryAfterSeconds) {
        return "Verification request failed (HTTP " + httpStatus + ", error=" + (errorCode == null ? "service_unavailable" : errorCode) + ", retryAfterSeconds=" + Math.max(0, retryAfterSeconds) + ")";
    }
}
