/*
 * Builds one synthetic test alarm and sends it over HTTP using install credentials loaded through
 * the config, with alarm-type bit flags turned into type names on the alarm. Null config, missing
 * or empty recipients, and failed credential loading all return a configuration-error result
 * before any sender is created.
 */
package my.ixbetor.cloud;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CloudTestAlarmSender {
    private CloudTestAlarmSender() {
    }

    /**
     * Passing flag 1 selects every alarm type.
     */
    public static AlarmUploadResult send(CloudNotificationConfig config, Recipients recipients) {
        return send(config, recipients, (byte) 1);
    }

    public static AlarmUploadResult send(CloudNotificationConfig config, Recipients recipients, byte alarmTypeFlags) {
        // A null config and a null or empty recipient set all return the same recipient error
        // message.
        if (config == null || recipients == null || recipients.isEmpty()) {
            return AlarmUploadResult.configurationError("At least one cloud email recipient is required");
        }

        InstallCredentialStore credentialStore = InstallCredentialStore.fromConfig(config);
        CredentialLoadResult credentialResult = credentialStore.loadCredentials();
        if (!credentialResult.isSuccess()) {
            return AlarmUploadResult.configurationError(credentialResult.getErrorMessage());
        }

        InstallCredentials credentials = credentialResult.getCredentials();
        long nowMillis = System.currentTimeMillis();
        // The event id ends with the current millis, so repeated tests get distinct ids; the zip
        // argument is null, so the test alarm has no attachment file.
        AlarmEvent alarm = new AlarmEvent(
                credentials.getInstallId(),
                "mcs-connect-test-" + nowMillis,
                "MCS-Connect",
                "Alarm Alerts",
                "local",
                "MCS_CONNECT_TEST",
                "This is a generated MCS-Connect cloud alarm test.",
                nowMillis,
                null,
                alarmTypesFor(alarmTypeFlags));
        HttpAlarmSender sender = new HttpAlarmSender(config);
        // The sender is closed in finally whether send returns or throws, and an IOException from
        // close is dropped so it cannot replace the send result.
        try {
            return sender.send(alarm, recipients, credentialResult);
        } finally {
            try {
                sender.close();
            } catch (IOException ignored) {
                // no-op
            }
        }
    }

    // bit 1 selects every alarm type; bits 2, 4, 8 and 16 select individual types
    static List<String> alarmTypesFor(byte alarmTypeFlags) {
        // Types are added in a fixed order and the list is unmodifiable. Example: flags 18 = 16 +
        // 2 gives [system_alarms, ro_alarms]. Bits 32, 64 and 128 are ignored, and flags 0 gives
        // an empty list.
        List<String> alarmTypes = new ArrayList<String>();
        boolean allTypes = (alarmTypeFlags & 1) != 0;
        addIfSelected(alarmTypes, allTypes, alarmTypeFlags, (byte) 2, "system_alarms");
        addIfSelected(alarmTypes, allTypes, alarmTypeFlags, (byte) 4, "setpoint_safety_trips");
        addIfSelected(alarmTypes, allTypes, alarmTypeFlags, (byte) 8, "si_alarms");
        addIfSelected(alarmTypes, allTypes, alarmTypeFlags, (byte) 16, "ro_alarms");
        return Collections.unmodifiableList(alarmTypes);
    }

    private static void addIfSelected(List<String> alarmTypes,
                                      boolean allTypes,
                                      byte alarmTypeFlags,
                                      byte alarmTypeFlag,
                                      String alarmType) {
        // An individual bit is only consulted when bit 1 is clear.
        if (allTypes || (alarmTypeFlags & alarmTypeFlag) != 0) {
            alarmTypes.add(alarmType);
        }
    }
}
