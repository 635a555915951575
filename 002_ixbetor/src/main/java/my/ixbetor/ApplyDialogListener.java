package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Saves settings, ini and contacts, then runs any pending restart or reload before disposing.
 */
final class ApplyDialogListener implements ActionListener {
   private MainFrame mainFrame;

   ApplyDialogListener(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   public final void actionPerformed(ActionEvent e) {
      this.mainFrame.connectionManager.saveSettings();
      this.mainFrame.saveIni();
      // deviceList is the same alarmAlerts object that is saved next.
      this.mainFrame.deviceList = this.mainFrame.connectionManager.alarmAlerts;
      this.mainFrame.saveContacts(new File(this.mainFrame.settings.contactsPath), this.mainFrame.connectionManager.alarmAlerts);
      if(this.mainFrame.connectionManager.restartPending) {
         // Flags are cleared before the click so a re-entrant apply cannot trigger them again.
         this.mainFrame.connectionManager.restartPending = false;
         this.mainFrame.getRestartButton().doClick();
      }

      if(this.mainFrame.connectionManager.reloadPending) {
         this.mainFrame.connectionManager.reloadPending = false;
         this.mainFrame.getCancelButton().doClick();
      }

      // Disposed last because the steps above still read connectionManager.
      this.mainFrame.connectionManager.dispose();
   }
}
