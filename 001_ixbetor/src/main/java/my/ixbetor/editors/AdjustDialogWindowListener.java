/*
 * Marks the editor's UnitSession as busy while the adjustment dialog is open: opening the window
 * sets busy to true, closing it sets busy back to false, and the other window events do nothing.
 */
package my.ixbetor.editors;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import my.ixbetor.UnitSession;

final class AdjustDialogWindowListener implements WindowListener {
   private AdjustmentCellEditor owner;

   AdjustDialogWindowListener(AdjustmentCellEditor owner) {
      this.owner= owner;
   }

   public final void windowDeactivated(WindowEvent event) {
   }

   public final void windowOpened(WindowEvent event) {
      UnitSession status= this.owner.controller;
      boolean suppressed= true;
      status.busy= suppressed;
   }

   public final void windowClosing(WindowEvent event) {
   }

   public final void windowClosed(WindowEvent event) {
      // windowClosed fires only once the dialog is disposed, whether by the cancel button or by
      // the dispose-on-close setting, and that is what releases busy.
      UnitSession status= this.owner.controller;
      boolean suppressed= false;
      status.busy= suppressed;
   }

   public final void windowIconified(WindowEvent event) {
   }

   public final void windowDeiconified(WindowEvent event) {
   }

   public final void windowActivated(WindowEvent event) {
   }

}
