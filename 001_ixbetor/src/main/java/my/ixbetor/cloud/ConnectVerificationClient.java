/*
 * Wraps the Connect verification HTTP API: it builds JSON requests, sends them through one shared
 * Apache HttpClient, and turns JSON responses into challenge, confirmation and recipient-list
 * values. Every public call goes through one of two private executors, `executeJsonPost` or
 * `executeJsonGet`. Each executor reads the whole body, parses it as a JSON object and compares
 * the status with the single expected code before any field is read. Field helpers map missing or
 * malformed values to empty strings, zero or false, or to an IOException where the value is
 * required. Instances hold an open HTTP client, so `close()` must be called once the last call has
 * finished.
 */
package my.ixbetor.cloud;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Calls the Connect verification endpoints.
 *
 * <p>Setup and recipient challenges are bearer-authenticated by their
 * challenge token. Requesting additional recipients and listing recipients
 * are bearer-authenticated by the installation token returned after the
 * initial verification. Response parsing rejects malformed confirmation
 * responses.
 */
public final class ConnectVerificationClient implements Closeable {

    /**
     * The recipient verification path sits below the recipients path, so both share the
     * `/v1/connect/recipients` prefix.
     */
    private static final String VERIFICATIONS_PATH = "/v1/connect/verifications";
    private static final String RECIPIENTS_PATH = "/v1/connect/recipients";
    private static final String RECIPIENT_VERIFICATIONS_PATH = "/v1/connect/recipients/verifications";

    private final CloudNotificationConfig config;
    /**
     * Built once in the constructor and shared by every call; released only by `close()`.
     */
    private final CloseableHttpClient httpClient;

    public ConnectVerificationClient(CloudNotificationConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }

        this.config = config;
        // The config is checked for null first, so a null config never reaches the client builder.
        this.httpClient = createDefaultClient(config);
    }

    public VerificationChallenge requestCode(String installId,
                                             String email,
                                             String applicationVersion) throws IOException {
        JSONObject request = new JSONObject();
        request.put("install_id", requireNonEmpty("installId", installId));
        request.put("email", requireNonEmpty("email", email));
        request.put("application_version", requireNonEmpty("applicationVersion", applicationVersion));

        // A null bearer token makes the POST go out with no Authorization header; this first step
        // has no token yet.
        JSONObject response = executeJsonPost(verificationsUrl(), request.toJSONString(), null, HttpURLConnection.HTTP_ACCEPTED);
        return new VerificationChallenge(
            requiredString(response, "challenge_id"),
            requiredString(response, "challenge_token"),
            email.trim().toLowerCase(java.util.Locale.ROOT),
            intValue(response, "resend_after_seconds")
        );
    }

    public VerificationConfirmation confirm(VerificationChallenge challenge,
                                            String code) throws IOException {
        if (challenge == null) {
            throw new IllegalArgumentException("challenge cannot be null");
        }

        JSONObject request = new JSONObject();
        request.put("code", requireNonEmpty("code", code));

        // The challenge id is joined into the path as given, e.g. base +
        // "/v1/connect/verifications/<id>/confirm".
        String url = verificationsUrl() + "/" + challenge.getChallengeId() + "/confirm";
        JSONObject response = executeJsonPost(
            url,
            request.toJSONString(),
            challenge.getChallengeToken(),
            HttpURLConnection.HTTP_OK
        );
        return new VerificationConfirmation(
            requiredString(response, "install_id"),
            requiredString(response, "installation_token"),
            requiredString(response, "verified_email"),
            booleanValue(response, "token_rotated")
        );
    }

    public VerificationChallenge resend(VerificationChallenge challenge) throws IOException {
        if (challenge == null) {
            throw new IllegalArgumentException("challenge cannot be null");
        }

        String url = verificationsUrl() + "/" + challenge.getChallengeId() + "/resend";
        JSONObject response = executeJsonPost(
            url,
            "{}",
            challenge.getChallengeToken(),
            HttpURLConnection.HTTP_ACCEPTED
        );
        // The id, token and email are carried over from the old challenge; only the resend delay
        // is taken from the response.
        return new VerificationChallenge(
            challenge.getChallengeId(),
            challenge.getChallengeToken(),
            challenge.getEmail(),
            intValue(response, "resend_after_seconds")
        );
    }

    public VerificationChallenge requestAdditionalRecipientCode(String installationToken,
                                                                String email) throws IOException {
        JSONObject request = new JSONObject();
        request.put("email", requireNonEmpty("email", email));
        JSONObject response = executeJsonPost(
            apiUrl(RECIPIENT_VERIFICATIONS_PATH),
            request.toJSONString(),
            requireNonEmpty("installationToken", installationToken),
            HttpURLConnection.HTTP_ACCEPTED
        );
        return new VerificationChallenge(
            requiredString(response, "challenge_id"),
            requiredString(response, "challenge_token"),
            email.trim().toLowerCase(java.util.Locale.ROOT),
            intValue(response, "resend_after_seconds")
        );
    }

    public RecipientVerificationConfirmation confirmAdditionalRecipient(VerificationChallenge challenge,
                                                                        String code) throws IOException {
        if (challenge == null) {
            throw new IllegalArgumentException("challenge cannot be null");
        }
        JSONObject request = new JSONObject();
        request.put("code", requireNonEmpty("code", code));
        JSONObject response = executeJsonPost(
            apiUrl(RECIPIENT_VERIFICATIONS_PATH) + "/" + challenge.getChallengeId() + "/confirm",
            request.toJSONString(),
            challenge.getChallengeToken(),
            HttpURLConnection.HTTP_OK
        );
        return new RecipientVerificationConfirmation(
            longValue(response, "recipient_id"),
            requiredString(response, "verified_email")
        );
    }

    public VerificationChallenge resendAdditionalRecipient(VerificationChallenge challenge) throws IOException {
        if (challenge == null) {
            throw new IllegalArgumentException("challenge cannot be null");
        }
        JSONObject response = executeJsonPost(
            apiUrl(RECIPIENT_VERIFICATIONS_PATH) + "/" + challenge.getChallengeId() + "/resend",
            "{}",
            challenge.getChallengeToken(),
            HttpURLConnection.HTTP_ACCEPTED
        );
        return new VerificationChallenge(
            challenge.getChallengeId(),
            challenge.getChallengeToken(),
            challenge.getEmail(),
            intValue(response, "resend_after_seconds")
        );
    }

    public List<String> listActiveRecipients(String installationToken) throws IOException {
        JSONObject response = executeJsonGet(
            apiUrl(RECIPIENTS_PATH),
            requireNonEmpty("installationToken", installationToken),
            HttpURLConnection.HTTP_OK
        );
        Object recipients = response.get("recipients");
        // A missing or non-array "recipients" field is an error, but bad entries inside the array
        // are skipped one by one.
        if (!(recipients instanceof JSONArray)) {
            throw new IOException("Notification service response is missing recipients");
        }
        List<String> result = new ArrayList<String>();
        for (Object item : (JSONArray) recipients) {
            if (!(item instanceof JSONObject)) {
                continue;
            }
            JSONObject recipient = (JSONObject) item;
            // The status must be exactly "active" after trimming; "Active" or a missing status is
            // skipped.
            if (!"active".equals(stringValue(recipient, "status"))) {
                continue;
            }
            // An active entry with no email fails the whole call instead of being skipped.
            String email = requiredString(recipient, "email").toLowerCase(java.util.Locale.ROOT);
            if (!result.contains(email)) {
                result.add(email);
            }
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    public void close() throws IOException {
        // Closing the shared client ends this instance; no further calls can be made after it.
        httpClient.close();
    }

    private JSONObject executeJsonPost(String url,
                                       String requestBody,
                                       String bearerToken,
                                       int expectedStatusCode) throws IOException {
        HttpPost request = new HttpPost(url);
        request.setHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
        // Only the POST executor treats the token as optional; the GET executor always sends one.
        if (bearerToken != null) {
            request.setHeader("Authorization", "Bearer " + bearerToken);
        }
        request.setEntity(new StringEntity(requestBody, ContentType.APPLICATION_JSON));

        CloseableHttpResponse response = null;
        try {
            response = httpClient.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            // The body is read and parsed before the status check, so a non-JSON error body
            // surfaces as "invalid response" rather than as a VerificationClientException.
            String responseBody = drainResponseBody(response.getEntity());
            JSONObject responseJson = parseObject(responseBody);
            // Any status other than the one expected counts as failure, e.g. a 200 where 202 is
            // expected; the error code and retry delay come from the body when present, otherwise
            // "" and 0.
            if (statusCode != expectedStatusCode) {
                throw new VerificationClientException(
                        statusCode,
                        stringValue(responseJson, "error"),
                        intValue(responseJson, "retry_after_seconds")
                );
            }
            return responseJson;
        } catch (SocketTimeoutException ex) {
            throw new VerificationClientException(0, "service_unavailable", 0);
        } finally {
            // Runs on every path, including the thrown exceptions, so the response is always
            // released.
            closeQuietly(response);
        }
    }

    /**
     * Mirrors the POST executor, with no request entity and a bearer header that is always set.
     */
    private JSONObject executeJsonGet(String url,
                                      String bearerToken,
                                      int expectedStatusCode) throws IOException {
        HttpGet request = new HttpGet(url);
        request.setHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
        request.setHeader("Authorization", "Bearer " + bearerToken);
        CloseableHttpResponse response = null;
        try {
            response = httpClient.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            JSONObject responseJson = parseObject(drainResponseBody(response.getEntity()));
            if (statusCode != expectedStatusCode) {
                throw new VerificationClientException(
                    statusCode,
                    stringValue(responseJson, "error"),
                    intValue(responseJson, "retry_after_seconds")
                );
            }
            return responseJson;
        } catch (SocketTimeoutException ex) {
            throw new VerificationClientException(0, "service_unavailable", 0);
        } finally {
            closeQuietly(response);
        }
    }

    private String verificationsUrl() {
        return apiUrl(VERIFICATIONS_PATH);
    }

    private String apiUrl(String path) {
        String baseUrl = config.getApiBaseUrl();
        while (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl + path;
    }

    private static CloseableHttpClient createDefaultClient(CloudNotificationConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }

        // The connect timeout also caps the wait for a pooled connection; the read timeout becomes
        // the socket timeout whose expiry the executors map to "service_unavailable".
        RequestConfig requestConfig = RequestConfig.custom()
            .setConnectTimeout(config.getConnectTimeoutMs())
            .setConnectionRequestTimeout(config.getConnectTimeoutMs())
            .setSocketTimeout(config.getReadTimeoutMs())
            .build();
        return HttpClients.custom()
            .setDefaultRequestConfig(requestConfig)
            .disableAutomaticRetries()
            .build();
    }

    private static JSONObject parseObject(String responseBody) throws IOException {
        Object value = JSONValue.parse(responseBody);
        if (!(value instanceof JSONObject)) {
            throw new IOException("Notification service returned an invalid response");
        }
        return (JSONObject) value;
    }

    private static String requiredString(JSONObject json, String key) throws IOException {
        String value = stringValue(json, key);
        // Missing keys, nulls and whitespace-only values all come back as "" from `stringValue`,
        // so one empty check covers each case.
        if (value.isEmpty()) {
            throw new IOException("Notification service response is missing " + key);
        }
        return value;
    }

    private static String stringValue(JSONObject json, String key) {
        Object value = json == null ? null : json.get(key);
        // Non-string values are stringified, so a numeric field is accepted as its decimal text.
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static int intValue(JSONObject json, String key) {
        Object value = json == null ? null : json.get(key);
        if (value instanceof Number) {
            // Negative values clamp to 0 and fractions truncate, e.g. -5 gives 0 and 30.9 gives
            // 30.
            return Math.max(0, ((Number) value).intValue());
        }
        try {
            // String values are parsed too, e.g. "45" gives 45; text that is not a number gives 0
            // instead of failing.
            return value == null ? 0 : Math.max(0, Integer.parseInt(String.valueOf(value)));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static long longValue(JSONObject json, String key) throws IOException {
        Object value = json == null ? null : json.get(key);
        if (value instanceof Number) {
            long numeric = ((Number) value).longValue();
            if (numeric > 0) {
                return numeric;
            }
        }
        throw new IOException("Notification service response is missing " + key);
    }

    private static boolean booleanValue(JSONObject json, String key) {
        Object value = json == null ? null : json.get(key);
        return value instanceof Boolean && ((Boolean) value).booleanValue();
    }

    private static String drainResponseBody(HttpEntity entity) throws IOException {
        if (entity == null) {
            return "";
        }
        // The entity is read in full as UTF-8, which consumes its content before the response is
        // closed.
        return EntityUtils.toString(entity, StandardCharsets.UTF_8);
    }

    private static String requireNonEmpty(String name, String value) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " cannot be empty");
        }
        return value.trim();
    }

    /**
     * Swallowing close errors keeps them from replacing the result or the exception already in
     * flight.
     */
    private static void closeQuietly(CloseableHttpResponse response) {
        if (response == null) {
            return;
        }
        try {
            response.close();
        } catch (IOException ignored) {
            // Close failures are ignored.
        }
    }
}
