package my.ixbetor.cloud;

import java.io.File;

/**
 * One queued alarm upload as read from its directory in the pending store: the event (its zip is
 * the entry's history.zip), the recipients and the attempt bookkeeping. Immutable; the store hands
 * out a new copy when it records an attempt.
 */
public final class PendingAlarmEntry {
    private final String id;
    private final File directory;
    private final AlarmEvent alarmEvent;
    private final Recipients recipients;
    private final int attempts;
    private final long createdAtMillis;
    private final long lastAttemptAtMillis;

    public PendingAlarmEntry(String id,
                             File directory,
                             AlarmEvent alarmEvent,
                             Recipients recipients,
                             int attempts,
                             long createdAtMillis,
                             long lastAttemptAtMillis) {
        this.id = id;
        this.directory = directory;
        this.alarmEvent = alarmEvent;
        this.recipients = recipients;
        this.attempts = attempts;
        this.createdAtMillis = createdAtMillis;
        this.lastAttemptAtMillis = lastAttemptAtMillis;
    }

    public String getId() {
        return id;
    }

    public File getDirectory() {
        return directory;
    }

    public AlarmEvent getAlarmEvent() {
        return alarmEvent;
    }

    public Recipients getRecipients() {
        return recipients;
    }

    public int getAttempts() {
        return attempts;
    }

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }

    public PendingAlarmEntry withAttempts(int attempts, long lastAttemptAtMillis) {
        return new PendingAlarmEntry(id, directory, alarmEvent, recipients, attempts, createdAtMillis,
                lastAttemptAtMillis);
    }
}
