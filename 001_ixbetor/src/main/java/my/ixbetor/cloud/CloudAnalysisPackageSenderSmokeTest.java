/*
 * Runs CloudAnalysisPackageSender.sendAnalysisPackage against an in-process HTTP endpoint on the
 * loopback interface and checks four outcomes: a disabled config, missing credentials, a
 * successful upload and a repeated upload of the same zip. Each check gets its own temporary root,
 * which serves as the credential directory and holds the "pending" queue directory. Checks compare
 * MockAlarmEndpoint.requestCount before and after a send to prove whether the network was touched.
 * The endpoint is shared by all checks and is stopped in a finally block, so a failed assertion
 * still shuts down its server and threads.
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

public final class CloudAnalysisPackageSenderSmokeTest {
    private CloudAnalysisPackageSenderSmokeTest() {
    }

    /**
     * The checks run in a fixed order and share one endpoint. runDuplicateCheck never sets
     * nextStatusCode, so its first send is answered with the 201 that runSuccessCheck left behind.
     */
    public static void main(final String[] args) throws IOException {
        MockAlarmEndpoint endpoint = new MockAlarmEndpoint();
        endpoint.start();

        try {
            runDisabledCheck(endpoint);
            runMissingCredentialCheck(endpoint);
            runSuccessCheck(endpoint);
            runDuplicateCheck(endpoint);
        } finally {
            endpoint.stop();
        }

        System.out.println("cloud analysis sender smoke ok");
    }

    private static void runDisabledCheck(final MockAlarmEndpoint endpoint) throws IOException {
        File root = createTempDirectory("mcs-cloud-analysis-disabled");
        // Taking a snapshot rather than expecting zero keeps this assertion valid no matter which
        // checks ran earlier against the same endpoint.
        int beforeCount = endpoint.requestCount;

        AlarmUploadResult result = CloudAnalysisPackageSender.sendAnalysisPackage(
                newConfig(false, endpoint, root),
                "Site",
                "Device",
                "192.168.1.10",
                "123456",
                createTempZip("disabled-zip"),
                Recipients.empty());

        assertTrue(result.getStatus() == AlarmUploadResult.Status.DISABLED, "disabled config should not send");
        assertTrue(endpoint.requestCount == beforeCount, "disabled config must not call endpoint");
    }

    /**
     * No writeCredentials call is made, so the root holds no install.token or install.id when the
     * sender looks for credentials.
     */
    private static void runMissingCredentialCheck(final MockAlarmEndpoint endpoint) throws IOException {
        File root = createTempDirectory("mcs-cloud-analysis-missing");
        int beforeCount = endpoint.requestCount;

        AlarmUploadResult result = CloudAnalysisPackageSender.sendAnalysisPackage(
                newConfig(true, endpoint, root),
                "Site",
                "Device",
                "192.168.1.10",
                "123456",
                createTempZip("missing-credential-zip"),
                Recipients.empty());

        assertTrue(result.getStatus() == AlarmUploadResult.Status.CONFIGURATION_ERROR,
                "missing credentials should be a configuration error");
        assertTrue(endpoint.requestCount == beforeCount, "missing credentials must not call endpoint");
    }

    private static void runSuccessCheck(final MockAlarmEndpoint endpoint) throws IOException {
        File root = createTempDirectory("mcs-cloud-analysis-success");
        writeCredentials(root);
        // The status is set before the send because handle reads nextStatusCode when it builds
        // each response.
        endpoint.nextStatusCode = 201;
        int beforeCount = endpoint.requestCount;

        AlarmUploadResult result = CloudAnalysisPackageSender.sendAnalysisPackage(
                newConfig(true, endpoint, root),
                "Site",
                "Device",
                "192.168.1.10",
                "123456",
                createTempZip("success-zip"),
                new Recipients(Arrays.asList("service@example.com"), null));

        assertTrue(result.isSuccess(), "201 response should succeed");
        assertTrue(endpoint.requestCount == beforeCount + 1, "success should call endpoint once");
        // The installation id has to arrive as the X-Install-Id request header, which handle
        // records separately from the body.
        assertContains(endpoint.lastInstallIdHeader, "test-install-id", "install id header");
        assertContains(endpoint.lastBody, "Status Analysis", "metadata alarm name");
        assertContains(endpoint.lastBody, "service@example.com", "recipient");
        // lastBody holds the full request body, so the secret token may travel only outside the
        // multipart payload, for example in a header.
        assertTrue(!endpoint.lastBody.contains("test-token"), "token must not be in multipart body");
        // A successful send leaves no queue directory under "pending", apart from the one named
        // "failed".
        assertTrue(countPending(root) == 0, "successful send should delete pending entry");
    }

    private static void runDuplicateCheck(final MockAlarmEndpoint endpoint) throws IOException {
        File root = createTempDirectory("mcs-cloud-analysis-duplicate");
        writeCredentials(root);
        File zip = createTempZip("duplicate-zip");

        AlarmUploadResult first = CloudAnalysisPackageSender.sendAnalysisPackage(
                newConfig(true, endpoint, root),
                "Site",
                "Device",
                "192.168.1.10",
                "654321",
                zip,
                new Recipients(Arrays.asList("service@example.com"), null));
        // The count is read only after the first send, so the assertion below sees just the second
        // call.
        int beforeCount = endpoint.requestCount;
        AlarmUploadResult second = CloudAnalysisPackageSender.sendAnalysisPackage(
                newConfig(true, endpoint, root),
                "Site",
                "Device",
                "192.168.1.10",
                "654321",
                zip,
                new Recipients(Arrays.asList("service@example.com"), null));

        assertTrue(first.isSuccess(), "first duplicate check send should succeed");
        // The second send reuses the same zip file and the same fifth identifier. The sender is
        // expected to report DISABLED for it instead of uploading again.
        assertTrue(second.getStatus() == AlarmUploadResult.Status.DISABLED, "same zip should not send twice");
        assertTrue(endpoint.requestCount == beforeCount, "duplicate send must not call endpoint");
    }

    /**
     * Both the credential root and the pending directory live under the check's own temporary
     * root, so checks cannot see each other's credentials or queue entries.
     */
    private static CloudNotificationConfig newConfig(final boolean enabled,
                                                     final MockAlarmEndpoint endpoint,
                                                     final File root) {
        return new CloudNotificationConfig(
                enabled,
                endpoint.getBaseUrl(),
                5000,
                5000,
                root,
                new File(root, "pending"));
    }

    private static void writeCredentials(final File root) throws IOException {
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IOException("Unable to create " + root.getAbsolutePath());
        }
        writeUtf8(new File(root, "install.token"), "test-token");
        writeUtf8(new File(root, "install.id"), "test-install-id");
    }

    /**
     * Counts subdirectories of root/pending other than "failed" and ignores plain files. A missing
     * pending directory makes listFiles return null, which counts as 0.
     */
    private static int countPending(final File root) {
        File pending = new File(root, "pending");
        File[] children = pending.listFiles();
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

    private static File createTempDirectory(final String prefix) throws IOException {
        return Files.createTempDirectory(prefix).toFile();
    }

    /**
     * The zip is only a small text file. Its content differs per check, so each check uploads
     * distinct bytes.
     */
    private static File createTempZip(final String text) throws IOException {
        File file = File.createTempFile("mcs-analysis-", ".zip");
        writeUtf8(file, text);
        file.deleteOnExit();
        return file;
    }

    private static void writeUtf8(final File file, final String text) throws IOException {
        FileOutputStream output = new FileOutputStream(file);
        try {
            output.write(text.getBytes(StandardCharsets.UTF_8));
        } finally {
            output.close();
        }
    }

    private static void assertContains(final String actual,
                                       final String expected,
                                       final String label) {
        assertTrue(actual != null && actual.contains(expected), label + " missing expected content: " + expected);
    }

    private static void assertTrue(final boolean condition, final String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Minimal HTTP handler that counts requests and keeps the last install-id header and body for
     * the assertions.
     */
    static final class MockAlarmEndpoint implements HttpHandler {
        private HttpServer server;
        private ExecutorService executor;
        /**
         * Every field written by handle is volatile because requests run on executor threads while
         * main reads the fields after the send returns.
         */
        volatile int nextStatusCode = 200;
        volatile int requestCount;
        volatile String lastInstallIdHeader;
        volatile String lastBody;

        MockAlarmEndpoint() {
            requestCount = 0;
            lastInstallIdHeader = "";
            lastBody = "";
        }

        final void start() throws IOException {
            // Port 0 asks the system for a free ephemeral port, so getBaseUrl must only be called
            // after start, once the actual port is bound.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            executor = Executors.newCachedThreadPool();
            // Only requests under /v1/alarms reach handle and are counted. A request to any other
            // path would leave requestCount unchanged.
            server.createContext("/v1/alarms", this);
            server.setExecutor(executor);
            server.start();
        }

        final void stop() {
            if (server != null) {
                server.stop(0);
            }
            if (executor != null) {
                executor.shutdownNow();
            }
        }

        final String getBaseUrl() {
            return "http://127.0.0.1:" + server.getAddress().getPort();
        }

        @Override
        public final void handle(final HttpExchange exchange) throws IOException {
            requestCount++;
            lastInstallIdHeader = valueOrEmpty(exchange.getRequestHeaders().getFirst("X-Install-Id"));
            // ISO-8859-1 maps every byte to exactly one char, so binary zip data decodes without
            // errors and ASCII text inside the multipart body still matches contains().
            lastBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);

            byte[] response = "mock-response".getBytes(StandardCharsets.UTF_8);
            // The fixed body length is sent as the Content-Length, and the stream is closed
            // afterwards to finish the exchange.
            exchange.sendResponseHeaders(nextStatusCode, response.length);
            OutputStream output = exchange.getResponseBody();
            try {
                output.write(response);
            } finally {
                output.close();
            }
        }

        private static byte[] readAll(final InputStream input) throws IOException {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        }

        private static String valueOrEmpty(final String value) {
            return value == null ? "" : value;
        }
    }
}
