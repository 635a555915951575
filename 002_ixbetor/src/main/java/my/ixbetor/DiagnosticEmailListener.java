/*
 * When the diagnostic save dialog is confirmed, it closes that dialog and mails the saved
 * diagnostic file, then deletes the file. Two flags in the email options decide the destination: a
 * fixed support recipient, a user-entered address, or both. The mailer's attachment path is set
 * before each send. A failed send is logged and shown in a message box, but it stops neither the
 * second send nor the deletion.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.mail.MessagingException;
import javax.swing.JOptionPane;

import my.ixbetor.connection.Mailer;

final class DiagnosticEmailListener implements ActionListener
{
  /**
   * Path of the diagnostic package; the same path is attached to the mail and then deleted.
   */
  private String filePath;
  private UnitSession device;
  private TransmitWorker owner;

  DiagnosticEmailListener(final TransmitWorker paramTransmitWorker, final String paramString, final UnitSession paramDeviceSession)
  {
    owner = paramTransmitWorker;
    filePath = paramString;
    device = paramDeviceSession;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    owner.owner.diagDialog.dispose();
    final DiagnosticSavePanel localMailOptions = owner.owner.emailOptions;
    // autoEmail and customEmail are tested separately, so one click can send two emails.
    if (localMailOptions.autoEmail)
    {
      Mailer.setAttachmentPath(filePath);
      // The serial as the alarm alerts give it; the site label is fixed width, so its padding is trimmed.
      final String str1 = DiagnosticSavePanel.serialText(device);
      final String str2 = new String(device.statusRecord.label).trim();
      // For example, label "Plant A" and serial "123" give "This email contains the Diagnostic
      // package from Plant A, with HW Serial #123". A period, spaces and the user's message follow
      // it.
      final String str3 = new StringBuilder().append("This email contains the Diagnostic package from ").append(str2).append(", with HW Serial #").append(str1).toString();
      try
      {
        Mailer.sendMail("mailuser", "MAIL_PASSWORD", "support@vendor.example", "null", new StringBuilder().append("Diagnostic for HW Serial #").append(str1).toString(), new StringBuilder().append(str3).append(".       ").append(owner.owner.emailOptions.getEmailMessage()).toString(), true);
      }
      catch (MessagingException localMessagingException1)
      {
        // The exception is logged with level 1 and the user is told the mail may not have gone;
        // execution then continues.
        owner.owner.errorLog.logError(localMessagingException1, "Failed to send email ", 1);
        JOptionPane.showMessageDialog(null, "<HTML>An Error has occured.<BR>The email may not have been sent.<HTML>");
      }
    }
    if (owner.owner.emailOptions.customEmail)
    {
      Mailer.setAttachmentPath(filePath);
      final String str3 = DiagnosticSavePanel.serialText(device);
      final String str1 = new String(device.statusRecord.label).trim();
      final String str2 = new StringBuilder().append("This email contains the Diagnostic package from ").append(str1).append(", with HW Serial #").append(str3).toString();
      try
      {
        Mailer.sendMail("mailuser", "MAIL_PASSWORD", owner.owner.emailOptions.getEmailAddress(), "null", new StringBuilder().append("Diagnostic for HW Serial #").append(str3).toString(), new StringBuilder().append(str2).append(".       ").append(owner.owner.emailOptions.getEmailMessage()).toString(), true);
      }
      catch (MessagingException localMessagingException2)
      {
        owner.owner.errorLog.logError(localMessagingException2, "Failed to send email ", 1);
        JOptionPane.showMessageDialog(null, "<HTML>An Error has occured.<BR>The email may not have been sent.<HTML>");
      }
    }
    // The file is deleted after both branches, whether or not any mail was sent or succeeded. With
    // both flags off, the package is deleted without being mailed.
    final File localFile = new File(filePath);
    localFile.delete();
  }
}
