package my.ixbetor.cloud;

/**
 * Sends one alarm event and its ZIP attachment to the cloud.
 */
public interface AlarmSender {
    /**
     * Returns an outcome instead of throwing for upload failures.
     */
    AlarmUploadResult send(AlarmEvent alarmEvent, Recipients recipients, CredentialLoadResult cloudLoadResult);
}
