package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * The Options window's Save, as the launcher joins it: applies its values, saves the settings and the
 * alarm alerts to their files, then closes the window.
 */
final class ApplyDialogListener implements ActionListener {
   private MainFrame mainFrame;

   ApplyDialogListener(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   public final void actionPerformed(ActionEvent e) {
      this.mainFrame.connectionManager.executeChanges();
      this.mainFrame.saveIni();
      // alarmRecipients is the same array that is saved next.
      this.mainFrame.alarmRecipients = this.mainFrame.connectionManager.alarmRecipients;
      this.mainFrame.saveAlarmAlerts(new File(new ConfigPaths().alarmAlertXml), this.mainFrame.connectionManager.alarmRecipients);

      // Disposed last because the steps above still read connectionManager.
      this.mainFrame.connectionManager.dispose();
   }
}
