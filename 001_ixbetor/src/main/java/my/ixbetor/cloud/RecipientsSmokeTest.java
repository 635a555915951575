/*
 * Checks that Recipients matches a shared JSON contract fixture. main loads the fixture from the
 * classpath, compares its SHA-256 checksum with a constant, parses the input object through
 * Recipients and requires the serialized result to equal the fixture's canonical object. It then
 * builds a legacy object by hand to check that old email keys still load and that SMS values are
 * dropped. A failed check throws IllegalStateException; success prints one line.
 */
package my.ixbetor.cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public final class RecipientsSmokeTest {

  private static final String CONTRACT_RESOURCE =
      "/my/ixbetor/cloud/fixtures/connect-recipients-v1.json";
  /**
   * Checksum of the fixture text after CRLF line endings become LF; any edit to the fixture needs
   * this value updated.
   */
  private static final String CONTRACT_SHA256 =
      "83b81bf65eae8f8b69e13b9a68f2d29f033b9545ca5f463d97f74451ea13f94d";

  private RecipientsSmokeTest() {}

  public static void main(String[] arguments) {
    JSONObject contract = loadContractFixture();
    assertTrue("connect-recipients-v1".equals(contract.get("contract")),
        "unexpected recipient contract version");

    JSONObject input = requireObject(contract, "input");
    JSONObject canonical = requireObject(contract, "canonical");
    Recipients recipients = Recipients.fromJsonObject(input);
    JSONObject canonicalOutput = recipients.toJsonObject();
    // JSONObject and JSONArray in json-simple are a HashMap and an ArrayList, so key order does
    // not matter here but element order in each array does.
    assertTrue(canonical.equals(canonicalOutput),
        "Java recipients do not match the canonical Node fixture");
    assertTrue(canonicalOutput.containsKey("email"), "canonical email key is required");
    assertTrue(canonicalOutput.containsKey("cc"), "canonical cc key is required");
    assertTrue(!canonicalOutput.containsKey("emailAddresses"),
        "legacy email key must not be emitted");
    assertTrue(!canonicalOutput.containsKey("smsNumbers"), "SMS key must not be emitted");
    // List equality compares elements in order regardless of list class, so the unmodifiable list
    // can be compared with Arrays.asList directly.
    assertTrue(recipients.getEmailAddresses().equals(
        Arrays.asList("operator@example.com")),
        "primary recipients must be normalized and deduplicated");
    assertTrue(recipients.getCcEmailAddresses().equals(
        Arrays.asList("service@example.com")),
        "primary recipients must take precedence over CC");

    // This input is built in code rather than read from the fixture; fromJsonObject reads only
    // email, emailAddresses and cc, so smsNumbers must never show up in either list.
    JSONObject legacy = new JSONObject();
    JSONArray legacyEmail = new JSONArray();
    legacyEmail.add("legacy@example.com");
    JSONArray legacySms = new JSONArray();
    legacySms.add("15555550123");
    legacy.put("emailAddresses", legacyEmail);
    legacy.put("smsNumbers", legacySms);
    Recipients upgraded = Recipients.fromJsonObject(legacy);
    assertTrue(upgraded.getEmailAddresses().equals(
        Arrays.asList("legacy@example.com")),
        "old queued email recipients must survive upgrade");
    assertTrue(upgraded.getCcEmailAddresses().isEmpty(),
        "old SMS values must not be promoted to email CC recipients");
    System.out.println("recipients smoke ok");
  }

  private static JSONObject loadContractFixture() {
    try {
      InputStream input = RecipientsSmokeTest.class.getResourceAsStream(CONTRACT_RESOURCE);
      if (input == null) {
        throw new IOException("Missing recipient contract fixture: " + CONTRACT_RESOURCE);
      }
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = input.read(buffer)) != -1) {
          bytes.write(buffer, 0, read);
        }
      } finally {
        input.close();
      }
      String contractText = new String(
          bytes.toByteArray(),
          StandardCharsets.UTF_8
      ).replace("\r\n", "\n");
      assertTrue(CONTRACT_SHA256.equals(sha256(contractText)),
          "recipient contract fixture checksum changed");
      // The instanceof check below also rejects null, which covers text that does not parse.
      Object parsed = JSONValue.parse(contractText);
      assertTrue(parsed instanceof JSONObject,
          "recipient contract fixture must contain a JSON object");
      return (JSONObject) parsed;
    } catch (IOException | NoSuchAlgorithmException exception) {
      throw sneakyThrow(exception);
    }
  }

  private static JSONObject requireObject(JSONObject source, String key) {
    Object value = source.get(key);
    assertTrue(value instanceof JSONObject,
        "recipient contract fixture is missing " + key);
    return (JSONObject) value;
  }

  private static String sha256(String text) throws NoSuchAlgorithmException {
    byte[] digest = MessageDigest.getInstance("SHA-256")
        .digest(text.getBytes(StandardCharsets.UTF_8));
    // Each digest byte becomes two hex characters, and masking with 0xff turns the signed byte
    // into 0 to 255, so byte -1 becomes "ff".
    StringBuilder hex = new StringBuilder(digest.length << 1);
    for (byte value : digest) {
      hex.append(String.format("%02x", Integer.valueOf(value & 0xff)));
    }
    return hex.toString();
  }

  /**
   * Unlike the assert statement, this check runs whether or not the JVM was started with
   * assertions enabled.
   */
  private static void assertTrue(boolean condition, String message) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The erased cast lets the checked exception propagate unchanged; the return type only lets
    // callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
