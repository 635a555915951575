package my.ixbetor.cloud;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.CloudServiceStandIn;

/**
 * Alarm uploads as the device window starts them (asynchronously, with a listener) against the
 * cloud service stand-in, and the replay of what was queued while the service was down.
 */
class CloudAlarmUploadTest {

    private static final String EMAIL = "service@example.com";

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS)
    void alarmUploadArrivesAtTheServiceWithItsZip() throws Exception {
        try (CloudStandInFixture cloud = new CloudStandInFixture()) {
            cloud.verifyInstall(EMAIL);
            File zip = cloud.zip("alarm.zip", "CMP LOCKED OUT");

            AlarmUploadResult result = send(zip).get(20, TimeUnit.SECONDS);

            assertTrue(result.isSuccess(), result.toString());
            List<CloudServiceStandIn.ReceivedAlarm> received = cloud.standIn.getReceivedAlarms();
            assertEquals(1, received.size());
            assertArrayEquals(Files.readAllBytes(zip.toPath()), received.get(0).zip);
            assertTrue(received.get(0).fileName.startsWith("Site_123456_CMP_LOCKED_OUT_"), received.get(0).fileName);
            assertEquals("CMP LOCKED OUT", received.get(0).metadata.get("alarm_name"));
            assertEquals(0, cloud.pendingCount());
        }
    }

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS)
    void uploadWhileTheServiceIsDownIsQueuedAndSentOnReplay() throws Exception {
        try (CloudStandInFixture cloud = new CloudStandInFixture()) {
            cloud.verifyInstall(EMAIL);
            int port = cloud.standIn.getPort();
            cloud.standIn.stop();

            AlarmUploadResult result = send(cloud.zip("down.zip", "down")).get(20, TimeUnit.SECONDS);
            assertTrue(result.shouldRetry(), result.toString());
            assertEquals(1, cloud.pendingCount());

            cloud.standIn.start(port);
            CloudNotificationStatus status;
            try (HttpAlarmSender sender = new HttpAlarmSender(cloud.config())) {
                status = CloudNotificationRuntime.replayPending(cloud.config(), sender);
            }
            assertEquals(1, status.getSucceeded(), status.toString());
            assertEquals(0, cloud.pendingCount());
            assertEquals(1, cloud.standIn.getReceivedAlarms().size());
        }
    }

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS)
    void uploadToAnUnverifiedRecipientIsRefused() throws Exception {
        try (CloudStandInFixture cloud = new CloudStandInFixture()) {
            cloud.verifyInstall("operator@example.com");

            AlarmUploadResult result = send(cloud.zip("refused.zip", "x")).get(20, TimeUnit.SECONDS);

            assertEquals(AlarmUploadResult.Status.CONFIGURATION_ERROR, result.getStatus());
            assertEquals(403, result.getHttpStatusCode());
            assertEquals("One or more cloud alarm recipients have not been verified", result.getMessage());
            assertTrue(cloud.standIn.getReceivedAlarms().isEmpty());
        }
    }

    /** Starts the upload the way the device window does and completes with the listener's result. */
    private static CompletableFuture<AlarmUploadResult> send(File zip) {
        CompletableFuture<AlarmUploadResult> done = new CompletableFuture<>();
        CloudAlarmPackageSender.sendAlarmPackageAsync("Site", "Device", "COM1", "123456", "CMP LOCKED OUT",
                "Alarm Type 34 at Site", "type-34", System.currentTimeMillis(), zip,
                new Recipients(List.of(EMAIL), null),
                new CloudAlarmPackageSender.AlarmPackageSendListener() {
                    @Override
                    public void onStatus(String message) {
                    }

                    @Override
                    public void onComplete(AlarmUploadResult result) {
                        done.complete(result);
                    }
                });
        return done;
    }
}
