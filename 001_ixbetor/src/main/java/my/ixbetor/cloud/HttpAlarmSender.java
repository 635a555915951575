/*
 * Uploads one alarm event to a cloud endpoint as a multipart POST and turns the outcome into an
 * AlarmUploadResult instead of throwing. send runs its checks in a fixed order: config enabled,
 * credentials loaded, event present, and the optional zip existing and within the size cap. A
 * failed check returns a result before any network use. Otherwise it builds the URL from the
 * configured base, sets headers for the auth mode, attaches JSON metadata and the zip, executes
 * through the held client, and maps status and body to a result. close releases the client only
 * when this instance created it.
 */
package my.ixbetor.cloud;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public final class HttpAlarmSender implements Closeable, AlarmSender {

    public static final String ALARM_UPLOAD_PATH = "/v1/alarms";
    public static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String API_KEY_HEADER = "x-api-key";
    public static final String INSTALL_ID_HEADER = "X-Install-Id";
    public static final String METADATA_PART = "metadata";
    public static final String FILE_PART = "file";
    public static final String ZIP_PART = "file";
    /**
     * Attachment cap in bytes: 20 × 1024 × 1024 = 20,971,520. A file of exactly this length passes
     * the check in send; one byte more is rejected before any request is built.
     */
    public static final long MAX_ZIP_BYTES = 20L * 1024L * 1024L;

    private final CloudNotificationConfig config;
    private final CloseableHttpClient httpClient;
    /**
     * True only when the single-argument constructor built the client from config; a client passed
     * in by the caller is never closed by close().
     */
    private final boolean closeHttpClient;

    public HttpAlarmSender(final CloudNotificationConfig config) {
        this(config, createDefaultClient(config), true);
    }

    public HttpAlarmSender(final CloudNotificationConfig config,
            final CloseableHttpClient httpClient) {
        this(config, httpClient, false);
    }

    private HttpAlarmSender(final CloudNotificationConfig config,
            final CloseableHttpClient httpClient,
            final boolean closeHttpClient) {
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }
        if (httpClient == null) {
            throw new IllegalArgumentException("httpClient cannot be null");
        }
        this.config = config;
        this.httpClient = httpClient;
        this.closeHttpClient = closeHttpClient;
    }

    /**
     * Every early return below happens before a request exists, so none of these cases reach the
     * server. The order matters: a disabled config is reported even when credentials are also
     * missing.
     */
    @Override
    public AlarmUploadResult send(final AlarmEvent event,
            final Recipients recipients,
            final CredentialLoadResult credentialLoadResult) {
        if (!config.isEnabled()) {
            return AlarmUploadResult.disabled("Cloud notification is disabled");
        }
        // A null load result and an unsuccessful one both give a configuration error; only the
        // message differs.
        if (credentialLoadResult == null || !credentialLoadResult.isSuccess()) {
            return AlarmUploadResult.configurationError(
                    credentialLoadResult == null
                            ? "Cloud credentials were not loaded"
                            : credentialLoadResult.getErrorMessage());
        }
        if (event == null) {
            return AlarmUploadResult.configurationError("Alarm event is required");
        }

        // A null argument becomes an empty Recipients, so the metadata builder always receives an
        // instance rather than null.
        final Recipients resolvedRecipients = recipients == null
                ? Recipients.empty()
                : recipients;
        final File zipFile = event.getZipFile();
        // The zip is optional: null means a metadata-only upload, but a non-null path must name an
        // existing regular file.
        if (zipFile != null && !zipFile.isFile()) {
            return AlarmUploadResult.configurationError("Alarm zip file is missing");
        }
        if (zipFile != null && zipFile.length() > MAX_ZIP_BYTES) {
            return AlarmUploadResult.configurationError(
                    "Alarm zip file exceeds 20 MB limit");
        }

        final HttpPost request = new HttpPost(
                buildUploadUrl(config.getApiBaseUrl()));
        // Headers are applied before the entity is built, so an auth configuration error returns
        // before the multipart body is assembled.
        final AlarmUploadResult authError = applyAuthHeaders(request,
                credentialLoadResult.getCredentials());
        if (authError != null) {
            return authError;
        }
        request.setEntity(buildEntity(event, resolvedRecipients, zipFile));

        CloseableHttpResponse response = null;
        try {
            response = httpClient.execute(request);
            final int statusCode = response.getStatusLine().getStatusCode();
            // The body is read in full here, before the finally block closes the response and its
            // content can no longer be read.
            return AlarmUploadStatusMapper.fromHttpStatus(statusCode,
                    drainResponseBody(response.getEntity()));
        } catch (final SocketTimeoutException ex) {
            return AlarmUploadResult.retryableFailure(0,
                    "Timed out sending alarm upload");
        } catch (final IOException ex) {
            return AlarmUploadResult.retryableFailure(0,
                    "I/O error sending alarm upload: " + ex.getMessage());
        } finally {
            closeQuietly(response);
        }
    }

    @Override
    public void close() throws IOException {
        if (closeHttpClient) {
            httpClient.close();
        }
    }

    /**
     * Connect and connection-lease timeouts both take the connect value; the socket timeout takes
     * the read value. Automatic retries are disabled, so one send makes at most one attempt and
     * retry decisions are left to the returned result.
     */
    private static CloseableHttpClient createDefaultClient(
            final CloudNotificationConfig config) {
        final RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(config.getConnectTimeoutMs())
                .setConnectionRequestTimeout(config.getConnectTimeoutMs())
                .setSocketTimeout(config.getReadTimeoutMs())
                .build();
        return HttpClients.custom()
                .setDefaultRequestConfig(requestConfig)
                .disableAutomaticRetries()
                .build();
    }

    /**
     * Recipients are serialized inside the metadata JSON, not sent as their own part. The file
     * part is added only when a zip exists, typed application/zip and named with the event's
     * attachment file name.
     */
    private static HttpEntity buildEntity(final AlarmEvent event,
            final Recipients recipients,
            final File zipFile) {
        final ContentType jsonType = ContentType.create("application/json", Consts.UTF_8);
        final ContentType zipType = ContentType.create("application/zip");
        final MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                .setCharset(StandardCharsets.UTF_8)
                .addTextBody(METADATA_PART, event.toJsonObject(recipients).toJSONString(),
                        jsonType);
        if (zipFile != null) {
            builder.addBinaryBody(FILE_PART, zipFile, zipType,
                    event.getAttachmentFileName());
        }
        return builder.build();
    }

    /**
     * Always sets the install id header, then one auth header chosen by mode, tested as bearer,
     * then API key, then mTLS. Returns null on success, or a configuration error that send returns
     * unchanged. In API key mode the key comes from config, not the loaded credentials, and a
     * blank key such as "  " is rejected.
     */
    private AlarmUploadResult applyAuthHeaders(final HttpPost request,
            final InstallCredentials credentials) {
        request.setHeader(INSTALL_ID_HEADER, credentials.getInstallId());
        if (config.isBearerTokenAuthMode()) {
            request.setHeader(AUTHORIZATION_HEADER, "Bearer " + credentials.getToken());
            return null;
        }
        if (config.isApiKeyAuthMode()) {
            final String apiKey = config.getApiKey();
            if (apiKey == null || apiKey.trim().isEmpty()) {
                return AlarmUploadResult.configurationError("Cloud API key is missing");
            }
            request.setHeader(API_KEY_HEADER, apiKey.trim());
            return null;
        }
        if (config.isMtlsAuthMode()) {
            return AlarmUploadResult.configurationError(
                    "Cloud mTLS auth mode is not implemented yet");
        }
        return AlarmUploadResult.configurationError(
                "Unsupported cloud auth mode: " + config.getAuthMode());
    }

    /**
     * Trims whitespace and strips every trailing slash before appending the path, so "base//"
     * becomes "base/v1/alarms" with no doubled slash.
     */
    private static String buildUploadUrl(final String apiBaseUrl) {
        String baseUrl = apiBaseUrl.trim();
        while (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl + ALARM_UPLOAD_PATH;
    }

    /**
     * A response without an entity yields an empty string; otherwise the whole body is decoded as
     * UTF-8, which also consumes the entity.
     */
    private static String drainResponseBody(final HttpEntity entity) throws IOException {
        if (entity == null) {
            return "";
        }
        return EntityUtils.toString(entity, StandardCharsets.UTF_8);
    }

    /**
     * Accepts null because execute can throw before any response exists.
     */
    private static void closeQuietly(final CloseableHttpResponse response) {
        if (response == null) {
            return;
        }
        try {
            response.close();
        } catch (final IOException ex) {
            // Ignore close failures after response handling.
        }
    }
}
