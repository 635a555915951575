/*
 * Checks that confirming a recovery code replaces the stored installation token. The store starts
 * with OLD_TOKEN. The service then requests a code, which the mock checks for the stored install
 * id and email. It confirms with a code, and the mock answers, under the challenge token, with
 * NEW_TOKEN and token_rotated. The run then checks five things: the rotation marker, that
 * loadCredentials returns NEW_TOKEN, that the email is marked verified, that the confirmation's
 * toString omits the token, and that exactly two calls arrived.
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
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/** Verifies installation token recovery against a loopback server. */
public final class ConnectTokenRecoverySmokeTest {
  private static final String CHALLENGE_ID = "2f10aef4-89a2-4e52-bb6f-5038f4c13685";
  private static final String CHALLENGE_TOKEN =
      "c123456789012345678901234567890123456789012";
  private static final String OLD_TOKEN = "o123456789012345678901234567890123456789012";
  private static final String NEW_TOKEN = "n123456789012345678901234567890123456789012";
  private static final String EMAIL = "operator@example.com";

  private ConnectTokenRecoverySmokeTest() {
  }

  public static void main(final String[] arguments) throws IOException {
    final File directory =
        Files.createTempDirectory("mcs-connect-token-recovery-").toFile();
    final InstallCredentialStore store = new InstallCredentialStore(directory);
    final String installId = store.getOrCreateInstallId();
    // Seeding OLD_TOKEN first gives a prior credential for the recovery to replace.
    store.storeInstallationToken(installId, OLD_TOKEN, EMAIL);

    final RecoveryEndpoint endpoint = new RecoveryEndpoint(installId);
    endpoint.start();
    final CloudNotificationConfig configuration = new CloudNotificationConfig(true,
        endpoint.baseUrl(), 5_000, 5_000, directory, new File(directory, "pending"));
    final ConnectVerificationService service =
        new ConnectVerificationService(configuration);
    try {
      final VerificationChallenge challenge = service.requestCode(EMAIL, "19.01.20m");
      // The mock requires this exact code on the second call.
      final VerificationConfirmation confirmation = service.confirm(challenge, "482193");
      require(confirmation.isTokenRotated(),
          "Server recovery marker was not retained");

      final CredentialLoadResult result = store.loadCredentials();
      require(result.isSuccess(), result.getErrorMessage());
      // This check fails if the store still yields OLD_TOKEN or any other value after confirm.
      require(NEW_TOKEN.equals(result.getCredentials().getToken()),
          "Recovered token did not atomically replace the old token");
      require(store.isVerifiedEmail(EMAIL), "Recovered recipient metadata was not retained");
      // The confirmation's text form must not contain the new token, even though the reply carried
      // it.
      require(!confirmation.toString().contains(NEW_TOKEN), "Recovery diagnostics exposed the token");
      endpoint.assertComplete();
      System.out.println("connect token recovery smoke ok");
    } finally {
      // The service closes first, then the server stops, then the temporary directory is removed,
      // even when a check above fails.
      service.close();
      endpoint.close();
      deleteRecursively(directory);
    }
  }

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

  static void require(final boolean condition, final String message) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }

  /** Loopback server answering the recovery request and its confirmation. */
  static final class RecoveryEndpoint implements HttpHandler, AutoCloseable {
    private final String installId;
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    RecoveryEndpoint(final String installId) throws IOException {
      this.installId = installId;
      this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      // The context covers this path and any path under it; handle does not look at the path.
      this.server.createContext("/v1/connect/verifications", this);
    }

    final void start() {
      this.server.start();
    }

    final String baseUrl() {
      return "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    @Override
    public final void handle(final HttpExchange exchange) {
      // Call 1 is checked only on its JSON body, with no Authorization check. Every later call is
      // handled as the confirmation and must carry the challenge token issued on call 1.
      final int number = this.requests.incrementAndGet();
      final JSONObject body = new JSONObject();
      if (number == 1) {
        final JSONObject request = parseJson(exchange);
        require(this.installId.equals(request.get("install_id")),
            "Recovery install ID mismatch");
        require(EMAIL.equals(request.get("email")), "Recovery email mismatch");
        body.put("challenge_id", CHALLENGE_ID);
        body.put("challenge_token", CHALLENGE_TOKEN);
        body.put("expires_at", "2026-07-21T18:00:00.000Z");
        body.put("resend_after_seconds", 0L);
        send(exchange, 202, body);
        return;
      }
      require(("Bearer " + CHALLENGE_TOKEN).equals(
          exchange.getRequestHeaders().getFirst("Authorization")),
          "Recovery challenge authorization mismatch");
      final JSONObject request = parseJson(exchange);
      require("482193".equals(request.get("code")), "Recovery code mismatch");
      body.put("status", "active");
      // The reply names the same install id the request carried, alongside the new token and the
      // rotation flag.
      body.put("install_id", this.installId);
      body.put("installation_token", NEW_TOKEN);
      body.put("verified_email", EMAIL);
      body.put("token_rotated", Boolean.TRUE);
      send(exchange, 200, body);
    }

    final void assertComplete() {
      // Exactly two calls must have arrived, the request and the confirmation; a retried or extra
      // call fails here.
      require(this.requests.get() == 2, "Expected recovery request and confirmation");
    }

    @Override
    public final void close() {
      this.server.stop(0);
    }

    @SneakyThrows
    private static JSONObject parseJson(final HttpExchange exchange) {
      final InputStream input = exchange.getRequestBody();
      try {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024];
        int read;
        // Reads until end of stream before parsing, so the whole body is decoded as one UTF-8
        // string.
        while ((read = input.read(buffer)) >= 0) {
          output.write(buffer, 0, read);
        }
        final Object value = JSONValue.parse(new String(output.toByteArray(),
            StandardCharsets.UTF_8));
        // A null or non-object parse result fails this instanceof check.
        require(value instanceof JSONObject, "Recovery request was not JSON");
        return (JSONObject) value;
      } finally {
        input.close();
      }
    }

    @SneakyThrows
    private static void send(final HttpExchange exchange, final int statusCode,
        final JSONObject body) {
      final byte[] payload = body.toJSONString().getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      // The fixed length is sent with the headers, and closing the body stream in the finally ends
      // the exchange.
      exchange.sendResponseHeaders(statusCode, payload.length);
      final OutputStream output = exchange.getResponseBody();
      try {
        output.write(payload);
      } finally {
        output.close();
      }
    }
  }
}
