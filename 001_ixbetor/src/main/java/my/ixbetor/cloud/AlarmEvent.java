/*
 * Holds one alarm as an immutable value, normalized at construction, and converts it to and from a
 * JSON object with json-simple. Every constructor passes through to the thirteen-argument one.
 * That constructor rejects a blank install or alarm id, trims the text fields to non-null strings,
 * reduces the attachment name to a bare file name and removes duplicate alarm types. toJsonObject
 * writes most values under both camelCase and snake_case keys, and fromJsonObject reads either
 * spelling back, so every field but the ZIP file survives a round trip: the JSON carries the file
 * only by name and the caller must pass it in again. buildAttachmentFileName separately composes a
 * ZIP file name from site, serial, alarm name and time.
 */
package my.ixbetor.cloud;

import java.io.File;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Alarm payload that will later be sent to the cloud.
 *
 */
public final class AlarmEvent {
    /**
     * Caps, in characters, for each text part of buildAttachmentFileName;
     * sanitizeFileNameComponent stops copying once its output reaches the cap, before trailing
     * separators are trimmed.
     */
    private static final int MAX_SITE_NAME_LENGTH = 40;
    private static final int MAX_SITE_SERIAL_LENGTH = 32;
    private static final int MAX_ALARM_NAME_LENGTH = 55;
    /**
     * Time part of generated attachment names: four-digit year, month and day joined by hyphens,
     * then hour, minute and second joined by underscores.
     */
    private static final DateTimeFormatter ATTACHMENT_TIME_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd_HH_mm_ss", Locale.US);

    private final String installId;
    private final String alarmId;
    private final String siteName;
    private final String deviceName;
    private final String deviceAddress;
    private final String alarmName;
    private final String alarmMessage;
    private final long occurredAtMillis;
    private final File zipFile;
    /**
     * Bare file name with no directory part and with CR, LF and double quote replaced, falling
     * back to the ZIP file's name; empty when neither is available.
     */
    private final String attachmentFileName;
    /**
     * Unmodifiable, trimmed, duplicate-free list of String alarm types, or an empty list; the raw
     * type means callers must treat elements as Strings.
     */
    private final List alarmTypes;
    /**
     * -1 marks an unset number; toJsonObject writes alarm_number only when this is zero or
     * greater.
     */
    private final int alarmNumber;
    /**
     * An empty string means no zone was given; the value is stored trimmed and is not checked
     * against known zone ids here.
     */
    private final String timeZoneId;

    public AlarmEvent(
            String installId,
            String alarmId,
            String siteName,
            String deviceName,
            String deviceAddress,
            String alarmName,
            String alarmMessage,
            long occurredAtMillis,
            File zipFile
    ) {
        // No alarm types, no alarm number (-1) and no time zone; the attachment name then comes
        // from the ZIP file through the twelve-argument constructor.
        this(installId, alarmId, siteName, deviceName, deviceAddress, alarmName, alarmMessage, occurredAtMillis, zipFile, Collections.emptyList(), -1, "");
    }

    public AlarmEvent(
            String installId,
            String alarmId,
            String siteName,
            String deviceName,
            String deviceAddress,
            String alarmName,
            String alarmMessage,
            long occurredAtMillis,
            File zipFile,
            List alarmTypes
    ) {
        // Same defaults as the nine-argument constructor except that alarm types are supplied.
        this(installId, alarmId, siteName, deviceName, deviceAddress, alarmName, alarmMessage, occurredAtMillis, zipFile, alarmTypes, -1, "");
    }

    public AlarmEvent(
            String installId,
            String alarmId,
            String siteName,
            String deviceName,
            String deviceAddress,
            String alarmName,
            String alarmMessage,
            long occurredAtMillis,
            File zipFile,
            List alarmTypes,
            int alarmNumber,
            String timeZoneId
    ) {
        // Uses the ZIP file's own name, or an empty string when there is no file, as the requested
        // attachment name; safeAttachmentFileName still cleans it.
        this(installId, alarmId, siteName, deviceName, deviceAddress, alarmName, alarmMessage, occurredAtMillis,
                zipFile, alarmTypes, alarmNumber, timeZoneId, zipFile == null ? "" : zipFile.getName());
    }

    public AlarmEvent(
            String installId,
            String alarmId,
            String siteName,
            String deviceName,
            String deviceAddress,
            String alarmName,
            String alarmMessage,
            long occurredAtMillis,
            File zipFile,
            List alarmTypes,
            int alarmNumber,
            String timeZoneId,
            String attachmentFileName
    ) {
        // The id checks run first, so a null or blank installId or alarmId throws
        // IllegalArgumentException before any other field is set; both are stored trimmed.
        this.installId = requireNonEmpty("installId", installId);
        this.alarmId = requireNonEmpty("alarmId", alarmId);
        this.siteName = trimToEmpty(siteName);
        this.deviceName = trimToEmpty(deviceName);
        this.deviceAddress = trimToEmpty(deviceAddress);
        this.alarmName = trimToEmpty(alarmName);
        this.alarmMessage = trimToEmpty(alarmMessage);
        this.occurredAtMillis = occurredAtMillis;
        this.zipFile = zipFile;
        // A blank attachmentFileName falls back to zipFile's name, so fromJsonObject without a
        // zipFileName key still picks up the name of the file passed in.
        this.attachmentFileName = safeAttachmentFileName(attachmentFileName, zipFile);
        this.alarmTypes = copyAlarmTypes(alarmTypes);
        // Stored unchecked; any negative value is left out of the JSON just like the -1 default.
        this.alarmNumber = alarmNumber;
        this.timeZoneId = trimToEmpty(timeZoneId);
    }

    public final String getInstallId() {
        return this.installId;
    }

    public final String getAlarmId() {
        return this.alarmId;
    }

    public final String getSiteName() {
        return this.siteName;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceAddress() {
        return this.deviceAddress;
    }

    public final String getAlarmName() {
        return this.alarmName;
    }

    public final String getAlarmMessage() {
        return this.alarmMessage;
    }

    public final long getOccurredAtMillis() {
        return this.occurredAtMillis;
    }

    public final File getZipFile() {
        return this.zipFile;
    }

    public final String getAttachmentFileName() {
        return this.attachmentFileName;
    }

    /**
     * Composes site_serial_alarm_time.zip, passing each text part through
     * sanitizeFileNameComponent with its own fallback and cap. For example site "North Plant #2",
     * a null serial and alarm "High Temp!" give North_Plant_2_Unknown_Serial_High_Temp_ followed
     * by the formatted time and .zip.
     */
    static String buildAttachmentFileName(
            String siteName,
            String serial,
            String alarmName,
            long occurredAtMillis,
            String timeZoneId
    ) {
        String site = sanitizeFileNameComponent(siteName, "Site", MAX_SITE_NAME_LENGTH);
        String sn = sanitizeFileNameComponent(serial, "Unknown_Serial", MAX_SITE_SERIAL_LENGTH);
        String alarm = sanitizeFileNameComponent(alarmName, "Alarm", MAX_ALARM_NAME_LENGTH);
        // A zero or negative time is replaced by the current clock, so the name always carries a
        // time, but two calls can then produce different names.
        long timestamp = occurredAtMillis > 0L ? occurredAtMillis : System.currentTimeMillis();
        // The instant is shown in the given zone, or in the system default when the id is blank or
        // not recognized.
        String timestampText = ATTACHMENT_TIME_FORMAT.format(Instant.ofEpochMilli(timestamp)
                .atZone(resolveTimeZone(timeZoneId)));
        return site + "_" + sn + "_" + alarm + "_" + timestampText + ".zip";
    }

    public final List getAlarmTypes() {
        return this.alarmTypes;
    }

    public final int getAlarmNumber() {
        return this.alarmNumber;
    }

    public final String getTimeZoneId() {
        return this.timeZoneId;
    }

    public final JSONObject toJsonObject() {
        return toJsonObject((Recipients)null);
    }

    /**
     * Writes each value under every key that fromJsonObject accepts, including the id, type and
     * message aliases, so readers of either naming style find it. zipFileName and report_files
     * both carry the cleaned attachment name. report_files is an empty array when there is none.
     * alarm_types, alarm_number, time_zone and recipients are added only when, in that order,
     * non-empty, non-negative, non-empty and non-null.
     */
    public final JSONObject toJsonObject(Recipients recipients) {
        JSONObject json = new JSONObject();
        json.put("id", this.alarmId);
        json.put("client_type", "connect");
        json.put("installId", this.installId);
        json.put("install_id", this.installId);
        json.put("alarmId", this.alarmId);
        json.put("site_name", this.siteName);
        json.put("siteName", this.siteName);
        json.put("device_name", this.deviceName);
        json.put("deviceName", this.deviceName);
        json.put("device_address", this.deviceAddress);
        json.put("deviceAddress", this.deviceAddress);
        json.put("type", this.alarmName);
        json.put("message", this.alarmMessage);
        json.put("alarm_name", this.alarmName);
        json.put("alarmName", this.alarmName);
        json.put("alarm_message", this.alarmMessage);
        json.put("alarmMessage", this.alarmMessage);
        json.put("occurred_at_millis", this.occurredAtMillis);
        json.put("occurredAtMillis", this.occurredAtMillis);
        json.put("zipFileName", this.attachmentFileName);
        json.put("report_files", reportFilesJson(this.attachmentFileName));
        if (!this.alarmTypes.isEmpty()) {
            json.put("alarm_types", stringListJson(this.alarmTypes));
        }

        if (this.alarmNumber >= 0) {
            json.put("alarm_number", this.alarmNumber);
        }

        if (!this.timeZoneId.isEmpty()) {
            json.put("time_zone", this.timeZoneId);
        }

        if (recipients != null) {
            json.put("recipients", recipients.toJsonObject());
        }

        return json;
    }

    /**
     * Each field takes the first non-empty value among its listed keys, so camelCase wins over
     * snake_case and, for the alarm name, alarmName wins over type, which wins over alarm_name.
     * When zipFileName is present it overrides the supplied file's name as the attachment name.
     * Missing ids reach the constructor as empty strings and throw IllegalArgumentException; a
     * non-numeric time or alarm number throws NumberFormatException.
     */
    public static AlarmEvent fromJsonObject(JSONObject jsonObject, File zipFile) {
        if (jsonObject == null) {
            throw new IllegalArgumentException("object cannot be null");
        }

        return new AlarmEvent(
                firstStringValue(jsonObject, "installId", "install_id"),
                firstStringValue(jsonObject, "alarmId", "id"),
                firstStringValue(jsonObject, "siteName", "site_name"),
                firstStringValue(jsonObject, "deviceName", "device_name"),
                firstStringValue(jsonObject, "deviceAddress", "device_address"),
                firstStringValue(jsonObject, "alarmName", "type", "alarm_name"),
                firstStringValue(jsonObject, "alarmMessage", "message", "alarm_message"),
                firstLongValue(jsonObject, "occurredAtMillis", "occurred_at_millis"),
                zipFile,
                stringListValue(jsonObject, "alarm_types"),
                intValue(jsonObject, "alarm_number", -1),
                stringValue(jsonObject, "time_zone"),
                stringValue(jsonObject, "zipFileName")
        );
    }

    public final String toString() {
        return "AlarmEvent{installId='" + this.installId + "', alarmId='" + this.alarmId + "', siteName='" + this.siteName + "', deviceName='" + this.deviceName + "', deviceAddress='" + this.deviceAddress + "', alarmName='" + this.alarmName + "', occurredAtMillis=" + this.occurredAtMillis + ", zipFile=" + (this.zipFile == null ? "null" : "'" + this.zipFile.getAbsolutePath() + "'") + "}";
    }

    /**
     * Trims before testing, so a whitespace-only value counts as empty.
     */
    private static String requireNonEmpty(String fieldName, String value) {
        if (value != null && !value.trim().isEmpty()) {
            return value.trim();
        } else {
            throw new IllegalArgumentException(fieldName + " cannot be empty");
        }
    }

    private static String trimToEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    private static String safeAttachmentFileName(String attachmentFileName, File zipFile) {
        String fallback = zipFile == null ? "" : zipFile.getName();
        String value = trimToEmpty(attachmentFileName);
        if (value.isEmpty()) {
            value = fallback;
        }
        // File.getName keeps only the text after the last path separator of the running platform,
        // so a value like reports/a.zip becomes a.zip.
        value = new File(value).getName();
        // Each CR, LF and double quote becomes an underscore, so the name stays on one line and
        // holds no quote character.
        value = value.replace('\r', '_').replace('\n', '_').replace('"', '_');
        // When nothing is left, the ZIP file's name is returned as is, without the replacements
        // above.
        return value.isEmpty() ? fallback : value;
    }

    /**
     * Keeps ASCII letters, digits, hyphen and dot, turns each run of other characters into one
     * underscore, and drops unsafe characters that come before the first kept one. For example "
     * a//b " trims to "a//b" and yields a_b, while "..." keeps its dots in the loop, loses them
     * all in the trailing trim and so returns the fallback.
     */
    private static String sanitizeFileNameComponent(String value, String fallback, int maxLength) {
        String source = trimToEmpty(value);
        StringBuilder sanitized = new StringBuilder();
        boolean lastWasSeparator = false;
        // The length test cuts long values at maxLength; the cut may end on an underscore or dot,
        // which the loop below removes.
        for (int i = 0; i < source.length() && sanitized.length() < maxLength; i++) {
            char candidate = source.charAt(i);
            boolean safe = (candidate >= 'a' && candidate <= 'z')
                    || (candidate >= 'A' && candidate <= 'Z')
                    || (candidate >= '0' && candidate <= '9')
                    || candidate == '-'
                    || candidate == '.';
            if (safe) {
                sanitized.append(candidate);
                lastWasSeparator = false;
            } else if (!lastWasSeparator && sanitized.length() > 0) {
                sanitized.append('_');
                lastWasSeparator = true;
            }
        }

        // Removing trailing underscores and dots can leave the result shorter than maxLength, or
        // empty.
        while (sanitized.length() > 0
                && (sanitized.charAt(sanitized.length() - 1) == '_'
                || sanitized.charAt(sanitized.length() - 1) == '.')) {
            sanitized.deleteCharAt(sanitized.length() - 1);
        }

        return sanitized.length() == 0 ? fallback : sanitized.toString();
    }

    /**
     * Falls back to the system default zone both for a blank id and for one that ZoneId.of
     * rejects, so a bad time_zone value never stops the name from being built.
     */
    private static ZoneId resolveTimeZone(String timeZoneId) {
        String zoneId = trimToEmpty(timeZoneId);
        if (!zoneId.isEmpty()) {
            try {
                return ZoneId.of(zoneId);
            } catch (DateTimeException ignored) {
                return ZoneId.systemDefault();
            }
        }

        return ZoneId.systemDefault();
    }

    /**
     * Trims each element, skips blanks and keeps only the first of any duplicates, in the original
     * order; elements must be Strings or the cast throws ClassCastException. For example [" A",
     * "A", "", "B"] becomes [A, B].
     */
    private static List copyAlarmTypes(List alarmTypes) {
        if (alarmTypes == null || alarmTypes.isEmpty()) {
            return Collections.emptyList();
        }

        ArrayList copy = new ArrayList();
        for (Iterator it = alarmTypes.iterator(); it.hasNext();) {
            String value = trimToEmpty((String) it.next());
            if (!value.isEmpty() && !copy.contains(value)) {
                copy.add(value);
            }
        }

        return Collections.unmodifiableList(copy);
    }

    /**
     * Accepts any Iterable under the key, skips null items and turns the others into text with
     * String.valueOf; a missing key or any other type gives an empty list. Trimming and duplicate
     * removal happen later, in the constructor.
     */
    private static List stringListValue(JSONObject jsonObject, String key) {
        Object value = jsonObject.get(key);
        if (!(value instanceof Iterable)) {
            return Collections.emptyList();
        }

        ArrayList values = new ArrayList();
        for (Object item : (Iterable) value) {
            if (item != null) {
                values.add(String.valueOf(item));
            }
        }
        return values;
    }

    /**
     * A present key with a non-string value is converted with String.valueOf, so the number 12
     * becomes "12".
     */
    private static String stringValue(JSONObject jsonObject, String key) {
        Object value = jsonObject.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * An empty value under the primary key counts as absent, so {"alarmId":"","id":"7"} yields 7.
     */
    private static String firstStringValue(JSONObject jsonObject, String primaryKey, String fallbackKey) {
        String value = stringValue(jsonObject, primaryKey);
        return value.isEmpty() ? stringValue(jsonObject, fallbackKey) : value;
    }

    private static String firstStringValue(
            JSONObject jsonObject,
            String primaryKey,
            String fallbackKey,
            String secondFallbackKey
    ) {
        String value = firstStringValue(jsonObject, primaryKey, fallbackKey);
        return value.isEmpty() ? stringValue(jsonObject, secondFallbackKey) : value;
    }

    /**
     * Unlike the string lookups, only a missing or null primary value falls back; a primary key
     * holding blank text returns 0 instead of the fallback key's value.
     */
    private static long firstLongValue(JSONObject jsonObject, String primaryKey, String fallbackKey) {
        Object value = jsonObject.get(primaryKey);
        return value == null ? longValue(jsonObject, fallbackKey) : longValue(jsonObject, primaryKey);
    }

    /**
     * Numbers are narrowed with longValue, so 12.9 gives 12; a missing or blank value gives 0; any
     * other text must parse with Long.parseLong, or NumberFormatException propagates.
     */
    private static long longValue(JSONObject jsonObject, String key) {
        Object value = jsonObject.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null || String.valueOf(value).trim().isEmpty()) {
            return 0L;
        }
        return Long.parseLong(String.valueOf(value));
    }

    /**
     * Follows the same rules as longValue, but a missing or blank value returns the caller's
     * fallback, text goes through Integer.parseInt, and a Number outside int range is truncated by
     * intValue.
     */
    private static int intValue(JSONObject jsonObject, String key, int fallback) {
        Object value = jsonObject.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null || String.valueOf(value).trim().isEmpty()) {
            return fallback;
        }
        return Integer.parseInt(String.valueOf(value));
    }

    private static JSONArray reportFilesJson(String attachmentFileName) {
        JSONArray files = new JSONArray();
        if (attachmentFileName != null && !attachmentFileName.trim().isEmpty()) {
            files.add(attachmentFileName);
        }
        return files;
    }

    private static JSONArray stringListJson(List values) {
        JSONArray array = new JSONArray();
        array.addAll(values);
        return array;
    }
}
