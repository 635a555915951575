/*
 * Serves a scripted loopback imitation of the verification API for the smoke test. Each incoming
 * request is numbered by an atomic counter, and the number alone picks the response: first the
 * code request, second the resend, and any later one the confirmation. Each branch checks the
 * request body, path or bearer header before it replies. `assertComplete()` then checks that
 * exactly three requests arrived, and `close()` stops the server.
 */
package my.ixbetor.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

final class MockVerificationEndpoint implements HttpHandler, AutoCloseable {

    private static final String CHALLENGE_ID = "29e5ac9b-12a8-4aba-a36e-1ced4e36b8b0";
    private static final String CHALLENGE_TOKEN = "c123456789012345678901234567890123456789012";
    private static final String INSTALLATION_TOKEN = "i123456789012345678901234567890123456789012";

    private final String installId;
    private final HttpServer server;
    /**
     * Atomic because the server may call `handle` on its own threads; `incrementAndGet` gives
     * 1-based request numbers.
     */
    private final AtomicInteger requests = new AtomicInteger();

    MockVerificationEndpoint(String installId) throws IOException {
        this.installId = installId;
        // Port 0 lets the OS choose a free port, read back by `getBaseUrl()`; a backlog of 0 asks
        // for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Contexts match by path prefix, so the "/{id}/resend" and "/{id}/confirm" sub-paths reach
        // this handler too.
        server.createContext("/v1/connect/verifications", this);
    }

    void start() {
        server.start();
    }

    String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int request = requests.incrementAndGet();
        JSONObject response = new JSONObject();
        int status;
        // The first request carries no Authorization header, so only its body is checked.
        if (request == 1) {
            JSONObject body = parseRequest(exchange);
            // Compares against the exact id from the test's credential store, and the email with
            // its original case, because the client trims but does not lower-case it.
            require(installId.equals(body.get("install_id")), "Request install ID mismatch");
            require("Operator@Example.com".equals(body.get("email")), "Request email mismatch");
            response.put("challenge_id", CHALLENGE_ID);
            response.put("challenge_token", CHALLENGE_TOKEN);
            response.put("expires_at", "2026-07-21T18:00:00.000Z");
            // Sent as a Long; the client reads any JSON number through `intValue`, giving 0.
            response.put("resend_after_seconds", Long.valueOf(0L));
            status = HttpURLConnection.HTTP_ACCEPTED;
        } else if (request == 2) {
            // The resend is matched by header and path only; its body is not read.
            requireAuthorization(exchange, CHALLENGE_TOKEN);
            require(
                exchange.getRequestURI().getPath().endsWith("/resend"),
                "Expected resend request"
            );
            // No challenge_token is returned here, and the client keeps the original token anyway.
            response.put("challenge_id", CHALLENGE_ID);
            response.put("expires_at", "2026-07-21T18:01:00.000Z");
            response.put("resend_after_seconds", Long.valueOf(0L));
            status = HttpURLConnection.HTTP_ACCEPTED;
        } else {
            requireAuthorization(exchange, CHALLENGE_TOKEN);
            JSONObject body = parseRequest(exchange);
            require("482193".equals(body.get("code")), "Confirmation code mismatch");
            // No token_rotated key is sent, so the client reads it as false.
            response.put("status", "active");
            response.put("install_id", installId);
            response.put("installation_token", INSTALLATION_TOKEN);
            response.put("verified_email", "operator@example.com");
            status = HttpURLConnection.HTTP_OK;
        }

        byte[] responseBytes = response.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The length is the UTF-8 byte count, not the character count, so the declared length
        // matches what is written.
        exchange.sendResponseHeaders(status, responseBytes.length);
        OutputStream output = exchange.getResponseBody();
        try {
            output.write(responseBytes);
        } finally {
            output.close();
        }
    }

    void assertComplete() {
        // Exactly three: a fourth request, such as a retry, would also fail this check.
        require(requests.get() == 3, "Expected request, resend, and confirmation calls");
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private static JSONObject parseRequest(HttpExchange exchange) throws IOException {
        InputStream input = exchange.getRequestBody();
        try {
            byte[] bytes = readAll(input);
            Object value = JSONValue.parse(new String(bytes, StandardCharsets.UTF_8));
            require(value instanceof JSONObject, "Request body was not JSON");
            return (JSONObject) value;
        } finally {
            input.close();
        }
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        // `read` returns -1 only at end of stream; 0-byte reads continue the loop.
        while ((read = input.read(buffer)) >= 0) {
            output.write(buffer, 0, read);
        }
        return output.toByteArray();
    }

    private static void requireAuthorization(HttpExchange exchange, String token) {
        String expected = "Bearer " + token;
        // The header must equal "Bearer " plus the token exactly; a missing header fails too.
        require(
            expected.equals(exchange.getRequestHeaders().getFirst("Authorization")),
            "Challenge authorization mismatch"
        );
    }

    private static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
