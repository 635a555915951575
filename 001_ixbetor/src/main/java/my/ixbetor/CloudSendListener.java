/*
 * Receives progress and completion callbacks for an alarm package send and routes them to the
 * owner's status dialog, the log and a final result dialog.
 */
package my.ixbetor;

import my.ixbetor.cloud.AlarmUploadResult;
import my.ixbetor.cloud.CloudAlarmPackageSender;
import my.ixbetor.cloud.Recipients;

final class CloudSendListener implements CloudAlarmPackageSender.AlarmPackageSendListener {

    private StatusDialog statusDialog;
    private Recipients recipients;
    private String failureReason;
    private InfoFrame owner;

    CloudSendListener(InfoFrame owner, StatusDialog statusDialog, Recipients recipients, String failureReason) {
        this.owner = owner;
        this.statusDialog = statusDialog;
        this.recipients = recipients;
        this.failureReason = failureReason;
    }

    /**
     * Each progress message is shown in the status dialog and also logged with a cloud-status
     * prefix.
     */
    public void onStatus(String message) {
        this.owner.showAlarmStatus(this.statusDialog, message);
        InfoFrame.log("cloud-status " + message);
    }

    /**
     * Completion runs in order: the described result is shown and logged, the status dialog is
     * closed, and only then is the result dialog requested with the stored recipients and failure
     * reason.
     */
    public void onComplete(AlarmUploadResult alarmUploadResult) {
        this.owner.showAlarmStatus(this.statusDialog, InfoFrame.describeUploadResult(alarmUploadResult));
        InfoFrame.log("cloud-complete " + alarmUploadResult);
        this.owner.closeAlarmStatus(this.statusDialog);
        this.owner.showAlarmResult(alarmUploadResult, this.recipients, this.failureReason);
    }
}
