package my.ixbetor;

import java.awt.Cursor;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import my.ixbetor.cloud.AlarmUploadResult;
import my.ixbetor.cloud.CloudNotificationConfig;
import my.ixbetor.cloud.CloudTestAlarmSender;
import my.ixbetor.cloud.Recipients;

/**
 * "Test Setup" for a cloud alarm alert: sends one generated test alarm to the alert's primary and
 * CC addresses off the event thread, with the alert's alarm types, then reports the outcome and
 * gives the options window its button and cursor back.
 */
final class CloudTestAlertWorker extends SwingWorker<AlarmUploadResult, Void> {

    private final OptionsDialog dialog;
    private final List<String> primaryEmails;
    private final List<String> ccEmails;
    private final SmsGateway recipient;

    CloudTestAlertWorker(OptionsDialog dialog, List<String> primaryEmails, List<String> ccEmails,
            SmsGateway recipient) {
        this.dialog = dialog;
        this.primaryEmails = primaryEmails;
        this.ccEmails = ccEmails;
        this.recipient = recipient;
    }

    @Override
    protected AlarmUploadResult doInBackground() {
        // The flags byte of the alert is its alarm type mask (1 all, 2 system, 4 safety,
        // 8 sensor, 16 relay).
        return CloudTestAlarmSender.send(CloudNotificationConfig.fromRuntimeSettings(),
                new Recipients(primaryEmails, ccEmails), recipient.getFlags());
    }

    @Override
    protected void done() {
        dialog.testAlertButton.setEnabled(true);
        dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        AlarmUploadResult result;
        try {
            result = get();
        } catch (InterruptedException | ExecutionException ex) {
            result = AlarmUploadResult.retryableFailure(0, String.valueOf(ex.getCause() == null ? ex : ex.getCause()));
        }
        if (result.isSuccess()) {
            JOptionPane.showMessageDialog(dialog,
                    "<HTML>Test message Sent.<BR>Please check your specified account for the Test message.<HTML>");
        } else {
            JOptionPane.showMessageDialog(dialog,
                    "The cloud test message was not sent.\n\n" + result.getMessage(),
                    "Test Message Not Sent", JOptionPane.WARNING_MESSAGE);
        }
    }
}
