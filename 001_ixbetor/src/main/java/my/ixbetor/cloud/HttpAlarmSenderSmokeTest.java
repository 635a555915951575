/*
 * Runs HttpAlarmSender end to end against an in-process HTTP server on a loopback port and throws
 * IllegalStateException at the first failed expectation. main starts one MockAlarmEndpoint, runs
 * ten checks in a fixed order, and stops the server in a finally block even when a check fails.
 * Each check sets the endpoint's next status, body or delay, builds a fresh sender whose config
 * points at the endpoint, sends an event carrying a temporary zip, and asserts on the returned
 * result and on the headers and body the endpoint captured. The checks share the endpoint's
 * mutable fields and cumulative request count, so each must set or restore what it changes.
 */
package my.ixbetor.cloud;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpAlarmSenderSmokeTest {

    private HttpAlarmSenderSmokeTest() {
    }

    public static void main(final String[] args) throws IOException {
        final MockAlarmEndpoint endpoint = new MockAlarmEndpoint();
        endpoint.start();
        try {
            runSuccessCheck(endpoint);
            runPermanentFailureCheck(endpoint);
            runRecipientNotVerifiedCheck(endpoint);
            runRateLimitCheck(endpoint);
            runServerFailureCheck(endpoint);
            runTimeoutCheck(endpoint);
            runCredentialFailureCheck(endpoint);
            runOversizedZipCheck(endpoint);
            runApiKeyAuthCheck(endpoint);
            runMissingApiKeyCheck(endpoint);
        } finally {
            endpoint.stop();
        }
        // Reached only when every check passes, since any failed assertion throws out of main
        // after the finally block stops the server.
        System.out.println("http alarm sender smoke ok");
    }

    /**
     * Bearer mode with a 201 reply. The body assertions require recipients to travel inside the
     * metadata JSON under "recipients" with "email" and "cc" lists rather than as a separate part,
     * and the zip's marker text to appear verbatim in the file part.
     */
    private static void runSuccessCheck(final MockAlarmEndpoint endpoint) throws IOException {
        endpoint.nextStatusCode = 201;
        endpoint.responseDelayMs = 0;
        final HttpAlarmSender sender = newSender(endpoint, 5000, 5000);
        final AlarmEvent event = newAlarmEvent(createTempZip("zip-bytes-success"));
        final AlarmUploadResult result = sender.send(event,
                new Recipients(Arrays.asList("service@example.com"),
                        Arrays.asList("manager@example.com")),
                newCredentials());

        assertTrue(result.isSuccess(), "2xx response should succeed");
        // Holds only because this check runs first; requestCount is never reset between checks.
        assertTrue(endpoint.requestCount == 1, "success check should send one request");
        assertContains(endpoint.lastAuthorizationHeader, "Bearer test-token",
                "authorization header");
        assertContains(endpoint.lastInstallIdHeader, "test-install-id", "install id header");
        assertContains(endpoint.lastContentType, "multipart/form-data",
                "multipart content type");
        assertContains(endpoint.lastBody, "name=\"metadata\"", "metadata part");
        assertNotContains(endpoint.lastBody, "name=\"recipients\"",
                "separate recipients part");
        assertContains(endpoint.lastBody, "\"id\":\"alarm-1\"", "metadata id");
        assertContains(endpoint.lastBody, "\"report_files\":[", "metadata report files");
        assertContains(endpoint.lastBody, "\"recipients\":{", "metadata recipients");
        assertContains(endpoint.lastBody, "\"email\":[", "canonical email recipients");
        assertContains(endpoint.lastBody, "\"cc\":[", "canonical cc recipients");
        assertNotContains(endpoint.lastBody, "emailAddresses", "legacy email recipients");
        assertNotContains(endpoint.lastBody, "smsNumbers", "legacy SMS recipients");
        assertContains(endpoint.lastBody, "name=\"file\"", "file part");
        assertContains(endpoint.lastBody, "zip-bytes-success", "zip bytes");
    }

    /**
     * A 401 is expected to map to a non-retryable configuration error that still carries the HTTP
     * status.
     */
    private static void runPermanentFailureCheck(final MockAlarmEndpoint endpoint)
            throws IOException {
        endpoint.nextStatusCode = 401;
        endpoint.responseDelayMs = 0;
        final HttpAlarmSender sender = newSender(endpoint, 5000, 5000);
        final AlarmUploadResult result = sender.send(newAlarmEvent(createTempZip("zip-bytes-auth")),
                Recipients.empty(),
                newCredentials());

        assertTrue(result.getStatus() == AlarmUploadResult.Status.CONFIGURATION_ERROR,
                "401 should require credential recovery");
        assertTrue(!result.shouldRetry(), "401 should not be retryable");
        assertTrue(result.getHttpStatusCode() == 401, "401 status should be retained");
    }

    private static void runRecipientNotVerifiedCheck(final MockAlarmEndpoint endpoint)
            throws IOException {
        endpoint.nextStatusCode = 403;
        endpoint.nextResponse = "{\"error\":\"recipient_not_verified\"}";
        endpoint.responseDelayMs = 0;
        final HttpAlarmSender sender = newSender(endpoint, 5000, 5000);
        final AlarmUploadResult result = sender.send(newAlarmEvent(createTempZip("zip-bytes-unverified")),
                new Recipients(Arrays.asList("unverified@example.com"), null),
                newCredentials());

        assertTrue(result.getStatus() == AlarmUploadResult.Status.CONFIGURATION_ERROR,
                "403 recipient_not_verified should be a configuration error");
        // The expected text does not appear in the server's body, so this passes only if the
        // status mapper supplies its own wording for this error code.
        assertContains(result.getMessage(), "not been verified",
                "unverified recipient message");
        // Restores the default body so later checks are mapped from the ordinary response instead
        // of this error payload.
        endpoint.nextResponse = "mock-response";
    }

    /**
     * A 429 must be retryable and keep its status code, unlike the 401 case above.
     */
    private static void runRateLimitCheck(final MockAlarmEndpoint endpoint) throws IOException {
        endpoint.nextStatusCode = 429;
        endpoint.responseDelayMs = 0;
        final HttpAlarmSender sender = newSender(endpoint, 5000, 5000);
        final AlarmUploadResult result = sender.send(
                newAlarmEvent(createTempZip("zip-bytes-rate-limit")),
                Recipients.empty(),
                newCredentials());

        assertTrue(result.shouldRetry(), "429 should be retryable");
        assertTrue(result.getHttpStatusCode() == 429, "429 status should be retained");
    }

    private static void runServerFailureCheck(final MockAlarmEndpoint endpoint) throws IOException {
        endpoint.nextStatusCode = 503;
        endpoint.responseDelayMs = 0;
        final HttpAlarmSender sender = newSender(endpoint, 5000, 5000);
        final AlarmUploadResult result = sender.send(
                newAlarmEvent(createTempZip("zip-bytes-server-failure")),
                Recipients.empty(),
                newCredentials());

        assertTrue(result.shouldRetry(), "5xx should be retryable");
        assertTrue(result.getHttpStatusCode() == 503, "5xx status should be retained");
    }

    /**
     * The server sleeps 500 ms while the sender's read timeout is 100 ms, so the read fails before
     * any response and send returns a retryable failure. responseDelayMs stays 500 afterwards; the
     * next two checks send no request, and the api-key check sets it back to 0.
     */
    private static void runTimeoutCheck(final MockAlarmEndpoint endpoint) throws IOException {
        endpoint.nextStatusCode = 200;
        endpoint.responseDelayMs = 500;
        final HttpAlarmSender sender = newSender(endpoint, 200, 100);
        final AlarmUploadResult result = sender.send(newAlarmEvent(createTempZip("zip-bytes-timeout")),
                Recipients.empty(),
                newCredentials());

        assertTrue(result.shouldRetry(), "timeout should be retryable");
    }

    private static void runCredentialFailureCheck(final MockAlarmEndpoint endpoint)
            throws IOException {
        // Comparing the count before and after is how the check proves no request left the sender,
        // since the endpoint keeps counting across checks.
        final int beforeRequestCount = endpoint.requestCount;
        final HttpAlarmSender sender = newSender(endpoint, 5000, 5000);
        final AlarmUploadResult result = sender.send(newAlarmEvent(createTempZip("zip-bytes-no-creds")),
                Recipients.empty(),
                CredentialLoadResult.failure("missing test credentials"));

        assertTrue(result.getStatus() == AlarmUploadResult.Status.CONFIGURATION_ERROR,
                "failed credentials should return configuration error");
        assertTrue(endpoint.requestCount == beforeRequestCount,
                "failed credentials must not send a request");
    }

    private static void runOversizedZipCheck(final MockAlarmEndpoint endpoint) throws IOException {
        final int beforeRequestCount = endpoint.requestCount;
        final HttpAlarmSender sender = newSender(endpoint, 5000, 5000);
        // 20 × 1024 × 1024 + 1 = 20,971,521 bytes, one byte over MAX_ZIP_BYTES, so send rejects it
        // on length alone.
        final AlarmUploadResult result = sender.send(
                newAlarmEvent(createSparseZip(20L * 1024L * 1024L + 1L)),
                Recipients.empty(),
                newCredentials());

        assertTrue(result.getStatus() == AlarmUploadResult.Status.CONFIGURATION_ERROR,
                "oversized zip should return configuration error");
        assertTrue(endpoint.requestCount == beforeRequestCount,
                "oversized zip must not send a request");
    }

    private static void runApiKeyAuthCheck(final MockAlarmEndpoint endpoint) throws IOException {
        endpoint.nextStatusCode = 201;
        endpoint.responseDelayMs = 0;
        // Switches the config to api-key mode; the loaded credentials still carry a token, which
        // must not be sent.
        final HttpAlarmSender sender = newSender(endpoint, 5000, 5000, "api-key", "test-api-key");
        final AlarmUploadResult result = sender.send(newAlarmEvent(createTempZip("zip-bytes-api-key")),
                Recipients.empty(),
                newCredentials());

        assertTrue(result.isSuccess(), "api-key response should succeed");
        assertContains(endpoint.lastApiKeyHeader, "test-api-key", "api key header");
        // An empty captured value means no Authorization header arrived, because handle stores
        // missing headers as empty strings.
        assertTrue(endpoint.lastAuthorizationHeader.length() == 0,
                "api-key mode must not send bearer authorization");
    }

    private static void runMissingApiKeyCheck(final MockAlarmEndpoint endpoint)
            throws IOException {
        final int beforeRequestCount = endpoint.requestCount;
        // An empty key in api-key mode must fail inside the header step, before execute is called.
        final HttpAlarmSender sender = newSender(endpoint, 5000, 5000, "api-key", "");
        final AlarmUploadResult result = sender.send(
                newAlarmEvent(createTempZip("zip-bytes-missing-api-key")),
                Recipients.empty(),
                newCredentials());

        assertTrue(result.getStatus() == AlarmUploadResult.Status.CONFIGURATION_ERROR,
                "missing api key should return configuration error");
        assertTrue(endpoint.requestCount == beforeRequestCount,
                "missing api key must not send a request");
    }

    private static HttpAlarmSender newSender(final MockAlarmEndpoint endpoint,
            final int connectTimeoutMs,
            final int readTimeoutMs) {
        // Bearer-token mode with no API key, so the Authorization header is built from the
        // credentials' token.
        return newSender(endpoint, connectTimeoutMs, readTimeoutMs, "bearer-token", "");
    }

    /**
     * The config is enabled and targets the mock endpoint's base URL; the two storage directories
     * under the system temp directory are passed in but not created here.
     */
    private static HttpAlarmSender newSender(final MockAlarmEndpoint endpoint,
            final int connectTimeoutMs,
            final int readTimeoutMs,
            final String authMode,
            final String apiKey) {
        final File directory = new File(System.getProperty("java.io.tmpdir"), "mcs-cloud-smoke");
        final CloudNotificationConfig config = new CloudNotificationConfig(true,
                endpoint.getBaseUrl(),
                authMode,
                apiKey,
                connectTimeoutMs,
                readTimeoutMs,
                directory,
                new File(directory, "pending"));
        return new HttpAlarmSender(config);
    }

    /**
     * The install id and token are the values the header assertions look for; the remaining two
     * credential fields are null.
     */
    private static CredentialLoadResult newCredentials() {
        return CredentialLoadResult.success(new InstallCredentials("test-install-id",
                "test-token", null, null));
    }

    /**
     * "alarm-1" is the id runSuccessCheck expects to find in the metadata JSON.
     */
    private static AlarmEvent newAlarmEvent(final File zipFile) {
        return new AlarmEvent("test-install-id", "alarm-1", "Site", "Device",
                "192.168.1.10", "Alarm Name", "Alarm Message",
                System.currentTimeMillis(), zipFile);
    }

    /**
     * Writes a short marker string rather than a real archive. The sender only checks that the
     * file exists and its length before attaching it, and the marker lets body assertions find the
     * bytes.
     */
    private static File createTempZip(final String content) throws IOException {
        final File zipFile = File.createTempFile("mcs-alarm-", ".zip");
        final FileOutputStream outputStream = new FileOutputStream(zipFile);
        try {
            outputStream.write(content.getBytes(StandardCharsets.UTF_8));
        } finally {
            outputStream.close();
        }
        zipFile.deleteOnExit();
        return zipFile;
    }

    /**
     * setLength extends the new empty file to the requested size without writing data, so a file
     * over 20 MiB is made quickly and File.length still reports the full size.
     */
    private static File createSparseZip(final long sizeBytes) throws IOException {
        final File zipFile = File.createTempFile("mcs-alarm-large-", ".zip");
        final RandomAccessFile randomAccessFile = new RandomAccessFile(zipFile, "rw");
        try {
            randomAccessFile.setLength(sizeBytes);
        } finally {
            randomAccessFile.close();
        }
        zipFile.deleteOnExit();
        return zipFile;
    }

    private static void assertContains(final String actual, final String expected,
            final String name) {
        // A null actual value fails this assertion.
        assertTrue(actual != null && actual.contains(expected),
                name + " missing expected content: " + expected);
    }

    private static void assertNotContains(final String actual, final String unexpected,
            final String name) {
        // A null actual value passes, since it cannot contain the text.
        assertTrue(actual == null || !actual.contains(unexpected),
                name + " should not contain: " + unexpected);
    }

    /**
     * Throws directly instead of using the assert keyword, so the checks run even when JVM
     * assertions are disabled.
     */
    private static void assertTrue(final boolean condition, final String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Captures the latest request's auth, API key, install id and content type headers plus the
     * raw body, then replies with the configured status, body and delay. Fields are volatile
     * because handle runs on executor threads while the checks write and read them from the main
     * thread.
     */
    private static final class MockAlarmEndpoint implements HttpHandler {
        private HttpServer server;
        private ExecutorService executor;
        volatile int nextStatusCode = 200;
        volatile int responseDelayMs = 0;
        volatile int requestCount = 0;
        volatile String nextResponse = "mock-response";
        volatile String lastAuthorizationHeader = "";
        volatile String lastApiKeyHeader = "";
        volatile String lastInstallIdHeader = "";
        volatile String lastContentType = "";
        volatile String lastBody = "";

        void start() throws IOException {
            // Port 0 lets the system choose a free port; getBaseUrl reads the bound port back
            // afterwards.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            executor = Executors.newCachedThreadPool();
            // Registered under the sender's own path constant, so the URL the sender builds from
            // the base lands on this handler.
            server.createContext(HttpAlarmSender.ALARM_UPLOAD_PATH, this);
            server.setExecutor(executor);
            server.start();
        }

        void stop() {
            if (server != null) {
                server.stop(0);
            }
            if (executor != null) {
                // stop(0) closes the server without waiting for open exchanges; shutdownNow then
                // interrupts any handler still sleeping from the timeout check.
                executor.shutdownNow();
            }
        }

        String getBaseUrl() {
            return "http://127.0.0.1:" + server.getAddress().getPort();
        }

        @Override
        public void handle(final HttpExchange exchange) throws IOException {
            // Counted before any other work, so the no-request checks see any request that reached
            // the server.
            requestCount++;
            final Headers headers = exchange.getRequestHeaders();
            lastAuthorizationHeader = valueOrEmpty(headers.getFirst(
                    HttpAlarmSender.AUTHORIZATION_HEADER));
            lastApiKeyHeader = valueOrEmpty(headers.getFirst(
                    HttpAlarmSender.API_KEY_HEADER));
            lastInstallIdHeader = valueOrEmpty(headers.getFirst(
                    HttpAlarmSender.INSTALL_ID_HEADER));
            lastContentType = valueOrEmpty(headers.getFirst("Content-Type"));
            // ISO-8859-1 maps each byte to exactly one char, so binary multipart content survives
            // into a String and the ASCII markers can be found with contains.
            lastBody = new String(readAll(exchange.getRequestBody()),
                    StandardCharsets.ISO_8859_1);

            // The delay runs after the request is read and before the response headers, which is
            // what makes the sender's read timeout fire.
            if (responseDelayMs > 0) {
                try {
                    Thread.sleep(responseDelayMs);
                } catch (final InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
            }

            final byte[] responseBytes = nextResponse.getBytes(StandardCharsets.UTF_8);
            // The declared length is the exact byte count, matching the single write below.
            exchange.sendResponseHeaders(nextStatusCode, responseBytes.length);
            final OutputStream responseBody = exchange.getResponseBody();
            try {
                responseBody.write(responseBytes);
            } finally {
                responseBody.close();
            }
        }

        private static String valueOrEmpty(final String value) {
            return value == null ? "" : value;
        }

        /**
         * Reads until end of stream in 4096-byte chunks, so the whole multipart body is captured
         * whatever its size.
         */
        private static byte[] readAll(final InputStream inputStream) throws IOException {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        }
    }
}
