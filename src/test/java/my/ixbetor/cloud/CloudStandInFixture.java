package my.ixbetor.cloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.CloudServiceStandIn;

/**
 * Starts the cloud service stand-in on a free local port and points the program's cloud settings
 * (the nitromag.cloud.* system properties) at it, with the credentials in a temp folder.
 */
final class CloudStandInFixture implements AutoCloseable {
    final File root;
    final File credentialDir;
    final CloudServiceStandIn standIn;

    CloudStandInFixture() throws IOException {
        root = Files.createTempDirectory("cloud-test-").toFile();
        credentialDir = new File(root, "credentials");
        standIn = new CloudServiceStandIn(new File(root, "service"));
        standIn.setResendAfterSeconds(0);
        standIn.start(0);
        System.setProperty("nitromag.cloud.enabled", "true");
        System.setProperty("nitromag.cloud.apiBaseUrl", standIn.getBaseUrl());
        System.setProperty("nitromag.cloud.credentialDir", credentialDir.getAbsolutePath());
        System.clearProperty("nitromag.cloud.pendingDir");
    }

    CloudNotificationConfig config() {
        return CloudNotificationConfig.fromRuntimeSettings();
    }

    /** Verifies the install's first e-mail through the program's verification service. */
    void verifyInstall(String email) throws IOException {
        try (ConnectVerificationService service = new ConnectVerificationService(config())) {
            VerificationChallenge challenge = service.requestCode(email, "test");
            service.confirm(challenge, standIn.latestCode(email));
        }
    }

    File zip(String name, String content) throws IOException {
        File zip = new File(root, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("StatusAnalysis.txt"));
            out.write(content.getBytes("UTF-8"));
            out.closeEntry();
        }
        return zip;
    }

    int pendingCount() {
        return new PendingAlarmStore(config().getPendingQueueDirectory()).countPending();
    }

    @Override
    public void close() {
        standIn.stop();
        System.clearProperty("nitromag.cloud.enabled");
        System.clearProperty("nitromag.cloud.apiBaseUrl");
        System.clearProperty("nitromag.cloud.credentialDir");
        delete(root);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
