/*
 * Adapts Swing action events for the held AO_DPRV_CONTROL, handing each one unchanged to its
 * cancelButtonActionPerformed method.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlResetActionListener implements ActionListener {
   private AO_DPRV_CONTROL control;

   ControlResetActionListener(AO_DPRV_CONTROL control) {
      this.control = control;
   }

   @Override
public final void actionPerformed(ActionEvent event) {
      this.control.cancelButtonActionPerformed(event);
   }
}
