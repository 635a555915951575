/*
 * Action for the diagnostic dialog that mails the diagnostic package at filePath and then deletes
 * it. The dialog is disposed first; the package goes to the support address when emailSupport is
 * set and to the configured recipient when emailRecipient is set, each with the site name and
 * hardware serial in subject and body. A failed send is reported through errorHandler and shown in
 * a message box, and the other send still runs.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.mail.MessagingException;
import javax.swing.JOptionPane;

import my.ixbetor.alert.AlertSender;

final class DiagnosticEmailListener implements ActionListener {

    private CommandSender owner;
    private String filePath;
    private UnitSession device;

    DiagnosticEmailListener(CommandSender owner, String filePath, UnitSession device) {
        this.owner = owner;
        this.filePath = filePath;
        this.device = device;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String hwSerialString;
        String siteName;
        String body;

        owner.parent.diagnosticDialog.dispose();

        if (owner.parent.emailSettings.emailSupport) {
            // The attachment is set again in each branch, so the recipient send does not depend on
            // the support branch having run.
            AlertSender.setAttachment(filePath);
            //Get serial and site name from the device.
            hwSerialString = new String(device.siteInfo.serialNumber).trim();
            // trim removes leading and trailing characters up to U+0020, so spaces and NUL
            // characters around the array contents are dropped.
            siteName = new String(device.siteInfo.siteName).trim();
            body = "This email contains the Diagnostic package from " + siteName + ", " + "with HW Serial #" + hwSerialString;

            try {
                AlertSender.sendEmail("<smtp-user>", "<smtp-password>", "support@vendor.example", "null", "Diagnostic for HW Serial #" + hwSerialString, body + ".       " + owner.parent.emailSettings.getMessageText(), true);
            } catch (MessagingException ex) {
                owner.parent.errorHandler.report(ex, "Failed to send email ", 1);
                JOptionPane.showMessageDialog(null, "<HTML>An Error has occured.<BR>The email may not have been sent.<HTML>");
            }
        }

        if (owner.parent.emailSettings.emailRecipient) {
            AlertSender.setAttachment(filePath);
            //Get serial and site name from the device.
            hwSerialString = new String(device.siteInfo.serialNumber).trim();
            siteName = new String(device.siteInfo.siteName).trim();
            body = "This email contains the Diagnostic package from " + siteName + ", " + "with HW Serial #" + hwSerialString;

            try {
                AlertSender.sendEmail("<smtp-user>", "<smtp-password>", owner.parent.emailSettings.getRecipientAddress(), "null", "Diagnostic for HW Serial #" + hwSerialString, body + ".       " + owner.parent.emailSettings.getMessageText(), true);
            } catch (MessagingException ex) {
                owner.parent.errorHandler.report(ex, "Failed to send email ", 1);
                JOptionPane.showMessageDialog(null, "<HTML>An Error has occured.<BR>The email may not have been sent.<HTML>");
            }
        }
        // The file is deleted after both branches, whether or not any mail was sent.
        File diagnosticPackage = new File(filePath);
        diagnosticPackage.delete();
    }

}
