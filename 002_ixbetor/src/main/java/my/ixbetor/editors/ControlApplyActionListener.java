/*
 * Passes every action event it receives straight to the held AO_DPRV_CONTROL's
 * okButtonActionPerformed method and keeps no state of its own.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlApplyActionListener implements ActionListener {
   private AO_DPRV_CONTROL control;

   ControlApplyActionListener(AO_DPRV_CONTROL control) {
      this.control = control;
   }

   @Override
public final void actionPerformed(ActionEvent event) {
      this.control.okButtonActionPerformed(event);
   }
}
