/*
 * Stand-in for the cloud notification service (not the real service): a small HTTP server on this
 * machine that serves the endpoints the program's cloud package calls, so alarm uploads and e-mail
 * verifications can run and be tested without the outside service.
 *
 *   POST /v1/connect/verifications                      {install_id,email,application_version} -> 202 challenge
 *   POST /v1/connect/verifications/{id}/confirm|resend  Bearer challenge token
 *   POST /v1/connect/recipients/verifications           Bearer installation token, {email} -> 202 challenge
 *   POST /v1/connect/recipients/verifications/{id}/confirm|resend  Bearer challenge token
 *   GET  /v1/connect/recipients                         Bearer installation token
 *   POST /v1/alarms                                     X-Install-Id + Bearer installation token, multipart
 *                                                       parts "metadata" (JSON) and "file" (zip)
 *
 * It issues real random 6-digit codes and random tokens, checks the tokens it issued, refuses wrong
 * or expired codes and unverified recipients, and keeps what it receives in memory and in a folder
 * (alarms/<install id>/<n>-<alarm id>/metadata.json + the zip). No e-mail is sent: each code is
 * printed to the log and can be read with latestCode(email).
 *
 * Start:   java -cp <classes>:<dependencies> standin.CloudServiceStandIn [port] [data folder]
 * Program: -Dnitromag.cloud.enabled=true -Dnitromag.cloud.apiBaseUrl=http://127.0.0.1:<port>
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public final class CloudServiceStandIn {

	static final long CODE_LIFETIME_MS = 15L * 60L * 1000L;
	static final int MAX_CODE_ATTEMPTS = 5;
	static final long MAX_ZIP_BYTES = 20L * 1024L * 1024L;

	/** An upload that the stand-in accepted. */
	public static final class ReceivedAlarm {
		public final String installId;
		public final JSONObject metadata;
		public final String fileName;
		public final byte[] zip;
		public final File folder;

		ReceivedAlarm(String installId, JSONObject metadata, String fileName, byte[] zip, File folder) {
			this.installId = installId;
			this.metadata = metadata;
			this.fileName = fileName;
			this.zip = zip;
			this.folder = folder;
		}
	}

	private static final class Challenge {
		final String id;
		final String token;
		final String installId;
		final String email;
		final boolean recipient;
		String code;
		long issuedAt;
		int failedAttempts;

		Challenge(String id, String token, String installId, String email, boolean recipient) {
			this.id = id;
			this.token = token;
			this.installId = installId;
			this.email = email;
			this.recipient = recipient;
		}
	}

	private final File dataFolder;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Challenge> challenges = new HashMap<String, Challenge>();
	/** installation token -> install id, and install id -> its current token. */
	private final Map<String, String> installByToken = new HashMap<String, String>();
	private final Map<String, String> tokenByInstall = new HashMap<String, String>();
	/** install id -> verified recipient e-mail -> recipient id. */
	private final Map<String, Map<String, Long>> recipients = new HashMap<String, Map<String, Long>>();
	private final Map<String, String> latestCodes = new HashMap<String, String>();
	private final List<ReceivedAlarm> alarms = new ArrayList<ReceivedAlarm>();
	private long nextRecipientId = 1;
	private volatile int resendAfterSeconds = 30;
	private HttpServer server;
	private ExecutorService executor;

	public CloudServiceStandIn(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		File folder = new File(args.length > 1 ? args[1] : "cloud-standin-data");
		CloudServiceStandIn standIn = new CloudServiceStandIn(folder);
		standIn.start(port);
		log("listening on " + standIn.getBaseUrl() + ", keeping uploads in " + folder.getAbsolutePath());
		log("run the program with -Dnitromag.cloud.enabled=true -Dnitromag.cloud.apiBaseUrl="
				+ standIn.getBaseUrl());
	}

	/** Binds 127.0.0.1:port (0 picks a free port). What was received is kept across stop/start. */
	public synchronized void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/v1/", this::handle);
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	public synchronized int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	/** The last code issued for this address, or null. */
	public synchronized String latestCode(String email) {
		return latestCodes.get(normalize(email));
	}

	public synchronized List<ReceivedAlarm> getReceivedAlarms() {
		return new ArrayList<ReceivedAlarm>(alarms);
	}

	public synchronized List<String> getVerifiedRecipients(String installId) {
		Map<String, Long> list = recipients.get(installId);
		return list == null ? Collections.<String>emptyList() : new ArrayList<String>(list.keySet());
	}

	public void setResendAfterSeconds(int seconds) {
		resendAfterSeconds = seconds;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod();
			String[] parts = path.substring(1).split("/");
			if ("POST".equals(method) && "/v1/alarms".equals(path)) {
				receiveAlarm(exchange);
			} else if ("GET".equals(method) && "/v1/connect/recipients".equals(path)) {
				listRecipients(exchange);
			} else if ("POST".equals(method) && "/v1/connect/verifications".equals(path)) {
				requestSetupCode(exchange);
			} else if ("POST".equals(method) && "/v1/connect/recipients/verifications".equals(path)) {
				requestRecipientCode(exchange);
			} else if ("POST".equals(method) && parts.length == 5 && "verifications".equals(parts[2])) {
				answerChallenge(exchange, parts[3], parts[4], false);
			} else if ("POST".equals(method) && parts.length == 6 && "recipients".equals(parts[2])
					&& "verifications".equals(parts[3])) {
				answerChallenge(exchange, parts[4], parts[5], true);
			} else {
				sendError(exchange, 404, "not_found");
			}
		} catch (RuntimeException ex) {
			log("request failed: " + ex);
			sendError(exchange, 400, "invalid_request");
		} finally {
			exchange.close();
		}
	}

	private void requestSetupCode(HttpExchange exchange) throws IOException {
		JSONObject body = readJson(exchange);
		String installId = text(body, "install_id");
		String email = normalize(text(body, "email"));
		if (installId.isEmpty() || !email.contains("@") || text(body, "application_version").isEmpty()) {
			sendError(exchange, 400, "invalid_request");
			return;
		}
		sendChallenge(exchange, newChallenge(installId, email, false));
	}

	private void requestRecipientCode(HttpExchange exchange) throws IOException {
		String installId = installForBearer(exchange);
		if (installId == null) {
			sendError(exchange, 401, "invalid_token");
			return;
		}
		String email = normalize(text(readJson(exchange), "email"));
		if (!email.contains("@")) {
			sendError(exchange, 400, "invalid_request");
			return;
		}
		sendChallenge(exchange, newChallenge(installId, email, true));
	}

	private void answerChallenge(HttpExchange exchange, String id, String action, boolean recipient)
			throws IOException {
		Challenge challenge;
		synchronized (this) {
			challenge = challenges.get(id);
		}
		if (challenge == null || challenge.recipient != recipient
				|| !("Bearer " + challenge.token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
			sendError(exchange, 401, "invalid_token");
			return;
		}
		if ("resend".equals(action)) {
			resend(exchange, challenge);
		} else if ("confirm".equals(action)) {
			confirm(exchange, challenge, text(readJson(exchange), "code"));
		} else {
			sendError(exchange, 404, "not_found");
		}
	}

	private void resend(HttpExchange exchange, Challenge challenge) throws IOException {
		synchronized (this) {
			long waitMs = challenge.issuedAt + resendAfterSeconds * 1000L - System.currentTimeMillis();
			if (waitMs > 0) {
				JSONObject error = new JSONObject();
				error.put("error", "rate_limited");
				error.put("retry_after_seconds", Long.valueOf((waitMs + 999) / 1000));
				sendJson(exchange, 429, error);
				return;
			}
			issueCode(challenge);
		}
		JSONObject reply = new JSONObject();
		reply.put("challenge_id", challenge.id);
		reply.put("resend_after_seconds", Long.valueOf(resendAfterSeconds));
		sendJson(exchange, 202, reply);
	}

	private void confirm(HttpExchange exchange, Challenge challenge, String code) throws IOException {
		JSONObject reply = new JSONObject();
		synchronized (this) {
			if (System.currentTimeMillis() - challenge.issuedAt > CODE_LIFETIME_MS) {
				sendError(exchange, 410, "verification_expired");
				return;
			}
			if (challenge.failedAttempts >= MAX_CODE_ATTEMPTS) {
				sendError(exchange, 429, "verification_blocked");
				return;
			}
			if (!challenge.code.equals(code)) {
				challenge.failedAttempts++;
				log("wrong code for " + challenge.email);
				sendError(exchange, 400, "invalid_verification");
				return;
			}
			challenges.remove(challenge.id);
			long recipientId = addRecipient(challenge.installId, challenge.email);
			reply.put("verified_email", challenge.email);
			if (challenge.recipient) {
				reply.put("recipient_id", Long.valueOf(recipientId));
			} else {
				// A second verification of a known install rotates its token.
				String oldToken = tokenByInstall.get(challenge.installId);
				String token = randomToken();
				if (oldToken != null) {
					installByToken.remove(oldToken);
				}
				installByToken.put(token, challenge.installId);
				tokenByInstall.put(challenge.installId, token);
				reply.put("install_id", challenge.installId);
				reply.put("installation_token", token);
				reply.put("token_rotated", Boolean.valueOf(oldToken != null));
			}
			log("verified " + challenge.email + " for install " + challenge.installId);
		}
		sendJson(exchange, 200, reply);
	}

	private void listRecipients(HttpExchange exchange) throws IOException {
		String installId = installForBearer(exchange);
		if (installId == null) {
			sendError(exchange, 401, "invalid_token");
			return;
		}
		JSONArray list = new JSONArray();
		for (String email : getVerifiedRecipients(installId)) {
			JSONObject item = new JSONObject();
			item.put("email", email);
			item.put("status", "active");
			list.add(item);
		}
		JSONObject reply = new JSONObject();
		reply.put("recipients", list);
		sendJson(exchange, 200, reply);
	}

	private void receiveAlarm(HttpExchange exchange) throws IOException {
		String installId = installForBearer(exchange);
		if (installId == null || !installId.equals(exchange.getRequestHeaders().getFirst("X-Install-Id"))) {
			sendError(exchange, 401, "invalid_token");
			return;
		}
		Map<String, Part> parts = readMultipart(exchange);
		Part metadataPart = parts.get("metadata");
		Object metadata = metadataPart == null ? null
				: JSONValue.parse(new String(metadataPart.body, StandardCharsets.UTF_8));
		if (!(metadata instanceof JSONObject)) {
			sendError(exchange, 400, "invalid_request");
			return;
		}
		JSONObject json = (JSONObject) metadata;
		Part file = parts.get("file");
		if (file != null && file.body.length > MAX_ZIP_BYTES) {
			sendError(exchange, 413, "file_too_large");
			return;
		}
		List<String> verified = getVerifiedRecipients(installId);
		for (String email : recipientAddresses(json)) {
			if (!verified.contains(email)) {
				sendError(exchange, 403, "recipient_not_verified");
				return;
			}
		}
		ReceivedAlarm alarm;
		synchronized (this) {
			String alarmId = text(json, "id").replaceAll("[^A-Za-z0-9._-]", "_");
			File folder = new File(new File(new File(dataFolder, "alarms"), installId),
					(alarms.size() + 1) + "-" + alarmId);
			Files.createDirectories(folder.toPath());
			Files.write(new File(folder, "metadata.json").toPath(),
					json.toJSONString().getBytes(StandardCharsets.UTF_8));
			String fileName = file == null ? null : new File(file.fileName).getName();
			if (file != null) {
				Files.write(new File(folder, fileName.isEmpty() ? "file.zip" : fileName).toPath(), file.body);
			}
			alarm = new ReceivedAlarm(installId, json, fileName, file == null ? null : file.body, folder);
			alarms.add(alarm);
		}
		log("alarm " + text(json, "id") + " received from install " + installId + " into " + alarm.folder);
		JSONObject reply = new JSONObject();
		reply.put("id", text(json, "id"));
		reply.put("status", "accepted");
		sendJson(exchange, 201, reply);
	}

	private static List<String> recipientAddresses(JSONObject metadata) {
		List<String> addresses = new ArrayList<String>();
		Object value = metadata.get("recipients");
		if (value instanceof JSONObject) {
			for (String key : new String[] { "email", "cc" }) {
				Object list = ((JSONObject) value).get(key);
				if (list instanceof JSONArray) {
					for (Object item : (JSONArray) list) {
						addresses.add(normalize(String.valueOf(item)));
					}
				}
			}
		}
		return addresses;
	}

	private synchronized Challenge newChallenge(String installId, String email, boolean recipient) {
		Challenge challenge = new Challenge(java.util.UUID.randomUUID().toString(), randomToken(), installId,
				email, recipient);
		issueCode(challenge);
		challenges.put(challenge.id, challenge);
		return challenge;
	}

	private void issueCode(Challenge challenge) {
		challenge.code = String.format(Locale.ROOT, "%06d", Integer.valueOf(random.nextInt(1000000)));
		challenge.issuedAt = System.currentTimeMillis();
		challenge.failedAttempts = 0;
		latestCodes.put(challenge.email, challenge.code);
		log("verification code for " + challenge.email + ": " + challenge.code);
	}

	private synchronized long addRecipient(String installId, String email) {
		Map<String, Long> list = recipients.get(installId);
		if (list == null) {
			list = new LinkedHashMap<String, Long>();
			recipients.put(installId, list);
		}
		Long id = list.get(email);
		if (id == null) {
			id = Long.valueOf(nextRecipientId++);
			list.put(email, id);
		}
		return id.longValue();
	}

	private void sendChallenge(HttpExchange exchange, Challenge challenge) throws IOException {
		JSONObject reply = new JSONObject();
		reply.put("challenge_id", challenge.id);
		reply.put("challenge_token", challenge.token);
		reply.put("resend_after_seconds", Long.valueOf(resendAfterSeconds));
		sendJson(exchange, 202, reply);
	}

	private synchronized String installForBearer(HttpExchange exchange) {
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		if (header == null || !header.startsWith("Bearer ")) {
			return null;
		}
		return installByToken.get(header.substring(7).trim());
	}

	private String randomToken() {
		byte[] bytes = new byte[32];
		random.nextBytes(bytes);
		return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	private static final class Part {
		String name = "";
		String fileName = "";
		byte[] body;
	}

	/** Splits a multipart/form-data body on its boundary into named parts. */
	private static Map<String, Part> readMultipart(HttpExchange exchange) throws IOException {
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		int at = type.indexOf("boundary=");
		if (at < 0) {
			throw new IllegalArgumentException("not multipart");
		}
		String boundaryText = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
		byte[] body = readAll(exchange.getRequestBody());
		byte[] boundary = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
		Map<String, Part> parts = new HashMap<String, Part>();
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int headerStart = start + boundary.length + 2;
			int next = indexOf(body, boundary, headerStart);
			if (next < 0 || headerStart > body.length) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
			Part part = new Part();
			for (String line : new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8)
					.split("\r\n")) {
				if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
					part.name = attribute(line, "name");
					part.fileName = attribute(line, "filename");
				}
			}
			int bodyStart = headerEnd + 4;
			int bodyEnd = next - 2;
			byte[] content = new byte[Math.max(0, bodyEnd - bodyStart)];
			System.arraycopy(body, bodyStart, content, 0, content.length);
			part.body = content;
			parts.put(part.name, part);
			start = next;
		}
		return parts;
	}

	private static String attribute(String header, String name) {
		for (String piece : header.split(";")) {
			String item = piece.trim();
			if (item.startsWith(name + "=")) {
				return item.substring(name.length() + 1).replace("\"", "");
			}
		}
		return "";
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static JSONObject readJson(HttpExchange exchange) throws IOException {
		Object value = JSONValue.parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
		if (!(value instanceof JSONObject)) {
			throw new IllegalArgumentException("body is not a JSON object");
		}
		return (JSONObject) value;
	}

	private static byte[] readAll(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int read;
		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
		}
		return output.toByteArray();
	}

	private static String text(JSONObject json, String key) {
		Object value = json.get(key);
		return value == null ? "" : String.valueOf(value).trim();
	}

	private static String normalize(String email) {
		return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
	}

	private static void sendError(HttpExchange exchange, int status, String error) throws IOException {
		JSONObject reply = new JSONObject();
		reply.put("error", error);
		sendJson(exchange, status, reply);
	}

	private static void sendJson(HttpExchange exchange, int status, JSONObject reply) throws IOException {
		byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream output = exchange.getResponseBody();
		output.write(bytes);
		output.close();
	}

	private static void log(String message) {
		System.out.println("[cloud stand-in] " + message);
	}
}
