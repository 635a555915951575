/*
 * Runs a standalone check of the cloud alarm sender against a local HTTP server. main starts one
 * MockAlarmEndpoint, runs six scenarios in a fixed order, stops the server in a finally block, and
 * prints a success line only if nothing threw. Each scenario makes its own temporary credential
 * directory and config, sends a temporary zip, and then checks three things: the returned
 * AlarmUploadResult, the endpoint's request counter and captured header or body, and the number of
 * entries left in the pending directory. All scenarios share one endpoint, so each one reads
 * requestCount before sending and compares the difference. A failed check throws
 * IllegalStateException, which ends main.
 */
package my.ixbetor.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudAlarmPackageSenderSmokeTest {

    private CloudAlarmPackageSenderSmokeTest() {
    }

    /**
     * nextStatusCode carries over between scenarios because it is never reset. The first two
     * checks leave it at the default 200, but they must not reach the endpoint anyway. The later
     * checks set it themselves before sending.
     */
    public static void main(String[] args) throws IOException {
        MockAlarmEndpoint endpoint = new MockAlarmEndpoint();
        endpoint.start();
        try {
            runDisabledCheck(endpoint);
            runMissingCredentialCheck(endpoint);
            runSuccessCheck(endpoint);
            runRetryableFailureCheck(endpoint);
            runDuplicateCheck(endpoint);
            runRejectedAsyncSendRemainsPending(endpoint);
        } finally {
            // Stopping in finally shuts down the server and its thread pool even when an assertion
            // throws partway through.
            endpoint.stop();
        }
        System.out.println("cloud alarm sender smoke ok");
    }

    private static void runDisabledCheck(MockAlarmEndpoint endpoint) throws IOException {
        File credentialDir = createTempDirectory("mcs-cloud-alarm-disabled");
        // The count is captured before sending because the shared endpoint keeps counting across
        // every scenario.
        int before = endpoint.requestCount;

        AlarmUploadResult result = send(newConfig(false, endpoint, credentialDir), createTempZip("disabled"));

        assertTrue(result.getStatus() == AlarmUploadResult.Status.DISABLED,
                "disabled config should not send");
        assertTrue(endpoint.requestCount == before, "disabled config must not call endpoint");
    }

    private static void runMissingCredentialCheck(MockAlarmEndpoint endpoint) throws IOException {
        // No install.token or install.id is written here, so loading credentials fails and the
        // sender must stop before any HTTP call.
        File credentialDir = createTempDirectory("mcs-cloud-alarm-missing");
        int before = endpoint.requestCount;

        AlarmUploadResult result = send(newConfig(true, endpoint, credentialDir), createTempZip("missing"));

        assertTrue(result.getStatus() == AlarmUploadResult.Status.CONFIGURATION_ERROR,
                "missing credentials should be a configuration error");
        assertTrue(endpoint.requestCount == before, "missing credentials must not call endpoint");
    }

    private static void runSuccessCheck(MockAlarmEndpoint endpoint) throws IOException {
        File credentialDir = createTempDirectory("mcs-cloud-alarm-success");
        writeCredentials(credentialDir);
        // The mock answers 201 instead of its default 200, so the sender must treat 201 as
        // success.
        endpoint.nextStatusCode = 201;
        int before = endpoint.requestCount;

        AlarmUploadResult result = send(newConfig(true, endpoint, credentialDir), createTempZip("success"));

        assertTrue(result.isSuccess(), "201 response should succeed");
        assertTrue(endpoint.requestCount == before + 1, "success should call endpoint once");
        assertContains(endpoint.lastInstallIdHeader, "test-install-id", "install id header");
        assertContains(endpoint.lastBody, "CMP LOCKED OUT", "metadata alarm name");
        assertContains(endpoint.lastBody, "\"alarm_number\":34", "metadata alarm number");
        assertContains(endpoint.lastBody, "\"time_zone\"", "metadata timezone field");
        assertContains(endpoint.lastBody, "America", "metadata timezone area");
        assertContains(endpoint.lastBody, "New_York", "metadata timezone location");
        // The expected attachment name joins the site, the config id and the alarm name, with the
        // space in the name turned into underscores.
        assertContains(endpoint.lastBody, "Site_CONFIG-007_CMP_LOCKED_OUT_", "descriptive attachment filename");
        assertContains(endpoint.lastBody, "service@example.com", "email recipient");
        assertContains(endpoint.lastBody, "manager@example.com", "cc recipient");
        // The body is checked for the token string, so the token may only travel outside the
        // multipart body.
        assertTrue(!endpoint.lastBody.contains("test-token"), "token must not be in multipart body");
        assertTrue(countPending(credentialDir) == 0, "successful send should delete pending entry");
    }

    private static void runRetryableFailureCheck(MockAlarmEndpoint endpoint) throws IOException {
        File credentialDir = createTempDirectory("mcs-cloud-alarm-retry");
        writeCredentials(credentialDir);
        endpoint.nextStatusCode = 500;

        AlarmUploadResult result = send(newConfig(true, endpoint, credentialDir), createTempZip("retryable"));

        assertTrue(result.shouldRetry(), "500 response should be retryable");
        // A 500 response must leave exactly one pending entry directory on disk for a later retry.
        assertTrue(countPending(credentialDir) == 1, "retryable failure should leave one pending entry");
    }

    private static void runDuplicateCheck(MockAlarmEndpoint endpoint) throws IOException {
        File credentialDir = createTempDirectory("mcs-cloud-alarm-duplicate");
        writeCredentials(credentialDir);
        endpoint.nextStatusCode = 201;
        // The same zip file and the fixed alarm key inside send() make the second call look
        // identical to the first.
        File zip = createTempZip("duplicate");

        AlarmUploadResult first = send(newConfig(true, endpoint, credentialDir), zip);
        // The count is taken after the first send, so only the second send is measured.
        int before = endpoint.requestCount;
        AlarmUploadResult second = send(newConfig(true, endpoint, credentialDir), zip);

        assertTrue(first.isSuccess(), "first duplicate check send should succeed");
        // A duplicate is reported with status DISABLED, not as an error.
        assertTrue(second.getStatus() == AlarmUploadResult.Status.DISABLED,
                "same alarm zip should not send twice");
        assertTrue(endpoint.requestCount == before, "duplicate send must not call endpoint");
    }

    private static void runRejectedAsyncSendRemainsPending(MockAlarmEndpoint endpoint) throws IOException {
        File credentialDir = createTempDirectory("mcs-cloud-alarm-rejected");
        File pendingDir = new File(credentialDir, "pending");
        writeCredentials(credentialDir);
        // The async entry point reads its settings from system properties instead of a passed
        // config. These are cleared in finally so later code in the same JVM does not see them.
        System.setProperty("nitromag.cloud.enabled", "true");
        System.setProperty("nitromag.cloud.apiBaseUrl", endpoint.getBaseUrl());
        System.setProperty("nitromag.cloud.credentialDir", credentialDir.getAbsolutePath());
        System.setProperty("nitromag.cloud.pendingDir", pendingDir.getAbsolutePath());
        int before = endpoint.requestCount;
        try {
            // The runtime is shut down first so that the async submit is rejected. The test then
            // expects a retryable "queued locally" result, no HTTP request, and the entry still
            // present in the pending directory.
            CloudNotificationRuntime.shutdown();

            AlarmUploadResult result = CloudAlarmPackageSender.sendAlarmPackageAsync(
                    "Site", "Device", "192.168.1.10", "123456",
                    "CMP LOCKED OUT", "Alarm Type 34 at Site",
                    "rejected-async", System.currentTimeMillis(),
                    createTempZip("rejected-async"),
                    new Recipients(Arrays.asList("service@example.com"), null));

            assertTrue(result.shouldRetry(), "a rejected async send should be retryable");
            assertContains(result.getMessage(), "queued locally", "rejected async result");
            assertTrue(endpoint.requestCount == before, "rejected async send must not call endpoint");
            assertTrue(countPending(credentialDir) == 1,
                    "rejected async send must remain in the durable pending queue");
        } finally {
            System.clearProperty("nitromag.cloud.enabled");
            System.clearProperty("nitromag.cloud.apiBaseUrl");
            System.clearProperty("nitromag.cloud.credentialDir");
            System.clearProperty("nitromag.cloud.pendingDir");
        }
    }

    /**
     * The arguments are fixed: alarm number 34, time zone America/New_York, and a constant alarm
     * key. Because of this, repeated sends of one zip collide as duplicates.
     */
    private static AlarmUploadResult send(CloudNotificationConfig config, File zip) {
        return CloudAlarmPackageSender.sendAlarmPackage(config,
                "Site",
                "Device",
                "192.168.1.10",
                "123456",
                "CONFIG-007",
                "CMP LOCKED OUT",
                "Alarm Type 34 at Site",
                34,
                "America/New_York",
                "type-34-time-20260623110000",
                System.currentTimeMillis(),
                zip,
                new Recipients(Arrays.asList("service@example.com"), Arrays.asList("manager@example.com")));
    }

    private static CloudNotificationConfig newConfig(
            boolean enabled,
            MockAlarmEndpoint endpoint,
            File credentialDir) {
        // The pending directory is nested inside the credential directory; countPending depends on
        // that layout.
        return new CloudNotificationConfig(
                enabled,
                endpoint.getBaseUrl(),
                5000,
                5000,
                credentialDir,
                new File(credentialDir, "pending"));
    }

    /**
     * Writes the two files the sender loads as credentials, creating the directory first if
     * needed.
     */
    private static void writeCredentials(File credentialDir) throws IOException {
        if (!credentialDir.isDirectory() && !credentialDir.mkdirs()) {
            throw new IOException("Unable to create " + credentialDir.getAbsolutePath());
        }
        writeUtf8(new File(credentialDir, "install.token"), "test-token");
        writeUtf8(new File(credentialDir, "install.id"), "test-install-id");
    }

    /**
     * Counts only subdirectories of pending and skips one named "failed". Loose files are ignored,
     * and a missing directory, where listFiles returns null, counts as 0.
     */
    private static int countPending(File credentialDir) {
        File pendingDir = new File(credentialDir, "pending");
        File[] children = pendingDir.listFiles();
        int count = 0;
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() && !"failed".equals(child.getName())) {
                    count++;
                }
            }
        }
        return count;
    }

    private static File createTempDirectory(String prefix) throws IOException {
        return Files.createTempDirectory(prefix).toFile();
    }

    /**
     * The file holds only the given text, so each scenario's zip has distinct contents. It is
     * deleted when the JVM exits.
     */
    private static File createTempZip(String content) throws IOException {
        File file = File.createTempFile("mcs-alarm-", ".zip");
        writeUtf8(file, content);
        file.deleteOnExit();
        return file;
    }

    private static void writeUtf8(File file, String value) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            outputStream.write(value.getBytes(StandardCharsets.UTF_8));
        } finally {
            outputStream.close();
        }
    }

    /**
     * A null value fails the check with the label message instead of throwing
     * NullPointerException.
     */
    private static void assertContains(String value, String needle, String label) {
        assertTrue(value != null && value.contains(needle), label + " missing expected content: " + needle);
    }

    private static void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The handler records the request count, the X-Install-Id header and the raw body, then
     * answers with nextStatusCode. The fields are volatile because requests are handled on pool
     * threads while the test thread reads them.
     */
    static final class MockAlarmEndpoint implements HttpHandler {

        private HttpServer server;
        private ExecutorService executorService;
        volatile int nextStatusCode = 200;
        volatile int requestCount;
        volatile String lastInstallIdHeader = "";
        volatile String lastBody = "";

        final void start() throws IOException {
            // Port 0 lets the OS pick a free port. getBaseUrl reads the bound port back, so it
            // works only after start.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            executorService = Executors.newCachedThreadPool();
            // Only paths under /v1/alarms reach this handler.
            server.createContext("/v1/alarms", this);
            server.setExecutor(executorService);
            server.start();
        }

        final void stop() {
            if (server != null) {
                server.stop(0);
            }
            if (executorService != null) {
                executorService.shutdownNow();
            }
        }

        final String getBaseUrl() {
            return "http://127.0.0.1:" + server.getAddress().getPort();
        }

        @Override
        public final void handle(HttpExchange exchange) throws IOException {
            requestCount++;
            lastInstallIdHeader = valueOrEmpty(exchange.getRequestHeaders().getFirst("X-Install-Id"));
            // ISO-8859-1 maps every byte to exactly one char, so binary multipart content decodes
            // without errors and ASCII text stays searchable with contains.
            lastBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
            byte[] response = "mock-response".getBytes(StandardCharsets.UTF_8);
            // The response length is fixed, so the body is sent with a known Content-Length.
            exchange.sendResponseHeaders(nextStatusCode, response.length);
            OutputStream outputStream = exchange.getResponseBody();
            try {
                outputStream.write(response);
            } finally {
                outputStream.close();
            }
        }

        private static byte[] readAll(InputStream inputStream) throws IOException {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        }

        private static String valueOrEmpty(String value) {
            return value == null ? "" : value;
        }
    }
}
