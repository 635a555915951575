/*
 * Describes the outcome of one upload as a status, an HTTP status code and a message, built
 * through the static factories because the constructor is private. The disabled factory and the
 * one-argument configuration error record code 0, so no HTTP response is tied to those results.
 * isSuccess and shouldRetry each test for exactly one status, so permanent failures, disabled
 * uploads and configuration errors answer false to both.
 */
package my.ixbetor.cloud;

/**
 * Result of a cloud alarm upload attempt.
 */
public final class AlarmUploadResult {
    public enum Status {
        SUCCESS,
        RETRYABLE_FAILURE,
        PERMANENT_FAILURE,
        DISABLED,
        CONFIGURATION_ERROR
    }

    private final Status status;
    /**
     * Holds 0 when the result was built without a response code.
     */
    private final int httpStatusCode;
    private final String message;

    /**
     * A null status throws IllegalArgumentException, and a null message is stored as an empty
     * string, so getMessage never returns null.
     */
    private AlarmUploadResult(Status status, int httpStatusCode, String message) {
        if (status == null) {
            throw new IllegalArgumentException("status cannot be null");
        }

        this.status = status;
        this.httpStatusCode = httpStatusCode;
        this.message = message == null ? "" : message;
    }

    public static AlarmUploadResult success(int httpStatusCode, String message) {
        return new AlarmUploadResult(Status.SUCCESS, httpStatusCode, message);
    }

    public static AlarmUploadResult retryableFailure(int httpStatusCode, String message) {
        return new AlarmUploadResult(Status.RETRYABLE_FAILURE, httpStatusCode, message);
    }

    public static AlarmUploadResult permanentFailure(int httpStatusCode, String message) {
        return new AlarmUploadResult(Status.PERMANENT_FAILURE, httpStatusCode, message);
    }

    public static AlarmUploadResult disabled(String message) {
        return new AlarmUploadResult(Status.DISABLED, 0, message);
    }

    public static AlarmUploadResult configurationError(String message) {
        return new AlarmUploadResult(Status.CONFIGURATION_ERROR, 0, message);
    }

    public static AlarmUploadResult configurationError(int httpStatusCode, String message) {
        return new AlarmUploadResult(Status.CONFIGURATION_ERROR, httpStatusCode, message);
    }

    public final Status getStatus() {
        return this.status;
    }

    public final int getHttpStatusCode() {
        return this.httpStatusCode;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return this.status == Status.SUCCESS;
    }

    public final boolean shouldRetry() {
        return this.status == Status.RETRYABLE_FAILURE;
    }

    public final String toString() {
        return "AlarmUploadResult{status=" + this.status + ", httpStatusCode=" + this.httpStatusCode + ", message='" + this.message + "'}";
    }
}
