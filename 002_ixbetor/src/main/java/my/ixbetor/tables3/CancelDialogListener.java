package my.ixbetor.tables3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Closes the warning dialog without touching any settings or the link.
 */
final class CancelDialogListener implements ActionListener {

   // BEGIN INSTANCE VARIABLE DEFINITIONS

   private JDialog dialog;

   // END INSTANCE VARIABLE DEFINITIONS


   CancelDialogListener( ReconnectWarningAction owner, JDialog dialog )
   {
      this.dialog = dialog;
   }

   // BEGIN PUBLIC INSTANCE METHODS

   @Override
   public final void actionPerformed( ActionEvent event )
   {
      // Hides first, then dispose releases the dialog's native resources; the owner argument is
      // ignored.
      this.dialog.setVisible( false );
      this.dialog.dispose();
   }

   // END PUBLIC INSTANCE METHODS

}
