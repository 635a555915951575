/*
 * Adapts Swing action events for the held AO_DPRV_CONTROL, handing each one unchanged to its
 * maxAdjustFieldActionPerformed method, with no other state.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlToggleActionListener implements ActionListener {
   private AO_DPRV_CONTROL control;

   ControlToggleActionListener(AO_DPRV_CONTROL control) {
      this.control = control;
   }

   @Override
public final void actionPerformed(ActionEvent event) {
      this.control.maxAdjustFieldActionPerformed(event);
   }
}
