/*
 * Runs when OK is pressed in the reconnect warning dialog and pushes the panel's current choices
 * to the device. Through the owning action it reaches the ConfigPanel. It fills the settings
 * object returned by the controller with the panel's combo indices and number field, and derives a
 * mode code from two combos. It also writes the path text into a blank-padded Config block. Both
 * blocks are queued as change requests, then the dialog is closed, the thread waits five seconds,
 * and the main config button is clicked.
 */
package my.ixbetor.tables3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import my.ixbetor.micromag_v12.config.Config;

final class ApplySettingsListener implements ActionListener {

   // BEGIN INSTANCE VARIABLE DEFINITIONS

   private JDialog dialog;
   private ReconnectWarningAction owner;

   // END INSTANCE VARIABLE DEFINITIONS


   ApplySettingsListener( ReconnectWarningAction rcw, JDialog dialog )
   {
      this.owner = rcw;
      this.dialog = dialog;
   }

   // BEGIN PUBLIC INSTANCE METHODS

   @Override
   public final void actionPerformed( ActionEvent event )
   {
      // Copy the UI selections into the settings object

      this.owner.owner.settings = this.owner.owner.controller.getLogStateList();

      // Each selected index is cast to a byte, which keeps only its low eight bits.
      int theIndex1 = this.owner.owner.protocolCombo.getSelectedIndex();

      this.owner.owner.settings.parameters.tag = ( byte ) theIndex1;

      int theIndex2 = this.owner.owner.address1Combo.getSelectedIndex();

      this.owner.owner.settings.parameters.kind = ( byte ) theIndex2;

      int theIndex3 = this.owner.owner.baudRate1Combo.getSelectedIndex();

      this.owner.owner.settings.parameters.flags = ( byte ) theIndex3;

      // parseInt throws NumberFormatException on empty or non-numeric text, which ends the handler
      // before anything is queued and leaves the dialog open.
      int theNumber1 = Integer.parseInt( this.owner.owner.bacnetIdField.getText() );

      this.owner.owner.settings.parameters.count = theNumber1;

      int theIndex4 = this.owner.owner.address2Combo.getSelectedIndex();

      this.owner.owner.settings.parameters.mode = ( byte ) theIndex4;

      int theIndex5 = this.owner.owner.baudRate2Combo.getSelectedIndex();

      this.owner.owner.settings.parameters.level = ( byte ) theIndex5;

      // Run/stop index 0, 1 or other, combined with schedule index 0, 1 or other, gives 15/3/7,
      // 12/0/4 or 13/1/5. For example, run/stop 1 with schedule 2 gives mode 4.
      if (this.owner.owner.runStopCombo.getSelectedIndex() == 0) {
         if (this.owner.owner.scheduleCombo.getSelectedIndex() == 0) {
            this.owner.owner.settings.mode = 15;
         } else if (this.owner.owner.scheduleCombo.getSelectedIndex() == 1) {
            this.owner.owner.settings.mode = 3;
         } else {
            this.owner.owner.settings.mode = 7;
         }
      } else if (this.owner.owner.runStopCombo.getSelectedIndex() == 1) {
         if (this.owner.owner.scheduleCombo.getSelectedIndex() == 0) {
            this.owner.owner.settings.mode = 12;
         } else if (this.owner.owner.scheduleCombo.getSelectedIndex() == 1) {
            this.owner.owner.settings.mode = 0;
         } else {
            this.owner.owner.settings.mode = 4;
         }
      } else {
         if (this.owner.owner.scheduleCombo.getSelectedIndex() == 0) {
            this.owner.owner.settings.mode = 13;
         } else if (this.owner.owner.scheduleCombo.getSelectedIndex() == 1) {
            this.owner.owner.settings.mode = 1;
         } else {
            this.owner.owner.settings.mode = 5;
         }
      }

      // Write the entered path into a blank-padded text block

      String logFileName = this.owner.owner.graphicsPathField.getText().trim();
      Config pathBlock = (Config) this.owner.owner.controller.getReportState();

      // Blanking the whole array first stops characters of a longer earlier path from surviving
      // after a shorter one is copied over it.
      for (int i = 0; i < pathBlock.nameChars.length; i++) {
         pathBlock.nameChars[i] = ' ';
      }

      // If the trimmed path is longer than nameChars, arraycopy throws IndexOutOfBoundsException
      // and nothing is queued.
      System.arraycopy( logFileName.toCharArray(), 0, pathBlock.nameChars, 0,
         logFileName.toCharArray().length );

      // The path block is queued before the settings block. The two requests differ only in the
      // 0x3A versus 7 argument.
      this.owner.owner.controller.protocol.addChangeRequest( ( byte ) 2, 0x3A, 1, 1, pathBlock.toBytes() );

      this.owner.owner.controller.protocol.addChangeRequest( ( byte ) 2, 7, 1, 1, this.owner.owner.settings.toBytes() );

      this.dialog.setVisible( false );
      this.dialog.dispose();

      // Pause for 5 seconds before rescan

      int waitTime = 5;
      // Spins on the clock until 5000 ms pass. This runs inside the button's action handler, so
      // the UI does not respond during the wait.
      long start = System.currentTimeMillis(), end;
      while (( ( end = System.currentTimeMillis() ) - start ) < waitTime * 1000L) {}

      // A programmatic click fires the main config button's own listeners once the wait ends.
      this.owner.owner.mainFrame.getMainConfig().doClick();

   }

   // END PUBLIC INSTANCE METHODS

}
