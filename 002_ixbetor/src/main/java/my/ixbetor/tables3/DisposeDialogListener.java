package my.ixbetor.tables3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.ProgressDialog;

/**
 * Closes a progress dialog; the owner panel argument is not kept.
 */
final class DisposeDialogListener implements ActionListener {

   // BEGIN INSTANCE VARIABLE DEFINITIONS

   private ProgressDialog dialog;

   // END INSTANCE VARIABLE DEFINITIONS


   DisposeDialogListener( ConfigTransmitPanel owner, ProgressDialog progressDialog )
   {
      this.dialog = progressDialog;
   }

   // BEGIN PUBLIC INSTANCE METHODS

   @Override
   public final void actionPerformed( ActionEvent event )
   {
      this.dialog.dispose();
   }

   // END PUBLIC INSTANCE METHODS

}
