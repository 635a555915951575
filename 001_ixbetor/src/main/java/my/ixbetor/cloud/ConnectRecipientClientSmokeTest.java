/*
 * Runs one recipient lifecycle through ConnectVerificationService against a loopback HTTP server:
 * listing active recipients, requesting a code for an extra address, resending it and confirming
 * it. The install id and installation token are seeded into InstallCredentialStore first, so the
 * service's first two calls can present that token. The mock answers by call count and checks each
 * call's bearer token and body. The run then checks that the confirmed address is kept locally and
 * that exactly four calls arrived. The temporary directory and the server are removed even when a
 * check fails.
 */
package my.ixbetor.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/** Smoke test for the verified Connect recipient lifecycle. */
public final class ConnectRecipientClientSmokeTest {
  private static final String INSTALL_ID = "9bde9238-98f0-4883-9181-a6414ead5380";
  private static final String INSTALLATION_TOKEN =
      "i123456789012345678901234567890123456789012";
  private static final String CHALLENGE_ID = "29e5ac9b-12a8-4aba-a36e-1ced4e36b8b0";
  private static final String CHALLENGE_TOKEN =
      "c123456789012345678901234567890123456789012";

  private ConnectRecipientClientSmokeTest() {
  }

  public static void main(final String[] arguments) throws IOException {
    final File directory = Files.createTempDirectory("mcs-connect-recipient-").toFile();
    final MockRecipientEndpoint endpoint = new MockRecipientEndpoint();
    endpoint.start();
    try {
      final InstallCredentialStore store = new InstallCredentialStore(directory);
      // The store may generate a different id, so install.id in the store directory is rewritten
      // with the fixed id before the token is stored against it.
      if (!INSTALL_ID.equals(store.getOrCreateInstallId())) {
        Files.write(new File(directory, "install.id").toPath(),
            (INSTALL_ID + System.lineSeparator()).getBytes(StandardCharsets.UTF_8));
      }
      store.storeInstallationToken(INSTALL_ID, INSTALLATION_TOKEN, "operator@example.com");
      final CloudNotificationConfig configuration = new CloudNotificationConfig(true,
          endpoint.getBaseUrl(), 5000, 5000, directory, new File(directory, "pending"));
      final ConnectVerificationService service =
          new ConnectVerificationService(configuration);

      try {
        final List<String> recipients = service.listActiveRecipients();
        require(recipients.contains("operator@example.com"),
            "active recipient list was not loaded");

        // The mixed-case address is sent as given; the mock rejects any other casing. The
        // lowercase form checked below comes from the mock's verified_email reply.
        final VerificationChallenge challenge =
            service.requestAdditionalRecipientCode("Service@Example.com");
        final VerificationChallenge resent =
            service.resendAdditionalRecipient(challenge);
        // The resend reply carries no challenge_token, yet call 4 must present CHALLENGE_TOKEN.
        // This passes only if the resent challenge still holds the token from the first challenge.
        final RecipientVerificationConfirmation confirmation =
            service.confirmAdditionalRecipient(resent, "482193");
        require("service@example.com".equals(confirmation.getVerifiedEmail()),
            "additional recipient was not confirmed");
        require(store.isVerifiedEmail("service@example.com"),
            "confirmed recipient was not retained locally");

        endpoint.assertComplete();
      } finally {
        service.close();
      }
      System.out.println("recipient client lifecycle ok");
    } finally {
      endpoint.close();
      deleteRecursively(directory);
    }
  }

  /**
   * Children are deleted first because a non-empty directory cannot be deleted. listFiles returns
   * null for a plain file, which skips the loop. The exists check lets an already missing path
   * pass.
   */
  private static void deleteRecursively(final File file) throws IOException {
    final File[] children = file.listFiles();
    if (children != null) {
      for (final File child : children) {
        deleteRecursively(child);
      }
    }
    if (file.exists() && !file.delete()) {
      throw new IOException("Unable to delete test file: " + file.getAbsolutePath());
    }
  }

  /**
   * This helper is shared with the mock handler, so a failed check there throws out of handle.
   */
  static void require(final boolean condition, final String message) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }

  /** Loopback server answering the list, request, resend and confirm calls in order. */
  static final class MockRecipientEndpoint implements HttpHandler, AutoCloseable {
    private final HttpServer server;
    /**
     * Counts the exchanges so far; handle picks its scripted reply from this count, not from the
     * path.
     */
    private final AtomicInteger requests = new AtomicInteger();

    MockRecipientEndpoint() throws IOException {
      // Port 0 lets the OS choose a free port; getBaseUrl reads the bound port back after
      // creation.
      this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      // The context matches this path and any path under it, such as the resend path checked on
      // call 3.
      this.server.createContext("/v1/connect/recipients", this);
    }

    final void start() {
      this.server.start();
    }

    final String getBaseUrl() {
      return "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    @Override
    @SneakyThrows
    public final void handle(final HttpExchange exchange) {
      // Calls 1 and 2 must carry the installation token, and calls 3 and 4 the challenge token
      // from call 2. Any call after the fourth also gets the confirm branch, but assertComplete
      // then fails.
      final int number = this.requests.incrementAndGet();
      final JSONObject body = new JSONObject();
      final int status;
      if (number == 1) {
        requireAuthorization(exchange, INSTALLATION_TOKEN);
        final JSONArray recipients = new JSONArray();
        final JSONObject recipient = new JSONObject();
        recipient.put("id", 1L);
        recipient.put("email", "operator@example.com");
        recipient.put("status", "active");
        recipients.add(recipient);
        body.put("recipients", recipients);
        status = 200;
      } else if (number == 2) {
        requireAuthorization(exchange, INSTALLATION_TOKEN);
        require("Service@Example.com".equals(parseRequest(exchange).get("email")),
            "additional email mismatch");
        body.put("challenge_id", CHALLENGE_ID);
        body.put("challenge_token", CHALLENGE_TOKEN);
        // Zero seconds means the reply asks for no wait before the resend on call 3.
        body.put("resend_after_seconds", 0L);
        status = 202;
      } else if (number == 3) {
        requireAuthorization(exchange, CHALLENGE_TOKEN);
        require(exchange.getRequestURI().getPath().endsWith("/resend"),
            "expected recipient resend");
        body.put("challenge_id", CHALLENGE_ID);
        body.put("resend_after_seconds", 0L);
        status = 202;
      } else {
        requireAuthorization(exchange, CHALLENGE_TOKEN);
        require("482193".equals(parseRequest(exchange).get("code")),
            "additional recipient code mismatch");
        body.put("status", "active");
        body.put("recipient_id", 2L);
        body.put("verified_email", "service@example.com");
        status = 200;
      }
      final byte[] response = body.toJSONString().getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      // The exact byte length is declared before the body is written, and closing the stream ends
      // the exchange.
      exchange.sendResponseHeaders(status, response.length);
      final OutputStream output = exchange.getResponseBody();
      try {
        output.write(response);
      } finally {
        output.close();
      }
    }

    final void assertComplete() {
      // Exactly four calls are required, so a skipped or repeated call fails the run.
      require(this.requests.get() == 4, "expected list, request, resend, and confirm calls");
    }

    @Override
    public final void close() {
      this.server.stop(0);
    }

    @SneakyThrows
    private static JSONObject parseRequest(final HttpExchange exchange) {
      final InputStream input = exchange.getRequestBody();
      try {
        final Object value = JSONValue.parse(
            new String(readAll(input), StandardCharsets.UTF_8));
        // A null or non-object parse result fails this instanceof check.
        require(value instanceof JSONObject, "request body was not JSON");
        return (JSONObject) value;
      } finally {
        input.close();
      }
    }

    private static byte[] readAll(final InputStream stream) throws IOException {
      final ByteArrayOutputStream output = new ByteArrayOutputStream();
      final byte[] buffer = new byte[1024];
      int read;
      // The loop stops only at end of stream (-1); a zero-length read just loops again.
      while ((read = stream.read(buffer)) >= 0) {
        output.write(buffer, 0, read);
      }
      return output.toByteArray();
    }

    private static void requireAuthorization(final HttpExchange exchange,
        final String token) {
      // The header must equal the Bearer prefix plus the token exactly; a missing header yields
      // null and fails.
      require(("Bearer " + token).equals(
          exchange.getRequestHeaders().getFirst("Authorization")),
          "authorization mismatch");
    }
  }
}
