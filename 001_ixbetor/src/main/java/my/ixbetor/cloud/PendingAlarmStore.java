/*
 * Keeps a durable first-in, first-out queue of alarms on disk, with one directory per entry
 * holding the event JSON, the recipients JSON, a copy of the alarm zip and an attempts record.
 * createPending builds an entry under a temp-prefixed name and renames it into place once every
 * file is written. listPending loads each finished entry, moves unreadable ones under
 * failed/corrupt and sorts the rest by creation time, then by id. After each try callers use
 * recordAttempt, and they finish an entry with delete or moveToFailed; cleanupFailedOlderThan
 * prunes the failed area by modification time. Several methods rethrow checked IOExceptions
 * without declaring them, so callers can receive one with no throws clause in sight.
 */
package my.ixbetor.cloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * File-backed FIFO queue of pending alarms.  Each entry is a directory
 * containing the alarm zip and metadata.
 */
public final class PendingAlarmStore {

  /**
   * File names inside each entry directory; loadEntry rejects an entry unless all four exist as
   * regular files.
   */
  public static final String ALARM_JSON = "alarm.json";
  public static final String RECIPIENTS_JSON = "recipients.json";
  public static final String HISTORY_ZIP = "history.zip";
  public static final String ATTEMPTS_JSON = "attempts.json";

  public static final String FAILED_DIRECTORY = "failed";
  public static final String CORRUPT_DIRECTORY = "corrupt";

  /**
   * Entries are assembled under this prefix and renamed when complete, and shouldSkip ignores any
   * directory whose name starts with it.
   */
  private static final String TEMP_PREFIX = ".tmp-";

  private final File pendingDirectory;
  /**
   * The layout nests inward: failed sits inside the pending directory and corrupt inside failed,
   * which is why listing has to skip the failed name.
   */
  private final File failedDirectory;
  private final File corruptDirectory;

  public PendingAlarmStore(File pendingDirectory) {
    if (pendingDirectory == null) {
      throw new IllegalArgumentException("pendingDirectory cannot be null");
    }
    this.pendingDirectory = pendingDirectory;
    this.failedDirectory = new File(pendingDirectory, FAILED_DIRECTORY);
    this.corruptDirectory = new File(failedDirectory, CORRUPT_DIRECTORY);
  }

  public PendingAlarmEntry createPending(AlarmEvent alarmEvent, Recipients recipients) throws IOException {
    try {
      if (alarmEvent == null) {
        throw new IllegalArgumentException("alarmEvent cannot be null");
      }

      // A null recipients value still produces a recipients.json, because loadEntry treats an
      // entry without that file as incomplete.
      Recipients safeRecipients = recipients == null ? Recipients.empty() : recipients;
      File sourceZip = alarmEvent.getZipFile();
      // The source zip is checked before any directory is created, so a missing zip leaves nothing
      // behind on disk.
      if (sourceZip == null || !sourceZip.isFile()) {
        throw new IOException("Alarm zip file is missing");
      }

      this.ensureDirectories();

      String entryId = buildEntryId(alarmEvent);
      // The temp directory sits next to its final name in the same parent, so the later rename
      // stays within one directory and can be atomic.
      File tempDirectory = new File(pendingDirectory, TEMP_PREFIX + entryId);
      File finalDirectory = new File(pendingDirectory, entryId);

      // mkdirs returns false if the directory already exists; the timestamp and UUID in the id
      // keep names from colliding.
      if (!tempDirectory.mkdirs()) {
        throw new IOException(
          "Unable to create temp pending directory: " + tempDirectory.getAbsolutePath()
        );
      }

      try {
        File storedZip = new File(tempDirectory, HISTORY_ZIP);
        Files.copy(
          sourceZip.toPath(),
          storedZip.toPath(),
          StandardCopyOption.REPLACE_EXISTING
        );

        // The event is rebuilt with storedZip in place of the caller's zip and every other field
        // copied across, so the queued entry refers to the queue's own copy.
        AlarmEvent queuedEvent = new AlarmEvent(
          alarmEvent.getInstallId(),
          alarmEvent.getAlarmId(),
          alarmEvent.getSiteName(),
          alarmEvent.getDeviceName(),
          alarmEvent.getDeviceAddress(),
          alarmEvent.getAlarmName(),
          alarmEvent.getAlarmMessage(),
          alarmEvent.getOccurredAtMillis(),
          storedZip,
          alarmEvent.getAlarmTypes(),
          alarmEvent.getAlarmNumber(),
          alarmEvent.getTimeZoneId(),
          alarmEvent.getAttachmentFileName()
        );

        writeUtf8(
          new File(tempDirectory, ALARM_JSON),
          queuedEvent.toJsonObject().toJSONString()
        );
        writeUtf8(
          new File(tempDirectory, RECIPIENTS_JSON),
          safeRecipients.toJsonObject().toJSONString()
        );
        // A new entry starts with zero attempts, createdAt set to now and lastAttempt set to 0
        // until recordAttempt first runs; createdAt drives the FIFO order.
        writeAttempts(
          new File(tempDirectory, ATTEMPTS_JSON),
          0,
          System.currentTimeMillis(),
          0L
        );

        // The rename happens only after every file is written, so a crash part-way leaves a
        // temp-prefixed directory that listPending skips.
        moveDirectory(tempDirectory, finalDirectory);
        return loadEntry(finalDirectory);
      } catch (IOException e) {
        // This also catches the IOExceptions that writeUtf8 rethrows undeclared, because catch
        // matches on the runtime type; the partial temp directory is removed before rethrowing.
        deleteDirectoryQuietly(tempDirectory);
        throw e;
      }
    } catch (IOException e) {
      // Rethrows the checked IOException unchanged.
      throw sneakyThrow(e);
    }
  }

  /**
   * Lists normal pending entries in FIFO order by queue creation time and
   * entry id. Failed entries and in-progress temp directories are ignored;
   * malformed entries are moved to the corrupt directory.
   */
  public List listPending() {
    this.ensureDirectories();
    // listFiles returns null when the directory cannot be read, which is treated the same as an
    // empty queue.
    File[] children = pendingDirectory.listFiles();
    if (children == null || children.length == 0) {
      return Collections.emptyList();
    }

    List entries = new ArrayList();
    for (int i = 0; i < children.length; i++) {
      File child = children[i];
      if (shouldSkip(child)) {
        continue;
      }
      try {
        // loadEntry's parse errors arrive as undeclared IOExceptions from readJsonObject and are
        // still caught here, so a malformed JSON file also sends the entry to corrupt.
        entries.add(loadEntry(child));
      } catch (IOException ignored) {
        // Move malformed directories aside; listing should remain resilient.
        moveToCorruptQuietly(child);
      }
    }

    // Entries sort by createdAtMillis ascending; equal times fall back to string order of the ids.
    // For example, two entries both created at 1000 are ordered by their sanitized alarm id
    // prefix.
    Collections.sort(entries, new Comparator() {
      public int compare(Object first, Object second) {
        PendingAlarmEntry left = (PendingAlarmEntry) first;
        PendingAlarmEntry right = (PendingAlarmEntry) second;
        if (left.getCreatedAtMillis() < right.getCreatedAtMillis()) {
          return -1;
        }
        if (left.getCreatedAtMillis() > right.getCreatedAtMillis()) {
          return 1;
        }
        return left.getId().compareTo(right.getId());
      }
    });
    return entries;
  }

  public int countPending() {
    // This does a full listing, so it creates directories and moves corrupt entries just as
    // listPending does.
    return this.listPending().size();
  }

  /**
   * Increments the attempt count for the nominated entry.
   */
  public PendingAlarmEntry recordAttempt(PendingAlarmEntry entry) {
    long nowMillis = System.currentTimeMillis();
    // recordAttempt keeps the original createdAtMillis when it rewrites the file, so retries do
    // not change an entry's place in the queue.
    int nextAttempts = entry.getAttempts() + 1;
    writeAttempts(
      new File(entry.getDirectory(), ATTEMPTS_JSON),
      nextAttempts,
      entry.getCreatedAtMillis(),
      nowMillis
    );
    return entry.withAttempts(nextAttempts, nowMillis);
  }

  public void delete(PendingAlarmEntry entry) throws IOException {
    deleteDirectory(entry.getDirectory());
  }

  public File moveToFailed(PendingAlarmEntry entry) throws IOException {
    // failed is created here as well, in case it was removed since the last ensureDirectories
    // call.
    if (!failedDirectory.isDirectory() && !failedDirectory.mkdirs()) {
      throw new IOException(
        "Unable to create failed alarm directory: " + failedDirectory.getAbsolutePath()
      );
    }

    File target = new File(failedDirectory, entry.getId());
    // On a name clash the current millis is appended; for example, an id x that already exists
    // becomes x-<millis>.
    if (target.exists()) {
      target = new File(failedDirectory, entry.getId() + "-" + System.currentTimeMillis());
    }

    moveDirectory(entry.getDirectory(), target);
    return target;
  }

  public int cleanupFailedOlderThan(long olderThanMillis) throws IOException {
    this.ensureDirectories();
    int deleted = 0;
    File[] children = failedDirectory.listFiles();
    if (children == null) {
      return 0;
    }

    for (int i = 0; i < children.length; i++) {
      File child = children[i];
      // The corrupt directory itself is kept, and each of its children is aged and counted on its
      // own.
      if (CORRUPT_DIRECTORY.equals(child.getName())) {
        deleted += cleanupChildrenOlderThan(child, olderThanMillis);
      } else if (child.lastModified() < olderThanMillis) {
        deleteDirectory(child);
        deleted++;
      }
    }

    return deleted;
  }

  public File getPendingDirectory() {
    return pendingDirectory;
  }

  public File getFailedDirectory() {
    return failedDirectory;
  }

  public File getCorruptDirectory() {
    return corruptDirectory;
  }

  private PendingAlarmEntry loadEntry(File directory) throws IOException {
    File alarmFile = new File(directory, ALARM_JSON);
    File recipientsFile = new File(directory, RECIPIENTS_JSON);
    File zipFile = new File(directory, HISTORY_ZIP);
    File attemptsFile = new File(directory, ATTEMPTS_JSON);

    // Any missing file makes the whole entry fail, which listPending handles by moving it to
    // corrupt.
    if (!alarmFile.isFile() || !recipientsFile.isFile()
      || !zipFile.isFile() || !attemptsFile.isFile()) {
      throw new IOException("Pending alarm entry is incomplete: " + directory.getAbsolutePath());
    }

    JSONObject alarmJson = readJsonObject(alarmFile);
    JSONObject recipientsJson = readJsonObject(recipientsFile);
    JSONObject attemptsJson = readJsonObject(attemptsFile);

    AlarmEvent alarmEvent = AlarmEvent.fromJsonObject(alarmJson, zipFile);
    Recipients recipients = Recipients.fromJsonObject(recipientsJson);

    // The entry id is the directory name, and attempt fields that are missing from the JSON read
    // as 0 through intValue and longValue.
    return new PendingAlarmEntry(
      directory.getName(),
      directory,
      alarmEvent,
      recipients,
      intValue(attemptsJson, "attempts"),
      longValue(attemptsJson, "createdAtMillis"),
      longValue(attemptsJson, "lastAttemptAtMillis")
    );
  }

  /**
   * Only pending and failed are created here; the corrupt directory is made when first needed, in
   * moveToCorruptQuietly.
   */
  private void ensureDirectories() {
    try {
      if (!pendingDirectory.isDirectory() && !pendingDirectory.mkdirs()) {
        throw new IOException(
          "Unable to create pending alarm directory: " + pendingDirectory.getAbsolutePath()
        );
      }
      if (!failedDirectory.isDirectory() && !failedDirectory.mkdirs()) {
        throw new IOException(
          "Unable to create failed alarm directory: " + failedDirectory.getAbsolutePath()
        );
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Plain files, the failed directory and in-progress temp directories are not queue entries;
   * corrupt is never reached here because it lives inside failed.
   */
  private static boolean shouldSkip(File child) {
    if (!child.isDirectory()) {
      return true;
    }
    if (FAILED_DIRECTORY.equals(child.getName())) {
      return true;
    }
    if (child.getName().startsWith(TEMP_PREFIX)) {
      return true;
    }
    return false;
  }

  private void moveToCorruptQuietly(File child) {
    try {
      // If corrupt cannot be created the entry is left where it is, and the next listing will try
      // to move it again.
      if (!corruptDirectory.isDirectory() && !corruptDirectory.mkdirs()) {
        return;
      }
      File target = new File(corruptDirectory, child.getName());
      if (target.exists()) {
        target = new File(corruptDirectory, child.getName() + "-" + System.currentTimeMillis());
      }
      moveDirectory(child, target);
    } catch (IOException ignored) {
      // Failing to move a corrupt entry must not block queue listing.
    }
  }

  private static int cleanupChildrenOlderThan(File directory, long olderThanMillis) throws IOException {
    File[] children = directory.listFiles();
    if (children == null) {
      return 0;
    }

    int deleted = 0;
    for (int i = 0; i < children.length; i++) {
      File child = children[i];
      if (child.lastModified() < olderThanMillis) {
        deleteDirectory(child);
        deleted++;
      }
    }
    return deleted;
  }

  /**
   * The id is the sanitized alarm id, creation millis and a random UUID joined by dashes, for
   * example Door__3-<millis>-<uuid>.
   */
  private static String buildEntryId(AlarmEvent alarmEvent) {
    return sanitize(alarmEvent.getAlarmId())
      + "-" + System.currentTimeMillis()
      + "-" + UUID.randomUUID().toString();
  }

  private static String sanitize(String value) {
    String safe = value == null ? "" : value.trim();
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < safe.length(); i++) {
      // The length check runs before each append, so the result never exceeds 80 characters.
      if (builder.length() >= 80) {
        break;
      }
      char current = safe.charAt(i);
      // Letters, digits, dash, underscore and dot are kept and every other character becomes an
      // underscore. For example, " Door #3 " trims to "Door #3" and becomes "Door__3".
      if (
        (current >= 'a' && current <= 'z')
        || (current >= 'A' && current <= 'Z')
        || (current >= '0' && current <= '9')
        || current == '-'
        || current == '_'
        || current == '.'
      ) {
        builder.append(current);
      } else {
        builder.append('_');
      }
    }
    // An id that is null or blank falls back to "alarm", so the entry id never starts with a bare
    // dash.
    if (builder.length() == 0) {
      return "alarm";
    }
    return builder.toString();
  }

  private static void writeAttempts(
    File file,
    int attempts,
    long createdAtMillis,
    long lastAttemptAtMillis
  ) {
    JSONObject json = new JSONObject();
    json.put("attempts", Integer.valueOf(attempts));
    json.put("createdAtMillis", Long.valueOf(createdAtMillis));
    json.put("lastAttemptAtMillis", Long.valueOf(lastAttemptAtMillis));
    // The file is rewritten in place, with no temp file and rename.
    writeUtf8(file, json.toJSONString());
  }

  private static JSONObject readJsonObject(File file) {
    try {
      try {
        Object value = new JSONParser().parse(readUtf8(file));
        // A top-level array or scalar is rejected as well as unparsable text, and both paths
        // surface as an IOException.
        if (!(value instanceof JSONObject)) {
          throw new IOException("Expected JSON object in " + file.getAbsolutePath());
        }
        return (JSONObject) value;
      } catch (ParseException e) {
        throw new IOException(
          "Unable to parse JSON file " + file.getAbsolutePath() + ": " + e.getMessage()
        );
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  private static int intValue(JSONObject json, String key) {
    // The long is narrowed with a plain cast, so values outside the int range wrap around.
    return (int) longValue(json, key);
  }

  private static long longValue(JSONObject json, String key) {
    Object value = json.get(key);
    if (value instanceof Number) {
      return ((Number) value).longValue();
    }
    // A missing key or a blank string reads as 0; any other non-number is parsed as a decimal
    // string, and Long.parseLong throws NumberFormatException if that fails.
    if (value == null || String.valueOf(value).trim().isEmpty()) {
      return 0L;
    }
    return Long.parseLong(String.valueOf(value));
  }

  private static void writeUtf8(File file, String value) {
    try {
      FileOutputStream outputStream = new FileOutputStream(file);
      try {
        outputStream.write(value.getBytes(StandardCharsets.UTF_8));
      } finally {
        outputStream.close();
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  private static String readUtf8(File file) throws IOException {
    FileInputStream inputStream = new FileInputStream(file);
    try {
      // The buffer is sized from the file length and filled until full or end of stream; if the
      // file shrinks meanwhile, only the bytes read are decoded.
      byte[] bytes = new byte[(int) file.length()];
      int offset = 0;
      while (offset < bytes.length) {
        int read = inputStream.read(bytes, offset, bytes.length - offset);
        if (read == -1) {
          break;
        }
        offset += read;
      }
      return new String(bytes, 0, offset, StandardCharsets.UTF_8);
    } finally {
      inputStream.close();
    }
  }

  private static void moveDirectory(File source, File target) throws IOException {
    try {
      Files.move(
        source.toPath(),
        target.toPath(),
        StandardCopyOption.ATOMIC_MOVE
      );
    } catch (AtomicMoveNotSupportedException e) {
      // When the filesystem cannot move atomically, this falls back to a plain move, which does
      // not replace an existing target.
      Files.move(source.toPath(), target.toPath());
    }
  }

  private static void deleteDirectoryQuietly(File directory) {
    try {
      deleteDirectory(directory);
    } catch (IOException ignored) {
      // Best-effort cleanup after a failed queue operation.
    }
  }

  private static void deleteDirectory(File directory) throws IOException {
    // A missing directory counts as already deleted.
    if (directory == null || !directory.exists()) {
      return;
    }
    // listFiles returns null for a regular file, so the recursion deletes files and directories
    // children-first.
    File[] children = directory.listFiles();
    if (children != null) {
      for (int i = 0; i < children.length; i++) {
        deleteDirectory(children[i]);
      }
    }
    // The first failure aborts the walk and can leave the tree partly deleted.
    if (!directory.delete()) {
      throw new IOException("Unable to delete " + directory.getAbsolutePath());
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so no check happens and the original exception
    // propagates. The RuntimeException return type is never produced; it only lets callers write
    // throw sneakyThrow(e).
    throw (T) thrown;
  }
}
