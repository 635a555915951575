/*
 * Turns an HTTP status code and a response message into an AlarmUploadResult by checking ranges in
 * a fixed order. 2xx succeeds, 401 and 403 become configuration errors with fixed wording, 408,
 * 429 and 5xx are retryable, the remaining 4xx are permanent, and any other code, such as 304 or
 * 0, is retryable.
 */
package my.ixbetor.cloud;

/**
 * Maps HTTP response status codes to queue behavior.
 */
public final class AlarmUploadStatusMapper {
    private AlarmUploadStatusMapper() {
    }

    public static AlarmUploadResult fromHttpStatus(int httpStatusCode, String message) {
        if (httpStatusCode >= 200 && httpStatusCode < 300) {
            return AlarmUploadResult.success(httpStatusCode, message);
        }

        if (httpStatusCode == 401) {
            return AlarmUploadResult.configurationError(httpStatusCode,
                    "Cloud installation credentials must be recovered before alarms can be sent");
        }

        // The response message is only searched for recipient_not_verified to choose between two
        // fixed texts; the server's own message is dropped.
        if (httpStatusCode == 403) {
            String displayMessage = message != null
                    && message.contains("recipient_not_verified")
                    ? "One or more cloud alarm recipients have not been verified"
                    : "Cloud alarm delivery is not authorized for this installation";
            return AlarmUploadResult.configurationError(httpStatusCode, displayMessage);
        }

        if (httpStatusCode == 408 || httpStatusCode == 429 || httpStatusCode >= 500) {
            return AlarmUploadResult.retryableFailure(httpStatusCode, message);
        }

        if (httpStatusCode >= 400 && httpStatusCode < 500) {
            return AlarmUploadResult.permanentFailure(httpStatusCode, message);
        }

        return AlarmUploadResult.retryableFailure(httpStatusCode, message);
    }
}
