/*
 * Checks that alarmTypesFor expands bit 1 to all four types and bits 2 and 16 to two types. It
 * also checks that the selected types appear in an AlarmEvent's JSON and survive a round trip back
 * through fromJsonObject. It throws on the first mismatch.
 */
package my.ixbetor.cloud;

import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONObject;

public final class CloudTestAlarmSenderSmokeTest {
    private CloudTestAlarmSenderSmokeTest() {
    }

    public static void main(String[] args) {
        List<String> allTypes = CloudTestAlarmSender.alarmTypesFor((byte) 1);
        assertEquals(
                Arrays.asList("system_alarms", "setpoint_safety_trips", "si_alarms", "ro_alarms"),
                allTypes,
                "all-alarm selection");

        // 18 = 2 + 16, so only system_alarms and ro_alarms should be selected, in that order.
        List<String> partialTypes = CloudTestAlarmSender.alarmTypesFor((byte) 18);
        assertEquals(
                Arrays.asList("system_alarms", "ro_alarms"),
                partialTypes,
                "partial selection");

        AlarmEvent alarm = new AlarmEvent(
                "install-1",
                "test-1",
                "MCS-Connect",
                "Alarm Alerts",
                "local",
                "MCS_CONNECT_TEST",
                "test",
                1L,
                null,
                partialTypes);
        JSONObject json = alarm.toJsonObject();
        // The substring match depends on json-simple writing the array without spaces.
        assertTrue(
                json.toJSONString().contains("\"alarm_types\":[\"system_alarms\",\"ro_alarms\"]"),
                "test metadata should contain selected alarm types");
        // A null second argument mirrors the null zip the event was built with.
        AlarmEvent restored = AlarmEvent.fromJsonObject(json, null);
        assertEquals(partialTypes, restored.getAlarmTypes(), "alarm types should survive persisted JSON round trip");
        System.out.println("cloud test alarm sender smoke ok");
    }

    private static void assertEquals(Object expected, Object actual, String message) {
        // Calls equals on expected, so expected must not be null.
        if (!expected.equals(actual)) {
            throw new IllegalStateException(message + " expected " + expected + " but got " + actual);
        }
    }

    private static void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
