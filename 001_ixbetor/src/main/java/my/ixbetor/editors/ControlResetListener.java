/*
 * Action listener that hands each event, with its control, to AO_DPRV_CONTROL.access$2500.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlResetListener implements ActionListener {
   private AO_DPRV_CONTROL control;
   ControlResetListener(AO_DPRV_CONTROL control) {
      this.control= control;
   }

   public final void actionPerformed(ActionEvent event) {
      AO_DPRV_CONTROL.access$2500(this.control, event);
   }

}
