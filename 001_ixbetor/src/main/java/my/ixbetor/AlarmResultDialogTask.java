/*
 * Runnable that reports the outcome of an alarm email upload in a modal dialog over
 * InfoFrame.frame, built from the stored result, recipients and failure reason.
 */
package my.ixbetor;

import javax.swing.JOptionPane;

import my.ixbetor.cloud.AlarmUploadResult;
import my.ixbetor.cloud.Recipients;

final class AlarmResultDialogTask implements Runnable {

    private AlarmUploadResult alarmUploadResult;
    private Recipients recipients;
    private String failureReason;

    AlarmResultDialogTask(InfoFrame owner, AlarmUploadResult alarmUploadResult, Recipients recipients, String failureReason) {
        this.alarmUploadResult = alarmUploadResult;
        this.recipients = recipients;
        this.failureReason = failureReason;
    }

    @Override
    public final void run() {
        String message;
        // Success needs a non-null result whose isSuccess is true; a null result falls to the
        // failure branch and gets a fixed detail text instead of a result message.
        if (this.alarmUploadResult != null && this.alarmUploadResult.isSuccess()) {
            JOptionPane.showMessageDialog(InfoFrame.frame, InfoFrame.buildAlertBody(this.recipients, this.failureReason), "Alarm Alert Email Sent", 1);
        } else {
            String detail = this.alarmUploadResult == null ? "No delivery result was returned." : this.alarmUploadResult.getMessage();
            // The retry wording appears only when the result is non-null and shouldRetry is true;
            // otherwise the plain not-sent text is used. Message type 1 is an information dialog,
            // type 2 a warning.
            message = this.alarmUploadResult != null && this.alarmUploadResult.shouldRetry()
                    ? "The alarm email has not been sent yet.\nThe package remains queued for retry.\n\n" + detail
                    : "The alarm email was not sent.\n\n" + detail;
            JOptionPane.showMessageDialog(InfoFrame.frame, message, "Alarm Alert Email Not Sent", 2);
        }
    }
}
