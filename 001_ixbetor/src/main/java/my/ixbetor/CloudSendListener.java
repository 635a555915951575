package my.ixbetor;

import my.ixbetor.cloud.AlarmUploadResult;
import my.ixbetor.cloud.CloudAlarmPackageSender;
import my.ixbetor.cloud.Recipients;

/**
 * Reports cloud upload progress into the status dialog, then on completion closes it and hands the
 * result, recipients and failure reason on.
 */
final class CloudSendListener implements CloudAlarmPackageSender.AlarmPackageSendListener {

    private StatusDialog statusDialog;
    private Recipients recipients;
    private String failureReason;
    private MainWindow owner;

    CloudSendListener(MainWindow owner, StatusDialog statusDialog, Recipients recipients, String failureReason) {
        this.owner = owner;
        this.statusDialog = statusDialog;
        this.recipients = recipients;
        this.failureReason = failureReason;
    }

    public void onStatus(String message) {
        MainWindow.access$24300(this.owner, this.statusDialog, message);
        MainWindow.log("cloud-status " + message);
    }

    public void onComplete(AlarmUploadResult alarmUploadResult) {
        // The final text is shown before the dialog is dismissed, so the last message is set
        // first.
        MainWindow.access$24300(this.owner, this.statusDialog, MainWindow.access$24500(alarmUploadResult));
        MainWindow.log("cloud-complete " + alarmUploadResult);
        MainWindow.access$24600(this.owner, this.statusDialog);
        // This runs after the dialog step, so the result is reported only once progress display
        // has ended.
        MainWindow.access$24700(this.owner, alarmUploadResult, this.recipients, this.failureReason);
    }
}
